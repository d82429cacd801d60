/*
 * Shows a two-column grid of feed users for one country, paged through the presenter 20 at a time,
 * with an optional ad-inserting adapter wrapped around the list adapter. The first fetch runs
 * once, either in initViewsAndData when loadADOnInit is set or on the first onVisible. The
 * FollowView methods receive each request's results and switch the multi-state view between
 * content, loading, empty and error. cacheSet is shared by refresh and load-more to drop users
 * already shown. EventBus events for this country update one row by its recycler position, which
 * is mapped through the ad wrapper when one exists.
 */
package com.ixnoria.live.ui.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cloud.im.model.IMConversation;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.ads.AdEligibility;
import com.ixnoria.live.ads.AdKeys;
import com.ixnoria.live.ads.AdLog;
import com.ixnoria.live.ads.AdManagerProvider;
import com.ixnoria.live.ads.MaxRecyclerAdapter;
import com.ixnoria.live.base.BaseMvpFragment;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.base.recyclerview.view.EmptyView;
import com.ixnoria.live.base.recyclerview.view.ErrorView;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.databinding.FragmentHotBinding;
import com.ixnoria.live.helper.AudioPlayer;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.CountryInfo;
import com.ixnoria.live.network.bean.FeedUserInfo;
import com.ixnoria.live.network.bean.HotData;
import com.ixnoria.live.ui.home.HomeSayHiEvent;
import com.ixnoria.live.ui.home.LikeEvent;
import com.ixnoria.live.ui.home.MediaEvent;
import com.ixnoria.live.ui.home.contract.FollowContract;
import com.ixnoria.live.ui.home.adapter.HomeDefaultAdapter;
import com.ixnoria.live.ui.home.presenter.HotListPresenter;
import com.ixnoria.live.ui.message.IMChatActivity;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.widget.CustomGridLayoutManager;
import com.ixnoria.live.widget.LoadMoreView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HotFragment extends BaseMvpFragment<FragmentHotBinding, FollowContract.FollowPresenter, FollowContract.FollowView>
        implements FollowContract.FollowView {
    /**
     * Argument keys written by newInstance and read back in initData.
     */
    private static final String INTENT_COUNTRY_ID = "intent_country_id";
    private static final String LOAD_AD_ON_INIT = "load_ad_on_init";
    private static final String IS_OPEN = "is_open";

    private HomeDefaultAdapter mHomeDefaultAdapter;

    /**
     * One-based page index, advanced before each load-more request and reset to 1 by refresh.
     */
    private int currentPage = 1;

    /**
     * Compared with each event's getCount() so only events for this country tab are handled; stays
     * 0 when no arguments are set.
     */
    private int countryId = 0;
    private boolean loadADOnInit;
    private boolean isOpen;
    private CountryInfo mCountry;

    /**
     * User ids shown since the last refresh; filterList uses it to drop repeats across pages.
     */
    private Set<Long> cacheSet = new HashSet<>();
    /**
     * Guards the first fetch so it runs once, whether from initViewsAndData or onVisible.
     */
    private boolean isLoadDataTriggered;
    /**
     * Stays null when ads are off; when set it is the recycler's adapter, so event positions are
     * in its coordinates.
     */
    private MaxRecyclerAdapter mDefaultMoPubAdapter;
    private boolean isLoadAD;

    public static HotFragment newInstance(int countryId, boolean loadAdOnInit, boolean isOpen) {
        HotFragment fragment = new HotFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_COUNTRY_ID, countryId);
        bundle.putBoolean(LOAD_AD_ON_INIT, loadAdOnInit);
        bundle.putBoolean(IS_OPEN, isOpen);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_hot;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle args = getArguments();
        if (args != null) {
            countryId = args.getInt(INTENT_COUNTRY_ID);
            loadADOnInit = args.getBoolean(LOAD_AD_ON_INIT);
            isOpen = args.getBoolean(IS_OPEN);
        }
    }

    @Override
    protected void initViewsAndData(View rootView) {
        // Must be read before initDefaultRv, because initDefAd returns early when it is false.
        isLoadAD = AdEligibility.isAdEnabled();
        initDefaultRv();
        setupMultiStateView();
        //需要记录首屏是否开启广告，已开启直接请求，且标记状态
        if (loadADOnInit) {
            fetchPusherList(true);
            isLoadDataTriggered = true;
        }
    }

    private void initDefaultRv() {
        mHomeDefaultAdapter = new HomeDefaultAdapter(countryId);
        mHomeDefaultAdapter.setEnableLoadMore(true);
        final CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(getApplicationContext(), 2);
        mHomeDefaultAdapter.setLoadMoreView(new LoadMoreView());
        // The plain adapter is installed first; initDefAd may then replace it on the recycler with
        // the ad wrapper.
        mHomeDefaultAdapter.bindToRecyclerView(mBinding.recycler);
        mBinding.recycler.setLayoutManager(layoutManager);
        mBinding.recycler.setAdapter(mHomeDefaultAdapter);
        // Zero change duration together with disabled change animations keeps payload rebinds from
        // flashing the cell.
        mBinding.recycler.getItemAnimator().setChangeDuration(0);
        // Full-width items take both columns: the view type 546 footer and, with the wrapper, any
        // ad position; every other cell takes one column.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 546 is the view type of the load-more footer
                if (mDefaultMoPubAdapter != null) {
                    if (mDefaultMoPubAdapter.getItemViewType(position) == 546) {
                        return 2;
                    }
                    if (mDefaultMoPubAdapter != null && mDefaultMoPubAdapter.isAd(position)) {
                        return 2;
                    }
                    return 1;
                } else if (mHomeDefaultAdapter != null) {
                    return mHomeDefaultAdapter.getItemViewType(position) == 546 ? 2 : 1;
                }
                return 1;
            }
        });
        ((DefaultItemAnimator) mBinding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // Load-more asks for the next page; pull-to-refresh below starts again from page 1.
        mHomeDefaultAdapter.setOnLoadMoreListener(() -> fetchPusherList(false), mBinding.recycler);

        mBinding.refresh.setOnRefreshListener(() -> fetchPusherList(true));

        initDefAd();
    }

    private void initDefAd() {
        // Returning here leaves mDefaultMoPubAdapter null, so every later branch uses plain
        // adapter positions.
        if (AdManagerProvider.isAdFree()) return;
        if (!isLoadAD) return;
        mDefaultMoPubAdapter = new MaxRecyclerAdapter(mActivity, mHomeDefaultAdapter, AdKeys.hotNativeKey);
        // The stored rate is truncated to an int before being passed as the wrapper's show rate.
        int showPosition = (int) UserManager.getInstance().getHotAdShowRate();
        mDefaultMoPubAdapter.setShowRate(showPosition);
        mDefaultMoPubAdapter.setAdItemId(R.layout.native_ad_locat_mopub);
        mBinding.recycler.setAdapter(mDefaultMoPubAdapter);
    }

    /**
     * A load-more on an empty list is treated as a refresh. Example: after pages 1 and 2 are
     * loaded, load-more requests page 3; a refresh or an empty list stops audio, rebinds the rows
     * and requests page 1 again.
     */
    private void fetchPusherList(boolean isRefresh) {
        if (isRefresh || mHomeDefaultAdapter.getData().size() == 0) {
            reset();
            currentPage = 1;
        } else {
            currentPage = currentPage + 1;
        }
        mPresenter.requestList(currentPage, 20, countryId, isRefresh);
    }

    @Override
    protected FollowContract.FollowPresenter initPresenter() {
        return new HotListPresenter();
    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }

    @Override
    public void loadRequestStarted() {
        // Only the first load into an empty list, without the pull spinner showing, gets state 3;
        // otherwise content stays visible.
        if (!mBinding.refresh.isRefreshing() && mHomeDefaultAdapter.getItemCount() <= 0) {
            mBinding.multiView.setViewState(3);
        } else {
            mBinding.multiView.setViewState(0);
        }
    }

    @Override
    public void loadRequestCompleted() {
        // Stops both the pull spinner and the load-more footer; an empty list then shows state 2,
        // the EmptyView set up in setupMultiStateView.
        mBinding.refresh.setRefreshing(false);
        if (mHomeDefaultAdapter != null) {
            mHomeDefaultAdapter.loadMoreComplete();
        }
        if (mHomeDefaultAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(0);
        } else {
            mBinding.multiView.setViewState(2);
        }
    }

    @Override
    public void showErrorNetwork() {
        // With no items this shows state 1, the ErrorView whose retry listener is set in
        // setupMultiStateView.
        ToastUtils.showError(1000);
        if (mHomeDefaultAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(0);
        } else {
            mBinding.multiView.setViewState(1);
        }
    }

    @Override
    public void showLoadingError() {
        if (mHomeDefaultAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(0);
        } else {
            mBinding.multiView.setViewState(2);
        }
    }

    @Override
    public void showRefresh(BaseResponse<HotData> response) {
        // An empty or null page returns early, so the existing rows and mCountry stay as they are.
        List<FeedUserInfo> pusherLists = response.getData().getFeedUserInfoVos();
        if (pusherLists == null || pusherLists.size() == 0) {
            return;
        }
        // Passing true clears cacheSet first, so the new first page is deduplicated only within
        // itself.
        mHomeDefaultAdapter.setNewData(filterList(pusherLists, true));
        mCountry = response.getData().getCountry();
    }

    @Override
    public void showLoadMore(BaseResponse<HotData> response) {
        // Paging ends either when the page is empty or when every returned user was already shown.
        // Example: 20 users, all already in cacheSet, filter down to an empty list, so loadMoreEnd
        // is called.
        ArrayList<FeedUserInfo> mList = (ArrayList<FeedUserInfo>) response.getData().getFeedUserInfoVos();
        if (mList != null && mList.size() > 0) {
            List<FeedUserInfo> filterList = filterList(mList, false);
            if (filterList.size() > 0) {
                mHomeDefaultAdapter.addData(filterList);
            } else {
                mHomeDefaultAdapter.loadMoreEnd();
            }
        } else {
            mHomeDefaultAdapter.loadMoreEnd();
        }
        mCountry = response.getData().getCountry();
    }

    /**
     * Keeps the first occurrence of each user id in input order and records it. Example: refresh
     * with ids [5, 7, 5] gives [5, 7].
     */
    private List<FeedUserInfo> filterList(List<FeedUserInfo> pusherLists, boolean isRefresh) {
        List<FeedUserInfo> list = new ArrayList<>();
        if (isRefresh) {
            cacheSet.clear();
        }
        for (FeedUserInfo pusherInfo : pusherLists) {
            if (!cacheSet.contains(pusherInfo.getUserId())) {
                list.add(pusherInfo);
                cacheSet.add(pusherInfo.getUserId());
            }
        }
        return list;
    }

    @Override
    public void concernsResult(BaseResponse<String> response) {

    }

    /**
     * isLike() holds the state before the tap, so the row is set to its inverse. Only top events
     * for this country also call follow or unfollow, while every event for this country flips the
     * row.
     */
    @Subscribe
    public void onLikeEvent(LikeEvent event) {
        if (event == null) return;
        long userId = event.getUserId();
        int position = event.getPosition();
        boolean isLiked = event.isLike();
        if (event.isTop()) {
            if (countryId == event.getCount()) {
                if (isLiked) {
                    mPresenter.unfollow(userId);
                } else {
                    mPresenter.follow(userId);
                }
            }
        }
        if (countryId != event.getCount()) return;
        if (isLoadAD && mDefaultMoPubAdapter != null) {
            if (mDefaultMoPubAdapter != null && mHomeDefaultAdapter != null) {
                // The wrapper position is mapped back to a data index for the lookup, but the
                // notify uses the wrapper position.
                FeedUserInfo pusherInfo = mHomeDefaultAdapter.getData().get(mDefaultMoPubAdapter.getOriginalPosition(position));
                pusherInfo.setLiked(!isLiked);
                mDefaultMoPubAdapter.notifyItemChanged(position, "payload");
            }
        } else {
            if (mHomeDefaultAdapter != null) {
                FeedUserInfo pusherInfo = mHomeDefaultAdapter.getData().get(position);
                pusherInfo.setLiked(!isLiked);
                mHomeDefaultAdapter.notifyItemChanged(position, "payload");
            }
        }
    }

    /**
     * Handles only events with status 1000 for this country; getType() carries the row position.
     */
    @Subscribe
    public void onEvent(HomeSayHiEvent event) {
        if (event == null) return;
        if (event.getStatus() != 1000 || event.getCount() != countryId) {
            return;
        }
        int position = event.getType();
        long userId = event.getUserId();
        IMConversation conversation = event.getTargetUser();

        if (isLoadAD && mDefaultMoPubAdapter != null) {
            if (mDefaultMoPubAdapter != null && mHomeDefaultAdapter != null) {
                FeedUserInfo pusherInfo = mHomeDefaultAdapter.getData().get(mDefaultMoPubAdapter.getOriginalPosition(position));
                pusherInfo.setSayHi(1);
                mDefaultMoPubAdapter.notifyItemChanged(position, "payload");
            }
        } else {
            if (mHomeDefaultAdapter != null) {
                FeedUserInfo pusherInfo = mHomeDefaultAdapter.getData().get(position);
                pusherInfo.setSayHi(1);
                mHomeDefaultAdapter.notifyItemChanged(position, "payload");
            }
        }

        // Tapping the toast opens the chat with the event's user and conversation.
        ToastUtils.showToast(true, ResourceUtils.getContext().getString(R.string.toast_say_hi1),
                ResourceUtils.getContext().getString(R.string.toast_say_hi2), R.drawable.icon_new_hi, view ->
                        IMChatActivity.start(SocialApplication.getContext(), userId, conversation));
    }

    /**
     * Rebinds one row on the plain adapter for any country, without a country check.
     */
    @Subscribe
    public void onMediaEvent(MediaEvent event) {
        if (event == null) return;
        if (mHomeDefaultAdapter != null) mHomeDefaultAdapter.notifyItemChanged(event.getPosition());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops audio playback and rebinds the rows whenever the fragment pauses.
        reset();
    }

    /**
     * Lets a parent drive visibility changes directly.
     */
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
        if (!isLoadDataTriggered) {
            fetchPusherList(true);
            isLoadDataTriggered = true;
        }
        AdLog.logMessage("hot onVisible");
        if (!AdManagerProvider.isAdFree() && isLoadAD) {
            // Ads load only for an open tab that has data, and only when the wrapper reports the
            // same item count as the inner adapter.
            if (isOpen && mDefaultMoPubAdapter != null && mHomeDefaultAdapter != null && mHomeDefaultAdapter.getItemCount() > 0) {
                if (mDefaultMoPubAdapter.getItemCount() == mHomeDefaultAdapter.getItemCount()) {
                    mDefaultMoPubAdapter.loadAds();
                }
            }
        }
    }

    @Override
    protected void onInVisible() {
        super.onInVisible();
        // Leaving the tab stops audio and clears the wrapper's ads.
        reset();
        AdLog.logMessage("hot onInVisible");
        if (mDefaultMoPubAdapter != null) {
            mDefaultMoPubAdapter.clearAds();
        }
    }

    @Override
    public void onDestroyView() {
        // The wrapper is destroyed with the view, while the audio player is released only in
        // onDestroy.
        super.onDestroyView();
        if (mDefaultMoPubAdapter != null) {
            mDefaultMoPubAdapter.onDestroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    /**
     * Rebinding after the audio reset lets rows redraw their playback state.
     */
    private void reset() {
        AudioPlayer.getInstance().reset();
        if (mHomeDefaultAdapter != null) {
            mHomeDefaultAdapter.notifyDataSetChanged();
        }
    }

    private void release() {
        AudioPlayer.getInstance().release();
        if (mHomeDefaultAdapter != null) {
            mHomeDefaultAdapter.notifyDataSetChanged();
        }
    }

    private void setupMultiStateView() {
        // State 2 is the empty view and state 1 the error view; both retry with a refresh, and a
        // tap does nothing while the network is unavailable.
        EmptyView emptyView = (EmptyView) mBinding.multiView.getView(2);
        if (emptyView == null) return;
        emptyView.setEmptyType(0);
        emptyView.setOnEmptyListener(() -> {
            if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                return;
            }
            fetchPusherList(true);
        });
        ((ErrorView) mBinding.multiView.getView(1)).setRefreshListener(() -> {
            if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                return;
            }
            fetchPusherList(true);
        });
    }
}
