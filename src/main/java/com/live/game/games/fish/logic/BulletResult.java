/*
 * Static senders for the fish game's outgoing requests, all sent through GameNetworkApi with the
 * game and player ids from the GameManager singleton. A listener must be registered with
 * setListener first. It is held weakly, so every sender checks that it is still reachable; if not,
 * the sender logs an error and drops the request. Shots and balance queries use their own
 * GameNetworkApi calls. Dolphin bets, eel bets and eel explosions are encoded as protobuf messages
 * and sent as channel messages tagged with a NewFishSelector code.
 */
package com.live.game.games.fish.logic;

import com.live.game.event.GameManager;
import com.live.game.games.cannon.Fish;
import com.live.game.model.bean.g1002.NewFishSelector;
import com.live.game.model.protobuf.PbLiveGameNewFish;
import com.live.game.network.GameNetworkApi;
import com.live.game.network.NetworkListener;
import com.live.joystick.log.Log2;

import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 打鱼客户端发出的协议
 */
public class BulletResult {

    /**
     * A weak reference, so this static holder does not keep the listener alive; once the listener
     * is collected, every send is dropped with an error log until setListener is called again.
     */
    private static WeakReference<NetworkListener> mListener;

    /**
     * Replaces any earlier listener; passing null gives a reference whose get() is null, which the
     * senders treat as not set.
     */
    public static void setListener(NetworkListener listener) {
        mListener = new WeakReference<>(listener);
    }

    /**
     * The balance and round id are read from GameManager at send time and passed alongside the
     * caller's bullet id, target and bet.
     */
    public static void sendFishShot(long bulletId, int targetIfAllFish, long bet) {
        if (mListener == null || mListener.get() == null) {
            Log2.error("FishGameNetworkWrapper", "listener not set or null");
            return;
        }
        GameNetworkApi.sendSimpleBet(mListener.get(),
                GameManager.getInstance().getGameId(),
                GameManager.getInstance().getPlayerId(),
                bulletId,
                targetIfAllFish,
                bet,
                GameManager.getInstance().getBalance(),
                GameManager.getInstance().getRoundId());
    }

    public static void sendDolphinBet(long dolphinId, int targetFishCode, long bet) {
        if (mListener == null || mListener.get() == null) {
            Log2.error("FishGameNetworkWrapper", "listener not set");
            return;
        }
        // The Bet message takes GameManager's balance and round id in its live id and room id
        // fields. It is serialized and sent with the dolphin id under the dolphin bet selector
        // code.
        PbLiveGameNewFish.Bet betInfo = PbLiveGameNewFish.Bet.newBuilder()
                .setLiveId(GameManager.getInstance().getBalance())
                .setRoomId(GameManager.getInstance().getRoundId())
                .setBetPoint(bet).setTargetType(targetFishCode).build();
        GameNetworkApi.sendChannelMessage(mListener.get(),
                GameManager.getInstance().getGameId(),
                GameManager.getInstance().getPlayerId(),
                dolphinId, NewFishSelector.kDolphinBetReq.code,
                betInfo.toByteArray());
    }

    public static void sendEelBet(long eelId, int targetFishCode, long bet) {
        if (mListener == null || mListener.get() == null) {
            Log2.error("FishGameNetworkWrapper", "listener not set");
            return;
        }
        // Same shape as the dolphin bet, but built as a FishBetRequest and sent under the eel bet
        // selector code.
        PbLiveGameNewFish.FishBetRequest betInfo = PbLiveGameNewFish.FishBetRequest.newBuilder()
                .setLiveId(GameManager.getInstance().getBalance())
                .setRoomId(GameManager.getInstance().getRoundId())
                .setBetPoint(bet).setTargetType(targetFishCode).build();
        GameNetworkApi.sendChannelMessage(mListener.get(),
                GameManager.getInstance().getGameId(),
                GameManager.getInstance().getPlayerId(),
                eelId, NewFishSelector.kEelBetReq.code,
                betInfo.toByteArray());
    }


    public static void sendFishSync() {
        if (mListener == null || mListener.get() == null) {
            Log2.error("FishGameNetworkWrapper", "listener not set or null");
            return;
        }
        GameNetworkApi.sendQueryBalance(mListener.get(),
                GameManager.getInstance().getGameId(),
                GameManager.getInstance().getPlayerId());
    }

    public static void sendExplosionEel(long fishId, long eelId, List<Fish> list) {
        if (mListener == null || mListener.get() == null) {
            Log2.error("FishGameNetworkWrapper", "listener not set or null");
            return;
        }
        // One builder per fish type; SparseArray iterates its keys in ascending order, so the
        // FishHit entries go out sorted by type. For example, types [5, 3, 3] produce FishHit(3,
        // num 2) and then FishHit(5, num 1). An empty list sends a request with no fishes.
        SparseArray<PbLiveGameNewFish.FishHit.Builder> buffer = new SparseArray<>();
        PbLiveGameNewFish.FishHit.Builder fishHitBuilder;
        //转换需要爆炸的鱼信息
        for (Fish fish : list) {
            fishHitBuilder = buffer.get(fish.getType());
            if (fishHitBuilder == null) {
                fishHitBuilder = PbLiveGameNewFish.FishHit.newBuilder();
                buffer.put(fish.getType(), fishHitBuilder);
            }
            // The FishHit fish id field carries the fish type, which is the same value on every
            // pass for a given builder; num counts how many fish of that type were in the list.
            fishHitBuilder.setFishId(fish.getType());
            fishHitBuilder.setNum(fishHitBuilder.getNum() + 1);
        }
        PbLiveGameNewFish.FishEnterRequest.Builder requestBuilder = PbLiveGameNewFish.FishEnterRequest.newBuilder();
        for (int i = 0; i < buffer.size(); ++i) {
            requestBuilder.addFishes(buffer.get(buffer.keyAt(i)).build());
        }
        // The cast keeps only the low 32 bits of the eel id.
        requestBuilder
                .setEelId((int) eelId)
                .setLiveId(GameManager.getInstance().getBalance())
                .setRoomId(GameManager.getInstance().getRoundId());
        // fishId is passed as the channel message id, while the eel id travels inside the payload.
        GameNetworkApi.sendChannelMessage(mListener.get(),
                GameManager.getInstance().getGameId(),
                GameManager.getInstance().getPlayerId(),
                fishId, NewFishSelector.kExplosionEelReq.code,
                requestBuilder.build().toByteArray());
    }
}
