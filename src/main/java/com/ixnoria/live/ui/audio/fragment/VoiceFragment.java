/*
 * Shows a two-column grid of audio rooms for one topic type, with a header that holds an
 * auto-advancing banner carousel and its page dots. fetchPusherList drives paging and hands the
 * request to the presenter, which reports back through loadRequestStarted, loadRequestCompleted,
 * the error methods, showRefresh and showLoadMore. A page-1 fetch also reloads the banners:
 * requestBanner feeds initBanner, which refreshes the pager, rebuilds the dots and restarts the
 * four-second timer. Visibility callbacks push a visible flag into the adapter. initRv must run
 * before the first fetch, because the banner and list callbacks use the adapter and header it
 * creates.
 */
package com.ixnoria.live.ui.audio.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseMvpFragment;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.databinding.VoiceFragmentBinding;
import com.ixnoria.live.databinding.VoiceHeadItemBinding;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.ActivityBanner;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.RoomListResponse;
import com.ixnoria.live.ui.audio.AudioRoomActivity;
import com.ixnoria.live.ui.audio.RoomPermissionChecker;
import com.ixnoria.live.ui.audio.adapter.AudioAdapter;
import com.ixnoria.live.ui.audio.adapter.VoiceBannerAdapter;
import com.ixnoria.live.ui.audio.contract.FollowListContract;
import com.ixnoria.live.ui.audio.floatview.FloatViewManager;
import com.ixnoria.live.ui.audio.presenter.AudioListPresenter;
import com.ixnoria.live.ui.audio.room.AudioRoomController;
import com.ixnoria.live.ui.subscription.SubscriptionActivity;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.widget.CustomGridLayoutManager;
import com.ixnoria.live.widget.DeepLinkRouter;
import com.ixnoria.live.widget.LoadMoreView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class VoiceFragment extends BaseMvpFragment<VoiceFragmentBinding, FollowListContract.FollowListPresenter, FollowListContract.FollowListView> implements FollowListContract.FollowListView {

    /**
     * Argument key that getInstance writes and initViewsAndData reads.
     */
    private static final String TOPIC_TYPE = "topic_type";

    /**
     * Sent to the presenter with every list request; it stays 0 when the fragment has no arguments
     * bundle.
     */
    private int mTopicType = 0;
    private AudioAdapter audioAdapter;
    /**
     * Page number for the next list request: reset to 1 on refresh or on an empty list, and
     * incremented for load-more.
     */
    private int currentPage = 1;
    /**
     * Banner request subscription, disposed after a successful response and again in onDestroy.
     */
    private Disposable disposable;

    private VoiceHeadItemBinding mHead;
    /**
     * Replaced whole by each banner response; the dot count and the modulo in onPageSelected both
     * depend on its size.
     */
    private List<ActivityBanner> mBannerList = new ArrayList<>();

    private VoiceBannerAdapter bannerPagerAdapter;
    /**
     * Auto-advance timer subscription; it is null while no timer runs.
     */
    private Disposable subscribe;
    private boolean isMsgHandler = false;

    /**
     * Puts the topic type into the arguments bundle, so it survives when the framework recreates
     * the fragment.
     */
    public static VoiceFragment getInstance(int mTopicType) {
        VoiceFragment voiceFragment = new VoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TOPIC_TYPE, mTopicType);
        voiceFragment.setArguments(bundle);
        return voiceFragment;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.voice_fragment;
    }

    @Override
    protected void initViewsAndData(View mRoot) {
        // Arguments are null when the fragment was built without getInstance, and the topic type
        // then stays 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mTopicType = arguments.getInt(TOPIC_TYPE);
        }
        // Must come before the fetch, because the banner callbacks use mHead and
        // bannerPagerAdapter, which initRv creates.
        initRv();
        fetchPusherList(true);
    }

    @Override
    public void onMessageEvent(String event) {
        // Other event strings are ignored; this one reloads page 1 and the banners.
        if ("EVENT_UPDATE_AUDIO_FRAGMENT".equals(event)) {
            fetchPusherList(true);
        }
    }

    private void requestBanner() {
        // On success the handler disposes its own subscription after use. Errors only print the
        // stack trace and leave the current banners in place.
        disposable = ApiClient.getApi().bannerList(1, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (CommonUtils.isNotNull(response)) {
                        mBannerList.clear();
                        // Null data becomes an empty list, so initBanner hides the pager instead
                        // of failing.
                        mBannerList = response.getData() != null ? response.getData() : new ArrayList<>();
                        initBanner();
                    }
                    RxUtils.dispose(disposable);
                }, Throwable::printStackTrace);

    }

    /**
     * Must run before any banner response arrives, since initBanner calls refresh on this adapter.
     */
    private void banner() {
        bannerPagerAdapter = new VoiceBannerAdapter();
        mHead.viewpagerBanner.setAdapter(bannerPagerAdapter);
        // start in the middle so the banner can be swiped in both directions
        mHead.viewpagerBanner.setCurrentItem(Integer.MAX_VALUE / 2);
        mHead.viewpagerBanner.setClipChildren(false);
        // With no network it only shows a toast; a membership value of 1 opens the banner's URL as
        // a deep link, and any other value opens the subscription screen.
        bannerPagerAdapter.setItemClickListener((view, item, position) -> {
            MobclickAgent.onEvent(SocialApplication.getContext(),"live_banner_click");
            if (!NetworkUtil.isNetworkAvailable(mActivity)) {
                ToastUtils.show(1000);
            } else {
                if (UserManager.getInstance().getUserInfo().getMembership() == 1) {
                    DeepLinkRouter.openDeepLink(mActivity, item.getUrl());
                } else {
                    SubscriptionActivity.start(mActivity);
                }

            }
        });
        mHead.viewpagerBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mBannerList.size() > 0) {
                    // The modulo maps the large pager position to a banner index. For example,
                    // with 3 banners, position 1073741823 (Integer.MAX_VALUE / 2) gives dot 0 and
                    // the next page gives dot 1.
                    updateDots(position % mBannerList.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initBanner() {
        // An empty list returns before the dots and the timer are touched.
        if (mBannerList.size() <= 0) {
            mHead.viewpagerBanner.setVisibility(View.GONE);
            return;
        }
        bannerPagerAdapter.refresh(getActivity(), mBannerList);
        initDots();
        // With a single banner the dots are hidden and swiping is turned off; the timer still
        // starts, but updateIndex returns at once for fewer than two banners.
        boolean hideDots = mBannerList == null || mBannerList.size() < 2;
        if (hideDots) {
            mHead.dotLayout.setVisibility(View.GONE);
            mHead.viewpagerBanner.setScroll(false);
        } else {
            mHead.dotLayout.setVisibility(View.VISIBLE);
            mHead.viewpagerBanner.setScroll(true);
        }

        // startTimer disposes any earlier timer first, so repeated banner responses never run two
        // timers at once.
        startTimer();
    }

    /**
     * Builds one dot per banner. The dot for the current page gets wrap-content size and the
     * selected state; the others are 4dp squares. Every dot has a 4dp right margin.
     */
    private void initDots() {
        mHead.dotLayout.removeAllViews();
        int bannerCount = mBannerList.size();
        int nowItem = mHead.viewpagerBanner.getCurrentItem();
        for (int i = 0; i < bannerCount; i++) {
            ImageView imageview = new ImageView(getActivity());
            int dimensionPixelSize = ScreenUtils.dp2px(4);
            imageview.setBackgroundResource(R.drawable.banner_tab);
            // For example, with 3 banners and current item 1073741823, the remainder is 0, so the
            // first dot is the large one.
            LinearLayout.LayoutParams params = nowItem % bannerCount == i ? new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT) : new LinearLayout.LayoutParams(
                    dimensionPixelSize,
                    dimensionPixelSize);
            params.rightMargin = dimensionPixelSize;
            mHead.dotLayout.addView(imageview, params);
            imageview.setSelected(nowItem % bannerCount == i);
        }
    }


    /**
     * Takes a banner index, not a pager position. It reuses each dot's existing layout params and
     * resizes and selects only the dot at that index; it returns early before any dots exist.
     */
    private void updateDots(int index) {
        int childCount = mHead.dotLayout.getChildCount();
        if (childCount <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View imageView = mHead.dotLayout.getChildAt(i);
            int dimensionPixelSize = ScreenUtils.dp2px(4);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            if (index == i) {
                linearParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                linearParams.width = dimensionPixelSize;
                linearParams.height = dimensionPixelSize;
            }
            imageView.setLayoutParams(linearParams);
            imageView.setSelected(index == i);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the fragment becomes visible, the room list reloads from page 1 and the
        // banners are fetched again.
        fetchPusherList(true);
        setAdapterVisible(true);
    }

    @Override
    protected void onInVisible() {
        super.onInVisible();
        setAdapterVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Works out visibility through the parent fragment chain instead of assuming true.
        setAdapterVisible(isUserVisible());
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause also asks the parent chain instead of forcing false, so a pause with the
        // fragment still on screen keeps the flag as it is.
        setAdapterVisible(isUserVisible());
    }

    private void setAdapterVisible(boolean visable) {
        if (audioAdapter != null) {
            audioAdapter.setVisible(visable);
            // Refreshes every row, the header included, with payload 1, so the adapter gets the
            // new flag without a full data reset.
            audioAdapter.notifyItemRangeChanged(0, audioAdapter.getItemCount(), 1);
        }
    }

    private void initRv() {
        audioAdapter = new AudioAdapter();
        // Takes its initial visibility from the base class's isVisable before any visibility
        // callback runs.
        audioAdapter.setVisible(isVisable());
        audioAdapter.setEnableLoadMore(false);
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(getApplicationContext(), 2);
        audioAdapter.setLoadMoreView(new LoadMoreView());
        audioAdapter.bindToRecyclerView(mBinding.recycler);
        mBinding.recycler.setLayoutManager(layoutManager);
        mBinding.recycler.setAdapter(audioAdapter);
        // A zero change duration and no change animations keep the frequent visibility refreshes
        // from cross-fading the cards.
        mBinding.recycler.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) mBinding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);

        // Scrolling to the end asks for the next page; fetchPusherList falls back to page 1 if the
        // list is empty.
        audioAdapter.setOnLoadMoreListener(() -> fetchPusherList(false), mBinding.recycler);

        mBinding.refresh.setOnRefreshListener(() -> {
            fetchPusherList(true);
            MobclickAgent.onEvent(SocialApplication.getContext(),"live_list_refresh");
        });
        // Logs analytics by network and membership state and posts FINISH_LIVE. If the permission
        // check passes, it leaves any room in the floating window and opens the clicked room by
        // its id and room type.
        audioAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!NetworkUtil.isNetworkAvailable(
                    mActivity)) {
                MobclickAgent.onEvent(SocialApplication.getContext(),"live_list_click_vip");
            }
            EventBus.getDefault().post("FINISH_LIVE");
            if (UserManager.getInstance().getUserInfo().getMembership() == 1) {
                MobclickAgent.onEvent(SocialApplication.getContext(),"live_list_click_vip");
            } else {
                MobclickAgent.onEvent(SocialApplication.getContext(),"live_list_vip_show");
                MobclickAgent.onEvent(SocialApplication.getContext(),"live_list_click_nonvip");
            }
            if (!RoomPermissionChecker.checkCanCreateRoom(mActivity)) {
                // Returning here skips leaving the floating room, so that room stays active when
                // entry is refused.
                return;
            }
            List<RoomListResponse.Room> data = adapter.getData();
            // leave the room currently shown in the floating window before entering another one
            if (FloatViewManager.getInstance().isShowing()) {
                AudioRoomController.leaveAudioRoom(FloatViewManager.getInstance().getStreamIds());
            }
            // Cleared even when the window was not showing, so the flag is false before the new
            // room opens.
            FloatViewManager.getInstance().setShowing(false);
            MobclickAgent.onEvent(SocialApplication.getContext(),"live_list_enter_succ");
            AudioRoomActivity.start(mActivity, data.get(position).getId(), data.get(position).getRoomType());
        });

        initHead();
    }

    private void initHead() {
        // Inflated with no parent; addHeaderView attaches it, which makes the adapter's item count
        // one more than the number of rooms.
        mHead = VoiceHeadItemBinding.inflate(getLayoutInflater(), null, false);
        banner();
        audioAdapter.addHeaderView(mHead.getRoot());
    }


    private void fetchPusherList(boolean refresh) {
        // An empty list forces page 1 even for a load-more call, so the first page is never
        // skipped; every page-1 fetch also refreshes the banners.
        if (refresh || audioAdapter.getData().size() == 0) {
            currentPage = 1;
            requestBanner();
        } else {
            currentPage++;
        }
        if (mPresenter != null) {
            // Asks for pages of 20 rooms, filtered by the user's country id.
            mPresenter.loadFollowList(mTopicType, UserManager.getInstance().getCountryId(), currentPage, 20, refresh);
        }
    }


    @Override
    protected FollowListContract.FollowListPresenter initPresenter() {
        return new AudioListPresenter();
    }

    // the header view counts as one item, hence the "- 1" checks below
    @Override
    public void loadRequestStarted() {
        // With only the header the count is 1, and 1 - 1 = 0, so state 3 is shown unless the
        // pull-to-refresh spinner is already running.
        if (!mBinding.refresh.isRefreshing() && audioAdapter.getItemCount() - 1 <= 0) {
            mBinding.multiView.setViewState(3);
        } else {
            mBinding.multiView.setViewState(0);
        }
    }

    @Override
    public void loadRequestCompleted() {
        // Stops both the refresh spinner and the load-more footer, then shows state 0 when rooms
        // exist and state 2 when only the header is left.
        mBinding.refresh.setRefreshing(false);
        if (audioAdapter != null) {
            audioAdapter.loadMoreComplete();
            if (audioAdapter.getItemCount() - 1 > 0) {
                mBinding.multiView.setViewState(0);
            } else {
                mBinding.multiView.setViewState(2);
            }
        }
    }

    @Override
    public void showErrorNetwork() {
        // A network error keeps any rooms already listed on screen and switches to state 1 only
        // when nothing but the header is shown.
        if (audioAdapter.getItemCount() - 1 > 0) {
            mBinding.multiView.setViewState(0);
        } else {
            mBinding.multiView.setViewState(1);
        }
    }

    @Override
    public void showLoadingError() {
        if (audioAdapter.getItemCount() - 1 > 0) {
            mBinding.multiView.setViewState(0);
        } else {
            mBinding.multiView.setViewState(1);
        }
    }

    @Override
    public void showRefresh(BaseResponse<RoomListResponse> response) {
        // Replaces all rooms with the first page; the header view is not affected.
        audioAdapter.setNewData(response.getData().getRoomList());
    }

    @Override
    public void showLoadMore(BaseResponse<RoomListResponse> response) {
        if (audioAdapter != null) {
            // A missing or empty page marks the end of load-more, so scrolling stops asking for
            // more pages.
            if (response != null && response.getData() != null && response.getData().getRoomList().size() > 0) {
                audioAdapter.addData(response.getData().getRoomList());
            } else {
                audioAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the banner request and the timer, so neither delivers to views after the
        // fragment is destroyed.
        RxUtils.dispose(disposable);
        stopTimer();
    }

    /**
     * Walks up to the topmost parent fragment and returns true only if that parent's user-visible
     * hint and this fragment's isVisable are both set. With no parent, isVisable alone decides.
     */
    private boolean isUserVisible() {
        Fragment fragment = getParentFragment();
        Fragment preFragment = getParentFragment();
        while (fragment != null) {
            preFragment = fragment;
            fragment = fragment.getParentFragment();
        }
        if (preFragment != null) {
            return preFragment.getUserVisibleHint() && isVisable();
        }
        return isVisable();

    }

    // advances the banner every 4 seconds
    private void startTimer() {
        stopTimer();
        // The first tick comes 4000 ms after subscribing, then one every 4000 ms. Ticks are
        // delivered on the main thread because updateIndex moves the pager.
        subscribe = io.reactivex.Observable.interval(4000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> updateIndex(), Throwable::printStackTrace);
    }

    /**
     * Calling it again is harmless, since the null check makes a second call do nothing.
     */
    protected void stopTimer() {
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
    }

    /**
     * Moves forward one page and wraps to 0 when the next position reaches the adapter count. For
     * example, with a count of 3 and current item 2, the next is 3, which is at least 3, so it
     * wraps to 0.
     */
    public void updateIndex() {
        if (bannerPagerAdapter == null) {
            return;
        }
        // Needs at least two banners; a single banner never rotates.
        if ((mBannerList.size() <= 0) || mBannerList.size() <= 1) {
            return;
        }
        int currentItem = mHead.viewpagerBanner.getCurrentItem() + 1;
        if (currentItem >= bannerPagerAdapter.getCount()) {
            currentItem = 0;
        }
        mHead.viewpagerBanner.setCurrentItem(currentItem);
    }
}
