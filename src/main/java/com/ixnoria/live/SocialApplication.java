/*
 * Application entry point that sets up app-wide services when the process starts. onCreate first
 * stores the singleton, then starts the floating views, the Zego audio SDK, Umeng and AppsFlyer
 * analytics, lifecycle tracking, Xiaomi push, the file downloader and advertising-ID lookup. It
 * then sets up foreground and background handling, language selection, sound, stats and OBS
 * logging. attachBaseContext and onConfigurationChanged apply the saved language through
 * LanguagePrefs. The static getters read sInstance, so they work only after onCreate.
 */
package com.ixnoria.live;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.a.a.f;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.cloud.im.IMSApplication;
import com.live.game.games.sicbo.stats.SicBoSound;
import com.obs.services.LogConfigurator;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.ixnoria.live.config.AppConfig;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.audio.AudioRoomActivity;
import com.ixnoria.live.ui.audio.floatview.FloatViewLifecycleHelper;
import com.ixnoria.live.ui.audio.floatview.FloatViewManager;
import com.ixnoria.live.ui.audio.floatview.FloatViewOverlay;
import com.ixnoria.live.ui.limited.helper.LimitedGemsHelper;
import com.ixnoria.live.util.AdIdHelper;
import com.ixnoria.live.util.CountryUtils;
import com.ixnoria.live.util.FileUtil;
import com.ixnoria.live.util.LanguagePrefs;
import com.ixnoria.live.util.LanguageSettings;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.lifecycle.AppLifecycleCallback;
import com.ixnoria.live.zego.ZegoConfigHelper;
import com.ixnoria.live.zego.floating.FloatWindow;
import com.ixnoria.live.zego.helper.AudioDeviceManager;
import com.ixnoria.live.zego.helper.ZGBaseHelper;
import com.ixnoria.stats.StatsManager;
import com.xiaomi.mipush.sdk.g;
import com.xiaomi.mipush.sdk.h;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;

public class SocialApplication extends IMSApplication {
    private static final String TAG = "SocialApplication";
    /**
     * Assigned in onCreate; getContext, get and getProxy all read it.
     */
    private static SocialApplication sInstance;
    /**
     * Starts at 0 and becomes 1 in onCreate; nothing in this class sets it back.
     */
    public static int isAppRestart = 0;

    /**
     * Throws NullPointerException if called before onCreate, because sInstance is still null then.
     */
    public static Context getContext() {
        return sInstance.getApplicationContext();
    }

    public static SocialApplication get() {
        return sInstance;
    }


