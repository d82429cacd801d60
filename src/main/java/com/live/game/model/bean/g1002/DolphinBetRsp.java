/*
 * Reply to a dolphin bet: error code, destroy flag, bonus won, silver balance and the odds
 * applied.
 */
package com.live.game.model.bean.g1002;

import java.io.Serializable;

public final class DolphinBetRsp implements Serializable {

    // 错误码
    public int error;
    // 是否销毁
    public boolean destroy;
    // 中奖彩金
    public long bonusPoint;
    /**
     * silverBalance is the only balance value this reply carries.
     */
    public long silverBalance;
    // 赔率
    public int odds;

    @Override
    public String toString() {
        // Prints all five fields.
        return "DolphinBetRsp{" +
                "error=" + error +
                ", destroy=" + destroy +
                ", bonusPoint=" + bonusPoint +
                ", silverBalance=" + silverBalance +
                ", odds=" + odds +
                '}';
    }
}
