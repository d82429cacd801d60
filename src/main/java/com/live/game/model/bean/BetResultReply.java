/*
 * Serializable reply to a single bet: game and sequence ids, bonus, balance, flags for destroy and
 * room presence, the bet amount and an error code.
 */
package com.live.game.model.bean;

import java.io.Serializable;

public final class BetResultReply implements Serializable {
    public long gameId;
    public long seq;
    public long bonusPoint;
    public long balance;
    //是否销毁
    public boolean destroy;
    //玩家是否在房间里
    public boolean inRoom;
    public long bet;
    public int error;

    public long localSeq;

    @Override
    public String toString() {
        // Log text is labelled SimpleBetRsp, and localSeq is not printed.
        return "SimpleBetRsp{" +
                "gameId=" + gameId +
                ", seq=" + seq +
                ", bonusPoint=" + bonusPoint +
                ", balance=" + balance +
                ", destroy=" + destroy +
                ", inRoom=" + inRoom +
                ", bet=" + bet +
                ", error=" + error +
                '}';
    }
}
