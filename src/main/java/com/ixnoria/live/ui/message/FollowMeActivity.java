/*
 * Shows the list of users who follow the current user, requested in pages of 20 through
 * LikeMePresenterImpl. Pull-to-refresh and the adapter's load-more trigger both call
 * fetchPusherList, which picks the page and hands the request to the presenter. The view callbacks
 * apply the outcome: showRefresh replaces the list, showLoadMore appends rows or ends paging,
 * loadRequestCompleted stops both spinners, and showErrorNetwork steps currentPage back, so that
 * counter is shared by the request and error paths.
 */
package com.ixnoria.live.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseMvpActivity;
import com.ixnoria.live.databinding.ActivityFollowMeBinding;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.FollowMeResponse;
import com.ixnoria.live.ui.message.adapter.FollowMeAdapter;
import com.ixnoria.live.ui.message.contract.FollowContract;
import com.ixnoria.live.ui.message.presenter.LikeMePresenterImpl;
import com.ixnoria.live.widget.CustomLinearLayoutManager;
import com.ixnoria.live.widget.LoadMoreView;

import java.util.ArrayList;

public class FollowMeActivity extends BaseMvpActivity<ActivityFollowMeBinding, FollowContract.LikeMePresenter, FollowContract.LikeMeView> implements FollowContract.LikeMeView {

    private int currentPage;
    private FollowMeAdapter mFollowMeAdapter;


    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the caller is not an Activity, such as the application
     * context, because Android requires it there.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, FollowMeActivity.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    public FollowMeActivity() {
        this.currentPage = 1;
    }

    @Override
    protected FollowContract.LikeMePresenter initPresenter() {
        return new LikeMePresenterImpl();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        systemBar();
        mBinding.imgBack.setOnClickListener(view -> finish());
        // This runs before initRv, while the adapter is still null; with isRefresh true, the || in
        // fetchPusherList short-circuits, so the adapter is not read.
        fetchPusherList(true);
        initRv();
    }

    private void initRv() {
        mFollowMeAdapter = new FollowMeAdapter();
        mFollowMeAdapter.setEnableLoadMore(true);
        mFollowMeAdapter.setLoadMoreView(new LoadMoreView());
        mBinding.recycleView.setLayoutManager(new CustomLinearLayoutManager(getApplicationContext()));
        mBinding.recycleView.setAdapter(mFollowMeAdapter);
        mFollowMeAdapter.setOnLoadMoreListener(() -> fetchPusherList(false), mBinding.recycleView);
        mBinding.refresh.setOnRefreshListener(() -> fetchPusherList(true));
    }

    /**
     * 获取数据的请求
     */
    private void fetchPusherList(boolean isRefresh) {
        // An empty list always restarts at page 1, even when the call comes from load more.
        if (isRefresh || mFollowMeAdapter.getData().size() == 0) {
            currentPage = 1;
        } else {
            // Page advances before the request and goes back if the request fails on the network.
            currentPage++;
        }
        mPresenter.loadData(currentPage, 20, isRefresh);
    }



    @Override
    public void loadRequestCompleted() {
        mBinding.refresh.setRefreshing(false);
        if (mFollowMeAdapter != null) {
            mFollowMeAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showErrorNetwork() {
        // Example: a load more moved the page from 3 to 4, and a network failure sets it back to
        // 3; page 1 is never lowered.
        if (currentPage > 1) {
            currentPage--;
        }
    }

    @Override
    public void showLoadingError() {
    }

    public void loadRequestStarted() {
    }

    @Override
    public void showRefresh(BaseResponse<FollowMeResponse> response) {
        mFollowMeAdapter.setNewData(response.getData().getFollowMes());
    }

    @Override
    public void showLoadMore(BaseResponse<FollowMeResponse> response) {
        ArrayList<FollowMeResponse.FollowMe> list = response.getData().getFollowMes();
        // A null or empty page means nothing is left to fetch, so paging is marked finished.
        if (list != null && list.size() > 0) {
            mFollowMeAdapter.addData(list);
        } else {
            mFollowMeAdapter.loadMoreEnd();
        }
    }


    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_follow_me;
    }
}
