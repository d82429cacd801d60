/*
 * Handles the server's handshake reply and two acknowledgement frames. A handshake reply first
 * clears the handshake timeout entry. On code 0 it reports the connection, starts the session,
 * sends a heartbeat and the first conversation-list page, then calls start on the error callback.
 * On code 1, or when the reply or its head is missing, it reconnects; any other code is reported
 * through onFailed. Frames 290 and 274 only clear their own timeout entries, and all remaining
 * frames continue down the pipeline.
 */
package com.cloud.im.socket.handler;

import com.cloud.im.frame.FrameFactory;
import com.cloud.im.frame.MessageParser;
import com.cloud.im.proto.PbCommon;
import com.cloud.im.proto.PbHandShake;
import com.cloud.im.socket.listener.ConnectionCallback;
import com.cloud.im.socket.listener.SocketManager;
import com.cloud.im.util.LogUtils;
import com.cloud.im.util.ValueChecks;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

public class HandshakeHandler extends ChannelInboundHandlerAdapter {

    private SocketManager connection;

    public HandshakeHandler(SocketManager manager) {
        this.connection = manager;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        if (ValueChecks.isNotFrame(msg)) return;

        if (ValueChecks.isFrameWithCmd(msg, 258)){ //服务端通道认证响应
            LogUtils.info("handshake", "收到服务端握手响应消息");
            // Tracking is stopped before parsing, so even an unreadable reply that leads to a
            // reconnect no longer counts as a handshake timeout.
            connection.getErrorCallback().stopTracking("kHandshakeReq");
            PbHandShake.S2CHandshakeRsp rsp = MessageParser.parseHandshake(msg);
            if (ValueChecks.isNotNull(rsp) && ValueChecks.isNotNull(rsp.getRspHead())) {
                PbCommon.RspHead head = rsp.getRspHead();
                if (head.getCode() == 0) {
                    LogUtils.info("handshake", "握手认证成功");
                    
                    ConnectionCallback callback = connection.getConnectionCallback();
                    if (callback != null) {
                        callback.onConnected();
                    }
                    
                    // Order matters: notify connected, start session, send heartbeat, request page
                    // 1 of the conversation list, then start the timeout checker so the
                    // conversation request is tracked.
                    connection.startSession();
                    LogUtils.info("handshake", "发送心跳消息, 当前心跳间隔为：" + connection.getHeartbeatInterval() + "ms");
                    connection.sendFrame(FrameFactory.heartbeatFrame(), null);
                    
                    LogUtils.info("handshake", "发送离线会话列表请求 curPage: " + 1);
                    // This tracking key is the one OfflineHandler clears when the conversation
                    // list (cmd 1300) arrives.
                    connection.sendFrame(FrameFactory.conversationFrame(connection.getUser(), 1),
                            "kQueryConversationMsgReq");
                    connection.getErrorCallback().start();
                } else if (head.getCode() == 1) {
                    LogUtils.info("handshake", "握手认证超时, 触发重连");
                    // Code 1 is treated as a handshake timeout and answered with a fresh connect
                    // instead of a failure callback.
                    connection.connect();
                } else {
                    LogUtils.error("handshake", "握手认证失败"
                            + ", code: " + head.getCode()
                            + " desc: " + head.getDesc());
                    
                    ConnectionCallback callback = connection.getConnectionCallback();
                    if (callback != null) {
                        // Any code other than 0 or 1 stops here: the caller learns of it through
                        // onFailed, and no reconnect is started.
                        callback.onFailed(head.getCode(), head.getDesc());
                    }
                }
            } else {
                // A missing reply or head is handled like a timeout, with a reconnect.
                connection.connect();
            }
        } else if (ValueChecks.isFrameWithCmd(msg, 290)){
            connection.getErrorCallback().stopTracking("kUpdateHandshakeInfoReq");
        } 
        else if (ValueChecks.isFrameWithCmd(msg, 274)) {
            connection.getErrorCallback().stopTracking("kOnlineStatusReport");
        } else {
            ctx.fireChannelRead(msg);
        }
    }

}
