/*
 * Shows a paged, pull-to-refresh list of announcements and opens an item's jump link when it is
 * tapped. The activity tracks the page number and asks the presenter for a page. The presenter
 * calls back loadRequestStarted, then showRefresh or showLoadMore, then loadRequestCompleted, or
 * calls showErrorNetwork on failure. A multi-state view switches among content, loading, empty and
 * error based on whether the adapter already holds rows, so rows that are already shown stay
 * visible when a later request fails.
 */
package com.ixnoria.live.ui.announcement;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseMvpActivity;
import com.ixnoria.live.databinding.AnnouncementActivityBinding;
import com.ixnoria.live.network.bean.Announcement;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.announcement.adapter.AnnouncementAdapter;
import com.ixnoria.live.ui.announcement.contract.AnnouncementContract;
import com.ixnoria.live.ui.announcement.presenter.AnnouncementPresenter;
import com.ixnoria.live.widget.CustomLinearLayoutManager;
import com.ixnoria.live.widget.CustomLoadMoreView;
import com.ixnoria.live.widget.DeepLinkRouter;

import java.util.ArrayList;

public class AnnouncementActivity extends BaseMvpActivity<AnnouncementActivityBinding,
        AnnouncementContract.Presenter, AnnouncementContract.AnnouncementView> implements AnnouncementContract.AnnouncementView {


    AnnouncementAdapter mAnnounCementAdapter;
    /**
     * Page last requested; it starts at 1 and fetchPusherList resets or advances it.
     */
    private int currentPage = 1;

    @Override
    protected int getContentView() {
        return R.layout.announcement_activity;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AnnouncementActivity.class));
    }


    @Override
    protected void initView() {
        systemBar();
        mBinding.imgBack.setOnClickListener(v -> finish());
        initRv();
        fetchPusherList(true);
    }


    private void initRv() {

        mAnnounCementAdapter = new AnnouncementAdapter();
        mAnnounCementAdapter.setEnableLoadMore(false);
        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(this);
        mAnnounCementAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAnnounCementAdapter.bindToRecyclerView(mBinding.recycler);
        mBinding.recycler.setLayoutManager(customLinearLayoutManager);
        mBinding.recycler.setAdapter(mAnnounCementAdapter);

        // Zero change duration and no change animations keep rows from animating when their data
        // is updated in place; the cast expects the default item animator.
        mBinding.recycler.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) mBinding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);

        // Reaching the end of the list requests the next page, while pull-to-refresh reloads from
        // page 1.
        mAnnounCementAdapter.setOnLoadMoreListener(() -> fetchPusherList(false), mBinding.recycler);

        mBinding.refresh.setOnRefreshListener(
                () -> fetchPusherList(true));

        mAnnounCementAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped row's data item supplies the deep link passed to the router.
            Announcement announcement = (Announcement) adapter.getData().get(position);
            DeepLinkRouter.openDeepLink(this, announcement.getJumpLink());
        });

    }

    private void fetchPusherList(boolean isRefresh) {

        // An empty adapter restarts at page 1 even on a load-more; e.g. after pages 1 and 2 a
        // load-more asks for page 3, but with no rows it asks for page 1.
        if (isRefresh || mAnnounCementAdapter.getData().size() == 0) {
            currentPage = 1;
        } else {
            currentPage++;
        }

        mPresenter.requestList(UserManager.getInstance().getUserInfo().getType(), currentPage, 20, isRefresh);
    }


    @Override
    protected AnnouncementContract.Presenter initPresenter() {
        return new AnnouncementPresenter();
    }


    // view states: 0 = content, 1 = error, 2 = empty, 3 = loading
    @Override
    public void loadRequestStarted() {
        // The full-screen loading state appears only when the list is empty and no pull-to-refresh
        // spinner is running; otherwise the content stays shown.
        if (mBinding.refresh.isRefreshing() || mAnnounCementAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(0);
        } else {
            mBinding.multiView.setViewState(3);
        }
    }

    @Override
    public void loadRequestCompleted() {
        // The presenter calls this after delivering data, so the item count checked here already
        // includes the new page and decides between content and the empty state.
        mBinding.refresh.setRefreshing(false);
        if (mAnnounCementAdapter != null) {
            mAnnounCementAdapter.loadMoreComplete();

            if (mAnnounCementAdapter.getItemCount() > 0) {
                mBinding.multiView.setViewState(0);
            } else {
                mBinding.multiView.setViewState(2);
            }
        }
    }

    @Override
    public void showErrorNetwork() {
          // A network error keeps existing rows visible; only an empty list switches to the error
          // state.
          if (mAnnounCementAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(0);
        } else {
            mBinding.multiView.setViewState(1);
        }
    }

    @Override
    public void showLoadingError() {
         // Same rule as showErrorNetwork, used when the response is null.
         if (mAnnounCementAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(0);
        } else {
            mBinding.multiView.setViewState(1);
        }
    }

    @Override
    public void showRefresh(BaseResponse<ArrayList<Announcement>> response) {
        if (response != null && response.getData() != null && response.getData().size() > 0) {
            // The first item's id is saved to UserManager before the list is replaced.
            Announcement announcement = response.getData().get(0);
            UserManager.getInstance().setAnnouncementId(announcement.getId());
        }
        // A missing response or data list is shown as an empty list.
        mAnnounCementAdapter.setNewData(response != null && response.getData() != null
                ? response.getData() : new ArrayList<Announcement>());
    }

    @Override
    public void showLoadMore(BaseResponse<ArrayList<Announcement>> response) {
        if (mAnnounCementAdapter != null) {
            if (response != null && response.getData() != null && response.getData().size() > 0) {
                // A non-empty page is appended; an empty or missing one calls loadMoreEnd to mark
                // that no further pages remain.
                mAnnounCementAdapter.addData(response.getData());
            } else {
                mAnnounCementAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }


}
