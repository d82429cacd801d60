/*
 * Drives the message tab: the conversation list, a grid of recommended anchors, buttons that open
 * the match screen, a notification-permission prompt, a rewarded video ad and a native ad slot.
 * initViewsAndData wires every click, starts the presenter request and waits for the ad manager
 * before loading the video ad; the presenter answers through getIMAnchor and loadRequestCompleted.
 * onVisible and onInVisible (also reachable through updateVisible) set isVisible and load or
 * destroy the native ad, and showNativeAd checks isVisible so an ad arriving late for a hidden tab
 * is dropped. The rewarded flow runs loadVideoAd, then doLoadVideoAd, then showVideoAd, and when
 * the ad closes, requestVideoReward, which reloads only while the server keeps ads enabled.
 */
package com.ixnoria.live.ui.message;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.app.hubert.guide.model.HighLight;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.cloud.im.IMClient;
import com.cloud.im.db.cache.GroupCache;
import com.cloud.im.model.IMConversation;
import com.cloud.im.util.LogUtils;
import com.cloud.im.util.ValueChecks;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.ads.AdKeys;
import com.ixnoria.live.ads.AdLimitLayout;
import com.ixnoria.live.ads.AdLog;
import com.ixnoria.live.ads.AdManagerProvider;
import com.ixnoria.live.analytics.AppsFlyerTracker;
import com.ixnoria.live.base.BaseMvpFragment;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.databinding.ImConvListFragmentBinding;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.AdRewardInfo;
import com.ixnoria.live.network.bean.AdWatchConfig;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.ImAnchorResponse;
import com.ixnoria.live.ui.dialog.PublicDialog;
import com.ixnoria.live.ui.factmatch.FactMatchActivity;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.message.contract.ImRecommendContract.ImRecommendPresenter;
import com.ixnoria.live.ui.message.contract.ImRecommendContract.ImRecommendView;
import com.ixnoria.live.ui.message.adapter.IMRecommendListAdapter;
import com.ixnoria.live.ui.message.presenter.IMAnchorListPresenter;
import com.ixnoria.live.ui.message.dialog.VideoRewardDialog;
import com.ixnoria.live.ui.rank.RankActivity;
import com.ixnoria.live.util.NotificationUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.ToastUtil;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.util.lifecycle.ActivityStack;
import com.ixnoria.live.widget.CustomGridLayoutManager;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements ImRecommendView so the IMAnchorListPresenter built in initPresenter can report back
 * through getIMAnchor, loadRequestCompleted and the error hooks.
 */
public class IMConvListFragment extends BaseMvpFragment<ImConvListFragmentBinding, ImRecommendPresenter, ImRecommendView> implements ImRecommendView {

    /**
     * Spins the refresh icon of the recommend section; startAnim creates it, and
     * loadRequestCompleted cancels it and sets it to null.
     */
    private ValueAnimator mValueAnimator;
    private IMRecommendListAdapter imRecommendListAdapter;
    /**
     * Becomes true inside the quick-call guide callback; onRealResume reads it to keep the
     * notification bar hidden while that guide is up.
     */
    private boolean isGuiding = false;

