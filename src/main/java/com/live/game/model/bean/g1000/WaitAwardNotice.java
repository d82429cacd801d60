/*
 * Notice sent while the draw is pending: the top bettor, the wait time and the room's total bet.
 */
package com.live.game.model.bean.g1000;

import com.live.game.model.bean.PlayerInfo;

import java.io.Serializable;

/**
 * 等待开奖通知
 */
public final class WaitAwardNotice implements Serializable {
    // 房间总下注最大的用户
    public PlayerInfo maxBetUsr;
    // 等待时间
    public int waitTime;
    // 房间总的下注额
    public long betSum;

    @Override
    public String toString() {
        // Log text is labelled NotifyWaitAwardBrd; maxBetUsr prints through PlayerInfo.toString.
        return "NotifyWaitAwardBrd{" +
                "maxBetUsr=" + maxBetUsr +
                ", waitTime=" + waitTime +
                ", betSum=" + betSum +
                '}';
    }
}
