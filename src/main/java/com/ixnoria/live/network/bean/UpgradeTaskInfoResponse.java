/*
 * Holds the current level figures plus a list of upgrade tasks, with no @SerializedName on any
 * field. currentTargetCoins and currentAvgDuration have no getters and are visible only in
 * toString.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;
import java.util.List;

public class UpgradeTaskInfoResponse implements Serializable {

    /**
     * All six counters are ints that stay 0 when never set.
     */
    private int currentLevel;
    private int currentTargetCoins;
    private int currentActiveDays;
    private int currentAvgDuration;
    private int currentCumulativeCoins;
    private int currentCallTimes;

    private String headPic;

    /**
     * Element type is AnchorUpgradeTask.
     */
    private List<AnchorUpgradeTask> anchorUpgradeTaskList;

    public int getCurrentLevel() {
        return currentLevel;
    }

    public int getCurrentActiveDays() {
        return currentActiveDays;
    }

    public int getCurrentCumulativeCoins() {
        return currentCumulativeCoins;
    }

    public String getHeadPic() {
        return headPic;
    }

    /**
     * Returns the held list reference, or null if it was never filled.
     */
    public List<AnchorUpgradeTask> getAnchorUpgradeTaskList() {
        return anchorUpgradeTaskList;
    }

    public int getCurrentCallTimes() {
        return currentCallTimes;
    }

    @Override
    public String toString() {
        // Prints all eight fields; the task list goes through List.toString, which calls each
        // element's toString.
        return "UpgradeTaskInfoResponse{" +
                "currentLevel=" + currentLevel +
                ", currentTargetCoins=" + currentTargetCoins +
                ", currentActiveDays=" + currentActiveDays +
                ", currentAvgDuration=" + currentAvgDuration +
                ", currentCumulativeCoins=" + currentCumulativeCoins +
                ", currentCallTimes=" + currentCallTimes +
                ", headPic='" + headPic + '\'' +
                ", anchorUpgradeTaskList=" + anchorUpgradeTaskList +
                '}';
    }
}
