/*
 * Pairs a jackpot pool type code, one of the 1 to 4 codes that JackpotPoolType.forNumber names,
 * with that pool's current point amount.
 */
package com.live.game.model.bean.slotmachine;

import java.io.Serializable;

/**
 *   奖池信息表
 */
public final class JackpotPoolInfo implements Serializable {
    //type=1,小奖池
    //type=2,中奖池
    //type=3,大奖池
    //type=4,超级大奖池
    public int poolType;

    /** 点数*/
    public long jackpotPoint;

    @Override
    public String toString() {
        return "JackpotPoolInfo{" +
                "poolType=" + poolType +
                ", jackpotPoint=" + jackpotPoint +
                '}';
    }
}
