/*
 * Notice that betting has opened, giving the betting window and the length of the dice animation.
 */
package com.live.game.model.bean.g1000;

import java.io.Serializable;

/**
 * 开始下注通知
 */
public final class BetStartNotice implements Serializable {
    // 可以下注的时间
    public int betTime;
    // 掷骰子动画播放时间
    public int sicAniTime; 

    @Override
    public String toString() {
        // Log text is labelled BeginBetBrd.
        return "BeginBetBrd{" +
                "betTime=" + betTime +
                ", sicAniTime=" + sicAniTime +
                '}';
    }
}
