/*
 * Result of one slot machine bet. It carries an error code, a free-bet flag, the balance, the
 * free-count figures, and lists of winning bet items (BetWinItemInfo) and winning line graphics
 * (LineGraphResult). freeCount, bonusFreeCount and originFreeCount are three separate counters.
 * toString prints every field, and the lists print through their elements' toString.
 */
package com.live.game.model.bean.slotmachine;

import java.io.Serializable;
import java.util.List;

/**
 *   下注结果
 */
public final class SlotMachineBetRsp implements Serializable {

    /*错误码*/
    public int error;

    /*true 免费下注*/
    public boolean freeBet ;

    /**免费下注赠送的点数*/
    public long betFreeBonusPoint;

    /*当前余额「点数」*/
    public long balance ;

    /* 本次下注之后的奖励免费次数*/
    public int bonusFreeCount ;

    /*当前免费次数*/
    public int freeCount ;

    /*单前下注项赢得的点数和对应的触发元素*/
    public List<BetWinItemInfo> betWin;

    /*整个页面的中奖线对应的图形*/
    public List<LineGraphResult> graphResult;

    /**
     *   是否大奖
     */
    public boolean bigWin;

    /**
     *   未经消耗的原始免费次数
     */
    public int originFreeCount;

    @Override
    public String toString() {
        return "SlotMachineBetRsp{" +
                "error=" + error +
                ", freeBet=" + freeBet +
                ", betFreeBonusPoint=" + betFreeBonusPoint +
                ", balance=" + balance +
                ", bonusFreeCount=" + bonusFreeCount +
                ", freeCount=" + freeCount +
                ", betWin=" + betWin +
                ", graphResult=" + graphResult +
                ", bigWin=" + bigWin +
                ", originFreeCount=" + originFreeCount +
                '}';
    }
}
