/*
 * One top-five row: a player uid, that player's total bonus, and the per-rule breakdown as
 * UserWinInfo entries.
 */
package com.live.game.model.bean.g1000;

import java.io.Serializable;
import java.util.List;

public final class TopFiveEntry implements Serializable {
    // 玩家ID
    public long uid;
    // 总彩金
    public long totalBonus;
    // 彩金明细
    public List<UserWinInfo> winInfo;

    @Override
    public String toString() {
        // Log text is labelled TopFiveWinInfo.
        return "TopFiveWinInfo{" +
                "uid=" + uid +
                ", totalBonus=" + totalBonus +
                ", winInfo=" + winInfo +
                '}';
    }
}
