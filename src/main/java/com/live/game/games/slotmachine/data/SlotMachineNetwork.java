/*
 * Sends slot machine requests over the game channel through a process-wide listener that is held
 * weakly, so registering does not keep the game alive. Spin requests are built from the shared
 * SlotMachineState bet and free-spin count plus the GameManager round and seat, and settle
 * requests carry no body. Both log and send nothing when no listener is set or it has been
 * collected.
 */
package com.live.game.games.slotmachine.data;

import com.live.game.event.GameManager;
import com.live.game.model.protobuf.PbLiveGameSlotMachine;
import com.live.game.network.GameNetworkApi;
import com.live.game.network.NetworkListener;
import com.live.joystick.log.Log2;

import java.lang.ref.WeakReference;

public class SlotMachineNetwork {
    private static WeakReference<NetworkListener> listener;

    public static void setListener(NetworkListener listener) {
        SlotMachineNetwork.listener = new WeakReference<>(listener);
    }

    public static long sendSpinRequest() {
        // The sequence is taken before the listener check and is returned on both paths, whether
        // or not a message went out.
        long sequence = System.nanoTime();
        if (listener == null || listener.get() == null) {
            Log2.error("SlotMachineNetwork", "没有设置 listener 或 listener 为空");
            return sequence;
        }
        // Carries the line bet picked by the current bet rank index, and marks the spin as free
        // whenever the stored free count is above zero.
        PbLiveGameSlotMachine.SpinRequest req = PbLiveGameSlotMachine.SpinRequest.newBuilder()
                .setTimestamp(SlotMachineState.getInstance().getLineBet())
                .setRound(GameManager.getInstance().getRoundId())
                .setIndex(GameManager.getInstance().getSeat())
                .setFree( SlotMachineState.getInstance().getFreeCount() > 0 )
                .build();

        GameNetworkApi.sendChannelMessage(listener.get(),
                GameManager.getInstance().getGameId(),
                GameManager.getInstance().getPlayerId(),
                sequence,
                16L,
                req.toByteArray());
        return sequence;
    }


    public static void sendSettleRequest() {
        if (listener == null || listener.get() == null) {
            Log2.error("SlotMachineNetwork", "没有设置 listener 或 listener 为空");
            return;
        }


        GameNetworkApi.sendChannelMessage(listener.get(),
                GameManager.getInstance().getGameId(),
                GameManager.getInstance().getPlayerId(),
                System.nanoTime(),
                20L,
                null);
    }

}
