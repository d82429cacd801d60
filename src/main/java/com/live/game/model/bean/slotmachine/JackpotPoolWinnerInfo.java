/*
 * Describes one jackpot win: the winning player, the pool type code (1 to 4, as in
 * JackpotPoolType) and the awarded points in bounsPoint. JackpotIntroduceRsp and JackpotWinnerBrd
 * both use this type.
 */
package com.live.game.model.bean.slotmachine;

import com.live.game.model.bean.PlayerInfo;
import java.io.Serializable;

/**
 *   奖池值中奖信息
 */
public final class JackpotPoolWinnerInfo implements Serializable {

    public PlayerInfo winner;

    /**type=1,小奖池
     type=2,中奖池
     type=3,大奖池
     type=4,超级大奖池
     */
    public int poolType;

    public long bounsPoint;

    @Override
    public String toString() {
        return "JackpotPoolWinnerInfo{" +
                "winner=" + winner +
                ", poolType=" + poolType +
                ", bounsPoint=" + bounsPoint +
                '}';
    }
}
