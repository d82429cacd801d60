/*
 * Sends each game request to the server as a serialized protobuf and turns the reply into a
 * NetworkMessage for the caller's listener. Every public send method builds a request, picks a
 * command code and passes an ApiRequestCallback to sendRequest. That callback logs through its
 * base class, parses the reply with CommonConverter and delivers the result through
 * deliverMessage. The two bet methods also copy the caller's localSeq onto both success and
 * failure results, so replies can be matched to requests.
 */
package com.live.game.network;

import com.google.protobuf.ByteString;
import com.live.game.event.GameManager;
import com.live.game.logic.LocalServer;
import com.live.game.model.bean.QueryBalanceRsp;
import com.live.game.model.bean.BetBatchResult;
import com.live.game.model.bean.BetItem;
import com.live.game.model.bean.BetResultReply;
import com.live.game.model.bean.EnterRoomData;
import com.live.game.model.bean.GameChannel;
import com.live.game.model.bean.EmptyBean;
import com.live.game.model.convert.CommonConverter;
import com.live.game.model.protobuf.BetProto;
import com.live.joystick.log.Log2;

import java.util.List;

public class GameNetworkApi {

    private static final String logTag = "c";
    /**
     * Shared by all requests and overwritten by every sendRequest call; it holds wall-clock
     * milliseconds and stays 0 until the first send.
     */
    private static long lastSendTime = 0;

    public static long getLastSendTime() {
        return lastSendTime;
    }

    /**
     * On success the reply bytes are not parsed; the caller gets an EmptyBean, so the message's
     * flag is true.
     */
    public static void sendHeartbeat(NetworkListener listener, long gameID, long liveId, long sharedRoomId) {
        BetProto.BetResult request = BetProto.BetResult.newBuilder().setGameId(gameID).setLiveId(liveId).build();
        sendRequest(MCCmd.kLiveGameHeartbeatReq.code, request.toByteArray(), new ApiRequestCallback(listener) {

            @Override
            public void onSuccess(int requestCode, byte[] response) {
                super.onSuccess(requestCode, response);
                NetworkMessage dummy = new NetworkMessage(new EmptyBean());
                deliverMessage(requestCode, dummy);
            }
        });
    }

    /**
     * The reply is parsed into EnterRoomData; if the parse yields null, the delivered message has
     * flag false.
     */
    public static void sendEnterGame(NetworkListener listener, long gameID, long liveId, long sharedRoomId) {
        BetProto.GameLiveInfo request = BetProto.GameLiveInfo.newBuilder().setGameId(gameID).setLiveId(liveId).setSharedRoomId(sharedRoomId).build();
        sendRequest(MCCmd.kEnterGameReq.code, request.toByteArray(), new ApiRequestCallback(listener) {

            @Override
            public void onSuccess(int requestCode, byte[] response) {
                super.onSuccess(requestCode, response);
                EnterRoomData data = CommonConverter.parseGameInfo(response);
                NetworkMessage dummy = new NetworkMessage(data);
                deliverMessage(requestCode, dummy);
            }
        });
    }

    /**
     * Queries the balance for the game and live id; the reply is parsed into QueryBalanceRsp.
     */
    public static void sendQueryBalance(NetworkListener listener, long gameID, long liveId) {
        BetProto.GameRoomInfo request = BetProto.GameRoomInfo.newBuilder().setGameId(gameID).setLiveId(liveId).build();
        sendRequest(MCCmd.kGameQueryBalanceReq.code, request.toByteArray(), new ApiRequestCallback(listener) {

            @Override
            public void onSuccess(int requestCode, byte[] response) {
                super.onSuccess(requestCode, response);
                QueryBalanceRsp data = CommonConverter.parseBalance(response);
                NetworkMessage dummy = new NetworkMessage(data);
                deliverMessage(requestCode, dummy);
            }
        });
    }

