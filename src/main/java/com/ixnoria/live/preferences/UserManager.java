/*
 * Stores the app's device-level settings, counters, remote config and cached server objects in one
 * preferences file, reached through a single instance created when the class loads. Most methods
 * are paired setters and getters that pass a fixed key and a default to the put and get methods
 * inherited from PrefHelper, so a getter returns its default until a value is stored under that
 * key. Whole objects are kept in fields, written with saveObject and loaded lazily on first read,
 * while lists travel as Gson JSON strings. Many ad getters prefer an in-memory AdConfig over
 * stored values, and checkAndResetDaily zeroes the per-day counters once the calendar date
 * changes.
 */
package com.ixnoria.live.preferences;

import android.text.TextUtils;

import com.cloud.im.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.helper.GiftSender;
import com.ixnoria.live.network.bean.AdConfig;
import com.ixnoria.live.network.bean.BannerInfo;
import com.ixnoria.live.network.bean.ConfigInfo;
import com.ixnoria.live.network.bean.CountryInfo;
import com.ixnoria.live.ui.home.HomeData;
import com.ixnoria.live.ui.me.bean.AppConfig;
import com.ixnoria.live.ui.me.bean.UserDetail;
import com.ixnoria.live.util.model.FileModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * The put, get, saveObject and loadObject calls come from PrefHelper. Each key string matches data
 * already saved on the device, so renaming a key hides the old value and its getter falls back to
 * the default. Two methods with different names can share one key, as setVerticalGuideShown and
 * isGuideVertical do.
 */
public class UserManager extends PrefHelper {

    //language name
    public static List<String> languageNames = Arrays.asList("English",
            "हिन्दी",
            "Hindi English",
            "العربية",
            "Indonesia",
            "Türkçe",
            "Việt nam",
            "繁體中文",
            "Português",
            "Español"
    );

    //locale data
    public static List<String> localeCodes = Arrays.asList("en",
            "hi_IN",
            "en_IN",
            "ar",
            "in_ID",
            "tr_TR",
            "vi_VN",
            "zh_TW",
            "pt_PT",
            "es_ES"
    );

    /**
     * The instance is built during class initialisation, before any caller can reach it, so each
     * getInstance call returns this object and shares its in-memory cache fields. The string goes
     * to the PrefHelper constructor as the file name.
     */
    private static final UserManager instance = new UserManager("com.ixnoria.live.DEVICE_PREF_HELPER");

    public static UserManager getInstance() {
        return instance;
    }

    /**
     * The constructor is private, so the instance above is the only one, and every reader and
     * writer sees the same caches.
     */
    private UserManager(String fileName) {
        super(fileName);
    }

    public void setLiveShowState(long value) {
        putLong("key_is_show_live", value);
    }

    public void setAnnouncementId(int value) {
        putInt("ANNOUNCEMENT_ID", value);
    }

    /**
     * Returns 0 until an id has been stored, so a stored id of 0 looks the same as no id.
     */
    public int getAnnouncementId() {
        return getInt("ANNOUNCEMENT_ID", 0);
    }

    //设置启动页是否已显示
    public void setSplashShown(boolean value) {
        putBoolean("splash_home", value);
    }

    public void setUpdateDialogShown(boolean value) {
        putBoolean("key_show_update_dialog", value);
    }

    public void setBonusMessageTaskDialogShown(boolean value) {
        putBoolean("key_bonus_message_task_dialog", value);
    }

    public boolean isBonusMessageTaskDialogShown() {
        return getBoolean("key_bonus_message_task_dialog", false);
    }

    public void setDescription(String value) {
        putString("KEY_DESCRIPTION", value);
    }

    public boolean isUpdateDialogShown() {
        return getBoolean("key_show_update_dialog", false);
    }

    public void setCountryId(String value) {
        putString("country_id", value);
    }

    public String getCountryId() {
        return getString("country_id", "");
    }

    public void setQuickCallShown(boolean value) {
        putBoolean("show_quick_call", value);
    }

    public boolean isQuickCallShown() {
        return getBoolean("show_quick_call", false);
    }

    public void setFastCallShown(boolean value) {
        putBoolean("show_fast_call", value);
    }

    public boolean isFastCallShown() {
        return getBoolean("show_fast_call", false);
    }

    public void setNationCode(String value) {
        putString("key_nation_code", value);
    }

    /**
     * Falls back to "GLOBAL" rather than an empty string. Callers that compare against a real code
     * therefore always get a non-empty value before the first set.
     */
    public String getNationCode() {
        return getString("key_nation_code", "GLOBAL");
    }

    public void setAppsFlyerId(String value) {
        putString("key_appflyer_id", value);
    }

    public String getAppsFlyerId() {
        return getString("key_appflyer_id", "");
    }

    public void setShowRate(int value) {
        putInt("key_show_rate", value);
    }

    public int getShowRate() {
        return getInt("key_show_rate", 0);
    }

    public void setShowRateVip(int value) {
        putInt("key_show_rate_vip", value);
    }

    public int getShowRateVip() {
        return getInt("key_show_rate_vip", 0);
    }

    public void setShowRateVipEnabled(boolean value) {
        putBoolean("key_show_rate_vip_boolen", value);
    }

    /**
     * The key spelling "boolen" is part of the stored data; the setter and getter must keep using
     * the same string.
     */
    public boolean isShowRateVipEnabled() {
        return getBoolean("key_show_rate_vip_boolen", false);
    }

    public void setMediaSource(String value) {
        putString("key_media_source", value);
    }

    public void setSoundOff(boolean value) {
        putBoolean("key_sound_off", value);
    }

    public boolean isSoundOff() {
        return getBoolean("key_sound_off", false);
    }

    public void setVibrate(boolean value) {
        putBoolean("key_vibrate", value);
    }

    public boolean isVibrate() {
        return getBoolean("key_vibrate", false);
    }

    public String getMediaSource() {
        return getString("key_media_source", "");
    }

    public void setStatusValue(String value) {
        putString("key_status_value", value);
    }

    public String getStatusValue() {
        return getString("key_status_value", "");
    }

    public void setCampaign(String value) {
        putString("key_campaign", value);
    }

    public String getCampaign() {
        return getString("key_campaign", "");
    }

    public void setShowRateDialog(boolean value) {
        putBoolean("key_show_rate_dialog", value);
    }


    //保存用户信息
    UserDetail userInfo;
    /**
     * Package-private caches, one per saved object. A null field means "not read yet", and each
     * getter fills it from storage on first use. adConfig differs: only setAdConfig writes it, and
     * nothing in this class saves or loads it.
     */
    BannerInfo splashBannerInfo;
    ConfigInfo configInfo;
    HomeData fileInfo;
    AppConfig.AppVersionInfo versionInfo;
    AdConfig adConfig;

    /**
     * The cache is updated before the save, so a later getUserInfo returns this same object
     * without reading storage. A null argument clears the cache and is still handed to saveObject.
     * Only a non-null user pushes its diamond count, so a user with 120 diamonds passes 120 to
     * GiftSender.setGiftBalance.
     */
    public void setUserInfo(UserDetail userInfo) {
        this.userInfo = userInfo;
        saveObject(SocialApplication.getContext(), "key_user_info", userInfo);
        if (userInfo != null) {
            GiftSender.setGiftBalance(userInfo.getDiamond());
        }
    }

