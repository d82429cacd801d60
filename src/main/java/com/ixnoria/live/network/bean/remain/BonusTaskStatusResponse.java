/*
 * Gson-mapped response holding two int flags, enableBonusTask and weekly, under the JSON keys
 * named in @SerializedName, with plain getters and setters.
 */
package com.ixnoria.live.network.bean.remain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BonusTaskStatusResponse implements Serializable {
    /**
     * If the JSON omits a key, the field keeps its default of 0.
     */
    @SerializedName("enableBonusTask")
    private int enableBonusTask;//是否可领取奖励

    @SerializedName("weekly")
    private int weekly;//是否可以挽留


    public int getEnableBonusTask() {
        return enableBonusTask;
    }

    public void setEnableBonusTask(int enableBonusTask) {
        this.enableBonusTask = enableBonusTask;
    }

    public int getWeekly() {
        return weekly;
    }

    public void setWeekly(int weekly) {
        this.weekly = weekly;
    }
}
