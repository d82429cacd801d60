/*
 * Carries an id plus the play count, maximum play count and draw-enabled flag that
 * LuckyPanelInfo.applyReward copies onto a panel. The id is not copied there, so it is only
 * available from this object.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;

public class LuckyPanelReward implements Serializable {
    @com.google.gson.annotations.SerializedName("playCount")
    private int playCount;
    @com.google.gson.annotations.SerializedName("maxPlayCount")
    private int maxPlayCount;
    @com.google.gson.annotations.SerializedName("id")
    private int id;
    @com.google.gson.annotations.SerializedName("isEnableDraw")
    private boolean isEnableDraw;

    public int getPlayCount() {
        return playCount;
    }

    public int getMaxPlayCount() {
        return maxPlayCount;
    }

    public int getId() {
        return id;
    }

    public boolean isEnableDraw() {
        return isEnableDraw;
    }

    @Override
    public String toString() {
        // The label printed by toString does not match the class name.
        return "NineLuckyPanelRewardBean{" +
                "playCount=" + playCount +
                ", maxPlayCount=" + maxPlayCount +
                ", id=" + id +
                ", isEnableDraw=" + isEnableDraw +
                '}';
    }
}
