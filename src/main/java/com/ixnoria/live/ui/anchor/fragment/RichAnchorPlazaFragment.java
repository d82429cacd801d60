/*
 * Shows a paged list of anchors under a banner header, and shows a web page entry when the stored
 * user id is 0. Setup runs initRv (list, header, banner pager), an initial fetchPusherList(true)
 * and the empty/error view hooks. fetchPusherList tracks currentPage and asks the presenter for
 * the next page; the presenter reports back through the RichListView callbacks, which fill the
 * adapter and switch multiView between numbered states. A refresh also reloads the banners; these
 * replace mBannerList and rebuild the indicator dots. A 4-second timer advances the pager. Say-hi
 * events from the bus mark a row as greeted and offer a shortcut into chat.
 */
package com.ixnoria.live.ui.anchor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.model.IMConversation;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.analytics.AppsFlyerTracker;
import com.ixnoria.live.base.BaseMvpFragment;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.base.common.web.H5GameActivity;
import com.ixnoria.live.base.recyclerview.view.EmptyView;
import com.ixnoria.live.base.recyclerview.view.ErrorView;
import com.ixnoria.live.databinding.AnchorVoiceHeadItemBinding;
import com.ixnoria.live.databinding.HotAnchorPlazaLayoutBinding;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.ActivityBanner;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.anchor.adapter.AnchorSquareRichAdapter;
import com.ixnoria.live.ui.anchor.bean.AnchorInfo;
import com.ixnoria.live.ui.anchor.contract.RichListContract;
import com.ixnoria.live.ui.anchor.presenter.RichListPresenter;
import com.ixnoria.live.ui.audio.adapter.VoiceBannerAdapter;
import com.ixnoria.live.ui.details.DetailsActivity;
import com.ixnoria.live.ui.home.HomeSayHiEvent;
import com.ixnoria.live.ui.message.IMChatActivity;
import com.ixnoria.live.ui.square.SquareHiEvent;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.widget.CustomLinearLayoutManager;
import com.ixnoria.live.widget.DeepLinkRouter;
import com.ixnoria.live.widget.LoadMoreView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

/**
 * 主播广场
 */
public class RichAnchorPlazaFragment extends BaseMvpFragment<HotAnchorPlazaLayoutBinding, RichListContract.Presenter, RichListContract.RichListView> implements RichListContract.RichListView {

    /**
     * 1-based page index; reset to 1 on refresh or when the list is empty, otherwise raised by one
     * before each load-more request.
     */
    private int currentPage = 1;


    AnchorSquareRichAdapter mSquareAdapter;

    private AnchorVoiceHeadItemBinding mHead;

    /**
     * Handle for the banner request; the request's own success and error callbacks dispose it.
     */
    private Disposable disposable;
    private VoiceBannerAdapter bannerPagerAdapter;


    /**
     * Replaced, not filled, by each banner response; onPageSelected, the dot methods and
     * updateIndex all read its size.
     */
    private List<ActivityBanner> mBannerList = new ArrayList<>();
    /**
     * Handle for the auto-scroll interval; stopTimer disposes it and sets it back to null.
     */
    private Disposable subscribe;

    public static RichAnchorPlazaFragment newInstance() {

        // The bundle is set empty; no arguments are passed in.
        Bundle args = new Bundle();
        RichAnchorPlazaFragment fragment = new RichAnchorPlazaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.hot_anchor_plaza_layout;
    }

    @Override
    protected void initViewsAndData(View view) {

        // A stored user id of 0 shows the conClick block; any other id hides it.
        if (UserManager.getInstance().getUserInfo().getUserId() == 0) {
            mBinding.conClick.setVisibility(View.VISIBLE);
        } else {
            mBinding.conClick.setVisibility(View.GONE);
        }
        mBinding.tvClick.setOnClickListener(view1 -> {
            // Fills placeholders {0} to {3} of the rich back URL template, in order: user id as
            // text, user name, anchor level, head picture. An empty head picture is sent as the
            // literal text "null" so that placeholder is never blank.
            Object[] objects = new Object[]{
                    String.valueOf(UserManager.getInstance().getUserInfo().getUserId()),
                    UserManager.getInstance().getUserInfo().getUserName(),
                    UserManager.getInstance().getUserInfo().getAnchorLevel(),
                    TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getHeadPic()) ? "null" : UserManager.getInstance().getUserInfo().getHeadPic()
            };
            String url = MessageFormat.format(UserManager.getInstance().getRichBackUrl(), objects);
            H5GameActivity.start(mActivity, url);
        });

