/*
 * Pulls feature switches, prices, ad rates and server endpoints from Firebase Remote Config and
 * copies them into the app-wide singletons UserManager, RoomConfig and AdSettings. A lazily
 * created singleton owns the one FirebaseRemoteConfig handle, and callers start a refresh through
 * fetchAndActivate. Its completion listener passes the Task to handleFetchResult. On success that
 * method reads every key, scales a few values by 1000, and stores endpoint URLs only if they pass
 * a substring check. It stores every other value unchecked and then logs each one. A failed task
 * writes nothing, so the singletons keep whatever values they held before.
 */
package com.ixnoria.live.config;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.ixnoria.live.R;
import com.ixnoria.live.data.AdSettings;
import com.ixnoria.live.manager.RoomConfig;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.util.LogUtils;

/**
 * Keeps no results of its own; after a successful fetch, callers read the values back from the
 * singletons it writes to, not from this class.
 */
public class RemoteConfigManager {
    /**
     * Null until the first getInstance call and never reset afterwards, so the constructor and its
     * initial fetch run at most once per process.
     */
    private static RemoteConfigManager instance;

    /**
     * Shared Firebase handle; every getLong and getString below reads the values that are active
     * at that moment, not the ones just downloaded.
     */
    private final FirebaseRemoteConfig remoteConfig;

