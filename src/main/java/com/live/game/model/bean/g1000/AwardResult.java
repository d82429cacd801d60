/*
 * Dice outcome of one round: the three die values and a list of integer codes for the winning
 * areas.
 */
package com.live.game.model.bean.g1000;

import java.io.Serializable;
import java.util.List;

public final class AwardResult implements Serializable {
    // 第一个骰子点数
    public int diceOne;
    // 第二个骰子点数
    public int diceTwo;
    // 第三个骰子点数
    public int diceThree;
    // 奖励区域列表
    public List<Integer> bonusArea;

    @Override
    public String toString() {
        // Log text is labelled DiceResult; bonusArea prints through List.toString.
        return "DiceResult{" +
                "diceOne=" + diceOne +
                ", diceTwo=" + diceTwo +
                ", diceThree=" + diceThree +
                ", bonusArea=" + bonusArea +
                '}';
    }
}
