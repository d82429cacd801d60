/*
 * Serializable data holder with public mutable fields and no logic; winBetId is a list of bet ids,
 * and toString gives a one-line form for logs.
 */
package com.live.game.model.bean;

import java.io.Serializable;
import java.util.List;

public final class BetBatchResult implements Serializable {
    public long gameId;
    public long balance;
    public List<Long> winBetId;
    public long localSeq;
    public int error;
    public long bet;
    public long bonusPoint;

    @Override
    public String toString() {
        // Log text is labelled MultiBetRsp, and localSeq and bet are not printed.
        return "MultiBetRsp{" +
                "gameId=" + gameId +
                ", balance=" + balance +
                ", winBetId=" + winBetId +
                ", error=" + error +
                ", bonusPoint=" + bonusPoint +
                '}';
    }
}
