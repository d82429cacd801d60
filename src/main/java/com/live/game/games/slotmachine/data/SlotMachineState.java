/*
 * Keeps the mutable game data shared by the scene and network code in one lazily created instance.
 * setState copies the free count, auto mode and jackpot pool values out of the server state. The
 * bet rank list, plus an index into it, selects the line bet. The total bet derived from that line
 * bet picks which configured jackpot pool applies, and getJackpotPoints reads that pool's value
 * from the stored pool map. reset drops the instance so the next getInstance starts empty.
 */
package com.live.game.games.slotmachine.data;

import android.util.SparseArray;

import com.live.game.model.bean.slotmachine.JackpotIntroduceRsp;
import com.live.game.model.bean.slotmachine.SlotMachineBetRsp;
import com.live.game.model.bean.slotmachine.SlotMachineConfig;
import com.live.game.model.bean.slotmachine.SlotMachineInitState;
import com.live.game.model.bean.slotmachine.JackpotPoolItemConfig;
import com.live.game.model.bean.slotmachine.JackpotPoolType;
import com.live.game.model.bean.slotmachine.JackpotPoolInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Process-wide holder of the current slot machine config, server state, jackpot pools and
 * bet rank selection.
 */
public class SlotMachineState {

    private static SlotMachineState instance;

    private SlotMachineConfig config;
    private SlotMachineInitState state;
    private JackpotIntroduceRsp jackpotIntro;
    private boolean ready;
    private int freeCount;
    private boolean autoMode;
    private boolean jackpotEnabled;
    /**
     * Keyed by pool type code. Entries are only added or replaced, never removed, until reset.
     */
    private SparseArray<JackpotPoolInfo> jackpotPoints = new SparseArray<>();

    /**
     * Can point past the end of betRanks if the list shrinks, and getLineBet then returns 0.
     */
    private int index = 0;
    private List<Long> betRanks = new ArrayList<>();

    private SlotMachineState() {

    }

    public static SlotMachineState getInstance() {
        if (instance == null) {
            synchronized (SlotMachineState.class) {
                if (instance == null) {
                    instance = new SlotMachineState();
                }
            }
        }
        return instance;
    }


    /**
     * Objects obtained earlier keep their data. Only later getInstance calls see a fresh instance.
     */
    public static void reset() {
        instance = null;
    }

    public void setConfig(SlotMachineConfig config) {
        this.config = config;
    }

    public SlotMachineConfig getConfig() {
        return config;
    }

    /**
     * A null state clears only this field, and the free count, auto mode and pools keep their
     * previous values.
     */
    public void setState(SlotMachineInitState state) {
        this.state = state;
        if (state != null) {
            setJackpotStates(state.jackpotStates);
            setAutoMode(state.jackpotSwitch);
            setFreeCount(state.freeCount);
        }
    }

    public SlotMachineInitState getState() {
        return state;
    }

    private void setFreeCount(int count) {
        this.freeCount = count;
    }

    public int getFreeCount() {
        return freeCount;
    }

    /**
     * Merges by pool type: a later entry with the same type overwrites the earlier one, and other
     * types stay. A null list is ignored.
     */
    public void setJackpotStates(List<JackpotPoolInfo> list) {
        if (list != null) {
            for (JackpotPoolInfo jp : list) {
                jackpotPoints.put(jp.poolType, jp);
            }
        }
    }

    public void setJackpotIntro(JackpotIntroduceRsp jackpotIntro) {
        this.jackpotIntro = jackpotIntro;
    }

    public JackpotIntroduceRsp getJackpotIntro() {
        return jackpotIntro;
    }

    public void toggleReady() {
        this.ready = !this.ready;
    }


    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }



    public int getIndex() {
        return index;
    }

    public void setIndex(int i) {
        this.index = i;
    }


    /**
     * Example: ranks [10, 50, 100] with index 2 give 100, while index 3 or an empty list gives 0.
     */
    public long getLineBet() {
        if (betRanks != null && betRanks.size() > index) {
            return betRanks.get(index);
        }
        return 0;
    }

    public long getTotalBet() {
        // Example: a line bet of 100 gives 2100.
        return getLineBet() * 21L;
    }


    /**
     * Copies the elements into the held list, so later changes to the argument do not affect it.
     * Null leaves the ranks unchanged, and the index is never adjusted here.
     */
    public void setBetRanks(List<Long> ts) {
        if(ts == null) {
            return;
        }
        betRanks.clear();
        betRanks.addAll(ts);
    }

    /**
     * Returns the held list itself, so edits by callers change the ranks.
     */
    public List<Long> getBetRanks() {
        return betRanks;
    }

    /**
     * Floors at 0, so calling it at index 0 leaves 0.
     */
    public void decrementIndex() {
        index--;
        if(index <= 0) {
            index = 0;
        }
    }

    public void incrementIndex() {
        index ++;
        // Clamps to the last entry, and to 0 on an empty list.
        if (index >= betRanks.size()) {
            index = Math.max(0, betRanks.size() - 1);
        }
    }

    /**
     * Sorts the config's jackpot list in place by bet limit, highest first, then takes the first
     * pool whose limit is at or below the total bet. Example: limits 1000, 5000 and 20000 with a
     * line bet of 100 give a total of 2100. After sorting, 20000 and 5000 are skipped and the 1000
     * pool is chosen. If no limit fits, type 0 is looked up. The new order stays in the stored
     * config.
     */
    public JackpotPoolType resolvePoolType() {
        if (config == null || config.jackpotConfigs == null || config.jackpotConfigs.isEmpty()) {
            return JackpotPoolType.Unknown;
        }

        // highest bet limit first
        Collections.sort(config.jackpotConfigs, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareBetLimit((JackpotPoolItemConfig) o1, (JackpotPoolItemConfig) o2);
            }

            public int compareBetLimit(JackpotPoolItemConfig first, JackpotPoolItemConfig second) {
                if (first.betLimit == second.betLimit) {
                    return 0;
                }
                return first.betLimit < second.betLimit ? 1 : -1;
            }
        });

        long bet = getInstance().getTotalBet();
        int type = 0;
        for (int i = 0; i < config.jackpotConfigs.size(); i++) {
            JackpotPoolItemConfig jackpotConfig = config.jackpotConfigs.get(i);
            if (jackpotConfig.betLimit <= bet) {
                type = jackpotConfig.poolType;
                break;
            }
        }

        return JackpotPoolType.forNumber(type);
    }

    /**
     * Returns 0 when the pool type resolves to Unknown or when no value has been stored for the
     * resolved pool.
     */
    public long getJackpotPoints() {
        JackpotPoolType type = resolvePoolType();
        if (type == JackpotPoolType.Unknown) {
            return 0;
        }
        JackpotPoolInfo jp = jackpotPoints.get(type.code);
        if (jp != null) {
            return jp.jackpotPoint;
        }
        return 0;
    }

    public void setAutoMode(boolean value) {
        this.autoMode = value;
    }

    public boolean isAutoMode() {
        return autoMode;
    }

    public boolean isJackpotEnabled() {
        return jackpotEnabled;
    }

    public void setJackpotEnabled(boolean jackpotEnabled) {
        this.jackpotEnabled = jackpotEnabled;
    }

    /**
     * Only the free count is taken from a bet response.
     */
    public void applyState(SlotMachineBetRsp state) {
        setFreeCount(state.freeCount);
    }
}