        initRv();
        fetchPusherList(true);
        setupMultiStateView();
    }

    private void initRv() {

        mSquareAdapter = new AnchorSquareRichAdapter();
        mSquareAdapter.setEnableLoadMore(true);
        mSquareAdapter.setType(false);
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(getApplicationContext());
        mSquareAdapter.setLoadMoreView(new LoadMoreView());
        mSquareAdapter.bindToRecyclerView(mBinding.recycler);
        mBinding.recycler.setLayoutManager(manager);
        mBinding.recycler.setAdapter(mSquareAdapter);
        // Change animations are turned off so notifyItemChanged with a payload redraws the row in
        // place without a cross-fade.
        mBinding.recycler.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) mBinding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // Load-more asks for the next page; pull-to-refresh restarts at page 1.
        mSquareAdapter.setOnLoadMoreListener(() -> fetchPusherList(false), mBinding.recycler);
        mBinding.refresh.setOnRefreshListener(() -> fetchPusherList(true));
        mSquareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The data list holds only anchors, so position here indexes it directly without
                // the header offset.
                ArrayList<AnchorInfo> data = (ArrayList) mSquareAdapter.getData();
                if (data.size() == 0)
                    return;
                AnchorInfo anchor = data.get(position);
                if (anchor == null)
                    return;

                // On tablets the head picture URL is passed as an extra; 1003 is the code that
                // HomeSayHiEvent later checks for.
                if (ScreenUtils.isTablet()) {
                    DetailsActivity.start(SocialApplication.getContext(), anchor.getUserId(), position, new String[]{anchor.getHeadPic()}, 1003);
                } else {
                    DetailsActivity.start(SocialApplication.getContext(), anchor.getUserId(), position, 1003);
                }
            }
        });

        mBinding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {       // 滚动停止时更新置顶按钮
                        if (firstVisibleItemPosition == 0) {               // 当前在首页，无需置顶
                            mBinding.rlListTopBtn.setVisibility(View.GONE);
                        } else {
                            mBinding.rlListTopBtn.setVisibility(View.VISIBLE);
                            // The click listener is set again on each idle stop that leaves the
                            // list away from the top; it hides the button and jumps to row 0.
                            mBinding.rlListTopBtn.setOnClickListener(view -> {
                                onTopButtonClick(recyclerView, view);
                            });
                        }
                    }
                }
            }

            private void onTopButtonClick(@NonNull RecyclerView recyclerView, View view) {
                mBinding.rlListTopBtn.setVisibility(View.GONE);
                recyclerView.scrollToPosition(0);
            }
        });
        initHead();
    }

    private void initHead() {
        // Inflated with no parent so it can be handed to the adapter as a header view; banner()
        // must run before this header is added.
        mHead = AnchorVoiceHeadItemBinding.inflate(getLayoutInflater(), null, false);
        banner();
        mSquareAdapter.addHeaderView(mHead.getRoot());
    }


    private void requestBanner() {
        // Requests banner type 4; a fresh UUID and the current time go with each call. The work
        // runs on the io scheduler and results come back on the main thread.
        disposable = ApiClient.getInstance().bannerList(4, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (CommonUtils.isNotNull(response)) {
                        // The old list is cleared and then replaced by the response list, so a new
                        // response never merges with earlier banners.
                        mBannerList.clear();
                        mBannerList = response.getData();
                        initBanner();
                    }
                    RxUtils.dispose(disposable);
                }, throwable -> {
                    throwable.printStackTrace();
                    RxUtils.dispose(disposable);
                });
    }


    private void banner() {
        bannerPagerAdapter = new VoiceBannerAdapter();
        mHead.viewpagerBanner.setAdapter(bannerPagerAdapter);
        // Starts at the middle of the int range so the pager can move in both directions; indexes
        // are reduced with position % size. For example, with 3 banners, 1073741823 % 3 = 0
        // selects the first banner.
        mHead.viewpagerBanner.setCurrentItem(Integer.MAX_VALUE / 2);
        mHead.viewpagerBanner.setClipChildren(false);
        bannerPagerAdapter.setItemClickListener((view, banner, position) -> {
            // An analytics event is sent before the network check, so it counts taps even when
            // offline.
            MobclickAgent.onEvent(SocialApplication.getContext(), "live_banner_click");
            if (!NetworkUtil.isNetworkAvailable(mActivity)) {
                ToastUtils.showError(1000);
                return;
            }
            DeepLinkRouter.openDeepLink(mActivity, banner.getUrl());
        });

        mHead.viewpagerBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The size check keeps the modulo from dividing by zero before any banner has
                // loaded.
                if (mBannerList.size() > 0)
                    updateDots(position % mBannerList.size());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initBanner() {
        // With no banners the pager is hidden and no timer is started.
        if (mBannerList.size() <= 0) {
            mHead.viewpagerBanner.setVisibility(View.GONE);
            return;
        }

        bannerPagerAdapter.refresh(getActivity(), mBannerList);
        initDots();
        // With a single banner the dots are hidden and swiping is turned off. The timer still
        // starts, but updateIndex does nothing for fewer than two banners.
        if (mBannerList == null || mBannerList.size() < 2) {
            mHead.dotLayout.setVisibility(View.GONE);
            mHead.viewpagerBanner.setScroll(false);
        } else {
            mHead.dotLayout.setVisibility(View.VISIBLE);
            mHead.viewpagerBanner.setScroll(true);
        }
        startTimer();
    }

    /**
     * Creates one dot per banner. The dot for the current page is sized to its drawable and marked
     * selected; the others are fixed 4dp squares. Each dot gets a 4dp right margin.
     */
    private void initDots() {
        mHead.dotLayout.removeAllViews();
        int count = mBannerList.size();
        int index = mHead.viewpagerBanner.getCurrentItem();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getActivity());
            int dotSize = ScreenUtils.dp(4);
            imageView.setBackgroundResource(R.drawable.banner_tab);
            LinearLayout.LayoutParams params;
            // The pager's raw position is reduced modulo the banner count to find the selected
            // dot, as in onPageSelected.
            if ((index % count) == i) {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                params = new LinearLayout.LayoutParams(dotSize, dotSize);
            }
            params.rightMargin = dotSize;
            mHead.dotLayout.addView(imageView, params);
            imageView.setSelected((index % count) == i);
        }
    }

    /**
     * Applies the same sizing as initDots to the existing dots; index is already reduced to
     * 0..count-1. With no dots it returns at once.
     */
    private void updateDots(int index) {
        int count = mHead.dotLayout.getChildCount();
        if (count <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View dotView = mHead.dotLayout.getChildAt(i);
            int dotSize = ScreenUtils.dp(4);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dotView.getLayoutParams();
            if (index == i) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                params.width = dotSize;
                params.height = dotSize;
            }
            dotView.setLayoutParams(params);
            dotView.setSelected(index == i);
        }
    }

    /**
     * 刷新时从第一页开始并重新请求 banner，否则加载下一页
     *
     * @param refresh
     */
    private void fetchPusherList(boolean refresh) {
        // An empty adapter also counts as a refresh, so a load-more with no data asks for page 1
        // again instead of page 2.
        if (refresh || mSquareAdapter.getData().size() == 0) {
            currentPage = 1;
            requestBanner();
        } else {
            currentPage++;
        }
        // The page size is fixed at 20; the refresh flag tells the presenter which callback to
        // use, showRefresh or showLoadMore.
        mPresenter.loadRichList(currentPage, 20, refresh);
    }

    @Override
    protected RichListContract.Presenter initPresenter() {
        return new RichListPresenter();
    }

    @Override
    public void loadRequestStarted() {
        // State 3 is used only when the list is empty and no pull-to-refresh spinner is running;
        // otherwise state 0 is kept so loaded rows stay visible.
        if (!mBinding.refresh.isRefreshing() && mSquareAdapter.getData().size() <= 0) {
            mBinding.multiView.setViewState(3);
        } else {
            mBinding.multiView.setViewState(0);
        }
    }

    @Override
    public void loadRequestCompleted() {
        // Both loading indicators are cleared first. State 2 holds the EmptyView, as set up in
        // setupMultiStateView.
        mBinding.refresh.setRefreshing(false);
        if (mSquareAdapter != null) {
            mSquareAdapter.loadMoreComplete();
            if (mSquareAdapter.getData().size() > 0) {
                mBinding.multiView.setViewState(0);
            } else {
                mBinding.multiView.setViewState(2);
            }
        }
    }

    @Override
    public void showErrorNetwork() {
        ToastUtils.showError(1000);
        // State 1 holds the ErrorView; it is shown only when there are no rows to keep on screen.
        if (mSquareAdapter.getData().size() > 0) {
            mBinding.multiView.setViewState(0);
        } else {
            mBinding.multiView.setViewState(1);
        }
    }

    @Override
    public void showLoadingError() {
        if (mSquareAdapter.getData().size() > 0) {
            mBinding.multiView.setViewState(0);
        } else {
            mBinding.multiView.setViewState(2);
        }
    }

    @Override
    public void showRefresh(BaseResponse<ArrayList<AnchorInfo>> response) {
        // A user id of 0 empties the list even if the response has data; otherwise the list is
        // replaced and scrolled back to the top.
        if (UserManager.getInstance().getUserInfo().getUserId() != 0) {
            ArrayList<AnchorInfo> list = response.getData();
            mSquareAdapter.setNewData(list);
            mBinding.recycler.scrollToPosition(0);
        } else {
            mSquareAdapter.setNewData(null);
        }
    }

    @Override
    public void showLoadMore(BaseResponse<ArrayList<AnchorInfo>> response) {
        ArrayList<AnchorInfo> list = response.getData();
        // A null or empty page ends load-more, so the adapter stops asking for more pages.
        if (null != list && list.size() > 0) {
            mSquareAdapter.addData(list);
        } else {
            mSquareAdapter.loadMoreEnd();
        }
    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }

    @Override
    protected void onInVisible() {
        super.onInVisible();
    }

    @Override
    public void onDestroyView() {
        // The interval is stopped before the views go away, so later ticks cannot reach mHead.
        stopTimer();
        super.onDestroyView();
    }

    @Override
    public void onMessageEvent(String event) {
        // This event string reloads from page 1, banners included.
        if ("EVENT_NATION_CODE".equals(event)) {
            fetchPusherList(true);
        }
    }

    @Subscribe
    public void onEvent(SquareHiEvent event) {
        // Ignored while the fragment is not the visible page.
        if (!getUserVisibleHint()) {
            return;
        }
        if (null != event) {
            int position = event.getPosition();
            long userId = event.getUserId();
            IMConversation chatInfo = event.getChatInfo();
            if (null != mSquareAdapter) {
                ((AnchorInfo) mSquareAdapter.getData().get(Math.max(event.getPosition() - 1, 0))).setIsSayHi(1);
                // The "payload" argument asks for a partial rebind instead of a full redraw of the
                // row.
                mSquareAdapter.notifyItemChanged(position, "payload");
            }

            AppsFlyerTracker.getInstance().trackEvent("sayhi");
            ToastUtils.showToast(true, ResourceUtils.getResources().getString(R.string.toast_say_hi1), ResourceUtils.getResources().getString(R.string.toast_say_hi2),
                    R.drawable.icon_new_hi, view -> {
                        IMChatActivity.start(SocialApplication.getContext(), userId, chatInfo);
                    });
        }

    }

    @Subscribe
    public void onEvent(HomeSayHiEvent event) {
        // Status 1003 matches the request code passed to DetailsActivity.start in the item click
        // handler. Here the type value is used directly as the data index.
        if (null != event && event.getStatus() == 1003) {
            int position = event.getType();
            long userId = event.getUserId();
            IMConversation chatInfo = event.getTargetUser();
            if (null != mSquareAdapter) {
                ((AnchorInfo) mSquareAdapter.getData().get(position)).setIsSayHi(1);
                mSquareAdapter.notifyItemChanged(position, "payload");
            }

            AppsFlyerTracker.getInstance().trackEvent("sayhi");
            ToastUtils.showToast(true, ResourceUtils.getResources().getString(R.string.toast_say_hi1), ResourceUtils.getResources().getString(R.string.toast_say_hi2),
                    R.drawable.icon_new_hi, view -> {
                        IMChatActivity.start(SocialApplication.getContext(), userId, chatInfo);
                    });
        }
    }

    private void setupMultiStateView() {
        // State 2 is expected to be an EmptyView and state 1 an ErrorView. If the empty view is
        // missing, neither retry hook is installed.
        EmptyView emptyView = (EmptyView) mBinding.multiView.getStateView(2);
        if (emptyView == null) {
            return;
        }
        emptyView.setEmptyType(0);
        // Both retry actions reload from page 1, but only when a network connection is available.
        emptyView.setOnEmptyListener(() -> {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                fetchPusherList(true);
            }
        });
        ErrorView errorView = (ErrorView) mBinding.multiView.getStateView(1);
        errorView.setRefreshListener(() -> {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                fetchPusherList(true);
            }
        });
    }


    private void startTimer() {
        // Any running interval is stopped first, so repeated banner loads never leave more than
        // one timer running.
        stopTimer();
        // Fires first after 4 seconds and then every 4 seconds; ticks are delivered on the main
        // thread so updateIndex can move the pager.
        subscribe = Observable.interval(4L, 4L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    updateIndex();
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    protected void stopTimer() {
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
    }

    public void updateIndex() {
        if (null == bannerPagerAdapter) {
            return;
        }
        // Moves one page forward when there are at least two banners. A position at or past the
        // adapter's count wraps to 0.
        if (mBannerList.size() > 0 && mBannerList.size() > 1) {
            int position = mHead.viewpagerBanner.getCurrentItem();
            position++;
            if (position >= bannerPagerAdapter.getCount()) {
                position = 0;
            }
            mHead.viewpagerBanner.setCurrentItem(position);
        }
    }
}