    /**
     * Never returns null. The lookup order is cache, then storage, then a new empty UserDetail. A
     * load that throws is printed and treated as missing. The blank fallback is cached but not
     * saved, so it lives only until the process ends or setUserInfo replaces it.
     */
    public UserDetail getUserInfo() {
        if (userInfo == null) {
            try {
                // The cast sits inside the try, so a stored object of another type is caught
                // together with any load failure and ends in the blank fallback.
                userInfo = (UserDetail) loadObject(SocialApplication.getContext(), "key_user_info", UserDetail.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        if (userInfo == null) {
            userInfo = new UserDetail();
        }
        return userInfo;
    }

    public void setSplashBannerInfo(BannerInfo bannerInfo) {
        this.splashBannerInfo = bannerInfo;
        saveObject(SocialApplication.getContext(), "key_splash_banner_info", bannerInfo);
    }

    /**
     * Same lazy cache, load and empty-default sequence as getUserInfo, under
     * key_splash_banner_info. Callers always receive a BannerInfo, possibly an empty one.
     */
    public BannerInfo getSplashBannerInfo() {
        if (splashBannerInfo == null) {
            try {
                splashBannerInfo = (BannerInfo) loadObject(SocialApplication.getContext(), "key_splash_banner_info", BannerInfo.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        if (splashBannerInfo == null) {
            splashBannerInfo = new BannerInfo();
        }
        return splashBannerInfo;
    }


    public void setVersionInfo(AppConfig.AppVersionInfo versionInfo) {
        this.versionInfo = versionInfo;
        // Saved under key_version_info; versionInfo is kept only as a field, and no getter in this
        // class reads it back.
        saveObject(SocialApplication.getContext(), "key_version_info", versionInfo);
    }

    public void setConfigInfo(ConfigInfo configInfo) {
        this.configInfo = configInfo;
        saveObject(SocialApplication.getContext(), "key_config_info", configInfo);
    }

    /**
     * Same pattern as getUserInfo, except that a load failure is also logged through
     * LogUtils.debug under the tag "crash" before the stack trace is printed.
     */
    public ConfigInfo getConfigInfo() {
        if (configInfo == null) {
            try {
                configInfo = (ConfigInfo) loadObject(SocialApplication.getContext(), "key_config_info", ConfigInfo.class);
            } catch (Exception ex) {
                LogUtils.debug("crash", "ex: " + ex.getMessage());
                ex.printStackTrace();
            }
        }
        if (configInfo == null) {
            configInfo = new ConfigInfo();
        }
        return configInfo;
    }

    public void setFileInfo(HomeData fileInfo) {
        this.fileInfo = fileInfo;
        saveObject(SocialApplication.getContext(), "key_file_info", fileInfo);
    }

    /**
     * Same cache, load and default sequence, but with no try block, so an exception from
     * loadObject reaches the caller instead of yielding a new HomeData.
     */
    public HomeData getFileInfo() {
        if (fileInfo == null) {
            fileInfo = (HomeData) loadObject(SocialApplication.getContext(), "key_file_info", HomeData.class);
        }
        if (fileInfo == null) {
            fileInfo = new HomeData();
        }
        return fileInfo;
    }

    /**
     * The value is only held in memory. While it is non-null, many ad getters return its values
     * and ignore the stored keys: getAdInterVipRate, for example, returns
     * adConfig.getAdVipInterRate() whatever ad_inter_vip_rate holds. Passing null restores the
     * stored values. After a process restart the field is null again until this is called.
     */
    public void setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
    }


    /**
     * Both coordinates are stored as floats and fall back to fixed defaults. No setter in this
     * class writes key_longitude or key_latitude.
     */
    public float getLongitude() {
        return getFloat("key_longitude", 116.35585f);
    }

    public float getLatitude() {
        return getFloat("key_latitude", 40.077015f);
    }

    public void setToken(String value) {
        putString("key_token", value);
    }

    public String getToken() {
        return getString("key_token", "");
    }


    public boolean isHomeState() {
        return getBoolean("key_home_state", false);
    }


    /**
     * A fresh Gson serializes the list on each call. A null list becomes the JSON text "null",
     * which getCountryList reads back as null.
     */
    public void setCountryList(ArrayList<CountryInfo> countryList) {
        Gson gson = new Gson();
        String listStr = gson.toJson(countryList);
        putString("key_country_list", listStr);
    }


    /**
     * With nothing stored, the empty string parses to null in Gson, so this returns null, not an
     * empty list, until setCountryList has run. A JsonSyntaxException thrown while parsing is printed and also
     * leaves null.
     */
    public ArrayList<CountryInfo> getCountryList() {
        ArrayList<CountryInfo> list = null;
        try {
            String json = getString("key_country_list", "");
            Gson gson = new Gson();
            list = gson.fromJson(json, new TypeToken<ArrayList<CountryInfo>>() {
            }.getType());
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
        }
        return list;
    }

    public void setTagsList(List<AppConfig.TagInfo> tagInfos) {
        Gson gson = new Gson();
        String listStr = gson.toJson(tagInfos);
        putString("key_tags_list", listStr);
    }

    /**
     * Unlike getCountryList, this never returns null: a missing value, a stored "null" or a
     * JsonSyntaxException all end in a new empty list.
     */
    public List<AppConfig.TagInfo> getTagsList() {
        ArrayList<AppConfig.TagInfo> list = null;
        try {
            String json = getString("key_tags_list", "");
            Gson gson = new Gson();
            list = gson.fromJson(json, new TypeToken<ArrayList<AppConfig.TagInfo>>() {
            }.getType());
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }


    //引导状态
    public boolean isGuideVertical() {
        return getBoolean("key_guide_vertical", false);
    }

    public boolean isGuideHorizontal() {
        return getBoolean("key_guide_horizontal", false);
    }

    public boolean isGuideClick() {
        return getBoolean("key_guide_click", false);
    }


    public void setLoginError(boolean loginError) {
        putBoolean("key_login_error", loginError);
    }

    /**
     * Reads the stored set, adds the class name and writes the whole set back. A name already
     * present leaves the set unchanged. The add runs without a null check, so the set returned by
     * getStringSet must be non-null and support add.
     */
    public void addPaySdk(String sdkClassName) {
        Set<String> set = getPaySdkSet();
        set.add(sdkClassName);
        putStringSet("key_pay_sdk_list", set);
    }

    public Set<String> getPaySdkSet() {
        return getStringSet("key_pay_sdk_list");
    }


    /**
     * Defaults to true. checkAndResetDaily sets it back to true on each new day, so
     * setNotifyDialog(false) lasts at most until the next date change seen by that method.
     */
    public boolean isNotifyDialog() {
        return getBoolean("key_notify_dialog", true);
    }

    public void setNotifyDialog(boolean notifyDialog) {
        putBoolean("key_notify_dialog", notifyDialog);
    }

    public long getNotifyTime() {
        return getLong("key_notify_time", 0);
    }

    public void setNotifyTime(long countTime) {
        putLong("key_notify_time", countTime);
    }

    public void setCallShowHangupTime(long callDialog) {
        putLong("key_call_show_hangup", callDialog);
    }

    public long getCallShowHangupTime() {
        // Defaults to 1, not 0, before anything is stored.
        return getLong("key_call_show_hangup", 1);
    }

    public void setFactmatchBtnTime(long time) {
        putLong("SHOW_FACTMATCH_BTN", time);
    }

    public Long getFactmatchBtnTime() {
        // Returns a boxed Long with default 1; unboxing it into a long is fine because getLong
        // yields a primitive value here.
        return getLong("SHOW_FACTMATCH_BTN", 1L);
    }

    /**
     * 检测当前时间是否是今天，是否需要重置当前计数
     */
    public void checkAndResetDaily() {
        // Formats the current time as yyyy/MM/dd in the default time zone and compares that text
        // with the stored ad_inter_last date. If the app last checked yesterday, the texts differ:
        // today's date is stored first, then every daily counter is zeroed. A second call on the
        // same day finds equal strings and changes nothing. Nothing resets by itself at midnight,
        // only when this method runs.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        Date curDate = new Date(System.currentTimeMillis());
        String current = formatter.format(curDate);

        // With nothing stored, getAdInterLastDate returns today's text, so the strings match and
        // no reset runs. ad_inter_last stays unwritten until a later day, and the counters keep
        // their 0 defaults in the meantime.
        if (TextUtils.isEmpty(current) || !current.equals(getAdInterLastDate())) {
            //是新的一天，重置计数
            putString("ad_inter_last", current);
            resetAdInterUserDetailToday();
            resetAdInterVipToday();
            resetAdInterFreeGemsToday();
            resetNearbyNativeBannerToday();
            resetLiveVideoInviteToday();
            resetSayHiFrequencyToday();
            setNotifyDialog(true);
            // The gift guide counters are zeroed only in switch mode 1. When the switch is 0, the
            // one-off gift_guide_showed flag is left as it is.
            if (getGiftGuideSwitch() == 1) {
                resetGiftGuideToday();
            }
        }
    }

    /**
     * Uses the same pattern and clock as checkAndResetDaily. The default is today's text, so an
     * empty store reads as "already checked today".
     */
    public String getAdInterLastDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        Date curDate = new Date(System.currentTimeMillis());
        String current = formatter.format(curDate);

        return getString("ad_inter_last", current);
    }

    /****************广告配置*****************/

    //用户详情广告展现频率
    public void setAdInterUserDetailRate(long rate) {
        putLong("ad_inter_user_detail_rate", rate);
    }

    /**
     * First of several rate/limit/today groups. Rate and limit come from adConfig when it is set,
     * otherwise from storage with defaults of 30 and 5. The today count is zeroed daily and raised
     * by its increment method. Nothing in this class compares today against limit.
     */
    public long getAdInterUserDetailRate() {
        if (adConfig != null) {
            return adConfig.getAdInterUserDetailRate();
        }
        return getLong("ad_inter_user_detail_rate", 30);
    }

    //限制用户详情广告每天展现次数
    public void setAdInterUserDetailLimit(long limit) {
        putLong("ad_inter_user_detail_limit", limit);
    }

    public long getAdInterUserDetailLimit() {
        if (adConfig != null) {
            return adConfig.getAdInterUserDetailLimit();
        }
        return getLong("ad_inter_user_detail_limit", 5);
    }

    //更新用户详情广告今日展现次数
    public void resetAdInterUserDetailToday() {
        putLong("ad_inter_user_detail_today", 0);
    }

    public void incrementAdInterUserDetailToday() {
        // Reads the stored count, adds one and writes it back, so a count of 4 becomes 5. The read
        // and write are two separate calls.
        putLong("ad_inter_user_detail_today", getAdInterUserDetailToday() + 1);
    }

    public long getAdInterUserDetailToday() {
        return getLong("ad_inter_user_detail_today", 0);
    }

    //设置vip首页插屏广告展现频率
    public void setAdInterVipRate(long limit) {
        putLong("ad_inter_vip_rate", limit);
    }

    public long getAdInterVipRate() {
        if (adConfig != null) {
            return adConfig.getAdVipInterRate();
        }
        // With no adConfig and nothing stored, the VIP home interstitial uses a rate of 100 and a
        // daily limit of 10.
        return getLong("ad_inter_vip_rate", 100);
    }

    //设置vip首页插屏广告每日展现限制
    public void setAdInterVipLimit(long limit) {
        putLong("ad_inter_vip_limit", limit);
    }

    public long getAdInterVipLimit() {
        if (adConfig != null) {
            return adConfig.getAdVipInterLimit();
        }
        return getLong("ad_inter_vip_limit", 10);
    }

    //重置首页插屏广告今日展现次数
    public void resetAdInterVipToday() {
        putLong("ad_inter_vip_today", 0);
    }

    public void incrementAdInterVipToday() {
        // Same read-plus-one-write step as the user detail counter, under ad_inter_vip_today.
        putLong("ad_inter_vip_today", getAdInterVipToday() + 1);
    }

    public long getAdInterVipToday() {
        return getLong("ad_inter_vip_today", 0);
    }

    //设置首页领取免费金币插屏广告展现频率
    public void setAdInterFreeGemsRate(long rate) {
        putLong("ad_inter_free_gems_rate", rate);
    }

    public long getAdInterFreeGemsRate() {
        if (adConfig != null) {
            return adConfig.getFreeGemsFullscreenRate();
        }
        // Free-gems interstitial: the adConfig values come from getFreeGemsFullscreenRate and
        // getFreeGemsFullscreenLimit, and the stored defaults are 100 and 10.
        return getLong("ad_inter_free_gems_rate", 100);
    }

    //设置首页领取免费金币插屏广告每日展现限制
    public void setAdInterFreeGemsLimit(long limit) {
        putLong("ad_inter_free_gems_limit", limit);
    }

    public long getAdInterFreeGemsLimit() {
        if (adConfig != null) {
            return adConfig.getFreeGemsFullscreenLimit();
        }
        return getLong("ad_inter_free_gems_limit", 10);
    }

    //重置首页领取免费金币插屏广告今日展现次数
    public void resetAdInterFreeGemsToday() {
        putLong("ad_inter_free_gems_today", 0);
    }

    public void incrementAdInterFreeGemsToday() {
        // Adds one to ad_inter_free_gems_today; checkAndResetDaily zeroes it on a new date.
        putLong("ad_inter_free_gems_today", getAdInterFreeGemsToday() + 1);
    }

    public long getAdInterFreeGemsToday() {
        return getLong("ad_inter_free_gems_today", 0);
    }


    //nearby native banner ad

    //设置nearby 原生广告banner展现限制
    public void setNearbyNativeBannerLimit(long limit) {
        putLong("nearby_native_banner_limit", limit);
    }

    public long getNearbyNativeBannerLimit() {
        if (adConfig != null) {
            return adConfig.getNearbyNativeBannerLimit();
        }
        // Limit from adConfig when present, otherwise the stored value with default 10. The
        // matching today counter has a reset and a getter here but no increment method.
        return getLong("nearby_native_banner_limit", 10);
    }

    //重置今日展现数
    public void resetNearbyNativeBannerToday() {
        putLong("nearby_native_banner_today", 0);
    }

    public long getNearbyNativeBannerToday() {
        return getLong("nearby_native_banner_today", 0);
    }


    public boolean isGiftDialogShown() {
        // Defaults to true before anything is stored, so the first read is true.
        return getBoolean("key_gift_dialog", true);
    }

    public void setGiftDialogShown(boolean giftDialog) {
        putBoolean("key_gift_dialog", giftDialog);
    }


    public boolean isUnlockPrivacyPicDialogShown() {
        // Also defaults to true when no value has been stored.
        return getBoolean("key_unlock_privacy_pic_dialog", true);
    }

    public void setUnlockPrivacyPicDialogShown(boolean unLockPrivacyPicDialog) {
        putBoolean("key_unlock_privacy_pic_dialog", unLockPrivacyPicDialog);
    }


    /**
     * Treats a missing or unreadable list as empty, appends without checking for duplicates, and
     * rewrites the whole JSON string. Adding the same FileModel twice stores it twice, and each
     * call's cost grows with the list length.
     */
    public void addLocalVideo(FileModel fileModel) {
        ArrayList<FileModel> videos = getLocalVideos();
        if (videos == null) {
            videos = new ArrayList<>();
        }
        videos.add(fileModel);
        setLocalVideos(videos);
    }

    public void setLocalVideos(ArrayList<FileModel> videos) {
        Gson gson = new Gson();
        String configStr = gson.toJson(videos);
        putString("key_location_video_file", configStr);
    }

    /**
     * Returns null when nothing is stored or when parsing throws JsonSyntaxException. Callers must handle null.
     */
    public ArrayList<FileModel> getLocalVideos() {
        ArrayList<FileModel> list = null;
        try {
            String json = getString("key_location_video_file", "");
            Gson gson = new Gson();
            list = gson.fromJson(json, new TypeToken<ArrayList<FileModel>>() {
            }.getType());
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
        }
        return list;
    }


    /**
     * Falls back to a built-in link when nothing has been stored.
     */
    public String getUpdateLink() {
        return getString("key_update_link", "https://go.onelink.me/app/LINK_ID");
    }

    public void setUpdateLink(String updateLink) {
        // A null or empty link is ignored, so the last stored link, or the built-in default, is
        // kept.
        if (!TextUtils.isEmpty(updateLink)) {
            putString("key_update_link", updateLink);
        }
    }

    public long getCallVideoPrice() {
        // The video call price, like the audio and translation prices below, defaults to 100 until
        // a price is stored.
        return getLong("call_video_price", 100);
    }

    public void setCallVideoPrice(long price) {
        putLong("call_video_price", price);
    }

    public long getCallAudioPrice() {
        return getLong("call_audio_price", 100);
    }

    public void setCallAudioPrice(long price) {
        putLong("call_audio_price", price);
    }

    public long getTranslationPrice() {
        return getLong("translation_price", 100);
    }

    public void setTranslationPrice(long price) {
        putLong("translation_price", price);
    }

    //欢迎页原生广告展示概率
    public long getAdNativeSplashRate() {
        if (adConfig != null) {
            return adConfig.getAdNativeSplashRate();
        }
        // Native ad rates fall back to 100 in storage. An adConfig, when set, always wins, even
        // when its value is lower.
        return getLong("ad_native_splash_rate", 100);
    }

    public void setAdNativeSplashRate(long rate) {
        putLong("ad_native_splash_rate", rate);
    }

    public void setAdNativeHotRate(long rate) {
        putLong("ad_native_hot_rate", rate);
    }

    //个人详情页-弹窗原生广告展示概率
    public long getAdNativeProfileOutRate() {
        if (adConfig != null) {
            return adConfig.getAdNativeProfileOutRate();
        }
        return getLong("ad_native_profile_out_rate", 100);
    }

    public void setAdNativeProfileOutRate(long rate) {
        putLong("ad_native_profile_out_rate", rate);
    }

    //个人详情页-底部原生广告展示概率
    public long getAdNativeProfileBottomRate() {
        if (adConfig != null) {
            return adConfig.getAdNativeProfileBottomRate();
        }
        return getLong("ad_native_profile_bottom_rate", 100);
    }

    public void setAdNativeProfileBottomRate(long rate) {
        putLong("ad_native_profile_bottom_rate", rate);
    }

    //聊天列表无消息红点原生广告展示概率
    public long getAdNativeImRate() {
        if (adConfig != null) {
            return adConfig.getAdNativeImRate();
        }
        return getLong("ad_native_im_rate", 100);
    }

    public void setAdNativeImRate(long rate) {
        putLong("ad_native_im_rate", rate);
    }

    public long getRoomCountdown() {
        // The default is returned as a long literal. Callers decide the unit, since nothing here
        // converts it.
        return getLong("room_countdown", 86400000);
    }


    public void setRoomCountdown(long time) {
        putLong("room_countdown", time);
    }

    public long getRoomMusicTimeLimit() {
        return getLong("room_music_time_limit", 5);
    }


    public void setRoomMusicTimeLimit(long time) {
        putLong("room_music_time_limit", time);
    }

    public long getRoomMusicNumLimit() {
        return getLong("room_music_num_limit", 100);
    }


    public void setRoomMusicNumLimit(long num) {
        putLong("room_music_num_limit", num);
    }

    /**
     * The resource version is kept as a string with default "0.0", so comparing versions is the
     * caller's job.
     */
    public String getResVersionGift() {
        return getString("res_version_gift", "0.0");
    }


    public void setResVersionGift(String version) {
        putString("res_version_gift", version);
    }

    public long getAfEventClientControl() {
        return getLong("af_event_client_control", 1);
    }

    public void setAfEventClientControl(long type) {
        putLong("af_event_client_control", type);
    }

    //个人弹窗广告类型切换
    public long getAdProfileOutTypeSwitch() {
        if (adConfig != null) {
            return adConfig.getAdProfileOutTypeSwitch();
        }
        // Defaults to 0 when neither adConfig nor a stored value exists.
        return getLong("ad_profile_out_type_switch", 0);
    }

    public void setAdProfileOutTypeSwitch(long rate) {
        putLong("ad_profile_out_type_switch", rate);
    }

    //附近广告展示
    public long getNearbyNativeBannerShow() {
        if (adConfig != null) {
            return adConfig.getNearbyNativeBannerShow();
        }
        return getLong("nearby_native_banner_show", 0);
    }

    public void setNearbyNativeBannerShow(long rate) {
        putLong("nearby_native_banner_show", rate);
    }

    //附近广告展示概率
    public long getNearbyNativeBannerRate() {
        if (adConfig != null) {
            return adConfig.getNearbyNativeBannerRate();
        }
        return getLong("nearby_native_banner_rate", 100);
    }

    public void setNearbyNativeBannerRate(long rate) {
        putLong("nearby_native_banner_rate", rate);
    }

    public long getBonusTaskTimeLimit() {
        // Stored in seconds and returned in milliseconds. The default of 600 seconds becomes 600 *
        // 1000 = 600000.
        return getLong("bonus_task_time_limit", 600) * 1000;
    }

    //领取奖励时间限制
    public void setBonusTaskTimeLimit(long second) {
        // A value of zero or less is ignored, so the stored limit stays positive. A call with -5
        // leaves the previous value, or the 600-second default.
        if (second > 0) {
            putLong("bonus_task_time_limit", second);
        }
    }

    public long getBonusTaskRewardRate() {
        return getLong("bonus_task_reward_rate", 10);
    }

    //领取奖励可能概率
    public void setBonusTaskRewardRate(long rate) {
        // The reward rate, image count, voice count and received-message count setters below all
        // skip values of zero or less. Their getters therefore return either a positive stored
        // value or their defaults of 10, 1, 1 and 5.
        if (rate > 0) {
            putLong("bonus_task_reward_rate", rate);
        }
    }

    public long getBonusTaskImageSend() {
        return getLong("bonus_task_image_send", 1);
    }

    //发送图片完成任务
    public void setBonusTaskImageSend(long num) {
        if (num > 0) {
            putLong("bonus_task_image_send", num);
        }
    }


    public long getBonusTaskVoiceSend() {
        return getLong("bonus_task_voice_send", 1);
    }

    //发送语音完成任务
    public void setBonusTaskVoiceSend(long num) {
        if (num > 0) {
            putLong("bonus_task_voice_send", num);
        }
    }

    public long getBonusTaskMessageReceive() {
        return getLong("bonus_task_message_receive", 5);
    }

    //女接收消息完成任务
    public void setBonusTaskMessageReceive(long num) {
        if (num > 0) {
            putLong("bonus_task_message_receive", num);
        }
    }

    public void setBonusTaskAnchorReceive(long num) {
        // Writes key_bonus_task_anchor_receive, a key with a different prefix from the other bonus
        // keys; no getter in this class reads it.
        if (num > 0) {
            putLong("key_bonus_task_anchor_receive", num);
        }
    }

    public int getLastClickVipPosition() {
        // Returns -1 until a position has been stored, and the gems position getter below does the
        // same.
        return getInt("key_last_click_vip_position", -1);
    }

    public void setLastClickVipPosition(int position) {
        putInt("key_last_click_vip_position", position);
    }

    public int getLastClickGemsPosition() {
        return getInt("key_last_click_gems_position", -1);
    }

    public void setLastClickGemsPosition(int position) {
        putInt("key_last_click_gems_position", position);
    }

    //每日任务开关
    public long getDailyTaskSwitch() {
        // The daily task switch defaults to 1 (on). The fish, fruit and plane game switches below
        // default to 0.
        return getLong("key_daily_task_switch", 1);
    }

    //设置每日任务开关状态
    public void setDailyTaskSwitch(long state) {
        putLong("key_daily_task_switch", state);
    }

    //钓鱼游戏开关
    public long getCatchFishSwitch() {
        return getLong("key_catch_fish_switch", 0);
    }

    //设置钓鱼游戏开关状态
    public void setCatchFishSwitch(long state) {
        putLong("key_catch_fish_switch", state);
    }

    //水果游戏开关
    public long getGameFruitSwitch() {
        return getLong("key_game_fruit_switch", 0);
    }

    //设置水果游戏开关状态
    public void setGameFruitSwitch(long state) {
        putLong("key_game_fruit_switch", state);
    }

    //飞机游戏开关
    public long getGamePlaneSwitch() {
        return getLong("key_game_plane_switch", 0);
    }

    //设置飞机游戏开关状态
    public void setGamePlaneSwitch(long state) {
        putLong("key_game_plane_switch", state);
    }

    //api 地址
    public void setApiUrl(String url) {
        putString("key_url_api", url);
    }

    /**
     * Each endpoint getter returns a built-in base address ending in "/" when nothing is stored.
     * Stored values are returned as given, without the empty check that getFeedbackUrl applies.
     */
    public String getApiUrl() {
        return getString("key_url_api", "https://api.app-service.example/");
    }

    public void setImUrl(String url) {
        putString("key_url_im", url);
    }

    public String getImUrl() {
        return getString("key_url_im", "https://sso.app-service.example/");
    }

    public void setEventUrl(String url) {
        putString("key_url_event", url);
    }

    public String getEventUrl() {
        return getString("key_url_event", "https://report.app-service.example/");
    }

    public void setUploadUrl(String url) {
        putString("key_upload", url);
    }

    public String getUploadUrl() {
        return getString("key_upload", "https://upload.app-service.example/");
    }

    //直播间地址
    public void setZegoRtmpUrl(String url) {
        putString("key_zego_rtmp", url);
    }

    public String getZegoRtmpUrl() {
        // The stream publish address follows the same fallback rule as the endpoint getters.
        return getString("key_zego_rtmp", "rtmp://publish-ws.stream-service.example/app/");
    }

    //上次显示等级提示时间
    public long getShowLevelDialogTime() {
        return getLong("key_show_level_dialog_time", 0L);
    }

    public void setShowLevelDialogTime(long value) {
        putLong("key_show_level_dialog_time", value);
    }

    //广告视频观看间隔
    public void setAdVideoWatchInterval(long interval) {
        putLong("ad_video_watch_interval", interval);
    }

    public long getAdVideoWatchInterval() {
        if (adConfig != null) {
            return adConfig.getAdVideoWatchInterval();
        }
        // Comes from adConfig when set, otherwise from storage with a default of 0.
        return getLong("ad_video_watch_interval", 0);
    }

    //是否启动直播间视频邀请
    public void setLiveVideoInviteSwitch(long enable) {
        putLong("live_video_invite_switch", enable);
    }

    public long getLiveVideoInviteSwitch() {
        return getLong("live_video_invite_switch", 0);
    }

    //直播间视频邀请显示次数限制
    public void setLiveVideoInviteLimit(long limit) {
        putLong("live_video_invite_limit", limit);
    }

    public long getLiveVideoInviteLimit() {
        // Daily cap of 5 by default. The matching today counter is zeroed in checkAndResetDaily
        // and raised by incrementLiveVideoInviteToday.
        return getLong("live_video_invite_limit", 5);
    }

    //直播间视频邀请今日次数重置
    public void resetLiveVideoInviteToday() {
        putLong("live_video_invite_today", 0);
    }

    public void incrementLiveVideoInviteToday() {
        putLong("live_video_invite_today", getLiveVideoInviteToday() + 1);
    }

    public long getLiveVideoInviteToday() {
        return getLong("live_video_invite_today", 0);
    }

    //视频邀请首次进入时间min
    public void setLiveVideoInviteFirstMin(long second) {
        putLong("live_video_invite_first_min", second);
    }

    public long getLiveVideoInviteFirstMin() {
        // The first-entry window defaults to 30 to 60 and the repeat window to 100 to 150. The
        // setters accept any values and never check that min is at most max.
        return getLong("live_video_invite_first_min", 30);
    }

    //视频邀请首次进入时间max
    public void setLiveVideoInviteFirstMax(long second) {
        putLong("live_video_invite_first_max", second);
    }

    public long getLiveVideoInviteFirstMax() {
        return getLong("live_video_invite_first_max", 60);
    }

    //视频邀请再次进入时间min
    public void setLiveVideoInviteIntervalMin(long second) {
        putLong("live_video_invite_interval_min", second);
    }

    public long getLiveVideoInviteIntervalMin() {
        return getLong("live_video_invite_interval_min", 100);
    }

    //视频邀请再次进入时间max
    public void setLiveVideoInviteIntervalMax(long second) {
        putLong("live_video_invite_interval_max", second);
    }

    public long getLiveVideoInviteIntervalMax() {
        return getLong("live_video_invite_interval_max", 150);
    }

    //空闲中女主播状态开关
    public void setLiveVideoAnchorStart(long start) {
        putLong("live_video_anchor_start", start);
    }

    public long getLiveVideoAnchorStart() {
        return getLong("live_video_anchor_start", 0);
    }

    //注册邮箱弹窗
    public void setRegisterAddEmailShow(long show) {
        putLong("register_add_email_show", show);
    }

    public long getRegisterAddEmailShow() {
        return getLong("register_add_email_show", 0);
    }

    //注册邮箱弹窗skip按钮显示
    public void setRegisterAddEmailSkipShow(long show) {
        putLong("register_add_email_skip_show", show);
    }

    public long getRegisterAddEmailSkipShow() {
        return getLong("register_add_email_skip_show", 0);
    }

    //我的页面绑定邮箱
    public void setMeAddEmailShow(long show) {
        putLong("me_add_email_show", show);
    }

    public long getMeAddEmailShow() {
        return getLong("me_add_email_show", 0);
    }

    //编辑反馈表单url
    public void setFeedbackUrl(String url) {
        putString("feedback_url", url);
    }

    /**
     * A stored value that is null or empty falls back to the built-in form link. That link holds
     * placeholders {0} to {5}, six in all, for the caller to fill in.
     */
    public String getFeedbackUrl() {
        String feedbackUrl = getString("feedback_url", "");
        if (TextUtils.isEmpty(feedbackUrl)) {
            feedbackUrl = "https://docs.google.com/forms/d/e/FEEDBACK_FORM_ID/viewform?usp=pp_url&entry.1696159737={0}&entry.276393223={1}&entry.1549210806={2}&entry.485428648={3}&entry.879531967={4}&entry.314104786={5}";
        }
        return feedbackUrl;
    }

    //编辑挽回弹窗表单url
    public void setRichBackUrl(String url) {
        putString("key_rich_back_url", url);
    }

    /**
     * Same empty fallback as getFeedbackUrl, with a built-in link that has four placeholders, {0}
     * to {3}.
     */
    public String getRichBackUrl() {
        String feedbackUrl = getString("key_rich_back_url", "");
        if (TextUtils.isEmpty(feedbackUrl)) {
            feedbackUrl = "https://docs.google.com/forms/d/e/RICH_BACK_FORM_ID/viewform?usp=pp_url&entry.1505987225={0}&entry.934082539={1}&entry.1134353969={2}&entry.123432498={3}";
        }
        return feedbackUrl;
    }

    //引导弹框
    public void setStartGuide(boolean show) {
        // The key is spelled "start_guid", and setShowGuide below uses "show_guid". Both spellings
        // must stay unchanged to keep saved values readable.
        putBoolean("start_guid", show);
    }

    public boolean isStartGuide() {
        return getBoolean("start_guid", false);
    }

    public void setShowGuide(boolean show) {
        putBoolean("show_guid", show);
    }

    public void setShowGuideHome(boolean show) {
        putBoolean("show_guid_home", show);
    }

    public boolean isShowGuideHomeGirl() {
        return getBoolean("key_show_guid_home_girl", false);
    }

    public void setShowGuideHomeLive(boolean show) {
        putBoolean("key_show_guid_home_live", show);
    }

    public boolean isShowGuideHomeLive() {
        return getBoolean("key_show_guid_home_live", false);
    }

    public void setRechargeTime(long value) {
        putLong("key_recharge_time", value);
    }

    public Long getRechargeTime() {
        // Returns a boxed Long, defaulting to 20000 when nothing is stored.
        return getLong("key_recharge_time", 20000);
    }

    public void setBuyVipCloseWindowsSwitch(long value) {
        putLong("buy_vip_close_windows_switch", value);
    }

    public Long getBuyVipCloseWindowsSwitch() {
        return getLong("buy_vip_close_windows_switch", 0);
    }

    public void setBuyGemsCloseWindowsSwitch(long value) {
        putLong("buy_gems_close_windows_switch", value);
    }

    public Long getBuyGemsCloseWindowsSwitch() {
        return getLong("buy_gems_close_windows_switch", 0);
    }

    public void setBuyActivityCloseWindowsSwitch(long value) {
        putLong("buy_activity_close_windows_switch", value);
    }

    public Long getBuyActivityCloseWindowsSwitch() {
        return getLong("buy_activity_close_windows_switch", 0);
    }

    public void setBuyVipNewUserWindowsSwitch(long value) {
        putLong("buy_vip_new_user_windows_switch", value);
    }

    public Long getBuyVipNewUserWindowsSwitch() {
        // The new-user VIP window switch defaults to 1. The close-window switches above default to
        // 0.
        return getLong("buy_vip_new_user_windows_switch", 1);
    }

    public void setBuyVipChatVideoAndGift(long value) {
        putLong("buy_vip_chat_video_and_gift", value);
    }

    //打招呼
    public void setSayHiUpperLimitFrequency(long value) {
        putLong("SayHi_upper_limit_frequency", value);
    }

    public Long getSayHiUpperLimitFrequency() {
        // The upper limit defaults to 0, and the today counter is zeroed by checkAndResetDaily.
        return getLong("SayHi_upper_limit_frequency", 0);
    }

    //重置打招呼显示次数
    public void resetSayHiFrequencyToday() {
        putLong("SayHi_frequency_today", 0);
    }

    public void incrementSayHiFrequencyToday() {
        putLong("SayHi_frequency_today", getSayHiFrequencyToday() + 1);
    }

    public long getSayHiFrequencyToday() {
        return getLong("SayHi_frequency_today", 0);
    }

    //金币首冲
    public void setGemBuyFirstChargeDiscountWindowSwitch(long value) {
        putLong("gem_buy_first_charge_discount_window_switch", value);
    }

    public Long getGemBuyFirstChargeDiscountWindowSwitch() {
        // The first-charge switch and the non-member VIP switch below both default to 1.
        return getLong("gem_buy_first_charge_discount_window_switch", 1);
    }

    public void setBuyVipNonMembersWindowsSwitch(long value) {
        putLong("buy_vip_non_members_windows_switch", value);
    }

    public Long getBuyVipNonMembersWindowsSwitch() {
        return getLong("buy_vip_non_members_windows_switch", 1);
    }

    public void setShowPermissionDialog(boolean show) {
        putBoolean("key_show_permission_dialog", show);
    }

    public boolean isShowPermissionDialog() {
        return getBoolean("key_show_permission_dialog", true);
    }

    public void setStartAppOnlyOneHome(boolean value) {
        putBoolean("start_app_only_one_home", value);
    }

    public boolean isStartAppOnlyOneHome() {
        // Defaults to true, so the first read after install is true until false is stored.
        return getBoolean("start_app_only_one_home", true);
    }


    public void setFeedBackJson(String json) {
        putString("feed_back_json", json);
    }

    public String getFeedBackJson() {
        // The built-in default is a JSON object whose "result" array has two entries: country "ar"
        // with skipweb 3, and country "all" with skipweb 4 and the six-placeholder form link. A
        // stored string replaces the whole object.
        return getString("feed_back_json", "{\"result\": [" +
                "{ \"country\": \"ar\",\"skipweb\": 3,\"url\": \"support-arabic@support.example\"}," +
                "{ \"country\": \"all\",\"skipweb\": 4,\"url\": \"https://docs.google.com/forms/d/e/FEEDBACK_FORM_ID/viewform?usp=pp_url&entry.1696159737={0}&entry.276393223={1}&entry.1549210806={2}&entry.485428648={3}&entry.879531967={4}&entry.314104786={5}\"}" +
                "]}");
    }


    public void setShowNotifyDialogUnreadCount(long count) {
        putLong("show_notify_dialog_unread_count", count);
    }

    public long getShowNotifyDialogUnreadCount() {
        // Defaults to 30 when no count has been stored.
        return getLong("show_notify_dialog_unread_count", 30);
    }

    public void setPrivatePicGuideShowed(boolean picGuideShowed) {
        putBoolean("private_pic_guide_showed", picGuideShowed);
    }

    public boolean isPrivatePicGuideShowed() {
        return getBoolean("private_pic_guide_showed", false);
    }

    public void setGiftGuideSwitch(long value) {
        // A value of 1 switches gift guide tracking to a per-day count with an interval. Any other
        // value uses the single boolean gift_guide_showed.
        putLong("gift_guide_switch", value);
    }

    public long getGiftGuideSwitch() {
        return getLong("gift_guide_switch", 0);
    }

    public void setGiftGuideInterval(long value) {
        // Takes minutes and stores milliseconds, so 20 is stored as 20 * 60 * 1000 = 1200000, the
        // same as the default.
        putLong("gift_guide_interval", value * 60 * 1000);
    }

    public long getGiftGuideInterval() {
        return getLong("gift_guide_interval", 20 * 60 * 1000);
    }

    public void setGiftGuideLimit(long value) {
        putLong("gift_guide_limit", value);
    }

    public long getGiftGuideLimit() {
        return getLong("gift_guide_limit", 1);
    }

    //重置礼物引导今日显示次数
    public void resetGiftGuideToday() {
        // Also clears the last show time, so after a reset the next interval check passes at once.
        putLong("gift_guide_today", 0);
        setGiftGuideLastTime(0);
    }

    /**
     * Records the current time with each increment. isGiftGuideShowed measures the interval from
     * this time.
     */
    public void incrementGiftGuideToday() {
        putLong("gift_guide_today", getGiftGuideToday() + 1);
        setGiftGuideLastTime(System.currentTimeMillis());
    }

    public long getGiftGuideToday() {
        return getLong("gift_guide_today", 0);
    }

    public void setGiftGuideLastTime(long time) {
        putLong("gift_guide_last_time", time);
    }

    public long getGiftGuideLastTime() {
        return getLong("gift_guide_last_time", 0);
    }

    public void setGiftGuideShowed(boolean giftGuideShowed) {
        // In switch mode 1, true adds a showing to the counter and false only writes the boolean,
        // which that mode never reads. In any other mode, both values go into gift_guide_showed.
        if (giftGuideShowed) {
            if (getGiftGuideSwitch() == 1) {
                incrementGiftGuideToday();
            } else {
                putBoolean("gift_guide_showed", true);
            }
        } else {
            putBoolean("gift_guide_showed", false);
        }
    }

    //是否再不显示（低于20分钟显示了一次当天总次数，都是不显示）

    public boolean isGiftGuideShowed() {
        // In switch mode 1 with limit 3 and interval 20 minutes: after one showing 5 minutes ago,
        // 1 < 3 and 5 < 20 give true. 25 minutes after that showing the result is false. After a
        // third showing, 3 >= 3 gives true until the next daily reset.
        if (getGiftGuideSwitch() == 1) {
            if (getGiftGuideToday() < getGiftGuideLimit()) {
                // A last time of 0, the reset value, makes the difference from now far larger than
                // any interval, so this check passes.
                if (System.currentTimeMillis() - getGiftGuideLastTime() < getGiftGuideInterval()) {
                    return true;
                }
                return false;
            } else {
                return true;
            }
        }
        return getBoolean("gift_guide_showed", false);
    }


    public void setRequestGiftInterval(long value) {
        // Takes seconds and stores milliseconds: 15 becomes 15000. The default is 10 * 1000 =
        // 10000.
        putLong("request_gift_interval", value * 1000);
    }

    public long getRequestGiftInterval() {
        return getLong("request_gift_interval", 10 * 1000);
    }

    public void setPreloadGiftResBalance(long value) {
        putLong("preload_gift_res_balance", value);
    }

    public long getPreloadGiftResBalance() {
        // Defaults to 50 when nothing is stored.
        return getLong("preload_gift_res_balance", 50);
    }

    public void setNotVipMessaging(long value) {
        putLong("Not_VIP_messaging", value);
    }

    public long getNotVipMessaging() {
        return getLong("Not_VIP_messaging", 0);
    }

    public void setVipMessaging(long value) {
        putLong("VIP_messaging", value);
    }

    public long getVipMessaging() {
        return getLong("VIP_messaging", 0);
    }

    public void setAdNativeImWholeClickable(long value) {
        putLong("ad_native_im_whole_clickable", value);
    }

    public long getAdNativeImWholeClickable() {
        // Whole-clickable flags come from adConfig when set, otherwise from storage with default
        // 0. The splash, profile-bottom and nearby variants below follow the same rule.
        if (adConfig != null) {
            return adConfig.getAdNativeImWholeClickable();
        }
        return getLong("ad_native_im_whole_clickable", 0);
    }

    public void setAdNativeSplashWholeClickable(long value) {
        putLong("ad_native_splash_whole_clickable", value);
    }

    public long getAdNativeSplashWholeClickable() {
        if (adConfig != null) {
            return adConfig.getAdNativeSplashWholeClickable();
        }
        return getLong("ad_native_splash_whole_clickable", 0);
    }

    public void setAdNativeProfileBottomWholeClickable(long value) {
        putLong("ad_native_profile_bottom_whole_clickable", value);
    }

    public long getAdNativeProfileBottomWholeClickable() {
        if (adConfig != null) {
            return adConfig.getAdNativeProfileBottomWholeClickable();
        }
        return getLong("ad_native_profile_bottom_whole_clickable", 0);
    }

    public void setAdNativeNearbyWholeClickable(long value) {
        putLong("ad_native_nearby_whole_clickable", value);
    }

    public long getAdNativeNearbyWholeClickable() {
        if (adConfig != null) {
            return adConfig.getAdNativeNearbyWholeClickable();
        }
        return getLong("ad_native_nearby_whole_clickable", 0);
    }

    public void setNoneVipShowCallingPage(long value) {
        putLong("none_vip_show_calling_page", value);
    }

    public long getNoneVipShowCallingPage() {
        return getLong("none_vip_show_calling_page", 0);
    }

    public void setVipShowCallingPage(long value) {
        putLong("vip_show_calling_page", value);
    }

    public long getVipShowCallingPage() {
        return getLong("vip_show_calling_page", 0);
    }

    public void setVipShowImRv(long value) {
        putLong("vip_show_im_rv", value);
    }

    public long getVipShowImRv() {
        // Comes from adConfig when present, otherwise from storage with a default of 0.
        if (adConfig != null) {
            return adConfig.getVipShowImRv();
        }
        return getLong("vip_show_im_rv", 0);
    }

    public void setVipBuyGemsDialogStyle(long value) {
        putLong("vip_buy_gems_dialog_style", value);
    }

    public long getVipBuyGemsDialogStyle() {
        return getLong("vip_buy_gems_dialog_style", 1);
    }

    public void setShortVideoUnlockCount(long value) {
        putLong("short_video_unlock_count", value);
    }

    public long getShortVideoUnlockCount() {
        // Defaults to 50 unlocks when nothing is stored.
        return getLong("short_video_unlock_count", 50);
    }

    public void setShortVideoShowGuide(boolean show) {
        putBoolean("short_video_show_guid", show);
    }

    public boolean isShortVideoShowGuide() {
        return getBoolean("short_video_show_guid", false);
    }


    public void setSubscriptionStyle(long subscriptionStyle) {
        putLong("subscription_style", subscriptionStyle);
    }

    public int getSubscriptionStyle() {
        // Stored as a long but returned as an int, so a value outside int range wraps after the
        // cast. The wallet and pay style getters below do the same.
        return (int) getLong("subscription_style", 0);
    }


    public void setWalletsStyle(long walletsStyle) {
        putLong("wallets_style", walletsStyle);
    }

    public int getWalletsStyle() {
        return (int) getLong("wallets_style", 0);
    }

    public void setPayStyle(long payStyle) {
        putLong("pay_style", payStyle);
    }

    public int getPayStyle() {
        return (int) getLong("pay_style", 0);
    }


    public void addPayNotify(String orderId) {
        // Starts a new list when none can be read, adds the order id only if it is not already
        // there, and writes the whole list back. Adding "A" twice leaves ["A"].
        ArrayList<String> ids = getPayNotifyList();
        if (ids == null) {
            ids = new ArrayList<>();
        }
        if (!ids.contains(orderId)) {
            ids.add(orderId);
        }
        Gson gson = new Gson();
        String idsStr = gson.toJson(ids);
        putString("pay_notify", idsStr);
    }

    public boolean hasPayNotify(String orderId) {
        // False when nothing is stored, when the list fails to parse, or when the list is empty.
        // Otherwise it is a plain contains check.
        ArrayList<String> ids = getPayNotifyList();
        if (ids == null || ids.size() == 0) {
            return false;
        }
        return ids.contains(orderId);
    }

    /**
     * Returns null when nothing is stored, because the empty string parses to null, or when
     * parsing throws JsonSyntaxException.
     */
    private ArrayList<String> getPayNotifyList() {
        ArrayList<String> ids = null;
        try {
            String json = getString("pay_notify", "");
            Gson gson = new Gson();
            ids = gson.fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
        }
        return ids;
    }

    /** AppsFlyer's attribution of the install: "1" organic, "0" non-organic, "-1" unknown. */
    public void setOrganicFlag(String flag) {
        putString("key_organic_flag", flag);
    }

    public String getOrganicFlag() {
        return getString("key_organic_flag", "");
    }

    /** The AppsFlyer channel of the install, sent with registration. */
    public String getAfChannel() {
        return getString("key_af_channel", "");
    }

    /** Set on sign-in (false): the user is signed in on this device. */
    public void setLoggedOut(boolean loggedOut) {
        putBoolean("key_logged_out", loggedOut);
    }

    /** Set on registration: whether the user still counts as new, and how the user registered. */
    public void setNewUser(boolean newUser) {
        putBoolean("key_new_user", newUser);
    }

    public void setRegisterType(int type) {
        putInt("key_register_type", type);
    }

    /** The home tab to show, and whether the home dialogs were shown, reset on registration. */
    public void setCurrentTab(int tab) {
        putInt("key_current_tab", tab);
    }

    public void setAllDialogsShown(boolean shown) {
        putBoolean("key_all_dialogs_shown", shown);
    }

    /** The advertising id of the device, read at start ("" when there is none). */
    public void setAdid(String adid) {
        // Writes key_gaid, the key that getGaid reads.
        putString("key_gaid", adid);
    }

    public String getGaid() {
        return getString("key_gaid", "");
    }

    public void setFlag(String flag) {
        putString("key_flag", flag);
    }

    public long getUserId() {
        // Goes through getUserInfo, so it never meets a null user. With nothing stored, it returns
        // the id of a blank UserDetail, and the first call may load from storage.
        return getUserInfo().getUserId();
    }

    /** Where the VIP page was opened from (6: a home tab's VIP button), for the purchase events. */
    public void setSubscriptionSource(int source) {
        // Writes key_vip_source, the key that getVipSource reads with default 0.
        putInt("key_vip_source", source);
    }

    public int getVipSource() {
        return getInt("key_vip_source", 0);
    }

    /** Where the gem store was opened from, for the purchase events. */
    public int getGemsSource() {
        return getInt("key_gems_source", 0);
    }

    /** Which VIP popup is on its way (6: the new-user one; 0: none). */
    public void setPopupType(int type) {
        putInt("key_popup_type", type);
    }

    /** Whether the new-user VIP popup is on (1) for users with and without the discount. */
    public int getNewUserGuideFlag() {
        return getInt("key_new_user_guide_flag", 0);
    }

    public int getDefaultGuideFlag() {
        return getInt("key_default_guide_flag", 0);
    }

    /** How the purchase pages are shown (remote config), reported with the purchase events. */
    public void setGemsPurchaseShowType(long type) {
        putLong("key_gems_purchase_show_type", type);
    }

    public long getGemsPurchaseShowType() {
        return getLong("key_gems_purchase_show_type", 0);
    }

    public void setSubscribePurchaseShowType(long type) {
        putLong("key_subscribe_purchase_show_type", type);
    }

    public long getSubscribePurchaseShowType() {
        return getLong("key_subscribe_purchase_show_type", 0);
    }

    public void setInsufficientPurchaseShowType(long type) {
        putLong("key_insufficient_purchase_show_type", type);
    }

    public long getInsufficientPurchaseShowType() {
        return getLong("key_insufficient_purchase_show_type", 0);
    }

    public void setCallCountdownTime(long millis) {
        putLong("key_call_countdown_time", millis);
    }

    /** The text of the rating dialog being written. */
    public void setEditText(String text) {
        putString("key_edit_text", text);
    }

    /** Whether sending a gift asks for a confirmation first (until "don't ask again"). */
    public void setShowConfirm(boolean show) {
        // Writes key_gift_confirm, which isGiftConfirmEnabled reads with default true.
        putBoolean("key_gift_confirm", show);
    }

    public boolean isGiftConfirmEnabled() {
        return getBoolean("key_gift_confirm", true);
    }

    /** Whether unlocking a private picture asks for a confirmation first (until "don't ask again"). */
    public void setAutoUnlock(boolean confirm) {
        // Stores the argument as given under key_unlock_confirm, which isUnlockConfirmNeeded reads
        // with default true.
        putBoolean("key_unlock_confirm", confirm);
    }

    public boolean isUnlockConfirmNeeded() {
        return getBoolean("key_unlock_confirm", true);
    }

    public void setDontShowTaskDialog(boolean dontShow) {
        putBoolean("key_dont_show_task_dialog", dontShow);
    }

    public boolean isDontShowTaskDialog() {
        return getBoolean("key_dont_show_task_dialog", false);
    }

    public void setMatchPopupShown(boolean shown) {
        putBoolean("key_match_popup_shown", shown);
    }

    public boolean isMatchPopupShown() {
        return getBoolean("key_match_popup_shown", false);
    }

    /** The "message notifications" switch. */
    public void setNotifyEnabled(boolean enabled) {
        putBoolean("key_notify_enabled", enabled);
    }

    public boolean isNotifyEnabled() {
        return getBoolean("key_notify_enabled", true);
    }

    public void setVerticalGuideShown(boolean shown) {
        // Uses key_guide_vertical, the same key that isGuideVertical reads.
        putBoolean("key_guide_vertical", shown);
    }

    /** The permission dialog was answered once, so it is not asked for again. */
    public boolean hasRequestedPermission() {
        // The negation of isShowPermissionDialog. It stays false until
        // setShowPermissionDialog(false) has been stored.
        return !isShowPermissionDialog();
    }

    public boolean isRestricted() {
        return getBoolean("key_restricted", false);
    }

    /** The install referrer ("" for an organic install). */
    public String getReferrer() {
        return getString("key_referrer", "");
    }

    public long getHotAdShowRate() {
        // Reads the key written by setAdNativeHotRate. Unlike the other native rates it never
        // consults adConfig, and it defaults to 0 instead of 100.
        return getLong("ad_native_hot_rate", 0);
    }

    /** The JSON of the log upload config (host, path and credentials). */
    public String getLogUploadConfig() {
        // Returns an empty string until a config has been stored; parsing the JSON is left to the
        // caller.
        return getString("key_log_upload_config", "");
    }

    public int getLastNotifyCount() {
        return getInt("key_last_notify_count", 0);
    }

    public int getVideoAdMode() {
        return getInt("key_video_ad_mode", 0);
    }

    public int getVideoGuideState() {
        return getInt("key_video_guide_state", 0);
    }

    public int getRemainingFree() {
        return getInt("key_remaining_free", 0);
    }

    /** Whether a call that ends for want of VIP / gems counts as "balance enough" (1). */
    public int getVipFlag() {
        // Both this flag and getGemFlag below default to 0.
        return getInt("key_vip_flag", 0);
    }

    public int getGemFlag() {
        return getInt("key_gem_flag", 0);
    }

    public void setNeedReload(boolean needReload) {
        putBoolean("key_need_reload", needReload);
    }

    public void setRoleType(int type) {
        putInt("key_role_type", type);
    }

    public void setRecommendDialogShowing(boolean showing) {
        putBoolean("key_recommend_dialog_showing", showing);
    }

    /** Five free-form config values. */
    public String getConfigOne() {
        // Each of the five getters returns an empty string until its key is stored, and none has a
        // setter in this class.
        return getString("key_config_one", "");
    }

    public String getConfigTwo() {
        return getString("key_config_two", "");
    }

    public String getConfigThree() {
        return getString("key_config_three", "");
    }

    public String getConfigFour() {
        return getString("key_config_four", "");
    }

    public String getConfigFive() {
        return getString("key_config_five", "");
    }
}
