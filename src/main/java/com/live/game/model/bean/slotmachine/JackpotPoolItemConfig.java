/*
 * Configuration entry giving the bet limit for one pool type code, 1 to 4 as in JackpotPoolType;
 * SlotMachineConfig holds a list of these entries.
 */
package com.live.game.model.bean.slotmachine;

import java.io.Serializable;

/**
 *   奖池配置项
 */
public final class JackpotPoolItemConfig implements Serializable {
    //type=1,小奖池
    //type=2,中奖池
    //type=3,大奖池
    //type=4,超级大奖池
    public int poolType;

    /** 下注限制*/
    public long betLimit;

    @Override
    public String toString() {
        return "JackpotPoolItemConfig{" +
                "poolType=" + poolType +
                ", betLimit=" + betLimit +
                '}';
    }
}
