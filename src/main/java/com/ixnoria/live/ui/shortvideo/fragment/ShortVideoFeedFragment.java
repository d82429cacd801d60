/*
 * Shows the short-video feed as a two-column grid that loads 20 items per page through the
 * presenter, which reports back through the load callbacks and the showRefresh or showLoadMore
 * results. currentPage is set to 1 on a refresh or when the grid is empty, goes up by one for each
 * load-more, and goes back one after a network error. The unlock count kept in UserManager is
 * shared state: each response sets it, each successful unlock lowers it by one, and it decides
 * both the banner text and what tapping a locked item does. Tapping a cover opens the full-screen
 * player with a copy of the loaded list, and a ShortVideoInfo received through EventBus updates
 * the first grid item with the same user id.
 */
package com.ixnoria.live.ui.shortvideo.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.analytics.AppsFlyerTracker;
import com.ixnoria.live.base.BaseMvpFragment;
import com.ixnoria.live.databinding.ShortVideoFeedFragmentBinding;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.ShortFeedListResponse;
import com.ixnoria.live.network.bean.ShortFeedBean;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.home.HomeCallEvent;
import com.ixnoria.live.ui.message.MessageConverter;
import com.ixnoria.live.ui.shortvideo.ShortVideoParams;
import com.ixnoria.live.ui.shortvideo.activity.ShortVideoActivity;
import com.ixnoria.live.ui.shortvideo.adpter.ShortVideoFeedAdapter;
import com.ixnoria.live.ui.shortvideo.contract.ShortVideoContract;
import com.ixnoria.live.ui.shortvideo.helper.ShortVideoInfo;
import com.ixnoria.live.ui.shortvideo.helper.VideoUnlocker;
import com.ixnoria.live.ui.shortvideo.presenter.ShortVideoPresenter;
import com.ixnoria.live.ui.subscription.SubscriptionActivity;
import com.ixnoria.live.ui.wallets.WalletsActivity;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.util.NavigationHistory;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.widget.CustomGridLayoutManager;
import com.ixnoria.live.widget.CustomLoadMoreView;
import com.ixnoria.stats.analytics.tracker.StatsTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShortVideoFeedFragment extends BaseMvpFragment<ShortVideoFeedFragmentBinding, ShortVideoContract.Presenter, ShortVideoContract.ShortVideoView> implements ShortVideoContract.ShortVideoView {

    private ShortVideoFeedAdapter shortvideofeedadapter;
    /**
     * Replaced by the data of every refresh or load-more response.
     */
    private ShortFeedListResponse mShortBean;
    /**
     * Time in milliseconds when the tab last became visible, used to measure how long the user
     * stayed.
     */
    private long mTime = 0;

    /**
     * Page last requested from the presenter, starting at 1 and handed to the player so it can
     * carry on paging from there.
     */
    private int currentPage = 1;

    public static ShortVideoFeedFragment newInstance() {
        Bundle args = new Bundle();
        ShortVideoFeedFragment fragment = new ShortVideoFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.short_video_feed_fragment;
    }

    @Override
    protected void initViewsAndData(View rootView) {
        // initRv must run first because fetchPusherList reads the adapter's item count, and the
        // adapter is only created there.
        initRv();
        fetchPusherList(true, false);

        // A membership value other than 1 shows the VIP icon; a value of 1 shows the gems icon.
        if (UserManager.getInstance().getUserInfo().getMembership() != 1) {
            mBinding.svgVip.setImageResource(R.drawable.icon_home_vip);
            StatsTracker.getInstance().logEvent("Hot_vip_button_show");
        } else {
            mBinding.svgVip.setImageResource(R.drawable.icon_home_gems);
            MobclickAgent.onEvent(SocialApplication.getContext(), "hot_gems_show");
            AppsFlyerTracker.getInstance().trackEvent("hot_gems_show");
            StatsTracker.getInstance().logEvent("hot_gems_show  ");
        }
        mBinding.svgVip.setOnClickListener(v -> {
            // Membership is checked again at click time, so the click goes to the right screen
            // even if the icon set at start-up no longer matches.
            if (UserManager.getInstance().getUserInfo().getMembership() != 1) {
                UserManager.getInstance().setSubscriptionSource(6);
                NavigationHistory.getInstance().pushPage("vip_hot_button");
                SubscriptionActivity.start(SocialApplication.getContext());
                MobclickAgent.onEvent(SocialApplication.getContext(), "vip_popup_show");
                MobclickAgent.onEvent(SocialApplication.getContext(), "vip_discovery_enter");
                StatsTracker.getInstance().logEvent("Hot_vip_button_click");
            } else {
                WalletsActivity.start(SocialApplication.getContext(), false);
                MobclickAgent.onEvent(SocialApplication.getContext(), "hot_gems_click");
                AppsFlyerTracker.getInstance().trackEvent("hot_gems_click");
                StatsTracker.getInstance().logEvent("hot_gems_click  ");
                NavigationHistory.getInstance().pushPage("gems_hot_vip_click");
            }
        });
        mBinding.rlVipGuide.setOnClickListener(view -> {
            // Tapping the banner only opens the subscription screen when no unlocks are left; with
            // unlocks left it does nothing.
            if (UserManager.getInstance().getShortVideoUnlockCount() <= 0) {
                SubscriptionActivity.start(getContext(), 8);
                NavigationHistory.getInstance().pushPage("vip_short");
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        mTime = System.currentTimeMillis();
        StatsTracker.getInstance().logEvent("story_tab_click");
    }

    @Override
    protected void onInVisible() {
        super.onInVisible();
        // Only visits longer than 3 seconds are logged, for example visible at 10000 ms and hidden
        // at 14500 ms gives 4500 ms and logs the event, while the event itself carries no
        // duration.
        if (System.currentTimeMillis() - mTime > 3000) {
            LogUtils.log("update mTime : ", System.currentTimeMillis() - mTime);
            StatsTracker.getInstance().logEvent("story_page_stay_time");
        }
    }

    private void initRv() {
        shortvideofeedadapter = new ShortVideoFeedAdapter();
        shortvideofeedadapter.setEnableLoadMore(false);

        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(getApplicationContext(), 2);
        shortvideofeedadapter.setLoadMoreView(new CustomLoadMoreView());
        shortvideofeedadapter.bindToRecyclerView(mBinding.recycler);
        mBinding.recycler.setLayoutManager(layoutManager);
        mBinding.recycler.setAdapter(shortvideofeedadapter);
        // Change animations are turned off so that notifyItemChanged in updateItemData redraws a
        // single item in place.
        mBinding.recycler.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) mBinding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // Scrolling to the end asks for the next page without the loading view, and
        // pull-to-refresh restarts from page 1 with it.
        shortvideofeedadapter.setOnLoadMoreListener(() -> fetchPusherList(false,false), mBinding.recycler);
        mBinding.refresh.setOnRefreshListener(() -> fetchPusherList(true,true));
        shortvideofeedadapter.setOnItemChildClickListener((adapter, view, positon) -> {
            int viewId = view.getId();
            // Items are read from the adapter's current list by the clicked position, so they
            // match what is on screen.
            final List<ShortFeedBean> shortCacheBeans = shortvideofeedadapter.getData();
            if (viewId == R.id.iv_video_call) {
                EventBus.getDefault().post(new HomeCallEvent(shortCacheBeans.get(positon).getUserId(), 2 , MessageConverter.toImModel(shortCacheBeans.get(positon))));
                NavigationHistory.getInstance().pushCall("vip_short_video");
            } else if (viewId == R.id.iv_cover) {
                // The list is copied so that pages the player appends do not change the grid's
                // list; for example with pages 1 to 3 loaded (60 items) and position 45 tapped,
                // the player opens at 45 and first asks for page 4.
                startContainerActivity(ShortVideoFragment.class.getCanonicalName(),
                        ShortVideoFragment.getOpenBundle(new ArrayList<>(shortCacheBeans),
                        new ShortVideoParams(positon, currentPage, 0)));
            } else if (viewId == R.id.lock_view) {
                // With unlocks left, the item is unlocked on the server; with none left, the
                // subscription screen opens with source 8 instead.
                if (UserManager.getInstance().getShortVideoUnlockCount() > 0) {
                    unLockRequest(shortCacheBeans.get(positon));
                } else {
                    SubscriptionActivity.start(mActivity, 8);
                    NavigationHistory.getInstance().pushPage("vip_short");
                }
            }

        });
    }

    public void unLockUi(ShortFeedBean itemBean) {
        // The count is lowered on the device straight away, and the next feed response sets it
        // again from the server value.
        UserManager.getInstance().setShortVideoUnlockCount(UserManager.getInstance().getShortVideoUnlockCount() - 1);
        // Type 2 only clears the lock flag; the liked, say-hi and user id values come from the
        // item's current state.
        updateItemData(new ShortVideoInfo(2,
                itemBean.isLiked(),
                itemBean.isSayHi(), itemBean.getUserId()));
    }

    public void unLockRequest(ShortFeedBean bean) {
        // If the unlock fails, only a toast is shown, so the count and the item's lock flag stay
        // the same.
        VideoUnlocker.getInstance().unlockVideo(bean.getUserId(), new VideoUnlocker.UnlockCallback() {
            @Override
            public void onUnlockSuccess(String productId) {
                unLockUi(bean);
            }

            @Override
            public void onUnlockFailed() {
                ToastUtils.show(false, ResourceUtils.getAppContext().getString(R.string.toast_service_error), R.drawable.icon_new_fault);
            }
        });
    }

    /**
     * Opens ShortVideoActivity, passing the fragment class name in the "fragment" extra and the
     * arguments, when given, in the "bundle" extra.
     */
    public void startContainerActivity(String fragmentName, Bundle bundle) {
        Intent intent = new Intent(getActivity(), ShortVideoActivity.class);
        intent.putExtra("fragment", fragmentName);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
    }


    /**
     * Example: with 40 items loaded and currentPage 2, a load-more asks for page 3, while a
     * refresh asks for page 1 again.
     */
    private void fetchPusherList(boolean isRefresh,boolean isShowLoading) {
        // Start again from the first page on refresh or when nothing is loaded yet
        if (isRefresh || shortvideofeedadapter.getData().size() == 0) {
            currentPage = 1;
        } else {
            currentPage = currentPage + 1;
        }
        mPresenter.loadVideos(currentPage,20,isShowLoading, isRefresh);
    }

    @Override
    protected ShortVideoContract.Presenter initPresenter() {
        return new ShortVideoPresenter();
    }

    @Override
    public void loadRequestStarted() {
        // The full-page state 3 is shown only for a first load into an empty grid; during
        // pull-to-refresh or with items shown, the content state 0 stays.
        if (!mBinding.refresh.isRefreshing()  && shortvideofeedadapter.getItemCount() <= 0) {
            mBinding.multiView.setViewState(3);
        } else {
            mBinding.multiView.setViewState(0);
        }
    }

    @Override
    public void loadRequestCompleted() {
        // Stops both the pull-to-refresh spinner and the load-more footer, then shows state 0 when
        // items exist and state 2 when the list is empty.
        mBinding.refresh.setRefreshing(false);
        if (shortvideofeedadapter != null) {
            shortvideofeedadapter.loadMoreComplete();
            if (shortvideofeedadapter.getItemCount() > 0) {
                mBinding.multiView.setViewState(0);
            } else {
                mBinding.multiView.setViewState(2);
            }
        }
    }

    @Override
    public void showErrorNetwork() {
        ToastUtils.showError(1000);
        // A failed load-more returns to the last page that loaded, so the same page is asked again.
        if (currentPage > 1) {
            currentPage = currentPage - 1;
        }
        // With items already shown, the grid stays visible after the error toast; only an empty
        // grid switches to state 1.
        if (shortvideofeedadapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(0);
        } else {
            mBinding.multiView.setViewState(1);
        }
    }

    @Override
    public void showLoadingError() {
        if (shortvideofeedadapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(0);
        } else {
            mBinding.multiView.setViewState(2);
        }
    }

    @Override
    public void showRefresh(BaseResponse<ShortFeedListResponse> response) {
        // The unlock count must be stored before showBannerUI runs, because the banner text reads
        // it.
        mShortBean = response.getData();
        UserManager.getInstance().setShortVideoUnlockCount(response.getData().getUnLockTimes());
        showBannerUI();
        List<ShortFeedBean> newDatas = response.getData().getList();
        shortvideofeedadapter.setNewData(newDatas);
        // After the list is replaced, the view goes back to the top so it does not stay at a
        // scroll position from the old list.
        mBinding.recycler.scrollToPosition(0);
    }

    @Override
    public void showLoadMore(BaseResponse<ShortFeedListResponse> response) {
        mShortBean = response.getData();
        UserManager.getInstance().setShortVideoUnlockCount(response.getData().getUnLockTimes());
        showBannerUI();
        List<ShortFeedBean> list = response.getData().getList();
        // A null or empty page ends load-more, so the footer stops asking for more, while
        // currentPage still holds the number of that empty page.
        if (list == null || list.isEmpty()) {
            shortvideofeedadapter.loadMoreEnd();
        } else {
            shortvideofeedadapter.addData(list);
        }
    }

    private void showBannerUI() {
        if (UserManager.getInstance().getShortVideoUnlockCount() > 0) {
            // The count is formatted into the string resource with Locale.ENGLISH, so its digits
            // do not change with the device language.
            mBinding.tvVipGuide.setText(String.format(Locale.ENGLISH,getResources().getString(R.string.short_videos_s_cont), String.valueOf(UserManager.getInstance().getShortVideoUnlockCount())));
            mBinding.imgFill.setVisibility(View.INVISIBLE);
            ResourceUtils.setStartDrawable(mBinding.tvVipGuide, R.drawable.short_video_state_trans_bg);
        } else {
            mBinding.tvVipGuide.setText(getResources().getString(R.string.only_vip_short_videos));
            mBinding.imgFill.setVisibility(View.VISIBLE);
            ResourceUtils.setStartDrawable(mBinding.tvVipGuide, R.drawable.icon_dream_lover_vip);
        }
        // The banner is hidden only when both the user type and the membership are 1.
        if(UserManager.getInstance().getUserInfo().getType() ==1&&UserManager.getInstance().getUserInfo().getMembership()==1){
            mBinding.rlVipGuide.setVisibility(View.GONE);
        }else{
            mBinding.rlVipGuide.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Finds the first item whose user id matches, applies the change of the given type, refreshes
     * only that item and stops, so any later items with the same user id stay unchanged.
     */
    private void updateItemData(ShortVideoInfo info) {
        if (shortvideofeedadapter != null) {
            int itemCount = shortvideofeedadapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                ShortFeedBean bean = shortvideofeedadapter.getItem(i);
                if (info.getUserId() == bean.getUserId()) {
                    // 0: like state, 1: say-hi state, 2: video unlocked
                    switch (info.getType()) {
                        case 0:
                            bean.setLiked(info.isLike());
                            break;
                        case 1:
                            bean.setSayHi(info.isHi());
                            break;
                        case 2:
                            bean.setLock(false);
                            // The banner is drawn again here so it shows the count that unLockUi
                            // has just lowered.
                            showBannerUI();
                            break;
                        default:
                            break;
                    }
                    shortvideofeedadapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }
    /**
     * Receives ShortVideoInfo events from EventBus and applies each one to the matching item in
     * the grid.
     */
    @Subscribe
    public void updateItemBean(ShortVideoInfo info) {
        LogUtils.log("updateItemBean : ", info.getType());
        if (info != null) {
            updateItemData(info);
        }
    }

}
