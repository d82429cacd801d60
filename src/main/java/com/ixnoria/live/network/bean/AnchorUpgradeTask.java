/*
 * Holds the figures for one host upgrade level. Getters expose level, targetCoins, avtiveDays,
 * duration and callTimes, while id, frontCoins and noDowngradePrivileges are read only by
 * toString.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;

public class AnchorUpgradeTask implements Serializable {

    private int id;
    private int level;
    private int frontCoins;
    private int targetCoins;
    /**
     * This spelling is the field name that Java serialization records, so renaming the field would
     * stop data written under the old name from filling it.
     */
    private int avtiveDays;
    private int duration;
    private int noDowngradePrivileges;
    private int callTimes;

    public int getLevel() {
        return level;
    }

    public int getTargetCoins() {
        return targetCoins;
    }

    public int getAvtiveDays() {
        return avtiveDays;
    }

    public int getCallTimes() {
        return callTimes;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return "AnchorUpgradeTaskBean{" +
                "id=" + id +
                ", level=" + level +
                ", frontCoins=" + frontCoins +
                ", targetCoins=" + targetCoins +
                ", avtiveDays=" + avtiveDays +
                ", duration=" + duration +
                ", noDowngradePrivileges=" + noDowngradePrivileges +
                ", callTimes=" + callTimes +
                '}';
    }
}
