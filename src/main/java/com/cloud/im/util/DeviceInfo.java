/*
 * Gathers device and locale facts for the app: language and country codes, a platform string, the
 * time zone offset, the SIM operator, screen size, layout direction and unit conversions to
 * pixels. Language and country lookups go through getCurrentLocale, which prefers the first entry
 * of the system locale list on Android N and later. Screen and unit helpers read the display
 * metrics of the IMSApplication instance.
 */
package com.cloud.im.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.cloud.im.IMSApplication;

import java.net.URLEncoder;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo {

    public static boolean isDisabled() {

        // Returns a constant false.
        return false;
    }

    public static String getDefaultLanguageSetting() {

        return "auto";
    }

    public static String getAppLanguage() {
        String lang = "en";
        try {

            // The setting is always "auto" here, so the locale-derived value is what gets
            // returned. Any exception leaves the default "en".
            String setting = getDefaultLanguageSetting();

            String localeLang = getCurrentLocale().toString();

            // Chinese is split by region: exactly "zh_CN" stays, and any other zh_ locale such as
            // "zh_HK" becomes "zh_TW". Every other locale yields only its language, e.g. "fr".
            if (localeLang.contains("zh_")) {
                if ("zh_CN".equals(localeLang))
                    localeLang = "zh_CN";
                else
                    localeLang = "zh_TW";
            } else {
                localeLang = getCurrentLocale().getLanguage();
            }

            if ("auto".equals(setting)) {
                lang = localeLang;

            } else {
                lang = setting;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return lang;
    }

    public static String getLocaleString() {

        // Joins language and country with an underscore, e.g. "en_US", or "en_" when the default
        // locale has no country.
        String locale = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
        if (locale == null) {
            locale = "";
        }
        return locale;
    }

    public static String getLanguageCode() {

        String lang = Locale.getDefault().getLanguage();
        if (lang == null) {
            lang = "";
        }
        return lang;
    }

    private static Locale getCurrentLocale() {
        Locale current = null;
        try {

            // LocaleList exists only from Android N; older versions and any failure fall back to
            // the JVM default locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                current = LocaleList.getDefault().get(0);
            } else {
                current = Locale.getDefault();
            }
        } catch (Throwable e) {
            current = Locale.getDefault();
            e.printStackTrace();
        }
        return current;
    }

    public static String getPlatformInfo() {
        try {
            // Produces "android-<release>-<model>" with both parts URL-encoded, so a space in the
            // model becomes '+'. Any encoding failure returns "android-unknown".
            return "android" + "-" + URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8") + "-" + URLEncoder.encode(Build.MODEL, "UTF-8");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "android-unknown";
    }

    public static int getTimezoneOffsetSeconds() {

        // The raw offset ignores daylight saving: UTC+8 gives 28800 seconds and UTC-5 gives
        // -18000.
        return TimeZone.getDefault().getRawOffset() / 1000;
    }

    public static String getCountryCode() {
        String code = getCurrentLocale().getCountry();
        // A null, empty or blank country code is normalised to "".
        if (!ValueChecks.isNotEmptyString(code)) {
            code = "";
        }
        return code;
    }

    public static String getSimOperator(Context context) {
        try {
            final TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The operator code is read only when the SIM is ready. Any other state, or an
            // exception such as a missing service, returns "".
            if (manager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                return manager.getSimOperator();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getScreenWidth() {
        DisplayMetrics dm = IMSApplication.getInstance().getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics dm = IMSApplication.getInstance().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static boolean isRtlLayout() {

        Locale locale = Locale.getDefault();
        // Reads Locale.getDefault directly rather than going through getCurrentLocale.
        return TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
    }

    public static float dpToPx(float dp) {
        // Converts with the application's display metrics; a null context in getDisplayMetrics
        // falls back to system metrics.
        return applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics(IMSApplication.getInstance()));
    }

    public static float spToPx(float sp) {
        // scaledDensity also includes the user's font size preference, so sp values grow with it
        // while dp values do not.
        return applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getDisplayMetrics(IMSApplication.getInstance()));
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        Resources resources;
        if (context == null) {
            resources = Resources.getSystem();
        } else {
            resources = context.getResources();
        }
        return resources.getDisplayMetrics();
    }

    public static float applyDimension(int unit, float value, DisplayMetrics metrics) {
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_PX:
                return value;
            case TypedValue.COMPLEX_UNIT_DIP:
                return value * metrics.density;
            case TypedValue.COMPLEX_UNIT_SP:
                return value * metrics.scaledDensity;
            case TypedValue.COMPLEX_UNIT_PT:
                // Points and millimetres convert through the horizontal dpi: 72 pt or 25.4 mm make
                // one inch, which is xdpi pixels.
                return value * metrics.xdpi * (1.0f / 72);
            case TypedValue.COMPLEX_UNIT_IN:
                return value * metrics.xdpi;
            case TypedValue.COMPLEX_UNIT_MM:
                return value * metrics.xdpi * (1.0f / 25.4f);
        }
        // Any other unit code returns 0.
        return 0;
    }
}
