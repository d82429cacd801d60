/*
 * Runs game logic in-process: requests from the app are queued and served by one background
 * dispatch thread using the GameLogic chosen for GameManager's current game id. handleRequest
 * lazily starts the thread and fills the id-to-logic registry, switches and resets the logic when
 * the game id changes, then enqueues the request. The dispatch thread answers built-in commands
 * itself, delegates others to the logic, ticks the logic at its own interval, and forwards any
 * resulting messages to the app through tasks posted to the render window.
 */
package com.live.game.logic;

import android.util.SparseArray;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.live.game.event.GameManager;
import com.live.game.games.MCGameId;
import com.live.game.model.protobuf.BetProto.Balance;
import com.live.game.model.protobuf.BetProto.BetConfig;
import com.live.game.model.protobuf.BetProto.BetRecord;
import com.live.game.model.protobuf.BetProto.GameLiveInfo;
import com.live.game.network.ChannelMessageParser;
import com.live.game.network.MCCmd;
import com.live.game.network.MCStatusCode;
import com.live.game.network.ResponseCallback;
import com.live.joystick.core.Callback;
import com.live.joystick.core.RenderWindow;
import com.live.joystick.log.Log2;
import com.live.joystick.tween.MathUtils;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 负责处理收到客户端请求消息，如进入游戏，投注请求等
 */
public class LocalServer {
    /**
     * Volatile because handleRequest swaps it on the caller's thread while the dispatch thread
     * reads it.
     */
    private static volatile GameLogic currentLogic;
    /**
     * Game code to logic instance, built on the first request; each game keeps one instance that
     * is reset whenever it is switched to.
     */
    private static SparseArray<GameLogic> logicByGame;
    private static DispatchThread dispatchThread;

    /**
     * Snapshot of one request; the payload is copied so later changes by the caller do not reach
     * it, and a null or empty payload is stored as null.
     */
    private static class QueuedRequest {
        private int code;
        private byte[] payload;
        private ResponseCallback sender;

        private QueuedRequest(int code, byte[] payload, ResponseCallback sender) {
            this.code = code;
            if (null != payload && payload.length > 0) {
                this.payload = new byte[payload.length];
                System.arraycopy(payload, 0, this.payload, 0, payload.length);
            }
            this.sender = sender;
        }
    }

    private static class DispatchThread extends Thread {
        private volatile boolean stopped;
        /**
         * Idle sleep bounds in ms; the queue is drained one request per loop, so each further
         * queued request adds another random sleep of 10 to 200 ms.
         */
        private long minIdleMs = 10;
        private long maxIdleMs = 200;
        /**
         * Starts at -1 so the first loop with a logic present ticks right away.
         */
        private long lastHeartbeatMs = -1;
        private LinkedBlockingQueue<QueuedRequest> queue = new LinkedBlockingQueue<>();

