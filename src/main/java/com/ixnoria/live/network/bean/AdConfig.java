/*
 * Holds a flat set of numeric advertising settings as read-only values. Every field is a long with
 * a matching getter and there are no setters, so values enter only through reflective
 * deserialization or Java serialization. Field names are snake_case while getters are camelCase,
 * and no field carries a SerializedName annotation, so a reflective JSON mapper matches incoming
 * keys against the snake_case field names exactly as written.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized form's identifier is computed from the class
 * shape. Adding, removing or retyping a field changes it, and older serialized copies would no
 * longer read back.
 */
public class AdConfig implements Serializable {
    /**
     * Every setting, including the rate, limit, switch and whole_clickable ones, is a long that
     * stays 0 when nothing assigns it, so callers cannot tell a missing key from an explicit zero.
     */
    private long ad_native_splash_rate;
    private long ad_native_splash_whole_clickable;
    private long ad_native_profile_bottom_rate;
    private long ad_native_im_rate;
    private long ad_native_im_whole_clickable;
    private long vip_show_im_rv;
    private long ad_native_nearby_whole_clickable;
    private long ad_native_profile_bottom_whole_clickable;
    private long ad_native_hot_rate;
    private long ad_native_profile_out_rate;
    private long ad_video_watch_interval;
    private long ad_profile_out_type_switch;
    private long free_gems_fullscreen_rate;
    private long free_gems_fullscreen_limit;
    private long ad_vip_inter_rate;
    private long ad_vip_inter_limit;
    private long nearby_native_banner_show;
    private long nearby_native_banner_rate;
    private long nearby_native_banner_limit;
    private long ad_inter_user_detail_rate;
    private long ad_inter_user_detail_limit;


    public long getAdInterUserDetailRate() {
        return ad_inter_user_detail_rate;
    }

    public long getAdInterUserDetailLimit() {
        return ad_inter_user_detail_limit;
    }

    public long getAdVipInterRate() {
        return ad_vip_inter_rate;
    }

    public long getAdVipInterLimit() {
        return ad_vip_inter_limit;
    }

    public long getFreeGemsFullscreenRate() {
        return free_gems_fullscreen_rate;
    }

    public long getFreeGemsFullscreenLimit() {
        return free_gems_fullscreen_limit;
    }

    public long getAdNativeSplashRate() {
        return ad_native_splash_rate;
    }

    public long getAdNativeProfileOutRate() {
        return ad_native_profile_out_rate;
    }

    public long getAdNativeProfileBottomRate() {
        return ad_native_profile_bottom_rate;
    }

    public long getAdNativeImRate() {
        return ad_native_im_rate;
    }

    public long getAdProfileOutTypeSwitch() {
        return ad_profile_out_type_switch;
    }

    public long getNearbyNativeBannerShow() {
        return nearby_native_banner_show;
    }

    public long getNearbyNativeBannerRate() {
        return nearby_native_banner_rate;
    }

    public long getNearbyNativeBannerLimit() {
        return nearby_native_banner_limit;
    }

    public long getAdNativeImWholeClickable() {
        return ad_native_im_whole_clickable;
    }

    public long getAdNativeSplashWholeClickable() {
        return ad_native_splash_whole_clickable;
    }

    public long getAdNativeProfileBottomWholeClickable() {
        return ad_native_profile_bottom_whole_clickable;
    }

    public long getAdNativeNearbyWholeClickable() {
        return ad_native_nearby_whole_clickable;
    }

    public long getVipShowImRv() {
        return vip_show_im_rv;
    }

    public long getAdVideoWatchInterval() {
        return ad_video_watch_interval;
    }
}
