/*
 * Pairs a bet type id with its odds; the ids 0, 1 and 2 match the BetArea codes.
 */
package com.live.game.model.bean.g1000;

import java.io.Serializable;

public final class BetConfig implements Serializable {
    // 下注类型标识 0-大 1-小 2-豹子
    public int betId;
    // 该类型对应的赔率
    public int odds;

    @Override
    public String toString() {
        // Log text is labelled SicInfo.
        return "SicInfo{" +
                "betId=" + betId +
                ", odds=" + odds +
                '}';
    }
}
