/*
 * Reads device and location facts for the stats report on each call, without caching. Device id
 * and country use StatsManager's context, so StatsManager.init must have run first. The country
 * code is upper-cased ("us" becomes "US"), and latitude and longitude come from UserManager as
 * decimal strings.
 */
package com.ixnoria.stats.analytics.info;

import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.util.CountryUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.stats.StatsManager;

/** What the stats report says about the device: its id, country and location. */
public final class AppInfo {
    private static final AppInfo instance = new AppInfo();

    public static AppInfo getInstance() {
        return instance;
    }

    public String getDeviceId() {
        return ScreenUtils.getDeviceId(StatsManager.getInstance().getContext());
    }

    public String getCountry() {
        return CountryUtils.getCountryCode(StatsManager.getInstance().getContext()).toUpperCase();
    }

    public String getLatitude() {
        return String.valueOf(UserManager.getInstance().getLatitude());
    }

    public String getLongitude() {
        return String.valueOf(UserManager.getInstance().getLongitude());
    }
}
