package com.ixnoria.live.data;

import com.ixnoria.live.preferences.PrefHelper;

/** Ad and popup settings: when the VIP popup last showed and how often it may show. */
public class AdSettings extends PrefHelper {
    private static final AdSettings instance = new AdSettings();

    private AdSettings() {
        super("com.ixnoria.live.AD_SETTINGS");
    }

    public static AdSettings getInstance() {
        return instance;
    }

    public void setLastPopupTime(long time) {
        putLong("last_popup_time", time);
    }

    public long getLastPopupTime() {
        return getLong("last_popup_time", 0);
    }

    /** Hours between two VIP popups (remote config "vip_popup_show"). */
    public void setVipPopupShow(long hours) {
        putLong("vip_popup_show", hours);
    }

    public long getPopupIntervalHours() {
        return getLong("vip_popup_show", 24);
    }

    public void setAdEnabled(boolean enabled) {
        putBoolean("ad_enabled", enabled);
    }

    public void setAdTimestamp(long time) {
        putLong("ad_timestamp", time);
    }
}
