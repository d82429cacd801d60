/*
 * Starting state for the fish game, holding only firstBetIndex as a long.
 */
package com.live.game.model.bean.g1002;

import java.io.Serializable;

public final class NewFishInitState implements Serializable {

    public long firstBetIndex;

    @Override
    public String toString() {
        // Prints its only field.
        return "NewFishInitState{" +
                "firstBetIndex=" + firstBetIndex +
                '}';
    }
}
