package com.ixnoria.stats.config;

import com.ixnoria.live.preferences.UserManager;

/** Where the stats report goes: the report host of the app's settings. */
public final class ServiceConfig {

    /**
     * Read on every call, so a new URL in UserManager applies to the next report.
     */
    public static String getBaseUrl() {
        return UserManager.getInstance().getEventUrl();
    }
}
