/*
 * Sends the three outgoing sic bo requests: a single bet, a settlement carrying several bets, and
 * an award claim. Each request takes the game and user ids from GameManager and goes to
 * GameNetworkApi with the listener stored by setListener. When no listener is set, or it has been
 * collected, the request is logged and skipped rather than thrown.
 */
package com.live.game.games.sicbo.data;

import com.live.game.event.GameManager;
import com.live.game.model.bean.BetItem;
import com.live.game.model.bean.g1000.SicSelector;
import com.live.game.network.GameNetworkApi;
import com.live.game.network.NetworkListener;
import com.live.joystick.log.Log2;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 游戏网络数据发送包装器
 */
public class SicBoNetworkWrapper {
    /**
     * A weak reference, so this static field does not keep the game scene in memory after it
     * closes.
     */
    private static WeakReference<NetworkListener> listener;

    public static void setListener(NetworkListener l) {
        listener = new WeakReference<>(l);
    }

    /**
     * The bet id, bet count and point total pass through unchanged; the round id comes from
     * GameManager, not SicBoState.
     */
    public static void sendBet(long bet_id, int total_bet, long total_bet_point) {
        if (listener == null || listener.get() == null) {
            Log2.error("SicBoGameNetworkWrapper", "listener not set or null");
            return;
        }

        GameNetworkApi.sendSimpleBet(listener.get(),
                GameManager.getInstance().getGameId(),
                GameManager.getInstance().getUserId(),
                bet_id,
                total_bet, total_bet_point,
                GameManager.getInstance().getGameId(),
                GameManager.getInstance().getRoundId());
    }

    public static void sendSettlement(long roundId, List<BetItem> bets) {
        if (listener == null || listener.get() == null) {
            Log2.error("SicBoGameNetworkWrapper", "listener not set or null");
            return;
        }
        // This passes two pairs of round data: GameManager's current round together with the
        // caller's roundId, then SicBoState's round id and result code. SicBoState must therefore
        // hold the finished round's values before this runs. The bets list is forwarded as given,
        // including the null that getConfirmedBets returns when nothing is confirmed.
        GameNetworkApi.sendMultiBet(
                listener.get(),
                GameManager.getInstance().getGameId(),
                GameManager.getInstance().getUserId(),
                GameManager.getInstance().getGameId(),
                GameManager.getInstance().getRoundId(),
                roundId,
                SicBoState.getInstance().getRoundId(),
                SicBoState.getInstance().getResultCode(),
                bets);
    }

    /**
     * 领取奖励
     */
    public static void sendApplyAward(long roundId) {
        if (listener == null || listener.get() == null) {
            Log2.error("SicBoGameNetworkWrapper", "listener not set or null");
            return;
        }
        // The claim is a channel message with the kApplyAward selector code and no payload.
        GameNetworkApi.sendChannelMessage(listener.get(),
                GameManager.getInstance().getGameId(),
                GameManager.getInstance().getUserId(),
                roundId,
                SicSelector.kApplyAward.code,
                null);
    }
}
