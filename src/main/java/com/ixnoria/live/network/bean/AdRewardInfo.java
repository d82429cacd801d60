/*
 * Holds three ints read through Gson from the JSON keys award, enableAd and leftCount, exposed by
 * getters with no setters.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdRewardInfo implements Serializable {

    /**
     * A missing key leaves this and the other two ints at 0.
     */
    @SerializedName(value = "award")
    private int award;

    @SerializedName(value = "enableAd")
    private int enableAd;

    @SerializedName(value = "leftCount")
    private int leftCount;

    public int getEnableAd() {
        return enableAd;
    }

    public int getAward() {
        return award;
    }

    public int getLeftCount() {
        return leftCount;
    }

}
