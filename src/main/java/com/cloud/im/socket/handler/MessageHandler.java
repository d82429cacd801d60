/*
 * Handles chat traffic and reacts to channel loss; no frame is forwarded from channelRead. Send
 * acknowledgements update the sent message's status and may raise gift-sent or low-balance
 * commands. New messages are acknowledged back to the server and dispatched, broadcast messages
 * become global-gift commands, and typing frames go to the typing dispatcher. When the channel
 * goes inactive it reconnects unless the app is in the background, and exceptions are logged after
 * being passed on.
 */
package com.cloud.im.socket.handler;

import com.cloud.im.IMConfig;
import com.cloud.im.db.cache.ChatMessageCache;
import com.cloud.im.frame.FrameFactory;
import com.cloud.im.frame.MessageParser;
import com.cloud.im.model.message.ChatStatus;
import com.cloud.im.model.message.ChatType;
import com.cloud.im.model.message.CmdType;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.proto.PbCommon;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.proto.PbMessage;
import com.cloud.im.socket.listener.SocketManager;
import com.cloud.im.socket.netty.IMSocketClient;
import com.cloud.im.util.LogUtils;
import com.cloud.im.util.ValueChecks;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

public class MessageHandler extends ChannelInboundHandlerAdapter {

    private SocketManager connection;

    public MessageHandler(IMSocketClient manager) {
        this.connection = manager;
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        // super runs first, so later handlers learn of the inactive channel before any reconnect
        // starts.
        super.channelInactive(ctx);
        //断开连接
        LogUtils.warn("handler message", "channelInactive");

        if (false == IMConfig.DeviceUtils.isAppInBackground()) {
            LogUtils.info("handler message", "im 重连, 因为通道不可用");
            connection.connect();
        } else {
            LogUtils.info("handler message", "im 重连, 因为通道不可用 (放弃重连, 以为应用在后台)");
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // super forwards the exception to the next handler, and the logging follows.
        super.exceptionCaught(ctx, cause);
        LogUtils.error("handler message", "exceptionCaught message: " + cause.getMessage());
        cause.printStackTrace();
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        if (ValueChecks.isNotFrame(msg)) return;

        PbFrame.Frame frame = (PbFrame.Frame)msg;

        if (1282 == frame.getCmd()) { //消息发送出去的回复
            LogUtils.info("handler message", "收到发送消息的响应, 从超时管理器移除");
            PbMessage.S2CMsgRsp rsp = MessageParser.parseMsgRsp(msg);
            if (ValueChecks.isNotNull(rsp)) {
                // The timeout entry for a sent message is keyed by its msgId.
                connection.getErrorCallback().stopTracking(rsp.getMsgId());
                PbCommon.RspHead head = rsp.getRspHead();
                if (head.getCode() == 0) {
                    // On code 0 the message is marked RECV_UNREADED with the seq from the reply.
                    connection.getMessageDispatcher().updateChatStatus(rsp.getMsgId(), rsp.getSeq(), ChatStatus.RECV_UNREADED);
                    
                    if (rsp.getContentType() == ChatType.GIFT.value()
                            || rsp.getContentType() == ChatType.GIFT_GLOBAL.value()) {
                        // The gift check runs twice, once on the reply's content type and again on
                        // the cached message. A command is raised only when the cached copy is
                        // also a gift, and a message missing from the cache raises nothing.
                        ChatMessage chat = ChatMessageCache.getInstance().getMessageByMsgId(rsp.getMsgId());
                        if (ValueChecks.isNotNull(chat)) {
                            if (chat.msgType == ChatType.GIFT || chat.msgType == ChatType.GIFT_GLOBAL) {
                                connection.getMessageDispatcher().dispatchCommand(CmdType.GIFT_SENT_SUCCESS, chat);
                            }
                        }
                    }
                } else {
                    if (head.getCode() == 6) { //余额不足
                        // Code 6 raises INSUFFICIENT_BALANCE with no payload, and the message is
                        // still marked SEND_FAIL below like any other non-zero code.
                        connection.getMessageDispatcher().dispatchCommand(CmdType.INSUFFICIENT_BALANCE, null);
                    }
                    
                    connection.getMessageDispatcher().updateChatStatus(rsp.getMsgId(), rsp.getSeq(), ChatStatus.SEND_FAIL);
                    LogUtils.error("handler message", "收到发送消息的响应出错, code: " + head.getCode()
                            + " desc: " + head.getDesc());
                }
            }
        } else if (1286 == frame.getCmd()) { //接收到新的消息
            LogUtils.info("handler message", "收到新消息 cmd: " + frame.getCmd());
            ChatMessage chatMessage = MessageParser.parseChatMessageFrame(msg);
            // The status reply is sent only when the frame parses into a ChatMessage, but the
            // frame is dispatched in either case.
            if (ValueChecks.isNotNull(chatMessage)) {
                //回复推送消息的接收方时间
                connection.sendFrame(FrameFactory.msgStatusFrame(chatMessage,
                        ChatStatus.RECV_UNREADED.value(), chatMessage.convId), null);
            }
            connection.getMessageDispatcher().dispatchMessages(frame);
        } else if (1318 == frame.getCmd()) {
            LogUtils.info("handler message", "收到广播消息 cmd: " + frame.getCmd());
            ChatMessage msgObj = MessageParser.parseChatMessageFrame(msg);
            if (ValueChecks.isNotNull(msgObj)) {
                connection.getMessageDispatcher().dispatchCommand(CmdType.GLOBAL_GIFT, msgObj);
            }
        } else if (1296 == frame.getCmd()) {
            connection.getMessageDispatcher().dispatchTyping(frame);
        } 
        else {
            // Unknown commands are only logged and not forwarded, so nothing later in the pipeline
            // sees them.
            LogUtils.info("handler message", "收到消息, cmd: " + frame.getCmd());
        }
    }
}
