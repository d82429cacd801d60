package com.live.game.network;

import com.google.protobuf.ByteString;
import com.live.game.local.LocalGameServer;
import com.live.game.manager.GameManager;
import com.live.game.model.bean.BalanceData;
import com.live.game.model.bean.BetBatchResult;
import com.live.game.model.bean.BetItem;
import com.live.game.model.bean.BetResultReply;
import com.live.game.model.bean.EnterRoomData;
import com.live.game.model.bean.GameChannelData;
import com.live.game.model.bean.HeartbeatData;
import com.live.game.model.parser.ResponseParser;
import com.live.game.model.protobuf.BetProto;
import com.live.joystick.log.Log2;

import java.util.List;

public class GameNetworkApi {

    /**
     * Short tag used for this class's log lines.
     */
    private static final String logTag = "c";
    /**
     * Set on every send attempt, even when no transport is available.
     */
    private static long lastSendTime = 0;

    public static long getLastSendTime() {
        return lastSendTime;
    }

    public static void sendHeartbeat(NetworkListener listener, long gameID, long liveId, long sharedRoomId) {
        BetProto.BetResult request = BetProto.BetResult.newBuilder().setGameId(gameID).setLiveId(liveId).build();
        sendRequest(MCCmd.kLiveGameHeartbeatReq.code, request.toByteArray(), new ApiRequestCallback(listener) {

            @Override
            public void onSuccess(int requestCode, byte[] response) {
                super.onSuccess(requestCode, response);
                // The response body is not parsed. Any success counts as a heartbeat.
                NetworkMessage dummy = new NetworkMessage(new HeartbeatData());
                deliverMessage(requestCode, dummy);
            }
        });
    }

    public static void sendEnterGame(NetworkListener listener, long gameID, long liveId, long sharedRoomId) {
        BetProto.GameLiveInfo request = BetProto.GameLiveInfo.newBuilder().setGameId(gameID).setLiveId(liveId).setSharedRoomId(sharedRoomId).build();
        sendRequest(MCCmd.kEnterGameReq.code, request.toByteArray(), new ApiRequestCallback(listener) {

            @Override
            public void onSuccess(int requestCode, byte[] response) {
                super.onSuccess(requestCode, response);
                EnterRoomData data = ResponseParser.parseEnterGame(response);
                NetworkMessage dummy = new NetworkMessage(data);
                deliverMessage(requestCode, dummy);
            }
        });
    }

    public static void sendQueryBalance(NetworkListener listener, long gameID, long liveId) {
        BetProto.GameRoomInfo request = BetProto.GameRoomInfo.newBuilder().setGameId(gameID).setLiveId(liveId).build();
        sendRequest(MCCmd.kGameQueryBalanceReq.code, request.toByteArray(), new ApiRequestCallback(listener) {

            @Override
            public void onSuccess(int requestCode, byte[] response) {
                super.onSuccess(requestCode, response);
                BalanceData data = ResponseParser.parseBalance(response);
                NetworkMessage dummy = new NetworkMessage(data);
                deliverMessage(requestCode, dummy);
            }
        });
    }

    public static void sendSimpleBet(NetworkListener listener, long gameID, long liveId, long localSeq, long betId, long betPoint, long channelId, long boardId) {
        // System.nanoTime is monotonic but has no fixed origin, so this timestamp only orders or
        // times requests from this process.
        long nanoTime = System.nanoTime();
        BetProto.BetRequest request = BetProto.BetRequest.newBuilder()
                .setGameId(gameID).setChannelId(channelId).setLiveId(liveId).setTimestamp(nanoTime).setBetId(betId).setBetPoint(betPoint).setBoardId(boardId).build();

        sendRequest(MCCmd.kSimpleBetReq.code, request.toByteArray(), new ApiRequestCallback(listener) {

            @Override
            public void onSuccess(int requestCode, byte[] response) {
                super.onSuccess(requestCode, response);
                BetResultReply data = ResponseParser.parseSimpleBet(response);
                if (data != null) {
                    // Echoes the local bet amount and sequence so the listener can match the reply
                    // to its pending bet.
                    data.bet = betPoint;
                    data.localSeq = localSeq;
                }
                NetworkMessage dummy = new NetworkMessage(data);
                deliverMessage(requestCode, dummy);
            }

            @Override
            public void onFailure(int requestCode, int rpcErrorCode, String s) {
                // Overrides the base method to attach localSeq, so that failed bets can also be
                // matched to the request.
                if (shouldLog(requestCode)) {
                    updateDuration();
                    Log2.info(logTag,"request failed,", MCCmd.forNumber(requestCode), "errCode=", rpcErrorCode, "msg=", s,
                            "duration=", formatDuration(duration));
                }
                NetworkMessage dummy = new NetworkMessage(rpcErrorCode, s);
                dummy.localSeq = localSeq;
                deliverMessage(requestCode, dummy);
            }
        });
    }

