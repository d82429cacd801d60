/*
 * Netty inbound handler that pulls system-notify frames out of the pipeline. A message that
 * ValueChecks.isNotFrame rejects stops here. A frame with cmd 1316 goes to the socket manager's
 * message dispatcher. Any other frame is passed on to the next handler.
 */
package com.cloud.im.socket.handler;

import com.cloud.im.proto.PbFrame;
import com.cloud.im.socket.netty.IMSocketClient;
import com.cloud.im.socket.listener.SocketManager;
import com.cloud.im.util.LogUtils;
import com.cloud.im.util.ValueChecks;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

/**
 * Describe: 处理系统主动推送响应
 */
public class SysNotifyHandler extends ChannelInboundHandlerAdapter {
    private SocketManager socketManager;

    /**
     * The socket client is accepted and kept under its SocketManager type.
     */
    public SysNotifyHandler(IMSocketClient manager) {
        // The client is held only as a SocketManager, and its dispatcher is looked up on each
        // notify.
        socketManager = manager;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        if (ValueChecks.isNotFrame(msg)) {
            // Returning without fireChannelRead means later handlers never see this message.
            return;
        }
        PbFrame.Frame frame = (PbFrame.Frame) msg;
        //仅拦截推送系统通知的cmd，其余交给下一个handler
        if (1316 == frame.getCmd()) {
            LogUtils.info("handler sys notify", "收到系统通知");
            socketManager.getMessageDispatcher().onSysNotify(frame);
        } else {
            // Passing the original msg keeps the rest of the pipeline unaware of this handler.
            ctx.fireChannelRead(msg);
        }
    }
}
