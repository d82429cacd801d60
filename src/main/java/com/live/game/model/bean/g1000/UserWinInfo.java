/*
 * One win entry: the award rule id and the amount won, both held as int, while the bonus totals in
 * other beans are long.
 */
package com.live.game.model.bean.g1000;

import java.io.Serializable;

/**
 * 获得彩金信息
 */
public final class UserWinInfo implements Serializable {
    // 获得彩金的奖励规则ID
    public int winId;
    // 获得彩金的金钱数量
    public int winBonus;

    @Override
    public String toString() {
        return "UserWinInfo{" +
                "winId=" + winId +
                ", winBonus=" + winBonus +
                '}';
    }
}
