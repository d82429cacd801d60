/*
 * Persists language choices in a private SharedPreferences file and exposes them through a lazily
 * created shared instance. Setters write synchronously with commit, and getters fall back to fixed
 * defaults. getTranslateLanguage builds a language tag from the system locale when none has been
 * stored. The current Locale is held only in memory and is never saved to the preferences.
 */
package com.ixnoria.live.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixnoria.live.SocialApplication;

import java.util.Locale;

public class LanguageSettings {
    private final String settingsName = "language_setting";

    private final String languageSelectKey = "language_select";

    private final String systemLanguageKey = "system_language";

    private final String systemCountryKey = "system_contry";

    private final String translateLanguageKey = "translate_language";

    private final SharedPreferences preferences;

    /**
     * Lives only in this object, so it resets to English whenever a new instance is built, for
     * example after the process restarts.
     */
    private Locale locale = Locale.ENGLISH;

    private volatile static LanguageSettings instance;

    public LanguageSettings(Context context) {
        preferences = context.getSharedPreferences(settingsName, Context.MODE_PRIVATE);
    }


    public void setLanguageSelect(int select) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(languageSelectKey, select);
        edit.commit();
    }

    public int getLanguageSelect() {
        // Returns 10 when no selection has been stored yet.
        return preferences.getInt(languageSelectKey, 10);
    }


    public void setSystemCountry(String country){
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(systemCountryKey, country);
        edit.commit();
    }

    public String getSystemCountry() {
        return preferences.getString(systemCountryKey, "en");
    }


    public void setTranslateLanguage(String lan){
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(translateLanguageKey, lan);
        edit.commit();
    }

    /**
     * A stored non-empty value always wins. Otherwise the tag is rebuilt from the system locale on
     * each call and is not saved. Examples: en_IN gives "en-IN", en_US gives "en", zh_CN gives
     * "zh-CN", any other zh country such as HK gives "zh-TW", and fr_FR gives "fr".
     */
    public String getTranslateLanguage() {
        String str= preferences.getString(translateLanguageKey, "");
        if (!TextUtils.isEmpty(str)) {
           return str;
        }
        Locale systemLocale = LanguagePrefs.getSystemLocale(SocialApplication.getContext());
        String language = systemLocale.getLanguage();
        if ("en".equals(language)) {
            if ("IN".equals(systemLocale.getCountry())) {
                return "en-IN";
            }
        } else if ("zh"
                .equals(language)) {
            if ("CN".equals(systemLocale.getCountry())) {
                return "zh-CN";
            } else {
                return "zh-TW";
            }
        }
        return language;
    }



    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    /**
     * Uses double-checked locking on the volatile field. The context is used only on the first
     * call; contexts passed later are ignored.
     */
    public static LanguageSettings getInstance(Context context) {
        if (instance == null) {
            synchronized (LanguageSettings.class) {
                if (instance == null) {
                    instance = new LanguageSettings(context);
                }
            }
        }
        return instance;
    }
}
