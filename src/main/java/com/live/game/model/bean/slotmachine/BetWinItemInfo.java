/*
 * Carries one winning bet item in a slot machine bet result: its bet type code, the bet lines with
 * the elements they triggered, and the points won for that item.
 */
package com.live.game.model.bean.slotmachine;

import java.io.Serializable;
import java.util.List;

/**
 * 中奖的下注项信息
 */
public final class BetWinItemInfo implements Serializable {

    /**下注项*/
    public long betType;

    /*押注线及其触发的元素*/
    public List<Integer> betLineArr;

    /** 当前下注项对应奖励点数数量*/
    public long betBonusPoint;

    @Override
    public String toString() {
        return "BetWinItemInfo{" +
                "betType=" + betType +
                ", betLineArr=" + betLineArr +
                ", betBonusPoint=" + betBonusPoint +
                '}';
    }
}
