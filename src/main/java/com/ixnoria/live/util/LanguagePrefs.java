package com.ixnoria.live.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.ixnoria.live.preferences.UserManager;

import java.util.List;
import java.util.Locale;

/**
 * The app language: the choice stored in LanguageSettings is an index into
 * UserManager.localeCodes / languageNames; any other value (10, the default) follows the system.
 */
public class LanguagePrefs {

    private static int select(Context context) {
        return LanguageSettings.getInstance(context).getLanguageSelect();
    }

    /** The locale the app shows its text in. */
    public static Locale getLocale(Context context) {
        int select = select(context);
        List<String> codes = UserManager.localeCodes;
        // Any index outside the list, the default 10 included, follows the system language.
        if (select < 0 || select >= codes.size()) {
            return getSystemLocale(context);
        }
        // Codes are "lang" or "lang_COUNTRY": "pt_BR" gives new Locale("pt", "BR").
        String[] parts = codes.get(select).split("_");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    /** The system's language, whatever the app shows. */
    public static Locale getSystemLocale(Context context) {
        // Resources.getSystem keeps the device configuration, which applyLanguage does not change.
        // getLocales needs API 24.
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /** The name of the app language, as listed in the language picker. */
    public static String getAppName(Context context) {
        int select = select(context);
        List<String> names = UserManager.languageNames;
        // The same bounds rule as getLocale. The system language is named in the current default
        // locale, which applyConfiguration may have changed.
        return select >= 0 && select < names.size() ? names.get(select) : getSystemLocale(context).getDisplayLanguage();
    }

    /** The language the chat translates into: the one picked in the translate-language screen. */
    public static String getLanguage(Context context) {
        return getTranslateLanguage(context);
    }

    public static String getTranslateLanguage(Context context) {
        return LanguageSettings.getInstance(context).getTranslateLanguage();
    }

    /** Stores the choice and applies it to {@code context}. */
    public static void setLanguageSelect(Context context, int select) {
        // The choice is stored first, so that applyLanguage reads the new value.
        LanguageSettings.getInstance(context).setLanguageSelect(select);
        applyLanguage(context);
    }

    /** Applies the app language to the context's resources (and as the default locale). */
    @SuppressWarnings("deprecation")
    public static void applyLanguage(Context context) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        applyConfiguration(context, config);
        // Only this context's resources change. Other contexts keep their locale until the
        // language is applied to them too.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /** Puts the app language into {@code config}. */
    public static void applyConfiguration(Context context, Configuration config) {
        Locale locale = getLocale(context);
        // The JVM default changes too. String.format, SimpleDateFormat and getDisplayLanguage
        // without a locale follow it.
        Locale.setDefault(locale);
        config.setLocale(locale);
    }
}