    public static IMConvListFragment newInstance() {
        Bundle args = new Bundle();
        IMConvListFragment fragment = new IMConvListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds all click and touch handlers once per view creation and starts the first data and ad
     * requests; everything later depends on mBinding and mPresenter already existing here.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViewsAndData(View rootView) {

        // Posts "FINISH_LIVE" on the default event bus before anything else, so it goes out
        // whether the dialog or the match screen follows.
        mBinding.rlQuickCall.setOnClickListener(v -> {
            org.greenrobot.eventbus.EventBus.getDefault().post("FINISH_LIVE");
            if (!UserManager.getInstance().isQuickCallShown()) {
                final PublicDialog quickCallDialog = PublicDialog.create(getChildFragmentManager(), true, true,
                        getString(R.string.quick_call), getString(R.string.the_system_will_text),
                        getString(R.string.common_ok), getString(R.string.cancel));
                quickCallDialog.show();
                MobclickAgent.onEvent(mActivity, "match_popup_show");
                quickCallDialog.setCancelOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(mActivity, "match_popup_cancel");
                        quickCallDialog.dismiss();
                    }
                });
                quickCallDialog.setOKOnclickListener(view -> {
                    FactMatchActivity.start(mActivity, false);
                    MobclickAgent.onEvent(mActivity, "match_popup_continue");
                    quickCallDialog.dismiss();
                });
                // The shown flag is set right after show(), not in a button handler, so cancelling
                // also counts and the next tap opens FactMatchActivity directly.
                UserManager.getInstance().setQuickCallShown(true);
            } else {
                FactMatchActivity.start(mActivity, false);
            }
        });

        mBinding.convList.setItemClickCallback((v, action, item, position) -> {
            switch (action) {
                case "ACTION_CLICK_TOP":
                    // Closes any open item menu before pinning, so the menu does not stay open
                    // over a row that changes position.
                    checkDismissMenu();
                    // isStickyTop is flipped on the item before pin or unpin is called, so the
                    // list sees the new state when it reorders.
                    if (item.isStickyTop) {
                        item.isStickyTop = false;
                        mBinding.convList.unpin(item);
                    } else {
                        item.isStickyTop = true;
                        mBinding.convList.pin(item);
                        mBinding.scrollView.scrollTo(0, 0);
                    }
                    break;
                case "ACTION_CLICK_DELETE":
                    mBinding.convList.delete(item);
                    break;
                case "ACTION_CLICK_ITEM":
                    // A tap made while an item menu is open only closes that menu; the chat opens
                    // on the next tap.
                    if (checkDismissMenu()) {
                        break;
                    }
                    // The chat opens only if GroupCache has a conversation for convId; otherwise
                    // the tap only logs a warning.
                    IMConversation group = GroupCache.getInstance().getGroup(item.convId);
                    if (null != group) {
                        IMChatActivity.start(getActivity(), item.convId, group);
                    } else {
                        LogUtils.warn("chat", "invalid user(user is null)");
                    }
                    break;
                case "ACTION_CLICK_VIDEO":
                    showVideoAd();
                    break;
            }
        });

        // These listeners return checkDismissMenu's result, so a touch is consumed only when it
        // actually closed a menu and otherwise passes on to the views underneath.
        mBinding.touchBlockView4Notify.setOnTouchListener((v, event) -> checkDismissMenu());
        mBinding.touchBlockView4Recommend.setOnTouchListener((v, event) -> checkDismissMenu());
        // If the ad manager is not initialized yet, the load is deferred through a callback keyed
        // by this class's simple name; onDestroyView unregisters the same key.
        if (getActivity() != null) {
            if (AdManagerProvider.getInstance(getActivity()).isInitialized()) {
                loadVideoAd();
            } else {
                AdManagerProvider.getInstance(getActivity()).registerCallback(IMConvListFragment.class.getSimpleName(), () -> loadVideoAd());
            }
        }
        loadData();
        mBinding.includeRecommend.llRefresh.setOnClickListener(v -> {
            // 刷新推荐用户
            MobclickAgent.onEvent(SocialApplication.getContext(), "active_user_refresh");
            startAnim();
            mPresenter.requestIMAnchor();
        });
        // The rank button is shown when the user is VIP with userFlag 2 and type 1, or has type 3
        // regardless of VIP; visibility is decided once, at view setup.
        if ((isVip() && UserManager.getInstance().getUserInfo().getUserFlag() == 2 && UserManager.getInstance().getUserInfo().getType() == 1)
                || UserManager.getInstance().getUserInfo().getType() == 3) {
            mBinding.rank.setVisibility(View.VISIBLE);
            // Analytics only: type 5 logs "rank_im_vj", a VIP whose type is neither 5 nor 3 logs
            // "rank_im_vip", and every other user logs nothing; RankActivity opens in all cases.
            mBinding.rank.setOnClickListener(v -> {
                if (UserManager.getInstance().getUserInfo().getType() == 5) {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "rank_im_vj");
                } else if (UserManager.getInstance().getUserInfo().getType() != 5 &&
                        UserManager.getInstance().getUserInfo().getType() != 3 &&
                        isVip()) {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "rank_im_vip");
                }
                RankActivity.start(getActivity());
            });
        } else {
            mBinding.rank.setVisibility(View.GONE);
        }

        // The diamond balance is written once here, and nothing in this class updates it
        // afterwards.
        mBinding.tvMoneyStart.setText(String.format(Locale.ENGLISH, String.valueOf(UserManager.getInstance().getUserInfo().getDiamond())));
        mBinding.consGoVideoBtn.setOnClickListener(view -> {
            MobclickAgent.onEvent(mActivity, "chat_usermatch_click");
            MobclickAgent.onEvent(mActivity, "user_match_fast_match_click");
            AppsFlyerTracker.getInstance().trackEvent("user_match_fast_match_click");
            // Same first-time pattern as the quick-call button, but it uses the fast-call flag and
            // passes true to FactMatchActivity.start.
            if (!UserManager.getInstance().isFastCallShown()) {
                MobclickAgent.onEvent(mActivity, "chat_usermatch_popup_show");
                PublicDialog dialog = PublicDialog.create(getChildFragmentManager(), true,
                        true,
                        getString(R.string.fast_match),
                        getString(R.string.fast_math_content),
                        getString(R.string.tv_continue_def),
                        getString(R.string.cancel)
                );
                dialog.show();
                dialog.setCancelOnclickListener(v -> {
                    MobclickAgent.onEvent(mActivity, "chat_usermatch_popup_cancel");
                    dialog.dismiss();
                });
                dialog.setOKOnclickListener(v -> {
                    FactMatchActivity.start(mActivity, true);
                    MobclickAgent.onEvent(mActivity, "chat_usermatch_popup_continue");
                    dialog.dismiss();
                });
                UserManager.getInstance().setFastCallShown(true);
            } else {
                FactMatchActivity.start(mActivity, true);
            }
        });
    }

    /**
     * Recomputes which entry buttons are shown each time the tab becomes visible, because user
     * type, flag and guide state can change while the fragment is alive.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // The pulsing match button needs VIP membership, a type other than 5, userFlag 2 and a
        // video guide state of 1; any other combination hides it and stops its animation.
        if (isVip()
                && UserManager.getInstance().getUserInfo().getType() != 5
                && UserManager.getInstance().getUserInfo().getUserFlag() == 2) {
            if (UserManager.getInstance().getVideoGuideState() == 1) {
                setVideoGuideButtonVisible(true);
            } else {
                setVideoGuideButtonVisible(false);
            }
        } else {
            setVideoGuideButtonVisible(false);
        }

        if (UserManager.getInstance().getUserInfo().getType() == 5 && UserManager.getInstance().getUserInfo().getUserFlag() == 2) {
            mBinding.rlQuickCall.setVisibility(View.VISIBLE);
        } else {
            mBinding.rlQuickCall.setVisibility(View.GONE);
        }
        // When ads are enabled and a rewarded ad is already loaded, the list's video entry is set
        // via setVideoAdVisible(false); when not enabled, loadVideoAd asks the server again.
        if (isVideoAdEnabled) {
            if (AdManagerProvider.getInstance(mActivity).isRewardedReady(AdKeys.rewardVideoKey)) {
                if (mBinding != null) {
                    mBinding.convList.setVideoAdVisible(false);
                }
            }
        } else {
            loadVideoAd();
        }
        AdLog.logMessage("conv onVisible");
        // isVisible must be true before loadNativeAd, because the load callback ends in
        // showNativeAd, which attaches the ad only while isVisible holds.
        isVisible = true;
        loadNativeAd();
    }

    @Override
    protected void onInVisible() {
        super.onInVisible();
        stopVideoGuideAnimator();
        AdLog.logMessage("conv onInVisible");
        isVisible = false;
        hideNativeAd();
        // The held native ad is destroyed on hide, so every return to the tab loads a new one.
        if (nativeAdLoader != null && nativeAd != null) {
            nativeAdLoader.destroy(nativeAd);
            nativeAd = null;
        }
    }

    /**
     * Shows or hides the background image and the button together; each time it is made visible it
     * restarts the pulse and logs the show event to both analytics services.
     */
    private void setVideoGuideButtonVisible(boolean visible) {
        mBinding.imgGoBg.setVisibility(visible ? View.VISIBLE : View.GONE);
        mBinding.consGoVideoBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            startVideoGuideAnimator();
            MobclickAgent.onEvent(mActivity, "user_chat_fastmatch_show");
            AppsFlyerTracker.getInstance().trackEvent("user_chat_fastmatch_show");
        } else {
            stopVideoGuideAnimator();
        }
    }

    /**
     * Lets the host drive visibility explicitly through the same paths as the base class
     * callbacks.
     */
    public void updateVisible(boolean visible) {
        if (visible) {
            onVisible();
        } else {
            onInVisible();
        }
    }

    /**
     * Holds the pulse animator most recently started by startVideoGuideAnimator;
     * stopVideoGuideAnimator cancels that instance.
     */
    private ValueAnimator mAnimator;

    //放大动画的函数
    private void startVideoGuideAnimator() {
        // Each one-second cycle stretches imgGoBg to 110% of its width and 130% of its height
        // while alpha falls from 0.5 to 0, then restarts from the start values, giving a repeating
        // pulse.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.1f);

        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.3f);

        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 0.5f, 0f);

        mAnimator = ObjectAnimator
                .ofPropertyValuesHolder(mBinding.imgGoBg, pvhX, pvhY, pvhAlpha)
                .setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.setDuration(1000);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.start();
    }

    //停止放大动画的函数
    private void stopVideoGuideAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    /**
     * Does nothing when the binding or list is absent, so a host may call it before the view
     * exists or after it is gone.
     */
    public void refresh() {
        if (mBinding == null || mBinding.convList == null) return;
        mBinding.convList.refreshList();
    }

    /**
     * Set in loadVideoAd when the server has ads enabled and the watch limit is not reached;
     * cleared when a reward response reports ads disabled.
     */
    private boolean isVideoAdEnabled;
    private boolean isVideoAdLoadFailed;

    /**
     * Stops a running spin first and drops its update listeners, so two animators never set the
     * icon rotation at the same time.
     */
    private void startAnim() {
        //启动动画 ValueAnimator
        if (mValueAnimator != null) {
            mValueAnimator.removeAllUpdateListeners();
            mValueAnimator.cancel();
        }
        mValueAnimator = ValueAnimator.ofFloat(0, 360);
        //监听
        mValueAnimator.addUpdateListener(animation -> {
            float progress = (float) animation.getAnimatedValue();
            mBinding.includeRecommend.imgRefresh.setRotation(progress);
        });
        mValueAnimator.setDuration(1000);
        //无限循环
        mValueAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        // With REVERSE, each 1000 ms pass turns the icon 0 to 360 degrees and the next pass turns
        // it back, repeating until loadRequestCompleted cancels it.
        mValueAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.start();
    }

    private PublicDialog notifyDialog;

    /**
     * Runs the notification reminders: it hides the bar if notifications are on or the guide is
     * showing; otherwise the dialog and the bar are checked separately, so both can appear on the
     * same resume.
     */
    public void onRealResume() {
        if (NotificationUtils.isNotificationEnabled((Context) getActivity()) || isGuiding) {
            mBinding.notifyLayout.setVisibility(View.GONE);
        } else {
            // The flag is set to true before the checks, and only the dialog buttons set it back
            // to false.
            UserManager.getInstance().setNotifyDialog(true);
            // The dialog needs the reminder enabled and more unread messages than the stored
            // threshold; for example a threshold of 5 with 6 unread shows it, and 5 unread does
            // not.
            if (UserManager.getInstance().isNotifyEnabled()
                    && IMClient.getInstance().getUnreadCount() > UserManager.getInstance().getShowNotifyDialogUnreadCount()) {

                notifyDialog = PublicDialog.create(getChildFragmentManager(), true, false,
                        getString(R.string.notify_title), getString(R.string.notify_content),
                        getString(R.string.common_ok), getString(R.string.tv_cancel));
                notifyDialog.show();
                notifyDialog.setCancelOnclickListener(view -> {
                    UserManager.getInstance().setNotifyDialog(false);
                    notifyDialog.dismiss();
                });
                notifyDialog.setOKOnclickListener(v -> {
                    mBinding.notifyLayout.setVisibility(View.GONE);
                    UserManager.getInstance().setNotifyDialog(false);
                    notifyDialog.dismiss();
                    NotificationUtils.openNotificationSettings(getActivity());
                });
            }
            // 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, three days, which fits in an int. Only the
            // close button stores a new notifyTime; tapping the bar opens the settings without
            // resetting it.
            if (System.currentTimeMillis() - UserManager.getInstance().getNotifyTime() > 3 * 24 * 60 * 60 * 1000) {
                mBinding.notifyLayout.setVisibility(View.VISIBLE);
                mBinding.notifyLayout.setOnClickListener(v -> {
                    NotificationUtils.openNotificationSettings(getActivity());
                    mBinding.notifyLayout.setVisibility(View.GONE);
                });
                mBinding.close.setOnClickListener(v -> {
                    mBinding.notifyLayout.setVisibility(View.GONE);
                    UserManager.getInstance().setNotifyTime(System.currentTimeMillis());
                });
            }
        }


    }


    public void clearAllUnread() {
        if (mBinding == null || mBinding.convList == null) return;
        mBinding.convList.clearUnread();
    }

    /**
     * Returns true only when a menu was open and has now been closed; callers use this to swallow
     * the touch or tap that closed it.
     */
    public boolean checkDismissMenu() {
        if (mBinding == null || mBinding.convList == null) return false;
        if (mBinding.convList.isMenuShowing()) {
            mBinding.convList.dismissMenu();
            return true;
        }
        return false;
    }

    /**
     * Receives UserIdHolder events from the event bus and refreshes just that conversation; a
     * userId of zero or below is ignored.
     */
    @Subscribe
    public void onIMConversationEvent(UserIdHolder event) {
        if (mBinding.convList == null) return;

        if (event.userId > 0) mBinding.convList.refreshConversation(event.userId);
    }


    /**
     * Recommended anchors are requested only for users with membership 1 and type 1; for everyone
     * else the recommend grid is never filled.
     */
    @Override
    public void loadData() {
        if (UserManager.getInstance().getUserInfo().getMembership() == 1 && UserManager.getInstance().getUserInfo().getType() == 1) {
            mPresenter.requestIMAnchor();
        }
    }

    /**
     * Returns early for type 5 users, before the home pager is stable, without an activity, for
     * VIPs whose video ad mode is not 1, and for non-VIPs with userFlag 1.
     */
    private void loadVideoAd() {
        if (UserManager.getInstance().getUserInfo().getType() == 5 || !HomeActivity.isViewPagerStable) return;
        if (mActivity == null) return;

        if (UserManager.getInstance().getUserInfo().getMembership() == 1
                && UserManager.getInstance().getVideoAdMode() != 1) {
            return;
        }
        if (UserManager.getInstance().getUserInfo().getMembership() != 1 && UserManager.getInstance().getUserInfo().getUserFlag() == 1) {
            return;
        }
        // 没准备好的时候，才去请求接口
        if (!AdManagerProvider.getInstance(mActivity).isRewardedReady(AdKeys.rewardVideoKey)) {
            // The server is asked only when no rewarded ad is ready yet; each call sends a fresh
            // random UUID and the current time, and errors are only printed.
            ApiClient.getInstance()
                    .videoStatus(UUID.randomUUID().toString(), System.currentTimeMillis())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response == null || response.getData() == null) return;
                        AdWatchConfig watchConfig = response.getData();
                        // For example, enableAd 1 with playCount 2 and watchLimit 3 enables ads
                        // and starts a load; a playCount of 3 with the same limit disables them.
                        isVideoAdEnabled = watchConfig.getEnableAd() == 1 && watchConfig.getPlayCount() < watchConfig.getWatchLimit();
                        if (isVideoAdEnabled) {
                            doLoadVideoAd();
                        }
                    }, (io.reactivex.functions.Consumer<Throwable>) Throwable::printStackTrace);
        }
    }

    /**
     * Registers the listener under the rewarded-video key and then asks the manager to load the
     * ad; the listener's callbacks chain into showVideoAd and requestVideoReward.
     */
    private void doLoadVideoAd() {
        AdManagerProvider.getInstance(mActivity).registerCallback(AdKeys.rewardVideoKey, new AdManagerProvider.AdEventListener() {
            @Override
            public void onLoaded(boolean adAvailable) {
                // The prompt is built only while the fragment is attached and ads are still
                // enabled; it is styled after creation through finds that tolerate missing views.
                if (adAvailable && mBinding != null && isVideoAdEnabled && getContext() != null) {
                    mBinding.convList.setVideoAdVisible(false);
                    // Builds the ad prompt with title, description, icon and the value 4000;
                    // tapping it calls showVideoAd through onAdPromptClick.
                    View toastContent = ToastUtils.buildAdView(true,
                            getString(R.string.ad_video_title),
                            getString(R.string.ad_video_desc),
                            R.drawable.im_conversation_ad_video,
                            4000,
                            this::onAdPromptClick);
                    if (toastContent != null) {
                        TextView tvTitle = toastContent.findViewById(R.id.tv_single_title);
                        ImageView imgIcon = toastContent.findViewById(R.id.img_icon);
                        ImageView imgGo = toastContent.findViewById(R.id.img_go);
                        if (tvTitle != null) {
                            tvTitle.setTextColor(Color.parseColor("#2476FF"));
                        }
                        if (imgIcon != null) {
                            int padding10 = ScreenUtils.dpToPx(10);
                            imgIcon.setPadding(padding10, padding10, padding10, padding10);
                        }
                        if (imgGo != null) {
                            imgGo.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            private void onAdPromptClick(View view) {
                showVideoAd();
            }

            @Override
            public void onHidden(boolean passBack) {
                requestVideoReward();
            }

            @Override
            public void onDisplayFailed() {
                isVideoAdLoadFailed = true;
            }
        });
        AdManagerProvider.getInstance(mActivity).loadRewardedAd(AdKeys.rewardVideoKey);

    }

    /**
     * If an ad is ready it is shown; if not, a load is started and a wait message is shown. Both
     * branches call setVideoAdVisible(true).
     */
    private void showVideoAd() {
        if (mActivity == null || mBinding == null) return;
        if (AdManagerProvider.getInstance(mActivity).isRewardedReady(AdKeys.rewardVideoKey)) {
            AdManagerProvider.getInstance(mActivity).showRewardedAd(AdKeys.rewardVideoKey);
            mBinding.convList.setVideoAdVisible(true);
        } else {
            mBinding.convList.setVideoAdVisible(true);
            loadVideoAd();
            ToastUtil.makeText(SocialApplication.get(), R.string.loading_wait, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the server for the reward after an ad closes; the response gives the dialog its award
     * and remaining count and decides whether another ad is loaded.
     */
    private void requestVideoReward() {
        ApiClient.getInstance().videoReward(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response == null || response.getData() == null) return;
                    AdRewardInfo adRewardInfo = response.getData();
                    showVideoRewardDialog(adRewardInfo.getAward(), adRewardInfo.getLeftCount());
                    if (adRewardInfo.getEnableAd() == 1) {
                        doLoadVideoAd();
                    } else {
                        isVideoAdEnabled = false;
                    }
                }, (io.reactivex.functions.Consumer<Throwable>) Throwable::printStackTrace);
    }

    /**
     * Uses the fragment manager of the activity on top of the stack when it is an
     * AppCompatActivity, so the dialog attaches to that screen; otherwise it falls back to this
     * fragment's manager.
     */
    private void showVideoRewardDialog(int award, int leftCount) {
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        VideoRewardDialog rewardDialog = VideoRewardDialog.create(topActivity instanceof AppCompatActivity ?
                ((AppCompatActivity) topActivity).getSupportFragmentManager() : getFragmentManager(), award, leftCount);
        rewardDialog.show();
        rewardDialog.setOkClickListener(v -> rewardDialog.dismiss());
    }

    @Override
    public void loadRequestStarted() {

    }

    @Override
    public void loadRequestCompleted() {
        // The spin is stopped 1000 ms after the request ends, and nulling the field makes
        // startAnim build a new animator next time.
        mBinding.includeRecommend.llRefresh.postDelayed(() -> {
            if (mValueAnimator != null) {
                mValueAnimator.removeAllUpdateListeners();
                mValueAnimator.cancel();
                mValueAnimator = null;
            }
        }, 1000);

    }

    @Override
    public void showErrorNetwork() {

    }

    @Override
    public void showLoadingError() {
    }

    /**
     * Null or empty anchor lists are ignored and the adapter keeps its last data; the adapter and
     * its 5-column grid are created on the first non-empty response and reused afterwards.
     */
    @Override
    public void getIMAnchor(BaseResponse<ArrayList<ImAnchorResponse>> anchorBaseResponse) {
        if (anchorBaseResponse != null) {
            ArrayList<ImAnchorResponse> anchor = anchorBaseResponse.getData();
            if (anchor != null &&
                    anchor.size() > 0) {
                mBinding.includeRecommend.getRoot().setVisibility(View.GONE);
                if (imRecommendListAdapter == null) {
                    imRecommendListAdapter = new IMRecommendListAdapter();
                    mBinding.includeRecommend.recyclerView.setLayoutManager(new CustomGridLayoutManager(SocialApplication.getContext(), 5));
                    imRecommendListAdapter.bindToRecyclerView(mBinding.includeRecommend.recyclerView);
                }
                imRecommendListAdapter.setNewData(anchor);
            }
        }
    }

    private MaxNativeAdLoader nativeAdLoader;
    /**
     * At most one native ad is held here; any replacement destroys the previous one first.
     */
    private MaxAd nativeAd;
    private MaxNativeAdView nativeAdView;

    /**
     * Creates the loader for the conversation native unit; a loaded ad replaces and destroys the
     * held one, and a click starts a new load so the clicked ad is replaced.
     */
    private void initNativeAd() {

        nativeAdLoader = new MaxNativeAdLoader(AdKeys.convNativeKey, mActivity);
        nativeAdLoader.setRevenueListener(ad -> { });

        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(@Nullable MaxNativeAdView nativeAdView, MaxAd ad) {
                super.onNativeAdLoaded(nativeAdView, ad);
                AdLog.logMessage("Max native conv onNativeLoad");
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                }
                nativeAd = ad;
                IMConvListFragment.this.nativeAdView = nativeAdView;
                if (nativeAd != null && nativeAdLoader != null) {
                    showNativeAd(IMConvListFragment.this.nativeAdView, nativeAd);
                }

            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                super.onNativeAdLoadFailed(adUnitId, error);
                AdLog.logMessage("Max Native conv onNativeFail error: " + error);
            }

            @Override
            public void onNativeAdClicked(MaxAd ad) {
                super.onNativeAdClicked(ad);
                AdLog.logEvent("Max native conv onClick");
                loadNativeAd();
            }
        });
    }


    /**
     * Skipped when ads are off globally, before the pager is stable, without an activity, or for
     * VIPs; the loader is created lazily on first use.
     */
    private void loadNativeAd() {
        if (AdManagerProvider.isAdFree()) return;
        if (!HomeActivity.isViewPagerStable) return;
        if (mActivity == null) return;
        if (isVip()) return;
        if (nativeAdLoader == null) {
            initNativeAd();
        }
        // Makes sure the list's ad slot holds an AdLimitLayout with id ad_layout, creating and
        // adding it if hideNativeAd removed it, and then applies the server-side limit and show
        // rate.
        if (mBinding.convList.getAdLayout() != null) {
            View layout = mBinding.convList.getAdLayout().findViewById(R.id.ad_layout);
            AdLimitLayout limitLayout;
            if (layout instanceof AdLimitLayout) {
                limitLayout = (AdLimitLayout) layout;
            } else {
                limitLayout = new AdLimitLayout(mActivity);
                limitLayout.setId(R.id.ad_layout);
                mBinding.convList.getAdLayout().addView(limitLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            limitLayout.setLimitAction((int) UserManager.getInstance().getAdNativeImWholeClickable());
            limitLayout.setShowRate(UserManager.getInstance().getShowRate());
            limitLayout.setLimitListener(this::loadNativeAd);
        }
        // Maps the native_ad_conv_mopub layout's views to the ad fields; a new MaxNativeAdView is
        // passed to every load, and the result arrives in onNativeAdLoaded.
        MaxNativeAdViewBinder adViewBinder = new MaxNativeAdViewBinder.Builder(R.layout.native_ad_conv_mopub)
                .setTitleTextViewId(R.id.native_title)
                .setBodyTextViewId(R.id.native_text)
                .setAdvertiserTextViewId(R.id.native_advertiser)
                .setIconImageViewId(R.id.native_icon_image)
                .setMediaContentViewGroupId(R.id.native_media_view)
                .setOptionsContentViewGroupId(R.id.options_view)
                .setCallToActionButtonId(R.id.native_cta)
                .build();
        nativeAdLoader.loadAd(new MaxNativeAdView(adViewBinder, mActivity));
    }

    private boolean isVisible;
    private void showNativeAd(MaxNativeAdView nativeAdView, MaxAd nativeAd) {

        if (mActivity == null) return;
        if (mBinding == null) return;
        if (mBinding.convList.getAdLayout() == null) return;
        // When visible, the slot's container is reused or recreated and its children replaced by
        // the new ad view; when hidden, the ad is destroyed at once and nothing stays attached.
        if (isVisible) {
            mBinding.convList.getAdLayout().setVisibility(View.VISIBLE);
            View layout = mBinding.convList.getAdLayout().findViewById(R.id.ad_layout);
            AdLimitLayout limitLayout;
            if (layout instanceof AdLimitLayout) {
                limitLayout = (AdLimitLayout) layout;
            } else {
                limitLayout = new AdLimitLayout(mActivity);
                limitLayout.setId(R.id.ad_layout);
                mBinding.convList.getAdLayout().addView(limitLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            limitLayout.removeAllViews();
            limitLayout.addView(nativeAdView);
            mBinding.convList.getAdLayout().setVisibility(View.VISIBLE);
        } else {
            hideNativeAd();
            if (nativeAdLoader!=null && nativeAd!=null) {
                nativeAdLoader.destroy(nativeAd);
                this.nativeAd=null;
            }
        }
    }

    /**
     * Removes all children of the ad slot, the AdLimitLayout container included, which is why the
     * load and show paths recreate that container when it is missing.
     */
    private void hideNativeAd() {
        if (mActivity == null) return;
        if (mBinding == null) return;
        if (mBinding.convList.getAdLayout() == null) return;
        ViewGroup adLayout = mBinding.convList.getAdLayout();
        adLayout.removeAllViews();
        adLayout.setVisibility(View.GONE);
    }

    /**
     * Unregisters the init callback registered under the class's simple name and releases the held
     * native ad and its loader.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AdManagerProvider.getInstance(getActivity()).unregisterInitListener(IMConvListFragment.class.getSimpleName());
        if (nativeAdLoader != null && nativeAd != null) {
            nativeAdLoader.destroy(nativeAd);
            nativeAdLoader.destroy();
            nativeAdLoader = null;
        }
    }

    /**
     * Null user info counts as not VIP; otherwise membership 1 means VIP.
     */
    private boolean isVip() {
        if (ValueChecks.isNull(UserManager.getInstance().getUserInfo())) {
            return false;
        }
        return UserManager.getInstance().getUserInfo().getMembership() == 1;
    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.im_conv_list_fragment;
    }

    @Override
    protected ImRecommendPresenter initPresenter() {
        return new IMAnchorListPresenter();
    }


    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Handles only the quick-call guide event here and passes every other event to the base class.
     */
    @Override
    public void onMessageEvent(String event) {
        switch (event) {
            case "EVENT_GUIDE_QUICK_CALL":
                showQuickLiveGuide();
                break;
            default:
                super.onMessageEvent(event);
        }
    }


    private void showQuickLiveGuide() {
        // The guide runs only while the view exists and the quick-call button is visible, which
        // onVisible allows only for type 5 users with userFlag 2.
        if (!isViewDestroyed && mBinding != null && mBinding.rlQuickCall.getVisibility() == View.VISIBLE) {
            // Builds a guide keyed "quick_call" that highlights rlQuickCall as a rounded rectangle
            // and shows the view_guide_quick_call layout.
            com.app.hubert.guide.a_2.a(this)
                    .a("quick_call")
                    .a(1)
                    .a(true)
                    .a(
                            com.app.hubert.guide.model.a_2.a()
                                    .a(mBinding.rlQuickCall, HighLight.Shape.ROUND_RECTANGLE, 5, ScreenUtils.dpToPx(10), (com.app.hubert.guide.model.d) null)
                                    .a(R.layout.view_guide_quick_call, new int[0])
                    )
                    .a(new com.app.hubert.guide.a.b_2() {
                        @Override
                        public void a(com.app.hubert.guide.core.b_2 controller) {
                            // Marks the guide as running so onRealResume keeps the notification
                            // bar hidden, and closes any open notification dialog so it is not
                            // stacked with the guide.
                            isGuiding = true;
                            if (notifyDialog != null && notifyDialog.isShow()) {
                                notifyDialog.dismiss();
                            }
                        }

                        @Override
                        public void b(com.app.hubert.guide.core.b_2 controller) {

                            // Hands over to HomeActivity to show the "EVENT_GUIDE_LIVE_REPORT"
                            // guide, chaining the next guide; in any other host nothing follows.
                            FragmentActivity activity = getActivity();
                            if (activity instanceof HomeActivity) {
                                ((HomeActivity) activity).showGuide("EVENT_GUIDE_LIVE_REPORT");
                            }
                        }
                    })
                    .a();
        }
    }
}
