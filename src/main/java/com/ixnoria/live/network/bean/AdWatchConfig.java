/*
 * Carries three integer settings for watching video ads. Gson's @SerializedName binds each one to
 * a JSON key with the same spelling, and each is exposed read-only through a getter.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 观看视频广告配置
 */

public class AdWatchConfig implements Serializable {

    @SerializedName("enableAd")
    private int enableAd;

    @SerializedName("playCount")
    private int playCount;

    @SerializedName("watchLimit")
    private int watchLimit;

    public int getEnableAd() {
        return enableAd;
    }

    public int getPlayCount() {
        return playCount;
    }

    public int getWatchLimit() {
        return watchLimit;
    }
}
