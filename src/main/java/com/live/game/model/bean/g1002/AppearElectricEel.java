/*
 * Announces an electric eel: its fish id, how long it exists, and the ids and number of fish it
 * can blow up.
 */
package com.live.game.model.bean.g1002;

import java.io.Serializable;
import java.util.List;

/**
 * 电鳗展示
 */
public final class AppearElectricEel implements Serializable {

    // 鱼ID
    public int fishId;
    // 存在时间
    public int existTime;
    // 可炸死的鱼ID
    public List<Integer> canExplosionFishId;
    // 可炸死的鱼数量
    public int canExplosionFishNum;

    @Override
    public String toString() {
        // The count is its own field and is printed as sent, not taken from
        // canExplosionFishId.size().
        return "AppearElectricEel{" +
                "fishId=" + fishId +
                ", existTime=" + existTime +
                ", canExplosionFishId=" + canExplosionFishId +
                ", canExplosionFishNum=" + canExplosionFishNum +
                '}';
    }
}