    /**
     * Private so that getInstance is the only way to build the manager. The constructor issues an
     * initial fetch but does not wait for it or activate it, so nothing fetched here reaches the
     * singletons until fetchAndActivate runs.
     */
    private RemoteConfigManager(){
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Developer mode is switched off here, so the library's normal limits on how often fetches
        // are made stay in force.
        FirebaseRemoteConfigSettings configSetting = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false).b(3600L).build();
        // A cache expiration of 0 asks the backend for fresh values no matter how old the cached
        // copy is. The returned Task is dropped, so the outcome of this fetch is never checked
        // here.
        remoteConfig.fetch(0L);
        remoteConfig.a(configSetting);
        remoteConfig.a(R.xml.remote_config_defaults);
    }
    /**
     * Double-checked creation: the outer test avoids taking the lock on every call once the
     * instance exists. The inner test, done under the class lock, stops two threads that both saw
     * null from each building a manager and issuing two fetches.
     */
    public static RemoteConfigManager getInstance() {
        if (instance == null){
            synchronized (RemoteConfigManager.class){
                if (instance == null){
                    instance = new RemoteConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once; the download and activation happen in the background. The listener fires
     * once the Task finishes, whether it succeeded or failed, and hands it to handleFetchResult.
     * Calling this again simply starts another round that overwrites the stored values on success.
     */
    public void fetchAndActivate(){
        LogUtils.d("FirebaseConfig", "fetchAndActivate");
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            handleFetchResult(task);
        });
    }

    /**
     * Does nothing at all when the task failed. A successful task is enough even if no new values
     * were activated, because the reads below then return the already active or default values and
     * store them again.
     */
    private void handleFetchResult(Task task) {
        if (task.isSuccessful()){
            // A key that has no value in either the active config or the defaults reads as 0
            // (strings read as empty). Such a value is still pushed to UserManager below, so a
            // missing key silently sets that setting to 0.
            long callShowHangup = remoteConfig.getLong("call_show_hangup");
            long adInterUserDetailRate = remoteConfig.getLong("ad_inter_user_detail_rate");
            long adInterUserDetailLimit = remoteConfig.getLong("ad_inter_user_detail_limit");
            long adInterVipRate = remoteConfig.getLong("ad_vip_inter_rate");
            long adInterVipLimit = remoteConfig.getLong("ad_vip_inter_limit");
            long adInterFreeGemsRate = remoteConfig.getLong("free_gems_fullscreen_rate");
            long adInterFreeGemsLimit = remoteConfig.getLong("free_gems_fullscreen_limit");
            // Unlike the endpoint URLs read further down, this link is stored without any
            // isValidUrl check.
            String updateLink = remoteConfig.getString("gg_update_link");
            long callVideoPrice = remoteConfig.getLong("call_video_price");
            long callVoicePrice = remoteConfig.getLong("call_audio_price");
            long translatePrice = remoteConfig.getLong("translation_price");
            long adNativeSplashRate = remoteConfig.getLong("ad_native_splash_rate");
            long adNativeHotRate = remoteConfig.getLong("ad_native_hot_rate");
            long adNativeProfileOutRate = remoteConfig.getLong("ad_native_profile_out_rate");

            long adNativeProfileBottomRate = remoteConfig.getLong("ad_native_profile_bottom_rate");
            long adNativeIMRate = remoteConfig.getLong("ad_native_im_rate");
            // Stored exactly as read, with no multiplication, unlike the gems and call countdown
            // values.
            long roomCountdown = remoteConfig.getLong("room_countdown");
            long roomMusicTimeLimit = remoteConfig.getLong("room_music_time_limit");
            long roomMusicNumLimit = remoteConfig.getLong("room_music_num_limit");
            // Both gems values are read as raw numbers here and multiplied by 1000 only when they
            // are stored in RoomConfig.
            long gemsLimitedTime = remoteConfig.getLong("gems_limited_time");
            long gemsGapTime = remoteConfig.getLong("gems_gap_time");
            long afEventClientControl = remoteConfig.getLong("af_event_client_control");

            long adProfileOutTypeSwitch = remoteConfig.getLong("ad_profile_out_type_switch");
            long adNearbyNativeBannerShow = remoteConfig.getLong("nearby_native_banner_show");
            long adNearbyNativeBannerRate = remoteConfig.getLong("nearby_native_banner_rate");
            long adNearbyNativeBannerLimit = remoteConfig.getLong("nearby_native_banner_limit");
            // The key user_match_turn is stored through setFactmatchBtnTime and logged under a
            // third label. Searching the log output for the key name will not find this value.
            long showFactmatchBtn = remoteConfig.getLong("user_match_turn");
            long bonusTaskTimeLimit = remoteConfig.getLong("bonus_task_time_limit");
            long bonusTaskRewardRate = remoteConfig.getLong("bonus_task_reward_rate");
            long bonusTaskImageSend = remoteConfig.getLong("bonus_task_image_send");
            long bonusTaskVoiceSend = remoteConfig.getLong("bonus_task_voice_send");
            long bonusTaskMessageReceive = remoteConfig.getLong("bonus_task_message_receive");
            long bonusTaskHostReward = remoteConfig.getLong("bonus_task_host_reward");
            long dailyTaskSwitch = remoteConfig.getLong("daily_task_switch");

            // The only value routed to AdSettings rather than UserManager.
            long vipPopupShow = remoteConfig.getLong("vip_popup_show");

            long catchFishSwitch = remoteConfig.getLong("catch_fish_switch");
            long gameFruitSwitch = remoteConfig.getLong("game_fruit_switch");
            long gamePlaneSwitch = remoteConfig.getLong("game_plane_switch");

            // Multiplied by 1000 when stored, but the log line further down prints the unscaled
            // number.
            long callCountdown_time = remoteConfig.getLong("call_countdown_time");

            // These five strings are only candidates; each is stored only if it passes the URL
            // check near the end. The url_sso key is stored as the IM URL and url_report as the
            // event URL.
            String urlApi = remoteConfig.getString("url_api");
            String urlIm = remoteConfig.getString("url_sso");
            String urlEvent = remoteConfig.getString("url_report");
            String urlUpload = remoteConfig.getString("url_upload");
            String urlZego = remoteConfig.getString("url_zego");

            // Stored through setLiveShowState; the key name and the setter name differ.
            long isShowLive = remoteConfig.getLong("is_show_live_icon");
            long adVideoWatchInterval = remoteConfig.getLong("ad_video_watch_interval");

            // The paired min and max values are stored as read. Nothing here checks that a min is
            // not larger than its max.
            long liveVideoInviteSwitch = remoteConfig.getLong("live_video_invite_switch");
            long liveVideoInviteLimit = remoteConfig.getLong("live_video_invite_limit");
            long liveVideoInviteFirstMin = remoteConfig.getLong("live_video_invite_first_min");
            long liveVideoInviteFirstMax = remoteConfig.getLong("live_video_invite_first_max");
            long liveVideoInviteIntervalMin = remoteConfig.getLong("live_video_invite_interval_min");
            long liveVideoInviteIntervalMax = remoteConfig.getLong("live_video_invite_interval_max");
            long liveVideoAnchorStart = remoteConfig.getLong("live_video_anchor_start");

            long registerAddEmailShow = remoteConfig.getLong("register_add_email_show");
            long meAddEmailShow = remoteConfig.getLong("me_add_email_show");
            long registerAddEmailSkipShow = remoteConfig.getLong("register_add_email_skip_show");

            // Both URLs are stored directly, without the isValidUrl filter that guards the
            // endpoint URLs.
            String feedbackUrl = remoteConfig.getString("feedback_url");
            String richBackUrl = remoteConfig.getString("rich_back_url");

            long buyVipCloseWindowsSwitch = remoteConfig.getLong("buy_vip_close_windows_switch");
            long buyGemsCloseWindowsSwitch = remoteConfig.getLong("buy_gems_close_windows_switch");
            long buyActivityCloseWindowsSwitch = remoteConfig.getLong("buy_activity_close_windows_switch");
            long buyVipNewUserWindowsSwitch = remoteConfig.getLong("buy_vip_new_user_windows_switch");
            long buyVipChatVideoAndGift = remoteConfig.getLong("buy_vip_chat_video_and_gift");
            // Remote Config keys are case-sensitive, so the mixed-case spelling here must match
            // the key exactly as it is defined remotely or in the defaults.
            long sayHiUpperLimitFrequency = remoteConfig.getLong("SayHi_upper_limit_frequency");
            long gemBuyFirstChargeDiscountWindowSwitch = remoteConfig.getLong("gem_buy_first_charge_discount_window_switch");
            long buyVipNonMembersWindowsSwitch = remoteConfig.getLong("buy_vip_non_members_windows_switch");
            String feedbackJson = remoteConfig.getString("feedback_json");
            long showNotifyDialogUnreadCount = remoteConfig.getLong("show_notify_dialog_unread_count");
            long giftGuideSwitch = remoteConfig.getLong("gift_guide_switch");
            long giftGuideInterval = remoteConfig.getLong("gift_guide_interval");
            long giftGuideLimit = remoteConfig.getLong("gift_guide_limit");
            long requestGiftInterval = remoteConfig.getLong("request_gift_interval");
            long preloadGiftResBalance = remoteConfig.getLong("preload_gift_res_balance");
            long notVipMessaging = remoteConfig.getLong("Not_VIP_messaging");
            long vipMessaging = remoteConfig.getLong("VIP_messaging");
            long adNativeIMWholeClickable = remoteConfig.getLong("ad_native_im_whole_clickable");
            long adNativeSplashWholeClickable = remoteConfig.getLong("ad_native_splash_whole_clickable");
            long adNativeProfileWholeClickable = remoteConfig.getLong("ad_native_profile_bottom_whole_clickable");
            long adNativeNearbyWholeClickable = remoteConfig.getLong("ad_native_nearby_whole_clickable");
            // The key read here ends in _2; only a value published under that exact name is used,
            // and any other value reads as 0.
            long noneVipShowCallingPage = remoteConfig.getLong("none_vip_show_calling_page_2");
            long vipShowCallingPage = remoteConfig.getLong("vip_show_calling_page_2");
            long vipShowImRv = remoteConfig.getLong("vip_show_im_rv");
            long vipBuyGemsDialogStyle = remoteConfig.getLong("vip_buy_gems_dialog_style");
            long subscribePurchaseShowType = remoteConfig.getLong("subscribe_purchase_show_type");
            long gemsPurchaseShowType = remoteConfig.getLong("gems_purchase_show_type");
            // Stored through setInsufficientPurchaseShowType, which differs from the key and
            // variable name.
            long insufficientBalanceShowType = remoteConfig.getLong("insufficient_balance_show_type");

            // Each setter runs on every successful fetch, so each call overwrites the previous
            // value even when the remote value has not changed.
            UserManager.getInstance().setRegisterAddEmailShow(registerAddEmailShow);
            UserManager.getInstance().setRegisterAddEmailSkipShow(registerAddEmailSkipShow);
            UserManager.getInstance().setMeAddEmailShow(meAddEmailShow);

            UserManager.getInstance().setCallShowHangupTime(callShowHangup);
            UserManager.getInstance().setAdInterUserDetailRate(adInterUserDetailRate);
            UserManager.getInstance().setAdInterUserDetailLimit(adInterUserDetailLimit);
            UserManager.getInstance().setAdInterVipRate(adInterVipRate);
            UserManager.getInstance().setAdInterVipLimit(adInterVipLimit);
            UserManager.getInstance().setAdInterFreeGemsRate(adInterFreeGemsRate);
            UserManager.getInstance().setAdInterFreeGemsLimit(adInterFreeGemsLimit);
            UserManager.getInstance().setUpdateLink(updateLink);
            UserManager.getInstance().setCallVideoPrice(callVideoPrice);
            UserManager.getInstance().setCallAudioPrice(callVoicePrice);
            UserManager.getInstance().setTranslationPrice(translatePrice);

            UserManager.getInstance().setAdNativeSplashRate(adNativeSplashRate);
            UserManager.getInstance().setAdNativeHotRate(adNativeHotRate);
            UserManager.getInstance().setAdNativeProfileOutRate(adNativeProfileOutRate);

            UserManager.getInstance().setAdNativeProfileBottomRate(adNativeProfileBottomRate);
            UserManager.getInstance().setAdNativeImRate(adNativeIMRate);
            UserManager.getInstance().setRoomCountdown(roomCountdown);
            UserManager.getInstance().setRoomMusicTimeLimit(roomMusicTimeLimit);
            UserManager.getInstance().setRoomMusicNumLimit(roomMusicNumLimit);
            // RoomConfig receives the value scaled by 1000. For example, a remote
            // gems_limited_time of 60 is stored as 60000.
            RoomConfig.getInstance().setGemsLimitedTime(gemsLimitedTime * 1000);
            RoomConfig.getInstance().setGemsGapTime(gemsGapTime * 1000);

            // Passed through as the raw number read from af_event_client_control; nothing here
            // constrains its range.
            UserManager.getInstance().setAfEventClientControl(afEventClientControl);

            UserManager.getInstance().setAdProfileOutTypeSwitch(adProfileOutTypeSwitch);

            UserManager.getInstance().setNearbyNativeBannerShow(adNearbyNativeBannerShow);
            UserManager.getInstance().setNearbyNativeBannerRate(adNearbyNativeBannerRate);
            UserManager.getInstance().setNearbyNativeBannerLimit(adNearbyNativeBannerLimit);

            // The value from user_match_turn reaches UserManager here under the Factmatch setter
            // name.
            UserManager.getInstance().setFactmatchBtnTime(showFactmatchBtn);

            UserManager.getInstance().setBonusTaskTimeLimit(bonusTaskTimeLimit);
            UserManager.getInstance().setBonusTaskRewardRate(bonusTaskRewardRate);
            UserManager.getInstance().setBonusTaskImageSend(bonusTaskImageSend);
            UserManager.getInstance().setBonusTaskVoiceSend(bonusTaskVoiceSend);
            UserManager.getInstance().setBonusTaskMessageReceive(bonusTaskMessageReceive);
            UserManager.getInstance().setBonusTaskAnchorReceive(bonusTaskHostReward);

            UserManager.getInstance().setDailyTaskSwitch(dailyTaskSwitch);

            // Goes to AdSettings, so code that reads this switch must look there rather than in
            // UserManager.
            AdSettings.getInstance().setVipPopupShow(vipPopupShow);

            UserManager.getInstance().setCatchFishSwitch(catchFishSwitch);
            UserManager.getInstance().setGameFruitSwitch(gameFruitSwitch);
            UserManager.getInstance().setGamePlaneSwitch(gamePlaneSwitch);

            UserManager.getInstance().setLiveShowState(isShowLive);
            UserManager.getInstance().setAdVideoWatchInterval(adVideoWatchInterval);

            // The live-invite switch, limit, timing bounds and anchor start are passed through
            // unchanged and in the order they were read.
            UserManager.getInstance().setLiveVideoInviteSwitch(liveVideoInviteSwitch);
            UserManager.getInstance().setLiveVideoInviteLimit(liveVideoInviteLimit);
            UserManager.getInstance().setLiveVideoInviteFirstMin(liveVideoInviteFirstMin);
            UserManager.getInstance().setLiveVideoInviteFirstMax(liveVideoInviteFirstMax);
            UserManager.getInstance().setLiveVideoInviteIntervalMin(liveVideoInviteIntervalMin);
            UserManager.getInstance().setLiveVideoInviteIntervalMax(liveVideoInviteIntervalMax);
            UserManager.getInstance().setLiveVideoAnchorStart(liveVideoAnchorStart);
            UserManager.getInstance().setFeedbackUrl(feedbackUrl);
            UserManager.getInstance().setRichBackUrl(richBackUrl);

            // Scaled the same way as the gems values. For example, a remote value of 15 is stored
            // as 15000.
            UserManager.getInstance().setCallCountdownTime(callCountdown_time * 1000);

            UserManager.getInstance().setBuyVipCloseWindowsSwitch(buyVipCloseWindowsSwitch);
            UserManager.getInstance().setBuyGemsCloseWindowsSwitch(buyGemsCloseWindowsSwitch);
            UserManager.getInstance().setBuyActivityCloseWindowsSwitch(buyActivityCloseWindowsSwitch);
            UserManager.getInstance().setBuyVipNewUserWindowsSwitch(buyVipNewUserWindowsSwitch);
            UserManager.getInstance().setBuyVipChatVideoAndGift(buyVipChatVideoAndGift);
            UserManager.getInstance().setSayHiUpperLimitFrequency(sayHiUpperLimitFrequency);
            UserManager.getInstance().setGemBuyFirstChargeDiscountWindowSwitch(gemBuyFirstChargeDiscountWindowSwitch);
            UserManager.getInstance().setBuyVipNonMembersWindowsSwitch(buyVipNonMembersWindowsSwitch);
            // The feedback JSON is stored as a raw string; it is not parsed or checked here, so a
            // malformed value is saved as is.
            UserManager.getInstance().setFeedBackJson(feedbackJson);
            UserManager.getInstance().setShowNotifyDialogUnreadCount(showNotifyDialogUnreadCount);
            UserManager.getInstance().setGiftGuideSwitch(giftGuideSwitch);
            UserManager.getInstance().setGiftGuideInterval(giftGuideInterval);
            UserManager.getInstance().setGiftGuideLimit(giftGuideLimit);
            UserManager.getInstance().setRequestGiftInterval(requestGiftInterval);
            UserManager.getInstance().setPreloadGiftResBalance(preloadGiftResBalance);
            UserManager.getInstance().setNotVipMessaging(notVipMessaging);
            UserManager.getInstance().setVipMessaging(vipMessaging);
            UserManager.getInstance().setAdNativeImWholeClickable(adNativeIMWholeClickable);
            UserManager.getInstance().setAdNativeSplashWholeClickable(adNativeSplashWholeClickable);
            UserManager.getInstance().setAdNativeProfileBottomWholeClickable(adNativeProfileWholeClickable);
            UserManager.getInstance().setAdNativeNearbyWholeClickable(adNativeNearbyWholeClickable);
            UserManager.getInstance().setNoneVipShowCallingPage(noneVipShowCallingPage);
            UserManager.getInstance().setVipShowCallingPage(vipShowCallingPage);
            UserManager.getInstance().setVipShowImRv(vipShowImRv);
            UserManager.getInstance().setVipBuyGemsDialogStyle(vipBuyGemsDialogStyle);
            UserManager.getInstance().setSubscribePurchaseShowType(subscribePurchaseShowType);
            UserManager.getInstance().setGemsPurchaseShowType(gemsPurchaseShowType);
            // The value read from insufficient_balance_show_type is written through a setter whose
            // name refers to purchase rather than balance.
            UserManager.getInstance().setInsufficientPurchaseShowType(insufficientBalanceShowType);

            if (isValidUrl(urlApi)){
                UserManager.getInstance().setApiUrl(urlApi);
            }
            if (isValidUrl(urlIm)){
                UserManager.getInstance().setImUrl(urlIm);
            }
            if (isValidUrl(urlEvent)){
                UserManager.getInstance().setEventUrl(urlEvent);
            }
            if (isValidUrl(urlUpload)){
                UserManager.getInstance().setUploadUrl(urlUpload);
            }
            // Checked in media mode, so RTMP-style addresses are accepted here, while the four
            // URLs above must contain "http".
            if (isValidMediaUrl(urlZego,true)){
                UserManager.getInstance().setZegoRtmpUrl(urlZego);
            }
            // Logging happens after all the writes and prints every URL, including ones the check
            // rejected. It has no effect on what was stored.
            LogUtils.d("FirebaseConfig", "urlApi : " + urlApi);
            LogUtils.d("FirebaseConfig", "urlIm : " + urlIm);
            LogUtils.d("FirebaseConfig", "urlEvent : " + urlEvent);
            LogUtils.d("FirebaseConfig", "upload : " + urlUpload);
            LogUtils.d("FirebaseConfig", "urlZego : " + urlZego);
            LogUtils.d("FirebaseConfig", "callShowHangup : " + callShowHangup);
            LogUtils.d("FirebaseConfig", "adInterUserDetailRate : " + adInterUserDetailRate);
            LogUtils.d("FirebaseConfig", "adInterUserDetailLimit : " + adInterUserDetailLimit);
            LogUtils.d("FirebaseConfig", "adInterVipRate : " + adInterVipRate);
            LogUtils.d("FirebaseConfig", "adInterVipLimit : " + adInterVipLimit);
            LogUtils.d("FirebaseConfig", "adInterFreeGemsRate : " + adInterFreeGemsRate);
            LogUtils.d("FirebaseConfig", "adInterFreeGemsLimit : " + adInterFreeGemsLimit);
            LogUtils.d("FirebaseConfig", "updateLink : " + updateLink);
            LogUtils.d("FirebaseConfig", "callVideoPrice : " + callVideoPrice);
            LogUtils.d("FirebaseConfig", "callVoicePrice : " + callVoicePrice);
            LogUtils.d("FirebaseConfig", "translatePrice : " + translatePrice);
            LogUtils.d("FirebaseConfig", "adNativeSplashRate : " + adNativeSplashRate);
            LogUtils.d("FirebaseConfig", "adNativeHotRate : " + adNativeHotRate);
            LogUtils.d("FirebaseConfig", "adNativeProfileOutRate : " + adNativeProfileOutRate);
            LogUtils.d("FirebaseConfig", "adNativeProfileBottomRate : " + adNativeProfileBottomRate);
            LogUtils.d("FirebaseConfig", "adNativeIMRate : " + adNativeIMRate);
            LogUtils.d("FirebaseConfig", "roomCountdown : " + roomCountdown);
            LogUtils.d("FirebaseConfig", "roomMusicTimeLimit : " + roomMusicTimeLimit);
            LogUtils.d("FirebaseConfig", "roomMusicNumLimit : " + roomMusicNumLimit);
            // Both gems values are logged unscaled, so the log shows 60 while RoomConfig holds
            // 60000.
            LogUtils.d("FirebaseConfig", "gemsLimitedTime : " + gemsLimitedTime);
            LogUtils.d("FirebaseConfig", "gemsGapTime : " + gemsGapTime);
            LogUtils.d("FirebaseConfig", "afEventClientControl : " + afEventClientControl);
            LogUtils.d("FirebaseConfig", "adProfileOutSwitch : " + adProfileOutTypeSwitch);
            LogUtils.d("FirebaseConfig", "adNearbyNativeBannerShow : " + adNearbyNativeBannerShow);
            LogUtils.d("FirebaseConfig", "adNearbyNativeBannerRate : " + adNearbyNativeBannerRate);
            LogUtils.d("FirebaseConfig", "adNearbyNativeBannerLimit : " + adNearbyNativeBannerLimit);
            LogUtils.d("FirebaseConfig", "bonusTaskTimeLimit : " + bonusTaskTimeLimit);
            LogUtils.d("FirebaseConfig", "bonusTaskRewardRate : " + bonusTaskRewardRate);
            LogUtils.d("FirebaseConfig", "bonusTaskImageSend : " + bonusTaskImageSend);
            LogUtils.d("FirebaseConfig", "bonusTaskVocieSend : " + bonusTaskVoiceSend);
            LogUtils.d("FirebaseConfig", "bonusTaskMessageReceive : " + bonusTaskMessageReceive);
            LogUtils.d("FirebaseConfig", "bonusanchorReceive : " + bonusTaskHostReward);
            // Written with android.util.Log.i directly rather than through LogUtils, unlike every
            // other line in this block.
            Log.i("FirebaseConfig", "show_factmatch_btn : " + showFactmatchBtn);
            LogUtils.d("FirebaseConfig", "vipPopupShow : " + vipPopupShow);
            LogUtils.d("FirebaseConfig", "catchFishSwitch : " + catchFishSwitch);
            LogUtils.d("FirebaseConfig", "IsShowLive : " + isShowLive);
            LogUtils.d("FirebaseConfig", "adVideoWatchInterval : " + adVideoWatchInterval);
            LogUtils.d("FirebaseConfig", "liveVideoInviteSwitch : " + liveVideoInviteSwitch);
            LogUtils.d("FirebaseConfig", "liveVideoInviteLimit : " + liveVideoInviteLimit);
            LogUtils.d("FirebaseConfig", "liveVideoInviteFirstMin : " + liveVideoInviteFirstMin);
            LogUtils.d("FirebaseConfig", "liveVideoInviteFirstMax : " + liveVideoInviteFirstMax);
            LogUtils.d("FirebaseConfig", "liveVideoInviteIntervalMin : " + liveVideoInviteIntervalMin);
            LogUtils.d("FirebaseConfig", "liveVideoInviteIntervalMax : " + liveVideoInviteIntervalMax);
            LogUtils.d("FirebaseConfig", "liveVideoAnchorStart : " + liveVideoAnchorStart);
            LogUtils.d("FirebaseConfig", "feedback_Url: " + feedbackUrl);
            LogUtils.d("FirebaseConfig", "register_add_email_show: " + registerAddEmailShow);
            LogUtils.d("FirebaseConfig", "register_add_email_skip_show " + registerAddEmailSkipShow);
            LogUtils.d("FirebaseConfig", "me_add_email_show: " + meAddEmailShow);
            // Prints the value as read, before the 1000× scaling applied when it was stored.
            LogUtils.d("FirebaseConfig", "callCountdownTime: " + callCountdown_time);
            LogUtils.d("FirebaseConfig", "buyVipCloseWindowsSwitch: " + buyVipCloseWindowsSwitch);
            LogUtils.d("FirebaseConfig", "buyGemsCloseWindowsSwitch: " + buyGemsCloseWindowsSwitch);
            LogUtils.d("FirebaseConfig", "buyActivityCloseWindowsSwitch: " + buyActivityCloseWindowsSwitch);
            LogUtils.d("FirebaseConfig", "buyVipNewUserWindowsSwitch: " + buyVipNewUserWindowsSwitch);
            LogUtils.d("FirebaseConfig", "buyVipChatVideoAndGift: " + buyVipChatVideoAndGift);
            LogUtils.d("FirebaseConfig", "sayHiUpperLimitFrequency: " + sayHiUpperLimitFrequency);
            LogUtils.d("FirebaseConfig", "gemBuyFirstChargeDiscountWindowSwitch: " + gemBuyFirstChargeDiscountWindowSwitch);
            LogUtils.d("FirebaseConfig", "buyVipNonMembersWindowsSwitch: " + buyVipNonMembersWindowsSwitch);
            LogUtils.d("FirebaseConfig", "feedback_json: " + feedbackJson);
            LogUtils.d("FirebaseConfig", "showNotifyDialogUnreadCount: " + showNotifyDialogUnreadCount);
            LogUtils.d("FirebaseConfig", "giftGuideSwitch: " + giftGuideSwitch);
            LogUtils.d("FirebaseConfig", "giftGuideInterval: " + giftGuideInterval);
            LogUtils.d("FirebaseConfig", "giftGuideLimit: " + giftGuideLimit);
            LogUtils.d("FirebaseConfig", "requestGiftInterval: " + requestGiftInterval);
            LogUtils.d("FirebaseConfig", "preloadGiftResBalance: " + preloadGiftResBalance);
            LogUtils.d("FirebaseConfig", "notVipMessaging: " + notVipMessaging);
            LogUtils.d("FirebaseConfig", "vipMessaging: " + vipMessaging);
            // The rich-back URL is logged here, even though it skipped the URL check when it was
            // stored.
            LogUtils.d("FirebaseConfig", "richback_url: " + richBackUrl);
            LogUtils.d("FirebaseConfig", "adNativeIMWholeClickable: " + adNativeIMWholeClickable);
            LogUtils.d("FirebaseConfig", "adNativeSplashWholeClickable: " + adNativeSplashWholeClickable);
            LogUtils.d("FirebaseConfig", "adNativeProfileWholeClickable: " + adNativeProfileWholeClickable);
            LogUtils.d("FirebaseConfig", "adNativeNearbyWholeClickable: " + adNativeNearbyWholeClickable);
            LogUtils.d("FirebaseConfig", "noneVipShowCallingPage: " + noneVipShowCallingPage);
            LogUtils.d("FirebaseConfig", "vipShowCallingPage: " + vipShowCallingPage);
            LogUtils.d("FirebaseConfig", "vipShowImRv: " + vipShowImRv);
            LogUtils.d("FirebaseConfig", "vipBuyGemsDialogStyle: " + vipBuyGemsDialogStyle);
            LogUtils.d("FirebaseConfig", "subscribePurchaseShowType: " + subscribePurchaseShowType);
            LogUtils.d("FirebaseConfig", "gemsPurchaseShowType: " + gemsPurchaseShowType);
            // This is the last line of the success branch; a failed task reaches none of these log
            // calls.
            LogUtils.d("FirebaseConfig", "insufficientBalanceShowType: " + insufficientBalanceShowType);
        }
    }

    /**
     * Shorthand for the non-media check, which accepts only strings that contain "http".
     */
    private boolean isValidUrl(String url){
        return isValidMediaUrl(url,false);
    }
    // Media URLs may also use streaming schemes besides http(s)
    private boolean isValidMediaUrl(String url,boolean isMedia){
        if (isMedia){
            return !TextUtils.isEmpty(url)
                    && (
                    url.contains("http")||
                            url.contains("https")||
                            url.contains("rtmp")||
                            url.contains("avertp")
            );
        }
        // In the non-media branch, any string that contains "https" also contains "http", so the
        // first test alone decides the result.
        return !TextUtils.isEmpty(url)
                && (
                url.contains("http")||
                        url.contains("https")
        );
    }
}
