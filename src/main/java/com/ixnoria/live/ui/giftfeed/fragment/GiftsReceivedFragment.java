/*
 * Shows a four-column grid of gifts for the profile in mDetails under the "RECEIVE" tab, using the
 * same layout, adapter and GiftTabPresenter as the send-side fragment. On setup it reads the
 * profile, chooses a route code and the button text, builds the list and requests the first page.
 * Presenter callbacks switch the multiView state from the adapter's item count. Item taps open one
 * of two record activities with 0 as the fourth argument.
 */
package com.ixnoria.live.ui.giftfeed.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.cloud.im.model.message.GiftScene;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseMvpFragment;
import com.ixnoria.live.databinding.GiftToGiveFragmentBinding;
import com.ixnoria.live.databinding.ItemGiftFootBinding;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.GiftItem;
import com.ixnoria.live.network.bean.UserDetailsResponse;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.giftfeed.GiftRecordsActivity;
import com.ixnoria.live.ui.giftfeed.GiftUserRecordsActivity;
import com.ixnoria.live.ui.giftfeed.contract.GiftReceivedContract;
import com.ixnoria.live.ui.giftfeed.adpter.GiftsReceivedTabAdapter;
import com.ixnoria.live.ui.giftfeed.presenter.GiftTabPresenter;
import com.ixnoria.live.ui.message.MessageConverter;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.widget.CustomGridLayoutManager;
import com.ixnoria.live.zego.ui.dialog.GiftUnRechargeDialog;

import java.util.ArrayList;

public class GiftsReceivedFragment extends BaseMvpFragment<GiftToGiveFragmentBinding, GiftReceivedContract.Presenter, GiftReceivedContract.GiftReceivedView> implements GiftReceivedContract.GiftReceivedView {
	GiftsReceivedTabAdapter giftsReceivedTabAdapter;
	private static String USER_ID = "userDetails";
	private UserDetailsResponse mDetails;
	/**
	 * Tab type "RECEIVE", passed as the second argument of fetchRecords.
	 */
	private String SEND = "RECEIVE";
	private int isUserType = 0;


	public static GiftsReceivedFragment getInstance(UserDetailsResponse details) {

		GiftsReceivedFragment fragment = new GiftsReceivedFragment();
		Bundle mBundle = new Bundle();
		mBundle.putSerializable(USER_ID, details);
		fragment.setArguments(mBundle);

		return fragment;
	}

	@Override
	protected int getContentViewID() {
		return R.layout.gift_to_give_fragment;
	}

	@Override
	protected void initViewsAndData(View view) {
		// The profile must be read before isUserTypeORui() and fetchPusherList, since both
		// dereference mDetails. initRv must run before the fetch, because an offline result calls
		// showErrorNetwork straight away.
		Bundle bundle = getArguments();
		if (bundle != null) {
			mDetails = (UserDetailsResponse) bundle.getSerializable(USER_ID);
		}
		isUserTypeORui();
		initRv();
		fetchPusherList(true);

		btnClick();

	}

	private void btnClick() {
		// Opens the gift dialog for this profile with flag false and the NORMAL scene. Routes 1
		// and 3 show the button with send_her_a_gift text.
		mBinding.tvClick.setOnClickListener(v -> {
			GiftUnRechargeDialog giftUnRechargeDialog = GiftUnRechargeDialog.create(getFragmentManager(),
					MessageConverter.toImModelAlt(mDetails), false, GiftScene.NORMAL.value());
			giftUnRechargeDialog.show();
		});
	}

	private void initRv() {
		giftsReceivedTabAdapter = new GiftsReceivedTabAdapter();
		CustomGridLayoutManager linearLayoutManager = new CustomGridLayoutManager(getActivity(), 4);
		giftsReceivedTabAdapter.bindToRecyclerView(mBinding.recycler);
		mBinding.recycler.setLayoutManager(linearLayoutManager);
		mBinding.recycler.setAdapter(giftsReceivedTabAdapter);
		//解决更新闪屏
		((DefaultItemAnimator) mBinding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);
		mBinding.recycler.getItemAnimator().setChangeDuration(0);
		// A pull refresh fetches with isRefresh true, so the new data replaces the list rather
		// than adding to it.
		mBinding.refresh.setOnRefreshListener(() -> fetchPusherList(true));
		giftsReceivedTabAdapter.setOnItemClickListener((adapter, view, position) -> {
			GiftItem item = (GiftItem) adapter.getData().get(position);
			// Gifts with a count of zero or less open nothing.
			if (item.getNum() <= 0){
				return;
			}
			// For example, diamond 5 and num 4 give 20.0.
			double diamond = item.getDiamond() * item.getNum();

			// Routes 0 and 3 go to GiftUserRecordsActivity. Routes 1 and 2 go to
			// GiftRecordsActivity, which also gets the count.
			switch (isUserType) {
				case 0:
		    	case 3:
			   // 主播查看粉丝,粉丝查看自己ui
					GiftUserRecordsActivity.start(getContext(), mDetails, String.valueOf(item.getGiftId()), 0, item.getGiftImage(), diamond);
					break;
		    	case 1:
		    	case 2:
			//主播查看自己 ,粉丝查看主播
					GiftRecordsActivity.start(getContext(), mDetails, String.valueOf(item.getGiftId()), 0, item.getGiftImage(), diamond,item.getNum());
					break;
				default:
					break;
			}

		});
		ItemGiftFootBinding inflate = ItemGiftFootBinding.inflate(getLayoutInflater(), null,
				false);
		giftsReceivedTabAdapter.addFooterView(inflate.getRoot());

	}

