/*
 * Broadcast body that carries a list of pool states as JackpotPoolInfo entries, together with the
 * jackpot switch flag.
 */
package com.live.game.model.bean.slotmachine;

import java.io.Serializable;
import java.util.List;

/**
 *   奖池状态信息
 */
public final class JackpotPoolStateBrd implements Serializable {

    public List<JackpotPoolInfo> jackpotStates;

    public boolean jackpotSwitch;

    @Override
    public String toString() {
        return "JackpotPoolStateBrd{" +
                "jackpotStates=" + jackpotStates +
                ", jackpotSwitch=" + jackpotSwitch +
                '}';
    }
}
