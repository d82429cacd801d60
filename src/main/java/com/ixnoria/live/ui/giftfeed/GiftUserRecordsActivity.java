/*
 * Shows a paged list of users linked to one gift for the profile user passed in, in either RECEIVE
 * or SEND mode, with ranks, counts and optional gift buttons. initView reads the launch extras and
 * picks the query type. It then decides whether the header button or the per-row buttons appear,
 * builds the list and requests page one. fetchPusherList tracks the page number and hands each
 * request to GiftRankPresenter. The presenter answers through the view callbacks, which replace or
 * extend the adapter's rows and switch the multiView state.
 */
package com.ixnoria.live.ui.giftfeed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.model.message.GiftScene;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseMvpActivity;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.databinding.GiftUserRecordsActivityBinding;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.UserDetailsResponse;
import com.ixnoria.live.network.bean.GiftRankUser;
import com.ixnoria.live.ui.giftfeed.contract.GiftUserRecordsContract;
import com.ixnoria.live.ui.giftfeed.adpter.GiftsRecordsUserListAdapter;
import com.ixnoria.live.ui.giftfeed.presenter.GiftRankPresenter;
import com.ixnoria.live.ui.message.MessageConverter;
import com.ixnoria.live.widget.CustomLinearLayoutManager;
import com.ixnoria.live.widget.LoadMoreView;
import com.ixnoria.live.zego.ui.dialog.GiftUnRechargeDialog;

import java.util.ArrayList;
import java.util.UUID;

public class GiftUserRecordsActivity extends BaseMvpActivity<GiftUserRecordsActivityBinding, GiftUserRecordsContract.Presenter, GiftUserRecordsContract.GiftUserRecordsView> implements GiftUserRecordsContract.GiftUserRecordsView {

    /**
     * Created in initRv; fetchPusherList reads its data size, so it must exist before the first
     * fetch.
     */
    private GiftsRecordsUserListAdapter mSquareAdapter;
    /**
     * Page number sent to the presenter, starting at 1; reset to 1 on refresh or when the list is
     * empty, otherwise incremented once per load-more.
     */
    private int currentPage = 1;
    private UserDetailsResponse detailsResponse;
    private String giftUrl;
    /**
     * Query type string sent with every fetch: RECEIVE when startType is 0, SEND for any other
     * value.
     */
    private String type;
    private String giftid;
    private double giftMoney;
    /**
     * Read from the extras with a default of 0; the value 1 selects the ask-for-a-gift header
     * button, the NORMAL scene for row dialogs and the send_her_a_gift row label.
     */
    private int startType;
    /**
     * Set to 0 when the profile user has userType 1 and the signed-in user has type 5, otherwise
     * 1; the header button shows only for 0 and the adapter hides row buttons unless it is 1, so
     * both kinds never show together.
     */
    private int userType;

    /**
     * Keys written here must match the ones initView reads; the user object has to be Serializable
     * because initView reads it back with getSerializableExtra.
     */
    public static void start(Context context, UserDetailsResponse userDetailsResponse, String giftid, int startType, String giftUrl, double giftMoney) {
        context.startActivity(new Intent(context, GiftUserRecordsActivity.class)
                .putExtra("detailsResponse", userDetailsResponse)
                .putExtra("giftUrl", giftUrl)
                .putExtra("giftMoney", giftMoney)
                .putExtra("giftid", giftid)
                .putExtra("startType", startType));
    }

    @Override
    protected int getContentView() {
        return R.layout.gift_user_records_activity;
    }

    @Override
    protected void initView() {
        // Without an intent every field keeps its default, so startType stays 0 and the screen
        // runs in RECEIVE mode.
        if (getIntent() != null) {
            detailsResponse = (UserDetailsResponse) getIntent().getSerializableExtra("detailsResponse");
            giftid = getIntent().getStringExtra("giftid");
            giftUrl = getIntent().getStringExtra("giftUrl");
            giftMoney = getIntent().getDoubleExtra("giftMoney", 0);
            startType = getIntent().getIntExtra("startType", 0);
        }

        if (startType == 0) {
            type = "RECEIVE";
        } else {
            //送礼
            type = "SEND";
        }

        // Must run before initRv, which hands userType to the adapter; for example, a userType-1
        // profile viewed by a type-5 user gets the header button and no row buttons.
        if (detailsResponse.getUserType() == 1 && UserManager.getInstance().getUserInfo().getType() == 5) {
            userType = 0;
            if (startType == 1) {
                //索要

                mBinding.tvClick.setText(getString(R.string.ask_for_a_gift));
            } else {
                mBinding.tvClick.setText(getString(R.string.send_her_a_gift));

            }
            mBinding.tvClick.setVisibility(View.VISIBLE);
        } else {
            userType = 1;
            mBinding.tvClick.setVisibility(View.GONE);
        }

        systemBar();
        // Order matters: initRv creates the adapter that fetchPusherList reads, and the first
        // fetch passes true so it starts at page 1.
        initRv();
        fetchPusherList(true);

        mBinding.imgFill.setOnClickListener(view -> {
            finish();
        });

        // The header button targets the profile user itself: startType 1 opens the dialog in the
        // REQUEST scene with the flag set, any other value opens it in the ANCHOR_SEND_GIFT scene
        // without it.
        mBinding.tvClick.setOnClickListener(v -> {
            if (startType == 1) {
                //索要

                GiftUnRechargeDialog.create(getSupportFragmentManager(), MessageConverter.toImModelAlt(detailsResponse), true, GiftScene.REQUEST.value()).show();
            } else {
                GiftUnRechargeDialog.create(getSupportFragmentManager(), MessageConverter.toImModelAlt(detailsResponse), false, GiftScene.ANCHOR_SEND_GIFT.value()).show();

            }
        });
    }

