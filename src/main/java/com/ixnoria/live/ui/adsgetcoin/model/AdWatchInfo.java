/*
 * Serializable ad-watch settings holding limits and counts; only enableAd and updateTime have
 * getters.
 */
package com.ixnoria.live.ui.adsgetcoin.model;

import java.io.Serializable;

public class AdWatchInfo implements Serializable {

    private int enableAd;
    private int watchLimit;
    private int maxCount;
    /**
     * playCount is held as a String, unlike the int counters.
     */
    private String playCount;
    private long updateTime;

    public int getEnableAd() {
        return enableAd;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
