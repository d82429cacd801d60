/*
 * Shows a paged, pull-to-refresh list of square users, with rows bound by the SquareAdapter
 * imported from the adapter package. It follows the same flow as HostSquareFragment:
 * fetchPusherList sets currentPage and asks the presenter for a page with 0 as the third argument,
 * showRefresh or showLoadMore fill the adapter, and loadRequestCompleted stops both spinners.
 * Greetings come back through SquareHiEvent while this list is visible, and through HomeSayHiEvent
 * with status 1003. Each marks the row as greeted, rebinds it and shows a toast that opens the
 * chat.
 */
package com.ixnoria.live.ui.square.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.model.IMConversation;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.analytics.AppsFlyerTracker;
import com.ixnoria.live.base.BaseMvpFragment;
import com.ixnoria.live.databinding.FragmentSquareNoVipBinding;
import com.ixnoria.live.firebase.FirebaseTracker;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.SquareUser;
import com.ixnoria.live.ui.details.DetailsActivity;
import com.ixnoria.live.ui.home.HomeSayHiEvent;
import com.ixnoria.live.ui.message.IMChatActivity;
import com.ixnoria.live.ui.square.SquareHiEvent;
import com.ixnoria.live.ui.square.contract.SquareContract;
import com.ixnoria.live.ui.square.adapter.SquareAdapter;
import com.ixnoria.live.ui.square.presenter.SquarePresenterImpl;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.widget.CustomLinearLayoutManager;
import com.ixnoria.live.widget.LoadMoreView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class NoVIPSquareFragment extends BaseMvpFragment<FragmentSquareNoVipBinding, SquareContract.SquarePresenter, SquareContract.SquareView>
        implements SquareContract.SquareView {
    private SquareAdapter mSquareAdapter;
    /**
     * 1-based page number of the latest request. It is reset to 1 on refresh or when the list is
     * empty, and advanced by one on each load-more.
     */
    private int currentPage = 1;

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initViewsAndData(View view) {
        initRv();
    }

    private void initRv() {
        mSquareAdapter = new SquareAdapter();
        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        mSquareAdapter.setLoadMoreView(new LoadMoreView());
        mSquareAdapter.bindToRecyclerView(mBinding.recycler);
        mBinding.recycler.setLayoutManager(customLinearLayoutManager);
        // With no change animation, the notifyItemChanged calls in the event handlers redraw a row
        // in place.
        mBinding.recycler.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) mBinding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);

        mSquareAdapter.setOnLoadMoreListener(() -> fetchPusherList(false), mBinding.recycler);
        mBinding.refresh.setOnRefreshListener(() -> fetchPusherList(true));
        fetchPusherList(true);

        // Clicks on an empty list or on a view without v_bg are ignored. The details screen gets
        // code 1003, the status that the HomeSayHiEvent handler below accepts; the host list uses
        // 1004 instead.
        mSquareAdapter.setOnItemClickListener((adapter, view, position) -> {
            View v_bg = view.findViewById(R.id.v_bg);
            ArrayList<SquareUser> data = (ArrayList<SquareUser>) mSquareAdapter.getData();
            if (data.size() == 0 || v_bg == null) {
                return;
            }
            SquareUser user = data.get(position);
            if (user == null) {
                return;
            }
            boolean isTablet = ScreenUtils.isTablet();
            if (isTablet){
                DetailsActivity.start(SocialApplication.getContext(), user.getUserId(), position, new String[]{user.getHeadPic()}, 1003);
            }else{
                DetailsActivity.start(SocialApplication.getContext(), user.getUserId(), position, 1003);
            }
        });
    }

    /**
     * For example, a refresh asks for page 1, a load-more after the first 20 rows asks for page 2,
     * and a load-more on an empty list falls back to page 1.
     */
    private void fetchPusherList(boolean isRefresh) {
        if (!isRefresh && mSquareAdapter.getData().size() != 0) {
            currentPage = currentPage + 1;
        } else {
            currentPage = 1;
        }
        mPresenter.loadSquare(currentPage, 20, 0, isRefresh);
    }

    @Override
    protected SquareContract.SquarePresenter initPresenter() {
        return new SquarePresenterImpl();
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_square_no_vip;
    }

    @Override
    public void loadRequestStarted() {

    }

    /**
     * Runs when a request ends. It stops the swipe spinner and the load-more footer, and the null
     * check covers a call made before initRv.
     */
    @Override
    public void loadRequestCompleted() {
        mBinding.refresh.setRefreshing(false);
        if (mSquareAdapter != null) {
            mSquareAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showErrorNetwork() {
        ToastUtils.showError(1000);
    }

    @Override
    public void showLoadingError() {

    }

    /**
     * An empty or null first page keeps the rows already shown rather than clearing the list.
     */
    @Override
    public void showRefresh(BaseResponse<ArrayList<SquareUser>> data) {
        ArrayList<SquareUser> list = data.getData();
        if (list != null && list.size() > 0) {
            mSquareAdapter.setNewData(list);
        }
    }

    /**
     * An empty or null page ends paging through loadMoreEnd. Otherwise the rows are appended after
     * the ones already shown.
     */
    @Override
    public void showLoadMore(BaseResponse<ArrayList<SquareUser>> data) {
        ArrayList<SquareUser> list = data.getData();
        if (list != null && list.size() > 0) {
            mSquareAdapter.addData(list);
        } else {
            mSquareAdapter.loadMoreEnd();
        }
    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }

    /**
     * Applies only while this fragment is visible, because the host list also subscribes and the
     * event carries only a row position. It marks the row as greeted, rebinds it with a payload,
     * logs "sayhi" to both trackers and shows a toast whose click opens the chat.
     */
    @Subscribe
    public void onEvent(SquareHiEvent event) {
        if (!getUserVisibleHint()) {
            return;
        }
        if (event == null) {
            return;
        }
        int position = event.getPosition();
        long userId = event.getUserId();
        IMConversation chatInfo = event.getChatInfo();
        if (mSquareAdapter != null) {
            mSquareAdapter.getData().get(position).setSayHi(1);
            mSquareAdapter.notifyItemChanged(position, "payload");
        }
        AppsFlyerTracker.getInstance().trackEvent("sayhi");
        FirebaseTracker.getInstance().trackEvent("sayhi");
        ToastUtils.showToast(true, ResourceUtils.getContext().getString(R.string.toast_say_hi1), ResourceUtils.getContext().getString(R.string.toast_say_hi2), R.drawable.icon_new_hi, v -> {
            IMChatActivity.start(SocialApplication.getContext(), userId, chatInfo);
        });
    }

    /**
     * Makes the same update for HomeSayHiEvent, but keeps only status 1003, the code this list
     * passes to the details screen. getType supplies the row position.
     */
    @Subscribe
    public void onEvent(HomeSayHiEvent event) {
        if (event == null) {
            return;
        }
        int type = event.getStatus();
        if (type != 1003) {
            return;
        }
        int position = event.getType();
        long userId = event.getUserId();
        IMConversation chatInfo = event.getTargetUser();
        if (mSquareAdapter != null) {
            mSquareAdapter.getData().get(position).setSayHi(1);
            mSquareAdapter.notifyItemChanged(position, "payload");
        }
        AppsFlyerTracker.getInstance().trackEvent("sayhi");
        FirebaseTracker.getInstance().trackEvent("sayhi");
        ToastUtils.showToast(true, ResourceUtils.getContext().getString(R.string.toast_say_hi1), ResourceUtils.getContext().getString(R.string.toast_say_hi2), R.drawable.icon_new_hi, v -> {
            IMChatActivity.start(SocialApplication.getContext(), userId, chatInfo);
        });
    }
}
