/*
 * A tab listing the users the current user likes, with a horizontal header strip of users who
 * liked them, both fetched 20 at a time. fetchPusherList drives everything: a refresh reloads the
 * header directly from ApiClient and asks FollowPresenter for page 1, while load more asks for the
 * next page. Two counters split the paging: requestedPage is the page in flight, and currentPage
 * is the last page that actually returned rows, moved forward only in showLoadMore. Refreshes come
 * from initRv, onVisible, pull-to-refresh and a REFRESH_LIKE EventBus message.
 */
package com.ixnoria.live.ui.message;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseMvpFragment;
import com.ixnoria.live.databinding.HeaderSeeMeBinding;
import com.ixnoria.live.databinding.ImLikeListFragmentBinding;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.FollowResponse;
import com.ixnoria.live.ui.message.adapter.IMLikeHeaderAdapter;
import com.ixnoria.live.ui.message.adapter.IMLikeListAdapter;
import com.ixnoria.live.ui.message.contract.ImLikeListContract;
import com.ixnoria.live.ui.message.presenter.FollowPresenter;
import com.ixnoria.live.widget.CustomLinearLayoutManager;
import com.ixnoria.live.widget.LoadMoreView;

import java.util.ArrayList;
import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;

public class IMLikeListFragment extends BaseMvpFragment<ImLikeListFragmentBinding, ImLikeListContract.ImLikeListPresenter, ImLikeListContract.ImLikeListView> implements ImLikeListContract.ImLikeListView {


    private IMLikeListAdapter mImLikeListAdapter;
    private final IMLikeHeaderAdapter mLikeHeaderAdapter = new IMLikeHeaderAdapter();
    private int currentPage;
    /**
     * Page of the request in flight; currentPage only catches up to it when that page returns
     * rows.
     */
    private int requestedPage;

    public static IMLikeListFragment newInstance() {
        Bundle args = new Bundle();
        IMLikeListFragment fragment = new IMLikeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public IMLikeListFragment() {
        this.currentPage = 1;

    }

    @Override
    protected int getContentViewID() {
        return R.layout.im_like_list_fragment;
    }

    @Override
    protected void initViewsAndData(View view) {
        initRv();
    }


    private void initRv() {
        mImLikeListAdapter = new IMLikeListAdapter();
        mImLikeListAdapter.setEnableLoadMore(true);
        mImLikeListAdapter.setLoadMoreView(new LoadMoreView());
        mBinding.recycleView.setLayoutManager(new CustomLinearLayoutManager(getApplicationContext()));
        mBinding.recycleView.setAdapter(mImLikeListAdapter);
        // Above the users I like, the strip of those who liked me.
        HeaderSeeMeBinding header = HeaderSeeMeBinding.inflate(getLayoutInflater(), mBinding.recycleView, false);
        header.headerRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        header.headerRecycler.setAdapter(mLikeHeaderAdapter);
        mImLikeListAdapter.addHeaderView(header.getRoot());
        mImLikeListAdapter.setOnLoadMoreListener(() -> fetchPusherList(false), mBinding.recycleView);
        mBinding.refresh.setOnRefreshListener(() -> fetchPusherList(true));
        fetchPusherList(true);
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // Each call to onVisible reloads from page 1, on top of the first load started in initRv.
        fetchPusherList(true);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    public void fetchPusherList(boolean pullToRefresh) {
        if ((pullToRefresh) || mImLikeListAdapter.getData().size() == 0) {
            currentPage = 1;
            requestedPage = 1;
            // The header is fetched on its own, always page 1 of 20, with a fresh random UUID and
            // the current time in milliseconds on each call. It runs on the io scheduler and
            // delivers on the main thread, and errors are only printed.
            ApiClient.getInstance().getFollowMe(1, 20, UUID.randomUUID().toString(), System.currentTimeMillis())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // When the response or its data is null, the header is left as it was.
                        if (response != null && response.getData() != null) {
                            mLikeHeaderAdapter.setNewData(response.getData().getFollowMes());
                        }
                    }, Throwable::printStackTrace);
        } else {
            // Example: with currentPage 2, load more requests page 3; currentPage stays 2 until
            // rows for page 3 arrive, so a failed or empty request asks for page 3 again next
            // time.
            requestedPage = currentPage + 1;
        }
        mPresenter.loadData(requestedPage, 20, pullToRefresh);
    }


    @Override
    protected ImLikeListContract.ImLikeListPresenter initPresenter() {
        return new FollowPresenter();
    }

    public void loadRequestStarted() {

    }

    @Override
    public void loadRequestCompleted() {
        mBinding.refresh.setRefreshing(false);
        if (mImLikeListAdapter != null) {
            mImLikeListAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showErrorNetwork() {

    }

    @Override
    public void showLoadingError() {

    }

    @Override
    public void showRefresh(BaseResponse<ArrayList<FollowResponse>> response) {
        mImLikeListAdapter.setNewData(response.getData());
        // Jumps back to the top, where the header sits, after a refresh replaces the list.
        mBinding.recycleView.scrollToPosition(0);
    }

    @Override
    public void showLoadMore(BaseResponse<ArrayList<FollowResponse>> response) {
        ArrayList<FollowResponse> data = response.getData();
        // A null or empty page ends paging and leaves currentPage unchanged.
        if (data != null && data.size() > 0) {
            currentPage = requestedPage;
            mImLikeListAdapter.addData(data);
        } else {
            mImLikeListAdapter.loadMoreEnd();
        }
    }

    @Override
    @Subscribe
    public void onMessageEvent(String msg) {
        // This method is an EventBus subscriber, and the REFRESH_LIKE message reloads both the
        // header and page 1.
        if (TextUtils.equals("REFRESH_LIKE", msg)) {
            fetchPusherList(true);

        }
    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }
}