    /**
     * Wires the adapter, layout manager, animator and listeners; load-more calls fetchPusherList
     * with false and pull-to-refresh calls it with true.
     */
    private void initRv() {
        mSquareAdapter = new GiftsRecordsUserListAdapter();
        mSquareAdapter.setEnableLoadMore(false);
        CustomLinearLayoutManager rvManager = new CustomLinearLayoutManager(this);
        mSquareAdapter.setLoadMoreView(new LoadMoreView());
        mSquareAdapter.bindToRecyclerView(mBinding.recycler);
        mBinding.recycler.setLayoutManager(rvManager);
        mBinding.recycler.setAdapter(mSquareAdapter);
        // startType becomes the adapter's type, which chooses each row button's label.
        mSquareAdapter.setData(giftUrl, startType, userType);
        // The cast assumes the RecyclerView still holds its default DefaultItemAnimator; any other
        // animator type would throw a ClassCastException here.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) mBinding.recycler.getItemAnimator();
        //默认会在界面刷新的时候使上条数据闪一下，取消这个动画
        itemAnimator.setSupportsChangeAnimations(false);
        //这个数值是 animation change times
        mBinding.recycler.getItemAnimator().setChangeDuration(0);
        mSquareAdapter.setOnLoadMoreListener(() -> fetchPusherList(false), mBinding.recycler);
        mBinding.refresh.setOnRefreshListener(() -> fetchPusherList(true));

        // Fires for the row button that each holder registers through addOnClickListener; position
        // indexes the adapter data, so the dialog targets that row's user rather than the profile
        // user.
        mSquareAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GiftRankUser rankUser = (GiftRankUser) adapter.getData().get(position);
            if (startType == 1) {
                GiftUnRechargeDialog.create(getSupportFragmentManager(), MessageConverter.toImModel(rankUser), false, GiftScene.NORMAL.value()).show();
            } else {
                //回赠
                GiftUnRechargeDialog.create(getSupportFragmentManager(), MessageConverter.toImModel(rankUser), false, GiftScene.ANCHOR_GIVE_BACK.value()).show();
            }
        });


        mBinding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    /**
     * Example: the first load sends page 1, two load-mores send 2 and then 3, and a
     * pull-to-refresh sends 1 again; a load-more on an empty list also restarts at 1.
     */
    private void fetchPusherList(boolean isRefresh) {
        if (isRefresh || mSquareAdapter.getData().size() == 0) {
            currentPage = 1;
        } else {
            currentPage++;
        }
        LogUtils.d("recordsRank ", String.valueOf(detailsResponse.getUserId()) + "=======" + type + "=======" + giftid);
        // Each request asks for 20 rows and carries a fresh random UUID and the current time in
        // milliseconds; isRefresh is passed through unchanged.
        mPresenter.fetchRecords(String.valueOf(detailsResponse.getUserId()), type, giftid, currentPage, 20, UUID.randomUUID().toString(), System.currentTimeMillis(), isRefresh);
    }

    @Override
    protected GiftUserRecordsContract.Presenter initPresenter() {
        return new GiftRankPresenter();
    }

    @Override
    public void loadRequestStarted() {
        // State 3 is used only when no pull-to-refresh is running and the list is empty, so a
        // first load looks different from a reload over existing rows, which keeps state 0.
        if (!mBinding.refresh.isRefreshing() && mSquareAdapter.getItemCount() <= 0) {
            mBinding.multiView.setViewState(3);
        } else {
            mBinding.multiView.setViewState(0);
        }
    }

    @Override
    public void loadRequestCompleted() {
        // Clears both the refresh spinner and the load-more footer, then picks state 0 when rows
        // exist or 2 when none do.
        mBinding.refresh.setRefreshing(false);
        if (mSquareAdapter != null) {
            mSquareAdapter.loadMoreComplete();
            if (mSquareAdapter.getItemCount() > 0) {
                mBinding.multiView.setViewState(0);
            } else {
                mBinding.multiView.setViewState(2);
            }
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void showErrorNetwork() {
        // Rows already loaded stay visible after a network failure; state 1 is used only when
        // nothing is loaded.
        ToastUtils.show(1000);
        if (mSquareAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(0);
        } else {
            mBinding.multiView.setViewState(1);
        }
    }

    @Override
    public void showLoadingError() {
        // Same row check as loadRequestCompleted, but it neither stops the refresh spinner nor
        // resets the load-more footer.
        if (mSquareAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(0);
        } else {
            mBinding.multiView.setViewState(2);
        }
    }

    @Override
    public void showRefresh(BaseResponse<ArrayList<GiftRankUser>> response) {
        //刷新成功
        //只有列表要处理的刷新
        ArrayList<GiftRankUser> list = response.getData();
        // Replaces every row and scrolls to the top, so no rows from earlier pages remain after a
        // refresh.
        mSquareAdapter.setNewData(list);
        mBinding.recycler.scrollToPosition(0);
    }

    @Override
    public void showLoadMore(BaseResponse<ArrayList<GiftRankUser>> response) {
        //加载更多时的数据处理
        ArrayList<GiftRankUser> list = response.getData();
        // A null or empty page tells the adapter that no more pages follow; a non-empty page is
        // appended after the existing rows.
        if (list != null && list.size() > 0) {
            mSquareAdapter.addData(list);
        } else {
            mSquareAdapter.loadMoreEnd();
        }
    }
}
