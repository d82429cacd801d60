/*
 * Describes a group of fish: its id, the shark odds and how long it exists.
 */
package com.live.game.model.bean.g1002;

import java.io.Serializable;

public final class FishPopulation implements Serializable {

    public int fishPopulationId;
    // 赔率
    public int sharkOdds;
    // 存在时间
    public int existTime;

    @Override
    public String toString() {
        // Prints all three fields under the class name.
        return "FishPopulation{" +
                "fishPopulationId=" + fishPopulationId +
                ", sharkOdds=" + sharkOdds +
                ", existTime=" + existTime +
                '}';
    }
}
