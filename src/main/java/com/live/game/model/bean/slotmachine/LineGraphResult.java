/*
 * Holds the three cell values of one winning line, one int per cell; SlotMachineBetRsp.graphResult
 * lists these for the whole page.
 */
package com.live.game.model.bean.slotmachine;

import java.io.Serializable;

/**
 *   一条线的中奖图形
 */
public final class LineGraphResult implements Serializable {

    public int cellOne;
    public int cellTwo;
    public int cellThree;

    @Override
    public String toString() {
        return "LineGraphResult{" +
                "cellOne=" + cellOne +
                ", cellTwo=" + cellTwo +
                ", cellThree=" + cellThree +
                '}';
    }
}
