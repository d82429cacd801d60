/*
 * Room setup held as a list of BetConfig bet type and odds entries.
 */
package com.live.game.model.bean.g1000;

import java.io.Serializable;
import java.util.List;

// 房间配置
public final class RoomConfig implements Serializable {
    public List<BetConfig> config;

    @Override
    public String toString() {
        // Log text is labelled SicConfig.
        return "SicConfig{" +
                "config=" + config +
                '}';
    }
}