    /**
     * The request timestamp comes from System.nanoTime, a monotonic counter, not wall-clock time.
     */
    public static void sendSimpleBet(NetworkListener listener, long gameID, long liveId, long localSeq, long betId, long betPoint, long channelId, long boardId) {
        long nanoTime = System.nanoTime();
        BetProto.BetRequest request = BetProto.BetRequest.newBuilder()
                .setGameId(gameID).setChannelId(channelId).setLiveId(liveId).setTimestamp(nanoTime).setTargetType(betId).setBetPoint(betPoint).setBoardId(boardId).build();

        sendRequest(MCCmd.kSimpleBetReq.code, request.toByteArray(), new ApiRequestCallback(listener) {

            @Override
            public void onSuccess(int requestCode, byte[] response) {
                super.onSuccess(requestCode, response);
                BetResultReply data = CommonConverter.parseGameStatus(response);
                // Copies the caller's bet amount and localSeq onto the reply only when parsing
                // succeeded; a null reply still gets delivered, with flag false.
                if (data != null) {
                    data.bet = betPoint;
                    data.localSeq = localSeq;
                }
                NetworkMessage dummy = new NetworkMessage(data);
                deliverMessage(requestCode, dummy);
            }

            // Replaces the base failure handling instead of calling super, so the error is
            // delivered only once and carries localSeq.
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

    public static void sendMultiBet(NetworkListener listener, long gameID, long liveId, long channelId, long boardId, long localSeq, long betId, long betPoint, List<BetItem> data) {
        BetProto.BetStatus.Builder builder = BetProto.BetStatus.newBuilder()
                .setGameId(gameID).setLiveId(liveId).setChannelId(channelId).setBoardId(boardId).setTimestamp(System.nanoTime()).setBetId(betId);

        // A null list sends the request with no bet entries; only the top-level betId is set.
        if (data != null) {
            for (BetItem bet : data) {
                builder.addBets(BetProto.BetInfo.newBuilder().setBetId(bet.betId).setBetPoint(bet.betPoint).build());
            }
        }
        sendRequest(MCCmd.kMultiBetReq.code, builder.build().toByteArray(), new ApiRequestCallback(listener) {

            @Override
            public void onSuccess(int requestCode, byte[] response) {
                super.onSuccess(requestCode, response);
                // Copies the caller's bet amount and localSeq onto the parsed batch result before
                // delivery.
                BetBatchResult dummy = CommonConverter.parseSettlement(response);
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

    /**
     * The channelId argument is sent as the record's message id, and the body is set only when
     * data is non-null.
     */
    public static void sendChannelMessage(NetworkListener listener, long gameID, long liveId, long localSeq, long channelId, byte[] data) {
        BetProto.BetRecord.Builder builder = BetProto.BetRecord.newBuilder()
                .setGameId(gameID).setLiveId(liveId).setMessageId(channelId).setTimestamp(System.nanoTime());
        if (data != null) {
            builder.setBody(ByteString.copyFrom(data));
        }
        sendRequest(MCCmd.kGameChannel2SvrReq.code, builder.build().toByteArray(), new ApiRequestCallback(listener) {
            @Override
            public void onSuccess(int requestCode, byte[] response) {
                super.onSuccess(requestCode, response);
                GameChannel channelMsg = CommonConverter.parseGameMessage(response);
                // Copies localSeq onto the parsed channel message so the caller can match it to
                // this send.
                channelMsg.localSeq = localSeq;
                deliverMessage(requestCode, new NetworkMessage(channelMsg));
            }
        });
    }


    /**
     * Routes every request, with local mode checked first: LocalServer handles it in-process;
     * otherwise the bridge sends it only if GameManager has a listener, and if not the request is
     * just logged and the callback never fires.
     */
    private static void sendRequest(int code, byte[] data, ResponseCallback callback) {
        // Set before routing, so the send time is recorded even when the request is dropped.
        lastSendTime = System.currentTimeMillis();
        if (GameManager.getInstance().isLocalMode()) {
            LocalServer.handleRequest(code, data, callback);
        } else if (GameManager.getInstance().getListener() != null) {
            com.live.GameBridge.getInstance().sendMessage(GameManager.getInstance().getGameId(), code, null, data, callback);
        } else {
            Log2.error(logTag, "sendData with invalid MCGameAppListener");
        }
    }

    /**
     * Base callback for this API; onFailure only delegates, so callbacks that don't override it
     * use NetworkCallback's failure path.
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
