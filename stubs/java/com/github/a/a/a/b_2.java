// Stand-in for the MultiLanguages library (com.github.jokar.multilanguages, obfuscated com.github.a.a.a; not served):
// MultiLanguage, a small working replacement. a(listener) = init, a(context) = setLocal (wraps a context in the
// listener's locale), b(app) = setApplicationLanguage, c(context) = onConfigurationChanged (both put the locale on
// the context's resources).
package com.github.a.a.a;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

public final class b_2 {
    private static a_2 localeListener;

    public static void a(a_2 listener) {
        localeListener = listener;
    }

    public static Context a(Context context) {
        Locale locale = locale(context);
        if (locale == null) return context;
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        config.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(config);
    }

    public static void b(Context context) {
        apply(context);
    }

    public static void c(Context context) {
        apply(context);
    }

    @SuppressWarnings("deprecation")
    private static void apply(Context context) {
        Locale locale = locale(context);
        if (locale == null) return;
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        config.setLocales(new LocaleList(locale));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private static Locale locale(Context context) {
        return localeListener == null ? null : localeListener.a(context);
    }
}
