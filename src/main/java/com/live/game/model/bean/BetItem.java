/*
 * Serializable pair of a bet id and a bet point amount, with a log toString labelled BetElement.
 */
package com.live.game.model.bean;

import java.io.Serializable;

public final class BetItem implements Serializable {

    public long betId;
    public long betPoint;

    @Override
    public String toString() {
        return "BetElement{" +
                "betId=" + betId +
                ", betPoint=" + betPoint +
                '}';
    }
}
