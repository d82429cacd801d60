/*
 * Announces a special fish by its id and how long it exists.
 */
package com.live.game.model.bean.g1002;

import java.io.Serializable;

/**
 * 展示特殊鱼
 */
public final class AppearSpecialFish implements Serializable {

    // 鱼ID
    public int fishId;
    // 存在时间
    public int existTime;

    @Override
    public String toString() {
        // Same shape as AppearElectricEel, without the explosion targets.
        return "AppearSpecialFish{" +
                "fishId=" + fishId +
                ", existTime=" + existTime +
                '}';
    }
}
