/*
 * Shows a two-column, pull-to-refresh and load-more grid of user profiles for one nation name,
 * topped by an auto-scrolling banner carousel. Paging goes through fetchPusherList, which sets the
 * page number and asks the presenter for data. The presenter answers through the view callbacks,
 * which fill the adapter and switch the multi-state view between content, empty and error. A
 * refresh or an empty list also re-requests the banners. initBanner then rebuilds the dot
 * indicator and restarts the 4-second timer that advances the pager.
 */
package com.ixnoria.live.ui.godgril;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseMvpFragment;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.base.recyclerview.view.EmptyView;
import com.ixnoria.live.base.recyclerview.view.ErrorView;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.databinding.GodGrilListFragmentBinding;
import com.ixnoria.live.databinding.VoiceHeadItemBinding;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.ActivityBanner;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.signin.UserProfile;
import com.ixnoria.live.ui.audio.adapter.VoiceBannerAdapter;
import com.ixnoria.live.ui.details.DetailsActivity;
import com.ixnoria.live.ui.godgril.contract.UserLiveContract;
import com.ixnoria.live.ui.godgril.adapter.UserLiveAdapter;
import com.ixnoria.live.ui.godgril.presenter.LiveFeedPresenter;
import com.ixnoria.live.ui.subscription.SubscriptionActivity;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.widget.CustomGridLayoutManager;
import com.ixnoria.live.widget.CustomLoadMoreView;
import com.ixnoria.live.widget.DeepLinkRouter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class UserLiveFragment extends BaseMvpFragment<GodGrilListFragmentBinding, UserLiveContract.UserLivePresenter, UserLiveContract.UserLiveView> implements UserLiveContract.UserLiveView {

    /**
     * Argument keys used by newInstance and read back in initViewsAndData.
     */
    private static final String TOPIC_TYPE = "nation_name";
    private static final String LOAD_DATA_ON_INIT = "load_data_on_init";

    private String mNationName;
    private boolean loadDataOnInit;
    /**
     * Set once the first page request is sent, so neither the arguments flag nor onVisible can
     * start the initial load twice.
     */
    private boolean isLoadDataTriggered;
    private VoiceHeadItemBinding mHead;

    /**
     * User IDs already placed in the grid across pages; filterList uses it to drop repeats and
     * clears it on refresh.
     */
    private Set<Long> cacheSet = new HashSet<>();
    private UserLiveAdapter mSquareAdapter;

    private VoiceBannerAdapter bannerPagerAdapter;
    /**
     * Pending banner request; it is disposed when the request ends or the fragment is destroyed.
     */
    private Disposable disposable;

    private List<ActivityBanner> mBannerList = new ArrayList<>();
    /**
     * 1-based page index sent to the presenter; reset to 1 on refresh and raised by one per
     * load-more.
     */
    private int currentPage = 1;
    /**
     * Auto-scroll timer subscription; stopTimer disposes it and sets it to null.
     */
    private Disposable subscribe;
    private boolean isMsgHandler = false;

    public static UserLiveFragment newInstance(String topicType, boolean loadDataOnInit) {
        final Bundle bundle = new Bundle();
        UserLiveFragment fragment = new UserLiveFragment();
        bundle.putString(TOPIC_TYPE, topicType);
        bundle.putBoolean(LOAD_DATA_ON_INIT, loadDataOnInit);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        HashMap<String, String> map = new HashMap<>();
        map.put("country", mNationName);
        // Logs a view event with the country on every visibility change, not just the first.
        MobclickAgent.onEvent(mActivity, "live_feed_view", map);

        // Lazy first load: when the arguments did not ask for loading at init, the first time the
        // fragment becomes visible triggers it.
        if (!isLoadDataTriggered) {
            fetchPusherList(true);
            isLoadDataTriggered = true;
        }
    }

    @Override
    protected void onInVisible() {
        super.onInVisible();
    }

    @Override
    protected void initViewsAndData(View rootView) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mNationName = arguments.getString(TOPIC_TYPE);
            loadDataOnInit = arguments.getBoolean(LOAD_DATA_ON_INIT);
        }
        initRv();
        setupMultiStateView();
        // With the flag set, the list loads immediately and the flag blocks a second load in
        // onVisible.
        if (loadDataOnInit) {
            fetchPusherList(true);
            isLoadDataTriggered = true;
        }
    }

    /**
     * Must run after mSquareAdapter is created, since the header is added to it; initRv calls it
     * last.
     */
    private void initHead() {
        mHead= VoiceHeadItemBinding.inflate(getLayoutInflater(),null,false);
        banner();
        mSquareAdapter.addHeaderView(mHead.getRoot());
    }

    private void initRv() {
        mSquareAdapter = new UserLiveAdapter();
        // Load-more stays off until the adapter's own paging logic enables it; loadMoreEnd later
        // marks the end of data.
        mSquareAdapter.setEnableLoadMore(false);

        CustomGridLayoutManager customGridLayoutManager = new CustomGridLayoutManager(getActivity(),2);

        //  当RecyclerView已经开启增量或减量动画，
        // 可以在更新每个item的时候调用getItemAnimator().setAddDuration(0);将添加时间改为0，
        // 或者调用getItemAnimator().setChangeDuration(0);将更改时间改为0
        mSquareAdapter.setLoadMoreView(new CustomLoadMoreView());
        mSquareAdapter.bindToRecyclerView(mBinding.recycler);
        mBinding.recycler.setLayoutManager(customGridLayoutManager);
        mBinding.recycler.setAdapter(mSquareAdapter);

        ((DefaultItemAnimator) mBinding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        mBinding.recycler.getItemAnimator().setChangeDuration(0);
        // Scrolling to the end fetches the next page; pull-to-refresh restarts from page 1.
        mSquareAdapter.setOnLoadMoreListener(() -> fetchPusherList(false), mBinding.recycler);
        mBinding.refresh.setOnRefreshListener(() -> fetchPusherList(true));

        mSquareAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<UserProfile> list = mSquareAdapter.getData();
            UserProfile item = list.get(position);
            HashMap<String, String> map = new HashMap<>();
            map.put("country", item.getCountry());
            MobclickAgent.onEvent(mActivity, "", map);

            if (list.size() == 0) {
                return;
            }
            if (item == null) {
                return;
            }
            // Tablets also pass the head picture URL to the details screen; both branches pass the
            // tapped position and 1003.
            if (ScreenUtils.isTablet()) {
                DetailsActivity.start(SocialApplication.getContext(), item.getUserId(), position,
                        new String[]{item.getHeadPic()}, 1003);
            } else {
                DetailsActivity.start(SocialApplication.getContext(), item.getUserId(),
                        position, 1003);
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
        initHead();
    }

    private void requestBanner(){
        // A random UUID and the current time go with each call, so no two banner requests carry
        // the same parameters.
        disposable = ApiClient.getService().bannerList(2, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (CommonUtils.isNotNull(response)) {
                        mBannerList.clear();
                        // A null data field becomes an empty list, so initBanner hides the
                        // carousel instead of failing.
                        mBannerList = response.getData() != null ? response.getData() : new ArrayList<>();
                        initBanner();
                    }
                    // The request disposes its own subscription on success and on error, so
                    // disposable only holds a request still in flight.
                    RxUtils.dispose(disposable);
                }, throwable -> {
                    throwable.printStackTrace();
                    RxUtils.dispose(disposable);
                });
    }
    private void banner() {
        bannerPagerAdapter = new VoiceBannerAdapter();
        mHead.viewpagerBanner.setAdapter(bannerPagerAdapter);
        // The pager starts at a large item index; dots are always picked with the index modulo the
        // banner count, e.g. item 7 with 3 banners lights dot 1.
        mHead.viewpagerBanner.setCurrentItem(1073741823);
        mHead.viewpagerBanner.setClipChildren(false);

            bannerPagerAdapter.setItemClickListener((view, banner, position) -> {
                MobclickAgent.onEvent(SocialApplication.getContext(),"live_banner_click");
                // Without a network the click only shows a toast and goes nowhere.
                if (!NetworkUtil.isNetworkAvailable(mActivity)) {
                    ToastUtils.showToast(1000);
                    return;
                }
                // User type 1 follows the banner's deep link; any other type goes to the
                // subscription screen.
                if (UserManager.getInstance().getUserInfo().getType() == 1) {
                    DeepLinkRouter.openDeepLink(mActivity, banner.getUrl());
                }else {
                    SubscriptionActivity.start(mActivity);
                }
            });
        mHead.viewpagerBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Guards the modulo against a zero banner count, which would throw
                // ArithmeticException.
                if (mBannerList.size() > 0) {
                    updateDots(position % mBannerList.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initBanner() {
        // With no banners both the pager and the dots are hidden, and the timer is not started.
        if (mBannerList.size() <= 0) {
            mHead.viewpagerBanner.setVisibility(View.GONE);
            mHead.dotLayout.setVisibility(View.GONE);
            return;
        }
        // The carousel is shown only to user type 1; for other types the pager stays hidden though
        // its adapter is still filled.
        if (UserManager.getInstance().getUserInfo().getType() == 1) {
            mHead.viewpagerBanner.setVisibility(View.VISIBLE);
            mHead.dotLayout.setVisibility(View.VISIBLE);
        }else {
            mHead.viewpagerBanner.setVisibility(View.GONE);
            mHead.dotLayout.setVisibility(View.GONE);
        }
        bannerPagerAdapter.refresh(getActivity(), mBannerList);
        initDots();
        // With a single banner, swiping is turned off and the dot row hidden; two or more enable
        // both.
        if (mBannerList != null && mBannerList.size() >= 2) {
            mHead.dotLayout.setVisibility(View.VISIBLE);
            mHead.viewpagerBanner.setScroll(true);
        } else {
            mHead.dotLayout.setVisibility(View.GONE);
            mHead.viewpagerBanner.setScroll(false);
        }
        // The timer is restarted, so each banner refresh resets the 4-second countdown.
        startTimer();
    }
    private void initDots() {
        // Old dots are removed first so the row always holds exactly one dot per current banner.
        mHead.dotLayout.removeAllViews();
        int count = mBannerList.size();
        int currentIndex = mHead.viewpagerBanner.getCurrentItem();
        for (int i = 0; i < count; i++) {
            /* 创建底部指示器(小圆点) */
            ImageView dot = new ImageView(getActivity());
            int screenDp2Px = ScreenUtils.dp2px(4);

            dot.setBackgroundResource(R.drawable.banner_tab);

            LinearLayout.LayoutParams params = null;
            // The dot for the current page keeps its drawable's own size; every other dot is a 4
            // dp square, and each gets a 4 dp right margin.
            if (currentIndex % count == i) {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }else {
                params = new LinearLayout.LayoutParams(screenDp2Px,screenDp2Px);
            }
            params.rightMargin = screenDp2Px;

            mHead.dotLayout.addView(dot, params);
            dot.setSelected(currentIndex % count == i);
        }
    }

    /**
     * Takes a dot index, not a pager item; callers reduce the item index modulo the banner count
     * before calling.
     */
    private void updateDots(int index) {

        int childCount = mHead.dotLayout.getChildCount();
        // Nothing to update before initDots has built the row.
        if (childCount <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View childAt = mHead.dotLayout.getChildAt(i);
            int screenDp2Px = ScreenUtils.dp2px(4);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childAt.getLayoutParams();
            if (index == i) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }else {
                layoutParams.width = screenDp2Px;
                layoutParams.height = screenDp2Px;
            }
            childAt.setLayoutParams(layoutParams);

            childAt.setSelected(index == i);
        }
    }
    private void fetchPusherList(boolean refresh) {
        // An empty adapter also restarts from page 1, so a load-more on an empty list cannot ask
        // for page 2. Example: after two load-mores the page is 3, and a refresh sets it back to
        // 1.
        if (refresh || mSquareAdapter.getData().size() == 0) {
            currentPage = 1;
            // Banners are re-fetched only on a first-page load, never on load-more.
            requestBanner();
        } else {
            currentPage++;
        }
        // The refresh flag is passed on so the presenter can answer through showRefresh or
        // showLoadMore.
        mPresenter.updateLiveState(currentPage, mNationName, refresh);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.god_gril_list_fragment;
    }

    @Override
    protected UserLiveContract.UserLivePresenter initPresenter() {
        return new LiveFeedPresenter();
    }

    @Override
    public void loadRequestStarted() {
        // State 3 is used only when no pull-refresh spinner is showing and the adapter has no
        // items; otherwise the current content stays visible during the request.
        if (!mBinding.refresh.isRefreshing() && mSquareAdapter.getItemCount() <= 0) {
            mBinding.multiView.setViewState(3);
        } else {
            mBinding.multiView.setViewState(0);
        }
    }

    @Override
    public void loadRequestCompleted() {
        MobclickAgent.onEvent(mActivity,"star_page_show");
        // Stops both the pull-refresh spinner and the load-more footer, whichever started the
        // request.
        mBinding.refresh.setRefreshing(false);
        if (mSquareAdapter != null) {
            mSquareAdapter.loadMoreComplete();
            if (mSquareAdapter.getData().size() > 0) {
                mBinding.multiView.setViewState(0);
            } else {
                // State 2 is the empty view set up in setupMultiStateView.
                mBinding.multiView.setViewState(2);
            }
        }
    }

    @Override
    public void showErrorNetwork() {
        ToastUtils.showToast(1000);
        // Existing items stay on screen after a failure; only an empty list switches to the error
        // view (state 1).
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
            mBinding.multiView.setViewState(1);
        }
    }

    @Override
    public void showRefresh(BaseResponse<ArrayList<UserProfile>> response) {
        ArrayList<UserProfile> friends = response.getData();
        // A null body is treated as an empty page, which clears the grid.
        if (friends == null) {
            friends = new ArrayList<>();
        }
        // Passing true clears the ID cache first, so a refresh starts a new set of user IDs.
        mSquareAdapter.setNewData(filterList(friends,true));
        mBinding.recycler.scrollToPosition(0);
    }

    @Override
    public void showLoadMore(BaseResponse<ArrayList<UserProfile>> response) {
        ArrayList<UserProfile> friends = response.getData();
        // An empty page, or a page whose users are all already shown, ends paging. Example: shown
        // IDs {5, 7}, next page {5, 7} gives no new items and calls loadMoreEnd.
        if (friends != null && friends.size() > 0) {
            List<UserProfile> items = filterList(friends,false);
            if (items != null && items.size() > 0) {
                mSquareAdapter.addData(items);
            } else {
                mSquareAdapter.loadMoreEnd();
            }
        } else {
            mSquareAdapter.loadMoreEnd();
        }
    }

    /**
     * Keeps the first entry for each user ID and records it in cacheSet. Example: cache {5, 7},
     * page {7, 9, 9} gives [9], and the cache becomes {5, 7, 9}.
     */
    private List<UserProfile> filterList(List<UserProfile> items,boolean isRefresh){
        List<UserProfile> result = new ArrayList<>();
        if(isRefresh){
            cacheSet.clear();
        }
        for (UserProfile item : items) {
            if (!cacheSet.contains(item.getUserId())){
                result.add(item);
                cacheSet.add(item.getUserId());
            }
        }
        return result;
    }


    @Override
    public Context getViewContext() {
        return mActivity;
    }

    private void setupMultiStateView() {
        // Views 2 and 1 of the multi-state view are the empty and error views; the empty view
        // being missing skips both retry hooks.
        EmptyView mEmptyView = (EmptyView) mBinding.multiView.getView(2);
        if (mEmptyView == null) return;

        mEmptyView.setEmptyType(0);
        // Retry from the empty or error view does nothing without a network connection.
        mEmptyView.setOnEmptyListener(() -> {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                fetchPusherList(true);
            }
        });

        ErrorView mErrorView = (ErrorView) mBinding.multiView.getView(1);
        mErrorView.setRefreshListener(() -> {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                fetchPusherList(true);
            }
        });
    }

    private void startTimer() {
        // Disposing any earlier timer first keeps a single timer running after repeated banner
        // loads.
        stopTimer();
        subscribe = io.reactivex.Observable
                .interval(4, 4, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Ticks arrive on the main thread, so updateIndex can move the pager directly.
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

    @Override
    public void onDestroy() {
        // Stops the timer and any banner request in flight so no callback touches views after
        // destroy.
        stopTimer();
        RxUtils.dispose(disposable);
        super.onDestroy();
    }
    public void updateIndex() {
        // The timer can fire before banner() has created the adapter; then there is nothing to
        // advance.
        if (bannerPagerAdapter == null) {
            return;
        }
        // Auto-advance runs only with two or more banners, matching the swipe setting in
        // initBanner.
        if (mBannerList.size() > 0 && mBannerList.size() > 1) {
            int currentItem = mHead.viewpagerBanner.getCurrentItem() + 1;
            // Past the adapter's last item the pager wraps to item 0.
            currentItem = currentItem >= bannerPagerAdapter.getCount() ? 0 : currentItem;
            mHead.viewpagerBanner.setCurrentItem(currentItem);
        }
    }

}
