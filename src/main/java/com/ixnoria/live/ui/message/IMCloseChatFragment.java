/*
 * A tab listing friends from FriendListResponse, requested in pages of 20 through
 * CloseChatPresenter. initRv builds the adapter and list, wires refresh and load more to
 * fetchPusherList, and makes the first request. fetchPusherList chooses the page, and the view
 * callbacks apply the results: showRefresh replaces the list and showLoadMore appends rows or ends
 * paging. The start, completion and error callbacks set the state of multiView from whether a
 * refresh is showing or the adapter holds rows. currentPage is shared between fetchPusherList and
 * showErrorNetwork.
 */
package com.ixnoria.live.ui.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseMvpFragment;
import com.ixnoria.live.databinding.CloseChatFragmentBinding;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.FriendListResponse;
import com.ixnoria.live.ui.message.adapter.CloseChatAdapter;
import com.ixnoria.live.ui.message.contract.LikeContract;
import com.ixnoria.live.ui.message.presenter.CloseChatPresenter;
import com.ixnoria.live.widget.CustomLinearLayoutManager;
import com.ixnoria.live.widget.LoadMoreView;

public class IMCloseChatFragment extends BaseMvpFragment<CloseChatFragmentBinding, LikeContract.LikeListPresenter, LikeContract.LikeListView> implements LikeContract.LikeListView{


    private int currentPage;
    private CloseChatAdapter mCloseChatAdapter;

    public static IMCloseChatFragment newInstance() {
        Bundle args = new Bundle();
        IMCloseChatFragment fragment = new IMCloseChatFragment();
        fragment.setArguments(args);
        return fragment;
    }
    public IMCloseChatFragment(){
        this.currentPage = 1;
    }

    @Override
    protected LikeContract.LikeListPresenter initPresenter() {
        return new CloseChatPresenter();
    }


    @Override
    protected void initViewsAndData(View view) {
        initRv();
    }

    public void loadRequestStarted() {
        // State 0 is set while a refresh spinner is showing or rows already exist; only a load
        // into an empty list with no spinner gets state 3.
        if (mBinding.refresh.isRefreshing() || mCloseChatAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(0);
        } else {
            mBinding.multiView.setViewState(3);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a Umeng analytics event whenever onVisible is called for this tab.
        MobclickAgent.onEvent(mActivity, "bonus_tasks_close_chat_tab_switch");
    }

    @Override
    public void loadRequestCompleted() {
        mBinding.refresh.setRefreshing(false);
        if (mCloseChatAdapter != null) {
            mCloseChatAdapter.loadMoreComplete();
            // After a request finishes, a list with rows gets state 0 and an empty list gets state
            // 2.
            if (mCloseChatAdapter.getItemCount() > 0) {
                mBinding.multiView.setViewState(0);
            } else {
                mBinding.multiView.setViewState(2);
            }
        }

    }

    @Override
    public void showErrorNetwork() {
        // Undoes the page step made by a failed load more, for example from 3 back to 2, while
        // page 1 stays 1. An empty list then gets state 1 instead of state 0.
        if (currentPage > 1) {
            currentPage--;
        }
        if (mCloseChatAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(0);
        } else {
            mBinding.multiView.setViewState(1);
        }
    }

    @Override
    public void showLoadingError() {
        if (mCloseChatAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(0);
        } else {
            mBinding.multiView.setViewState(1);
        }
    }

    @Override
    public void showRefresh(BaseResponse<FriendListResponse> response) {
        mCloseChatAdapter.setNewData(response.getData().getFriends());
    }

    @Override
    public void showLoadMore(BaseResponse<FriendListResponse> response) {
        if (mCloseChatAdapter!=null){
            // Each level is null-checked, and a missing or empty friends list ends paging instead
            // of appending.
            if (response!=null&&response.getData()!=null&&response.getData().getFriends()!=null&&response.getData().getFriends().size()>0){
                mCloseChatAdapter.addData(response.getData().getFriends());
            }else{
                mCloseChatAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }

    private void initRv() {
        mCloseChatAdapter = new CloseChatAdapter();
        mCloseChatAdapter.setEnableLoadMore(false);
        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(mActivity);
        mCloseChatAdapter.setLoadMoreView(new LoadMoreView());
        mCloseChatAdapter.bindToRecyclerView(mBinding.recycler);
        mBinding.recycler.setLayoutManager(customLinearLayoutManager);
        mBinding.recycler.setAdapter(mCloseChatAdapter);
        // A zero change duration and no change animations make updated rows redraw in place
        // without a crossfade; the cast expects the list's default item animator.
        mBinding.recycler.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) mBinding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        mCloseChatAdapter.setOnLoadMoreListener(() -> fetchPusherList(false), mBinding.recycler);
        mBinding.refresh.setOnRefreshListener(() -> fetchPusherList(true));
        mCloseChatAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
        fetchPusherList(true);
    }

    /**
     * 获取数据的请求
     */
    private void fetchPusherList(boolean isRefresh) {
        // A refresh or an empty list starts again at page 1; otherwise the page advances before
        // the request, and showErrorNetwork steps it back.
        if (isRefresh || mCloseChatAdapter.getData().size() == 0) {
            currentPage = 1;
        } else {
            currentPage++;
        }
        mPresenter.loadData(currentPage, 20, isRefresh);
    }


    @Override
    protected int getContentViewID() {
        return R.layout.close_chat_fragment;
    }

}
