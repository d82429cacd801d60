/*
 * Caches the data for one sic bo session in a single process-wide object: the latest round id and
 * result code, up to 30 past dice results, and bet totals per bet id. placeBet adds to the pending
 * totals. settle copies a non-empty pending set over the confirmed one and then empties pending.
 * carryOverBets adds the confirmed amounts back into pending so the last round's bets can be
 * placed again. reset drops the instance, so the next getInstance builds an empty one.
 */
package com.live.game.games.sicbo.data;

import android.util.LongSparseArray;

import com.live.game.model.bean.BetItem;
import com.live.game.model.bean.g1000.AwardResult;

import java.util.ArrayList;
import java.util.List;

/**
 * SicBoState 是游戏数据对象，一次性将多个想要收集的数据都放在一起，充当缓存作用，在第二次数据未刷新之前一直具有相同数据参考参数
 */
public class SicBoState {
    private static SicBoState instance;
    //-------------- 30 条中奖历史结果码的维护 ----------------
    private List<AwardResult> history = new ArrayList<>();

    private int resultCode = 0;
    private long roundId = 0;
    /**
     * Becomes true in settle and false again as soon as a new bet is placed.
     */
    private boolean settled;
    private boolean ready;
    private LongSparseArray<Long> confirmedBets = new LongSparseArray<>();
    private LongSparseArray<Long> pendingBets = new LongSparseArray<>();

    private SicBoState() {
    }

    /**
     * Creates the instance lazily on first use, with the second null check inside the lock so that
     * two racing callers build only one instance.
     */
    public static SicBoState getInstance() {
        if (instance == null) {
            synchronized (SicBoState.class) {
                if (instance == null) {
                    instance = new SicBoState();
                }
            }
        }
        return instance;
    }

    public static void reset() {
        instance = null;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public long getRoundId() {
        return roundId;
    }

    public void setRoundId(long roundId) {
        this.roundId = roundId;
    }

    public void setReady(boolean readyState) {
        ready = readyState;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * A null or empty list keeps the old history. Otherwise the history is replaced and the oldest
     * entries are cut from the front; a 35-item list, for example, keeps its last 30.
     */
    public void setHistory(List<AwardResult> data) {
        if (data == null || data.isEmpty()) return;
        history.clear();
        history.addAll(data);
        while (history.size() > 30) history.remove(0);
    }

    public void addHistory(AwardResult result) {
        if (result == null) return;
        history.add(result);
        while (history.size() > 30) history.remove(0);
    }

    /**
     * Each result is encoded as 1000 + first×100 + second×10 + third, so dice 3, 5 and 6 give
     * 1356. Inserting at index 0 reverses the list, so the newest result comes first.
     */
    public List<Integer> getHistoryCodes() {
        List<Integer> codes = new ArrayList<>();
        for (AwardResult result : history) {
            int active = result.diceOne * 100 + 1000 + result.diceTwo * 10 + result.diceThree;
            codes.add(0, active);
        }
        return codes;
    }

    /**
     * When nothing is pending, the previous confirmed bets stay, so hasSettledBets can still be
     * true.
     */
    public void settle() {
        settled = true;
        if (pendingBets.size() > 0) {
            confirmedBets.clear();
            for (int i = 0; i < pendingBets.size(); i++) {
                long id = pendingBets.keyAt(i);
                confirmedBets.put(id, pendingBets.get(id));
            }
        }
        pendingBets.clear();
    }

    /**
     * Amounts are added to any pending bet with the same id; confirmed {7:100} and pending {7:50}
     * give pending {7:150}. The confirmed bets are left as they are.
     */
    public void carryOverBets() {
        for (int i = 0; i < confirmedBets.size(); i++) {
            long id = confirmedBets.keyAt(i);
            long money = confirmedBets.get(id);
            pendingBets.put(id, money + (pendingBets.get(id) == null ? 0 : pendingBets.get(id)));
        }
    }

    public boolean hasSettledBets() {
        return settled && confirmedBets.size() > 0;
    }

    /**
     * Returns null rather than an empty list when nothing is confirmed.
     */
    public List<BetItem> getConfirmedBets() {
        if (confirmedBets == null || confirmedBets.size() <= 0) return null;
        List<BetItem> items = new ArrayList<>();
        for (int i = 0; i < confirmedBets.size(); i++) {
            long betId = confirmedBets.keyAt(i);
            BetItem item = new BetItem();
            item.betId = betId;
            item.betPoint = confirmedBets.get(betId);
            items.add(item);
        }
        return items;
    }

    /**
     * 记录下注数据
     */
    public void placeBet(BetItem bet) {
        if (bet == null) return;
        // Any new bet marks the state unsettled, so hasSettledBets stays false until the next
        // settle.
        settled = false;
        long coin = pendingBets.get(bet.betId) == null ? 0 : pendingBets.get(bet.betId);
        coin += bet.betPoint;
        pendingBets.put((int) bet.betId, coin);
    }
}
