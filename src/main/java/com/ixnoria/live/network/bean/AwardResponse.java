/*
 * Wraps a single integer read from the JSON key award, with a getter and no setter.
 */
package com.ixnoria.live.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AwardResponse implements Serializable {
    @SerializedName("award")
    private int award;

    public int getAward() {
        return award;
    }
}
