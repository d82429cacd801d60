package com.ixnoria.live.util;

import android.content.Context;
import android.provider.Settings;

/** The device's advertising id, where the system keeps one (secure setting "advertising_id"), else null. */
public class AdIdHelper {

    /**
     * Null when the system keeps no such setting. Each call queries the settings again.
     */
    public static String getAdid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), "advertising_id");
    }
}