	private void fetchPusherList(boolean isRefresh) {
		mPresenter.fetchRecords(String.valueOf(mDetails.getUserId()), SEND, 1, isRefresh);
	}

	@Override
	protected GiftReceivedContract.Presenter initPresenter() {
		return new GiftTabPresenter();
	}

	@Override
	public void loadRequestStarted() {
		// Called from the presenter's doOnSubscribe. State 3 is used only for a first, non-pull
		// load with nothing listed.
		if (!mBinding.refresh.isRefreshing() && giftsReceivedTabAdapter.getItemCount() <= 0) {
			mBinding.multiView.setViewState(3);
		} else {
			mBinding.multiView.setViewState(0);
		}
	}

	@Override
	public void loadRequestCompleted() {
		mBinding.refresh.setRefreshing(false);
		// Stops the spinner first, whether or not the request succeeded. Then state 0 or 2 is
		// chosen by item count.
		if (giftsReceivedTabAdapter != null) {
			giftsReceivedTabAdapter.loadMoreComplete();
			if (giftsReceivedTabAdapter.getItemCount() > 0) {
				mBinding.multiView.setViewState(0);
			} else {
				mBinding.multiView.setViewState(2);
			}
		}
	}

	@Override
	public void showErrorNetwork() {
		ToastUtils.showToast(1000);
		// Runs right after loadRequestCompleted, so on an empty list its state 1 wins. Unlike
		// loadRequestCompleted, it reads the adapter without a null check.
		if (giftsReceivedTabAdapter.getItemCount() > 0) {
			mBinding.multiView.setViewState(0);
		} else {
			mBinding.multiView.setViewState(1);
		}
	}

	@Override
	public void showLoadingError() {
		if (giftsReceivedTabAdapter.getItemCount() > 0) {
			mBinding.multiView.setViewState(0);
		} else {
			mBinding.multiView.setViewState(2);
		}
	}

	@Override
	public void showRefresh(BaseResponse<ArrayList<GiftItem>> response) {
		// Replaces the whole list with the response data.
		giftsReceivedTabAdapter.setNewData(response.getData());
	}

	public void showLoadMore(BaseResponse<ArrayList<GiftItem>> response) {

	}

	@Override
	public Context getViewContext() {
		return mActivity;
	}

	private void isUserTypeORui() {
		// && binds tighter than ||, so profile userType 4 always takes this branch. For example,
		// viewer type 1 with profile type 5 also lands here, giving route 1 and a visible button.
		// If no branch matches, the route stays 0 and the button keeps its layout visibility.
		if (UserManager.getInstance().getUserInfo().getType() == 1 && mDetails.getUserType() == 5 || mDetails.getUserType() == 4) {
			// "粉丝查看主播"
			isUserType = 1;
			mBinding.tvClick.setVisibility(View.VISIBLE);
			mBinding.tvClick.setText(getString(R.string.send_her_a_gift));
		} else if (UserManager.getInstance().getUserInfo().getType() == 1 && mDetails.getUserType() == 1) {
			//"粉丝查看自己的界面"
			isUserType = 0;
			mBinding.tvClick.setVisibility(View.GONE);
		} else if (UserManager.getInstance().getUserInfo().getType() == 5 && mDetails.getUserType() == 5) {
			// "主播查看自己的礼物记录";
			isUserType = 2;
			mBinding.tvClick.setVisibility(View.GONE);
		} else if (UserManager.getInstance().getUserInfo().getType() == 5 && mDetails.getUserType() == 1) {
			// 主播查看粉丝的礼物记录";
			isUserType = 3;
			mBinding.tvClick.setVisibility(View.VISIBLE);
			mBinding.tvClick.setText(getString(R.string.send_her_a_gift));

		}

	}

}