    @Override
    protected void attachBaseContext(Context base) {
        // Android calls attachBaseContext before onCreate, so only base is usable here; nothing
        // set up in onCreate exists yet.
        LanguagePrefs.applyLanguage(base);
        super.attachBaseContext(com.github.a.a.a.b_2.a(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the saved language on each configuration change, after super has processed
        // newConfig.
        LanguagePrefs.applyConfiguration(getApplicationContext(), newConfig);
        com.github.a.a.a.b_2.c(getApplicationContext());

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned straight after super.onCreate so that the static getters work for every
        // initialiser called below.
        sInstance = this;
        isAppRestart = 1;

        FloatViewManager.getInstance().init();
        // Any overlay still showing is dismissed at startup, right after the manager is
        // initialised.
        FloatViewOverlay.getInstance().dismiss();
        //zego
        initZego();
        //初始化友盟统计
        initUmeng();

        initAnalytics();

        registerActivityLifecycleCallbacks(new AppLifecycleCallback());

        //初始化小米推送
        initMiPush();
        UserManager.getInstance().setFlag("1");
        UserManager.getInstance().setFlag("10");

        initFileDownloader();
        getADID();
        FrontAndBack();
        com.github.a.a.a.b_2.a(new com.github.a.a.a.a_2() {
            @Override
            public Locale a(Context context) {
                // The callback returns LanguagePrefs.getLocale for whatever context it is given.
                return LanguagePrefs.getLocale(context);
            }
        });
        com.github.a.a.a.b_2.b(this);
        // A saved selection of 10 is replaced by the index of the device language in
        // UserManager.localeCodes, or by 0 if that language is not listed; an empty device
        // language keeps 10.
        if (LanguageSettings.getInstance(this).getLanguageSelect() == 10 && !TextUtils.isEmpty(CountryUtils.getLanguage())) {
            String lang = CountryUtils.getLanguage();
            LogUtils.i(TAG, "getLanguage: " + lang);
            if (UserManager.localeCodes.contains(lang)) {
                int index = UserManager.localeCodes.indexOf(lang);
                LogUtils.i(TAG, "getLanguage: indexOf = " + index);
                if (index > -1) {
                    LanguageSettings.getInstance(this).setLanguageSelect(index);
                }
            } else {
                LanguageSettings.getInstance(this).setLanguageSelect(0);
            }
        }
        // sicbo sound
        SicBoSound.getInstance().init(this);
        com.faceunity.fulive.entity.a_2.a().a(this);
        initAnalyticsStats();
        // 开启obs日志
        LogConfigurator.enableLog();
        // OBS logging is switched on at DEBUG level as the last setup step.
        LogConfigurator.setLogLevel(LogConfigurator.DEBUG);
    }

    /**
     * StatsManager errors are forwarded to Umeng as a "stats_error" event, with the message in the
     * "content" field.
     */
    private void initAnalyticsStats() {
        StatsManager.getInstance().init(this, false);
        StatsManager.getInstance().setErrorListener(s -> {
            HashMap<String, String> event = new HashMap<>();
            event.put("content", s);
            MobclickAgent.onEvent(getContext(), "stats_error", event);
        });
    }

    /**
     * Registers one listener for app-wide foreground and background switches; it must run after
     * FloatViewManager is initialised, which onCreate does first.
     */
    public void FrontAndBack() {

        new FloatViewLifecycleHelper().register(this, new FloatViewLifecycleHelper.ActivityStateListener() {
            @Override
            public void onForeground(Activity activity) {
                boolean isShow = FloatViewManager.getInstance().isShowing();
                // Uses an exact class match, so a subclass of AudioRoomActivity would take the
                // else branch and could show the overlay.
                if (activity.getClass().equals(AudioRoomActivity.class)) {
                    FloatViewOverlay.getInstance().dismiss();
                } else {
                    if (isShow) {
                        LogUtils.d("float isShow -- > ", "前台");
                        FloatViewOverlay.getInstance().show(SocialApplication.this.getApplicationContext());
                    }
                    // The timer restarts only when LimitedGemsHelper reports isOnBack;
                    // onBackground cancels it with cancelTimer(true).
                    if (LimitedGemsHelper.getInstance().isOnBack()) {
                        LimitedGemsHelper.getInstance().start();
                    }
                }

                // This check sits outside the AudioRoomActivity branch, so FloatWindow is shown on
                // any foreground activity while it is attached.
                if (FloatWindow.getInstance().isAttached()) {
                    FloatWindow.getInstance().show();
                }
            }

            @Override
            public void onBackground(Activity activity) {
                LogUtils.d("float isShow -- > ", "后台");
                FloatViewOverlay.getInstance().dismiss();
                LimitedGemsHelper.getInstance().cancelTimer(true);

                if (FloatWindow.getInstance().isAttached()) {
                    FloatWindow.getInstance().dismiss();
                }
            }
        });
    }

    private void getADID() {
        // The ID is read on a new single-thread executor, off the main thread. Any exception is
        // only printed, and a null or empty ID is stored as the empty string.
        Executors.newSingleThreadExecutor().execute(() -> {
            try {
                String adid = AdIdHelper.getAdid(getApplicationContext());
                Log.e("MainActivity", "adid:  " + adid);
                if (TextUtils.isEmpty(adid)) {
                    UserManager.getInstance().setAdid("");
                } else {
                    UserManager.getInstance().setAdid(adid);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private f proxy;

    /**
     * Built on the first call through newProxy and cached in proxy; later calls return the cached
     * one. Like the other static getters, it needs onCreate to have run.
     */
    public static f getProxy() {
        SocialApplication get = SocialApplication.get();
        f p = get.proxy;
        return p == null ? (get.proxy = get.newProxy()) : p;
    }

    private f newProxy() {
        return new f.a_2(this)
                .a(FileUtil.getCacheDir(this))
                .a();
    }

    ///============小米推送
    private void initMiPush() {
        //小米推送登录
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            if (shouldInit()) {
                String APP_ID = "YOUR_MIPUSH_APP_ID";
                String APP_KEY = "YOUR_MIPUSH_APP_KEY";
                h.a(this, APP_ID, APP_KEY);
            }
        }
        // This logger is registered on every device, outside the manufacturer check; both of its
        // methods send the message, with or without a throwable, to LogUtils.e.
        g.a(this, new com.xiaomi.a.a.a.a_2() {
            @Override
            public void a(String message, Throwable throwable) {
                LogUtils.e(TAG,message,throwable);
            }

            @Override
            public void a(String message) {
                LogUtils.e(TAG,message);
            }
        });
    }


    private void initUmeng() {
        // The channel comes from ScreenUtils.getChannel for the application context.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY",
                ScreenUtils.getChannel(getApplicationContext()), UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Stops initZego from starting twice while a start is pending; the initSDK callback clears it
     * whatever the result.
     */
    private boolean isZegoIniting;

    public void initZego() {
        if (isZegoIniting) {
            return;
        }
        isZegoIniting = true;
        // For t = 1000·s + r with r under 1000, t % s equals r whenever s exceeds 999, so the mark
        // is "-" plus the millisecond part, for example "-123". The two Date calls read the clock
        // separately.
        final String randomMark = "-" + new Date().getTime() % (new Date().getTime() / 1000);
        String logPath = ZegoConfigHelper.getLogPath(this) + randomMark;
        AudioDeviceManager.getInstance().setAudioRoute(4);
        String audioPathDir = ZegoConfigHelper.getRootPath() + randomMark;
        ZGBaseHelper.getInstance().initContext(logPath, audioPathDir, getFilesDir().getPath(), null,
                10 * 1024 * 1024, this);
        ZGBaseHelper.getInstance().initSDK(this, 0L, AppConfig.appSign, false, i -> {
            // Result 0 configures and starts the audio device; any other code is only logged, and
            // the flag is cleared in both cases so a later initZego can try again.
            if (0 == i) {
                com.ixnoria.live.zego.log.AppLogger.getInstance().log(SocialApplication.class, "初始化zegoSDK成功");
                AudioDeviceManager.getInstance().setAudioStatus(1);
                AudioDeviceManager.getInstance().setSpeakerOn(true);
                AudioDeviceManager.getInstance().startDevice();
            } else {
                com.ixnoria.live.zego.log.AppLogger.getInstance().log(SocialApplication.class, "初始化sdk失败 错误码 : %d", i);
            }
            this.isZegoIniting = false;
        });
    }

    private void initAnalytics() {

        AppsFlyerLib.getInstance().startTracking(this, "YOUR_APPSFLYER_DEV_KEY");
        AppsFlyerLib.getInstance().setDebugLog(false);
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {

            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                LogUtils.e("AppsFlyerTest", "onInstallConversionDataLoaded map: " + conversionData);
                // requireNonNull throws if af_status is missing, which ends the callback before
                // any Umeng event is sent or the listener is unregistered.
                String status = Objects.requireNonNull(conversionData.get("af_status")).toString();
                // "Non-organic" is matched case-sensitively here, while the Organic and Error
                // checks below ignore case.
                if (status.equals("Non-organic")) {
                    UserManager.getInstance().setOrganicFlag("0");
                    // Only on a first launch are media_source and campaign stored and the map
                    // forwarded. Later launches still send the three Umeng events with whatever
                    // UserManager already holds.
                    if (Objects.requireNonNull(conversionData.get("is_first_launch")).toString().equals("true")) {
                        Map<String, String> dataFeedback = new HashMap();
                        for (Map.Entry<String, Object> attrKey : conversionData.entrySet()) {
                            String key = attrKey.getKey();
                            // String.valueOf turns a null attribute into the text "null", so a
                            // null campaign is stored as "null", not "unknown".
                            String value = String.valueOf(attrKey.getValue());
                            if ("media_source".equals(key)) {
                                UserManager.getInstance().setMediaSource(value);
                            } else if ("campaign".equals(key)) {
                                if (!TextUtils.isEmpty(value)) {
                                    // The campaign is stored in lower case, for example
                                    // "Summer_Promo" becomes "summer_promo"; an empty value
                                    // becomes "unknown".
                                    String lowerCampaign = value.toLowerCase();
                                    UserManager.getInstance().setCampaign(lowerCampaign);
                                    LogUtils.i("AppsFlyerTest","campaign:" + value);
                                } else {
                                    UserManager.getInstance().setCampaign("unknown");
                                }
                            }
                            dataFeedback.put(key, value);
                        }
                        onAppOpenAttribution(dataFeedback);
                    } else {
                        Log.d("AppsFlyerTest", "Conversion: Not First Launch");
                    }
                } else {
                    // The flags are "1" for Organic, and "-1" for Error or any other status; the
                    // Non-organic branch above sets "0".
                    if ("Organic".equalsIgnoreCase(status)) {
                        UserManager.getInstance().setOrganicFlag("1");
                    } else if ("Error".equalsIgnoreCase(status)) {
                        UserManager.getInstance().setOrganicFlag("-1");
                    } else {
                        UserManager.getInstance().setOrganicFlag("-1");
                    }

                    Log.d("AppsFlyerTest", "Conversion: This is an organic install.");
                }
                HashMap<String, String> campaignParams = new HashMap<>();
                campaignParams.put("af_campaign", UserManager.getInstance().getCampaign());
                MobclickAgent.onEvent(getApplicationContext(), "af_campaign", campaignParams);


                HashMap<String, String> mediaSourceParams = new HashMap<>();
                mediaSourceParams.put("af_media_source", UserManager.getInstance().getMediaSource());
                MobclickAgent.onEvent(getApplicationContext(), "af_media_source", mediaSourceParams);

                HashMap<String, String> organicParams = new HashMap<>();
                organicParams.put("af_organic", UserManager.getInstance().getOrganicFlag());
                MobclickAgent.onEvent(getApplicationContext(), "af_organic", organicParams);
                // The listener is unregistered only after success; onConversionDataFail and
                // onAttributionFailure leave it registered.
                AppsFlyerLib.getInstance().unregisterConversionListener();
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                LogUtils.e("LOG_GAGA_TAG", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                LogUtils.e("LOG_GAGA_TAG", "error onAttributionFailure : " + errorMessage);
            }
        };
        AppsFlyerLib.getInstance().registerConversionListener(this, conversionListener);
    }

    private boolean shouldInit() {

        // Returns true only when this process's pid is listed under the package name itself, which
        // is the main process; other processes of the app return false.
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));

        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();

        String mainProcessName = getPackageName();

        int myPid = android.os.Process.myPid();

        for (ActivityManager.RunningAppProcessInfo info : processInfos) {

            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * setupOnApplicationOnCreate is meant for Application.onCreate; both timeouts are 15000 ms,
     * and commit applies the connection settings.
     */
    private void initFileDownloader() {

        com.liulishuo.filedownloader.FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new com.liulishuo.filedownloader.connection.FileDownloadUrlConnection.Creator(
                        new com.liulishuo.filedownloader.connection.FileDownloadUrlConnection.Configuration()
                                .connectTimeout(15000)
                                .readTimeout(15000)))
                .commit();
    }


}