        /**
         * An interrupt while putting drops the request after printing the trace; the sender is not
         * told.
         */
        private void enqueue(int code, byte[] payload, ResponseCallback sender) {
            try {
                queue.put(new QueuedRequest(code, payload, sender));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            while (!stopped) {
                // poll does not block, so an empty queue moves straight on to the tick.
                QueuedRequest request = queue.poll();
                if (request != null) {
                    dispatchRequest(request.code, request.payload, request.sender);
                }

                // Read once so the tick uses a single logic even if handleRequest swaps it
                // meanwhile.
                GameLogic logic = currentLogic;
                if (logic != null) {
                    long nowMs = System.currentTimeMillis();
                    long pollMs = logic.getTickMillis();
                    // Ticks once getTickMillis has elapsed since the last tick; with 1000 ms and a
                    // tick at t, the next runs on the first loop at or after t+1000, which the
                    // random sleep can delay by up to 200 ms.
                    if (nowMs - lastHeartbeatMs >= pollMs) {
                        List<ByteString> messages = logic.tick();
                        if (messages != null && !messages.isEmpty()) {
                            for (ByteString msg : messages) {
                                sendToApp(msg.toByteArray());
                            }
                        }
                        lastHeartbeatMs = nowMs;
                    }
                }

                try {
                    // wait a random interval before polling again
                    long sleep = MathUtils.randomLong(minIdleMs, maxIdleMs);
                    Thread.sleep(sleep);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @param code    请求码
     * @param payload 序列化数据
     * @param sender  用于向app发送响应消息
     */
    public static void handleRequest(int code, byte payload[], ResponseCallback sender) {
        // Thread and registry are created on the first call only and then reused.
        if (dispatchThread == null) {
            dispatchThread = new DispatchThread();
            dispatchThread.start();
        }
        if (logicByGame == null) {
            logicByGame = new SparseArray<>();
            logicByGame.put(MCGameId.Plane1004.code, new PlaneLogic());
            logicByGame.put(MCGameId.SicBo1000.code, new SicBoGame());
            logicByGame.put(MCGameId.Fish1002.code, new FishGame());
            // Only these four logics are registered; other game ids find no logic.
            logicByGame.put(MCGameId.Slots1007.code, new SlotsLogic());
        }
        int gameId = GameManager.getInstance().getGameId();
        // On first use a missing logic still lets the request be queued, where dispatchRequest
        // answers it with GameServerError; on a switch to an unregistered id the request is
        // dropped after logging and currentLogic stays null.
        if (null == currentLogic) {
            currentLogic = logicByGame.get(gameId);
            if (currentLogic != null) {
                currentLogic.reset();
            }
        } else if (currentLogic.getGameId() != gameId) {
            currentLogic = logicByGame.get(gameId);
            if (null == currentLogic) {
                Log2.error("LocalServer", "本地游戏逻辑", gameId + "尚未实现");
                return;
            }
            currentLogic.reset();
        }
        dispatchThread.enqueue(code, payload, sender);
    }

    /**
     * Messages are dropped when there is no render window; otherwise each is sent as a channel
     * notification from a posted task.
     */
    private static void sendToApp(final byte bytes[]) {
        RenderWindow renderer = GameManager.getInstance().getRenderWindow();
        if (null != renderer) {
            renderer.postTask(new Callback() {
                @Override
                public void call() {
                    ChannelMessageParser.sendData(MCCmd.kGameChannelNotifyApp.code, bytes);
                }
            });
        }
    }

    private static void dispatchRequest(int code, byte payload[], ResponseCallback sender) {
        // Local copy so the whole request is served by one logic even if it is swapped during the
        // call.
        GameLogic currentLogic = LocalServer.currentLogic;
        if (null == currentLogic) {
            Log2.error("LocalServer", "没有游戏逻辑实例, 无法处理客户端请求");
            sender.onFailure(code, MCStatusCode.GameServerError.code, "game logic unavailable");
            return;
        }
        List<ByteString> messages = null;
        // Heartbeat, balance and exit are answered directly without the logic's handlers; the
        // balance comes from getBalance.
        if (code == MCCmd.kLiveGameHeartbeatReq.code) replyHeartbeat(sender);
        else if (code == MCCmd.kGameQueryBalanceReq.code) replyBalance(sender, currentLogic.getBalance());
        else if (code == MCCmd.kExitGameReq.code) replyExit(sender);
        else if (code == MCCmd.kEnterGameReq.code || code == MCCmd.kCreateGameRoomReq.code) {
            // If the payload does not parse, the builder is null, fillSnapshot receives null and
            // no success reply is sent, though snapshot messages still go out.
            BetConfig.Builder builder = buildEnterInfo(currentLogic, payload);
            messages = currentLogic.fillSnapshot(builder);
            if (null != builder) {
                sender.onSuccess(code, builder.build().toByteArray());
            }
        } else if (code == MCCmd.kGameChannel2SvrReq.code) {
            try {
                // A null payload parses as an empty record with default fields; malformed bytes
                // fail the request with Unknown and send nothing else.
                BetRecord record = BetRecord.parseFrom(null == payload ? new byte[0] : payload);
                messages = currentLogic.onChannelMessage(sender, record);
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                sender.onFailure(code, MCStatusCode.Unknown.code, e.getMessage());
                return;
            }
        } else {
            // Every other code goes to the logic, which may reply through sender itself and
            // returns extra messages.
            messages = currentLogic.onRequest(sender, code, payload);
        }
        // Returned messages go to the app in list order.
        if (null != messages && !messages.isEmpty()) {
            for (ByteString message : messages) {
                sendToApp(message.toByteArray());
            }
        }
    }

    private static void replyHeartbeat(ResponseCallback sender) {
        if (null != sender) {
            // The heartbeat and exit replies carry no body; the command code alone marks success.
            sender.onSuccess(MCCmd.kLiveGameHeartbeatReq.code, null);
        }
    }

    private static void replyBalance(ResponseCallback sender, long balance) {
        if (null != sender) {
            Balance.Builder builder = Balance.newBuilder();
            builder.setBalance(balance);
            Balance balanceBean = builder.build();
            sender.onSuccess(MCCmd.kGameQueryBalanceReq.code, balanceBean.toByteArray());
        }
    }

    private static void replyExit(ResponseCallback sender) {
        if (null != sender) {
            sender.onSuccess(MCCmd.kExitGameReq.code, null);
        }
    }

    private static BetConfig.Builder buildEnterInfo(GameLogic currentLogic, byte payload[]) {
        try {
            // The payload is parsed only to check it; its content is discarded and the entry data
            // comes from the logic.
            GameLiveInfo.parseFrom(null == payload ? new byte[0] : payload);
            BetConfig.Builder builder = BetConfig.newBuilder();

            // The config carries the logic's game id and balance plus four fixed bet ranks: 10,
            // 100, 1000 and 10000.
            builder.setGameId(currentLogic.getGameId())
                    .setBalance(currentLogic.getBalance())
                    .addBetRanks(10)
                    .addBetRanks(100)
                    .addBetRanks(1000)
                    .addBetRanks(10000);
            return builder;
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

}
