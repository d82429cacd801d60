/*
 * Handles the offline data requested after the handshake: the conversation list (1300) and offline
 * message batches (1298). Each clears its timeout entry and passes the frame to the message
 * dispatcher; other frames go to the next handler.
 */
package com.cloud.im.socket.handler;

import com.cloud.im.frame.MessageParser;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.proto.PbOffline;
import com.cloud.im.socket.listener.SocketManager;
import com.cloud.im.socket.netty.IMSocketClient;
import com.cloud.im.util.LogUtils;
import com.cloud.im.util.ValueChecks;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

public class OfflineHandler extends ChannelInboundHandlerAdapter {

    private SocketManager connection;

    public OfflineHandler(IMSocketClient manager) {
        this.connection = manager;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        if (ValueChecks.isNotFrame(msg)) return;

        PbFrame.Frame frame = (PbFrame.Frame)msg;

        if (1300 == frame.getCmd()) { //接收到离线会话列表消息
            LogUtils.info("handler offline", "收到离线会话列表 cmd: " + frame.getCmd());
            // This fixed key matches the one sent with the handshake's page-1 conversation
            // request.
            connection.getErrorCallback().stopTracking("kQueryConversationMsgReq");
            connection.getMessageDispatcher().dispatchOfflineSessions(frame);
        } else if (1298 == frame.getCmd()) { // 接受到离线消息体
            LogUtils.info("handler offline", "收到离线消息列表: " + frame.getCmd());
            PbOffline.S2COfflineMsgRsp rsp = MessageParser.parseOfflineMsg(frame);
            if (ValueChecks.isNotNull(rsp)) {
                // The key is the prefix plus the chat uin, so uin 42 gives
                // kQueryMyOfflineMsgReq42; if parsing fails nothing is cleared, but the frame is
                // still dispatched.
                connection.getErrorCallback().stopTracking("kQueryMyOfflineMsgReq" + rsp.getChatUin());
            }
            connection.getMessageDispatcher().dispatchMessages(frame);
        } else {
            ctx.fireChannelRead(msg);
        }
    }
}
