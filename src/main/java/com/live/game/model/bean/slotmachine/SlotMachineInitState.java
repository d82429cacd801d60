/*
 * Initial slot machine state: the first and free bet indexes, the player's current free count, the
 * jackpot switch and the starting pool states. The last two mirror the fields of
 * JackpotPoolStateBrd.
 */
package com.live.game.model.bean.slotmachine;

import java.io.Serializable;
import java.util.List;

/**
 *   老虎机初始化
 */
public final class SlotMachineInitState implements Serializable {
    public int firstBetIndex;

    public int freeBetIndex;

    /*个人当前免费次数*/
    public int freeCount;

    public boolean jackpotSwitch ;

    /*奖池初始信息*/
    public List<JackpotPoolInfo> jackpotStates;

    @Override
    public String toString() {
        return "SlotMachineInitState{" +
                "firstBetIndex=" + firstBetIndex +
                ", freeBetIndex=" + freeBetIndex +
                ", freeCount=" + freeCount +
                ", jackpotSwitch=" + jackpotSwitch +
                ", jackpotStates=" + jackpotStates +
                '}';
    }
}
