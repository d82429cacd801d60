/*
 * Holds one fish's id, odds, weight and speed as ints; no ranges or units are checked here.
 */
package com.live.game.model.bean.g1002;

import java.io.Serializable;

public final class NewFishInfo implements Serializable {

    public int fishId;
    public int odds;
    public int weight;
    public int speed;

    @Override
    public String toString() {
        // Prints all four fields.
        return "NewFishInfo{" +
                "fishId=" + fishId +
                ", odds=" + odds +
                ", weight=" + weight +
                ", speed=" + speed +
                '}';
    }
}