    public static void sendMultiBet(NetworkListener listener, long gameID, long liveId, long channelId, long boardId, long localSeq, long betId, long betPoint, List<BetItem> data) {
        BetProto.BetStatus.BetStatusBuilder builder = BetProto.BetStatus.newBuilder()
                .setGameId(gameID).setLiveId(liveId).setChannelId(channelId).setBoardId(boardId).setTimestamp(System.nanoTime()).setBetId(betId);

        // A null list sends a request with no bet entries.
        if (data != null) {
            for (BetItem bet : data) {
                builder.addBets(BetProto.BetInfo.newBuilder().setBetId(bet.betId).setBetPoint(bet.betPoint).build());
            }
        }
        sendRequest(MCCmd.kMultiBetReq.code, builder.build().toByteArray(), new ApiRequestCallback(listener) {

            @Override
            public void onSuccess(int requestCode, byte[] response) {
                super.onSuccess(requestCode, response);
                BetBatchResult dummy = ResponseParser.parseMultiBet(response);
                dummy.bet = betPoint;
                dummy.localSeq = localSeq;
                deliverMessage(requestCode, new NetworkMessage(dummy));
            }

            @Override
            public void onFailure(int requestCode, int rpcErrorCode, String s) {
                if (shouldLog(requestCode)) {
                    updateDuration();
                    Log2.info(logTag,"request failed,", MCCmd.forNumber(requestCode), "errCode=", rpcErrorCode, "msg=", s,
                            "duration=", formatDuration(duration));
                }
                NetworkMessage dummy = new NetworkMessage(rpcErrorCode, s);
                dummy.localSeq = localSeq;
                deliverMessage(requestCode, dummy);
            }
        });
    }

    public static void sendChannelMessage(NetworkListener listener, long gameID, long liveId, long localSeq, long channelId, byte[] data) {
        BetProto.BetRecord.Builder builder = BetProto.BetRecord.newBuilder()
                .setGameId(gameID).setLiveId(liveId).setChannelId(channelId).setTimestamp(System.nanoTime());
        if (data != null) {
            builder.setData(ByteString.copyFrom(data));
        }
        sendRequest(MCCmd.kGameChannel2SvrReq.code, builder.build().toByteArray(), new ApiRequestCallback(listener) {
            @Override
            public void onSuccess(int requestCode, byte[] response) {
                super.onSuccess(requestCode, response);
                GameChannelData channelMsg = ResponseParser.parseChannelMessage(response);
                // Tags the reply with the caller's sequence so it can be correlated.
                channelMsg.localSeq = localSeq;
                deliverMessage(requestCode, new NetworkMessage(channelMsg));
            }
        });
    }


    /**
     * In local mode requests go to the in-process server. Otherwise they need an app listener, and
     * if there is none the request is only logged and the callback never fires.
     */
    private static void sendRequest(int code, byte[] data, ResponseCallback callback) {
        lastSendTime = System.currentTimeMillis();
        if (GameManager.getInstance().isLocalMode()) {
            LocalGameServer.handleRequest(code, data, callback);
        } else if (GameManager.getInstance().getAppListener() != null) {
            com.live.LiveGameSdk.getInstance().sendRequest(GameManager.getInstance().getSession(), code, null, data, callback);
        } else {
            Log2.error(logTag, "sendData with invalid MCGameAppListener");
        }
    }

    /**
     * Shared base for the API callbacks. Its failure handling is the base delivery of an error
     * message.
     */
    public static abstract class ApiRequestCallback extends NetworkCallback {
        public ApiRequestCallback(NetworkListener listener) {
            super(listener);
        }

        @Override
        public void onFailure(int requestCode, int rpcErrorCode, String s) {
            super.onFailure(requestCode, rpcErrorCode, s);
        }
    }
}
