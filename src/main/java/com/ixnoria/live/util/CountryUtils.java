package com.ixnoria.live.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/** The country and language of the device. */
public class CountryUtils {

    /** The SIM's country (ISO code, lower case), else the network's, else the locale's. */
    public static String getCountryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String code = tm == null ? null : tm.getSimCountryIso();
        // The network's country is tried only when the SIM gives none. The locale is the last
        // fallback.
        if (TextUtils.isEmpty(code) && tm != null) {
            code = tm.getNetworkCountryIso();
        }
        if (TextUtils.isEmpty(code)) {
            code = Locale.getDefault().getCountry();
        }
        // Lower-casing with Locale.ROOT keeps the result the same under every device locale. A
        // Turkish locale would otherwise turn "I" into a dotless i.
        return code == null ? "" : code.toLowerCase(Locale.ROOT);
    }

    /** The English name of the device's country. */
    public static String getCountry(Context context) {
        // An empty code gives an empty name.
        return new Locale("", getCountryCode(context).toUpperCase(Locale.ROOT)).getDisplayCountry(Locale.ENGLISH);
    }

    /** The device language, e.g. "en". */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** The device language and country, e.g. "en_US". */
    public static String getLanguageCountry() {
        return Locale.getDefault().toString();
    }
}
