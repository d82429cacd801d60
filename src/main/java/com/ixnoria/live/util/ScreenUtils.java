/*
 * Answers device and install questions from three sources. The system display metrics give pixel
 * sizes and dp conversion. The application instance's configuration and resources give the layout
 * direction, the tablet size class and string lookup by name. The package manager and secure
 * settings give the ids, version and channel. Methods without a Context use system-wide metrics,
 * not those of the calling context. getDeviceId keeps its generated fallback in preferences, so
 * the id stays the same across launches.
 */
package com.ixnoria.live.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.cloud.im.IMSApplication;

import java.util.UUID;

/** Screen sizes, dp conversion and what identifies this install (device id, version, channel). */
public class ScreenUtils {

    /**
     * System resources, so the values don't depend on any one context's configuration.
     */
    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /** dp → px, rounded. */
    public static int dp2px(float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which gives 28.
        return Math.round(dp * metrics().density);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    /**
     * Uses the given context's metrics, which may differ from the system-wide ones used by
     * getScreenWidth().
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** "width x height" in pixels. */
    public static String getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public static boolean isRtl() {
        return IMSApplication.getInstance().getResources().getConfiguration().getLayoutDirection()
                == View.LAYOUT_DIRECTION_RTL;
    }

    /** Whether the screen is at least twice as tall as it is wide. */
    public static boolean isTallScreen() {
        // For example, 1080 x 2340 qualifies (2340 ≥ 2160) but 1080 x 1920 does not; in landscape
        // the width and height swap, so the result is false.
        return getScreenHeight() >= 2 * getScreenWidth();
    }

    /** The app's string named {@code key} (a server code such as "tag_12"), or "" when there is none. */
    public static String translate(String key) {
        Context context = IMSApplication.getInstance();
        // getIdentifier returns 0 when no string resource has that name, which gives "" here
        // instead of an exception from getString.
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    public static boolean isTablet() {
        // Reads the screenLayout size bucket: large and xlarge count as tablet, small and normal
        // do not.
        return (IMSApplication.getInstance().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * The id of this device: Android's ANDROID_ID, or, where there is none, an id made once and
     * kept in the app's preferences.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        // The generated id lives in its own preferences file, so it lasts until the app's data is
        // cleared; a UUID without its dashes is 32 hex characters.
        SharedPreferences prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
        id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            // apply() writes in the background, and the new id is returned at once.
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }

    /**
     * Flags 0 ask only for the basic fields such as versionName and versionCode. The result is
     * null when the package can't be found, and callers then return "" or 0.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionCode(Context context) {
        return String.valueOf(getAppVersionCode(context));
    }

    /** The store channel the build was made for (manifest meta-data UMENG_CHANNEL), or "". */
    public static String getChannel(Context context) {
        try {
            // GET_META_DATA is needed; without it metaData would be null and the channel always
            // "".
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // Bundle.getString gives null when the key is missing or its value is not a string,
            // such as a numeric meta-data value, and the channel is then "".
            String channel = meta == null ? null : meta.getString("UMENG_CHANNEL");
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

}
