/*
 * Reply to an eel bet: error code, destroy flag and silver balance; unlike DolphinBetRsp, it has
 * no bonus or odds.
 */
package com.live.game.model.bean.g1002;

import java.io.Serializable;

public final class EelBetRsp implements Serializable {
    // 错误码
    public int error;
    // 是否销毁
    public boolean destroy;
    public long silverBalance;

    @Override
    public String toString() {
        // Prints all three fields.
        return "EelBetRsp{" +
                "error=" + error +
                ", destroy=" + destroy +
                ", silverBalance=" + silverBalance +
                '}';
    }
}
