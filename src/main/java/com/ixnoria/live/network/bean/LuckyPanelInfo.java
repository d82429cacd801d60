/*
 * Describes a panel of draw items together with a play count, a maximum play count and whether
 * drawing is enabled, mapped from JSON keys by Gson SerializedName annotations. applyReward copies
 * the three counters from a LuckyPanelReward into this object, so the panel state follows the
 * reward while the item list stays as loaded.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class LuckyPanelInfo implements Serializable {

    @com.google.gson.annotations.SerializedName("playCount")
    private int playCount;
    @com.google.gson.annotations.SerializedName("maxPlayCount")
    private int maxPlayCount;
    @com.google.gson.annotations.SerializedName("isEnableDraw")
    private boolean isEnableDraw;
    @com.google.gson.annotations.SerializedName("item")
    private ArrayList<LuckyPanelItem> item;

    public int getPlayCount() {
        return playCount;
    }

    public int getMaxPlayCount() {
        return maxPlayCount;
    }

    public boolean isEnableDraw() {
        return isEnableDraw;
    }

    public ArrayList<LuckyPanelItem> getItem() {
        return item;
    }

    /**
     * Overwrites playCount, maxPlayCount and isEnableDraw from the reward; the item list is kept
     * and the reward's id is not copied. A null reward throws NullPointerException on the first
     * getter call.
     */
    public void applyReward(LuckyPanelReward reward){
        isEnableDraw = reward.isEnableDraw();
        playCount = reward.getPlayCount();
        maxPlayCount = reward.getMaxPlayCount();
    }

    @Override
    public String toString() {
        // The label printed here differs from the class name, so log searches must use the label
        // as written.
        return "NineLuckyPanelInfoBean{" +
                "playCount=" + playCount +
                ", maxPlayCount=" + maxPlayCount +
                ", isEnableDraw=" + isEnableDraw +
                ", item=" + item +
                '}';
    }

    public static class LuckyPanelItem implements Serializable {
        @com.google.gson.annotations.SerializedName("id")
        private int id;
        @com.google.gson.annotations.SerializedName("type")
        private int type;
        @com.google.gson.annotations.SerializedName("reward")
        private int reward;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getReward() {
            return reward;
        }

        @Override
        public String toString() {
            return "NineItem{" +
                    "id=" + id +
                    ", type=" + type +
                    ", reward=" + reward +
                    '}';
        }
    }
}
