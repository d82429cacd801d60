/*
 * Notice that a player placed a bet: who bet, how much, which area (0 big, 1 small, 2 panther, as
 * in BetArea), the room total for that area and the receiver's own total for the round.
 */
package com.live.game.model.bean.g1000;

import java.io.Serializable;

/**
 * 有玩家下注
 */
public final class UserBetNotice implements Serializable {
    // 下注玩家
    public long uid;
    // 下注金额
    public long usrBet;
    // 下注 区域ID，0 猜大，1 猜小，2 豹子
    public int betId;

    // 房间该下注区域总共的下注金额
    public long betAreaSum;
    // 本局自己一共下注的金额
    public long ownBetSum;

    @Override
    public String toString() {
        // Log text is labelled PlayerBetBrd.
        return "PlayerBetBrd{" +
                "uid=" + uid +
                ", usrBet=" + usrBet +
                ", betId=" + betId +
                ", betAreaSum=" + betAreaSum +
                ", ownBetSum=" + ownBetSum +
                '}';
    }
}
