/*
 * Broadcast body that wraps a single JackpotPoolWinnerInfo for one jackpot win.
 */
package com.live.game.model.bean.slotmachine;

import java.io.Serializable;

/**
 * jackpot中奖
 */
public final class JackpotWinnerBrd implements Serializable {

    public JackpotPoolWinnerInfo winner;

    @Override
    public String toString() {
        return "JackpotWinnerBrd{" +
                "winner=" + winner +
                '}';
    }
}
