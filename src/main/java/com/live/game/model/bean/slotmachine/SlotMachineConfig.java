/*
 * Slot machine configuration holding the bet limit for each pool as a list of
 * JackpotPoolItemConfig entries.
 */
package com.live.game.model.bean.slotmachine;

import java.io.Serializable;
import java.util.List;

/**
 *   老虎机配置
 */
public final class SlotMachineConfig implements Serializable {

    /**奖池限制*/
    public List<JackpotPoolItemConfig> jackpotConfigs;

    @Override
    public String toString() {
        return "SlotMachineConfig{" +
                "jackpotConfigs=" + jackpotConfigs +
                '}';
    }
}
