/*
 * Shows a paged list of nearby users. The first time the tab becomes visible it asks for page 1,
 * pull-to-refresh restarts at page 1, and scrolling to the end asks for the next page. The
 * presenter answers through showRefresh, which replaces the rows, or through showLoadMore, which
 * appends them or ends paging, and loadRequestCompleted stops both spinners. Leaving the tab stops
 * the shared audio player, and a MediaEvent redraws the row whose clip was stopped.
 */
package com.ixnoria.live.ui.home.fragment;

import android.content.Context;
import android.view.View;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseMvpFragment;
import com.ixnoria.live.databinding.FragmentLocationBinding;
import com.ixnoria.live.helper.AudioPlayer;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.NearbyUser;
import com.ixnoria.live.ui.home.MediaEvent;
import com.ixnoria.live.ui.home.adapter.LocationAdapter;
import com.ixnoria.live.ui.home.contract.LocationContract;
import com.ixnoria.live.ui.home.presenter.LocationListPresenter;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.widget.CustomLinearLayoutManager;
import com.ixnoria.live.widget.CustomLoadMoreView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * The nearby tab of home: pages of users near the viewer (feed/nearList), pulled to refresh and
 * loaded page by page; loads when first shown.
 */
public class LocationFragment extends BaseMvpFragment<FragmentLocationBinding, LocationContract.LocationPresenter, LocationContract.LocationView>
        implements LocationContract.LocationView {
    private static final int PAGE_SIZE = 20;

    private LocationAdapter mAdapter;
    /**
     * The last page number asked for; pages count from 1.
     */
    private int currentPage = 1;
    /**
     * Set once the first load is sent, so later visibility changes do not reload.
     */
    private boolean isLoadDataTriggered;

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_location;
    }

    @Override
    protected void initViewsAndData(View view) {
        mAdapter = new LocationAdapter();
        mAdapter.setEnableLoadMore(true);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.bindToRecyclerView(mBinding.recycler);
        mBinding.recycler.setLayoutManager(new CustomLinearLayoutManager(getContext()));
        mAdapter.setOnLoadMoreListener(() -> fetchList(false), mBinding.recycler);
        mBinding.refresh.setOnRefreshListener(() -> fetchList(true));
    }

    private void fetchList(boolean isRefresh) {
        // A refresh or an empty list restarts at page 1; otherwise the page goes up by one, so
        // after pages 1 and 2 a load-more asks for page 3. A load-more on an empty list is sent as
        // a refresh, so its answer replaces the rows.
        currentPage = isRefresh || mAdapter.getData().isEmpty() ? 1 : currentPage + 1;
        mPresenter.requestList(currentPage, PAGE_SIZE, isRefresh || currentPage == 1);
    }

    public void updateVisible(boolean visible) {
        if (visible) {
            onVisible();
        } else {
            onInVisible();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The adapter check keeps a visibility change that comes before initViewsAndData from
        // using up the first load.
        if (!isLoadDataTriggered && mAdapter != null) {
            isLoadDataTriggered = true;
            fetchList(true);
        }
    }

    @Override
    protected void onInVisible() {
        super.onInVisible();
        // Stops any voice clip when the tab is hidden.
        AudioPlayer.getInstance().reset();
    }

    @Override
    protected LocationContract.LocationPresenter initPresenter() {
        return new LocationListPresenter();
    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }

    @Override
    public void loadRequestCompleted() {
        mBinding.refresh.setRefreshing(false);
        mAdapter.loadMoreComplete();
    }

    @Override
    public void showErrorNetwork() {
        ToastUtils.showError(1000);
    }

    @Override
    public void showLoadingError() {
        // An empty answer leaves the list as it is.
    }

    @Override
    public void showRefresh(BaseResponse<ArrayList<NearbyUser>> response) {
        mAdapter.setNewData(response.getData());
    }

    @Override
    public void showLoadMore(BaseResponse<ArrayList<NearbyUser>> response) {
        ArrayList<NearbyUser> list = response.getData();
        if (list == null || list.isEmpty()) {
            // An empty or missing page ends load-more, so scrolling requests no further page.
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.addData(list);
        }
    }

    @Subscribe
    public void onMediaEvent(MediaEvent event) {
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(event.getPosition());
        }
    }
}
