/*
 * Shows the users who like me as a paged list with pull-to-refresh and load-more, with a
 * horizontal strip of profile viewers above it. A refresh, a visibility change or a REFRESH_LIKE
 * event resets paging to page 1. Each of these reloads the viewer strip straight from ApiClient
 * and asks the presenter for the first page of likes. Scrolling to the end asks for the page after
 * currentPage. The view callbacks showRefresh and showLoadMore put results into the list, and
 * currentPage only advances once a later page comes back with items.
 */
package com.ixnoria.live.ui.message;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseMvpFragment;
import com.ixnoria.live.databinding.ActivityFollowMeBinding;
import com.ixnoria.live.databinding.HeaderSeeMeBinding;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.FollowMeResponse;
import com.ixnoria.live.ui.message.adapter.FollowMeAdapter;
import com.ixnoria.live.ui.message.adapter.IMSeeHeaderAdapter;
import com.ixnoria.live.ui.message.contract.FollowContract;
import com.ixnoria.live.ui.message.presenter.LikeMePresenterImpl;
import com.ixnoria.live.widget.CustomLinearLayoutManager;
import com.ixnoria.live.widget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;

public class IMLikeMeFragment extends BaseMvpFragment<ActivityFollowMeBinding, FollowContract.LikeMePresenter, FollowContract.LikeMeView> implements FollowContract.LikeMeView {
    /**
     * Last page of likes known to be loaded. Only showLoadMore moves it forward, and a refresh
     * puts it back to 1.
     */
    private int currentPage = 1;
    /**
     * Page asked of the presenter in the latest fetch. It is kept apart from currentPage so that
     * an empty or failed load-more leaves currentPage where it was, and the same page is asked for
     * again.
     */
    private int requestedPage = 1;
    private FollowMeAdapter mFollowMeAdapter;
    /**
     * Feeds the horizontal viewer strip in the list header. It is final and made with the
     * fragment, so it exists before any fetch writes into it.
     */
    private final IMSeeHeaderAdapter mSeeHeaderAdapter = new IMSeeHeaderAdapter();

    public static IMLikeMeFragment newInstance() {
        Bundle bundle = new Bundle();
        IMLikeMeFragment fragment = new IMLikeMeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected FollowContract.LikeMePresenter initPresenter() {
        return new LikeMePresenterImpl();
    }

    @Override
    protected void initViewsAndData(View view) {
        initRv();
    }

    private void initRv() {
        mFollowMeAdapter = new FollowMeAdapter();

        mFollowMeAdapter.setEnableLoadMore(true);
        mFollowMeAdapter.setLoadMoreView(new CustomLoadMoreView());
        mBinding.recycleView.setLayoutManager(new CustomLinearLayoutManager(getApplicationContext()));
        mBinding.recycleView.setAdapter(mFollowMeAdapter);
        // Above the likes, the strip of who viewed my profile.
        HeaderSeeMeBinding header = HeaderSeeMeBinding.inflate(getLayoutInflater(), mBinding.recycleView, false);
        // The header was inflated with the list as parent and attachToRoot false, which gives it
        // layout params without adding it; addHeaderView below adds it.
        header.tvLikeMe.setText(R.string.lbl_viewed_me);
        header.headerRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        header.headerRecycler.setAdapter(mSeeHeaderAdapter);
        mFollowMeAdapter.addHeaderView(header.getRoot());
        //设置上拉加载，下拉刷新
        mFollowMeAdapter.setOnLoadMoreListener(() -> fetchPusherList(false), mBinding.recycleView);
        mBinding.refresh.setOnRefreshListener(() -> IMLikeMeFragment.this.fetchPusherList(true));

        // First load as soon as the list is wired up; the refresh flag also reloads the viewer
        // strip.
        fetchPusherList(true);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reloads from page 1 every time the fragment becomes visible, replacing any pages loaded
        // beyond the first.
        fetchPusherList(true);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_follow_me;
    }


    public void fetchPusherList(boolean isRefresh) {
        // An empty list is treated like a refresh even on load-more, so page 1 is fetched instead
        // of currentPage + 1.
        if (isRefresh || mFollowMeAdapter.getData().size() == 0) {
            currentPage = 1;
            requestedPage = 1;
            // The viewer strip always asks for page 1 with 20 entries, passing a fresh random id
            // and the current time on each call. A failure only prints the stack trace and leaves
            // the strip as it was.
            ApiClient.getInstance().getSeeYou(UUID.randomUUID().toString(), System.currentTimeMillis(), 1, 20)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response != null && response.getData() != null) {
                            mSeeHeaderAdapter.setNewData(response.getData().getViewMeList());
                        }
                    }, Throwable::printStackTrace);
        } else {
            // Example: after page 3 has loaded, currentPage is 3 and this asks for page 4.
            requestedPage = currentPage + 1;
        }
        mPresenter.loadData(requestedPage, 20, isRefresh);
    }

    public void loadRequestStarted() {

    }

    @Override
    public void loadRequestCompleted() {
        mBinding.refresh.setRefreshing(false);
        // Guards against a call before initRv has created the adapter.
        if (mFollowMeAdapter != null) {
            mFollowMeAdapter.loadMoreComplete();
        }
    }


    @Override
    public void showRefresh(BaseResponse<FollowMeResponse> response) {
        // Replaces all rows; fetchPusherList already set both page counters to 1.
        mFollowMeAdapter.setNewData(response.getData().getFollowMes());
    }

    @Override
    public void showLoadMore(BaseResponse<FollowMeResponse> response) {
        ArrayList<FollowMeResponse.FollowMe> followMes = response.getData().getFollowMes();
        // Only a non-empty page moves currentPage up to requestedPage. An empty or null page ends
        // load-more and keeps currentPage, so a later load-more asks for the same page again.
        if (followMes != null && followMes.size() > 0) {
            currentPage = requestedPage;
            mFollowMeAdapter.addData(followMes);
        } else {
            mFollowMeAdapter.loadMoreEnd();
        }
    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }


    @Override
    public void showLoadingError() {
    }

    @Override
    public void showErrorNetwork() {
    }

    @Override
    @Subscribe
    public void onMessageEvent(String eventName) {
        // Any other event string is ignored.
        if (TextUtils.equals("REFRESH_LIKE", eventName)) {
            fetchPusherList(true);
        }
    }
}
