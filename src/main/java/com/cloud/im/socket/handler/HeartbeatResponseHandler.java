/*
 * Recognises heartbeat response frames (cmd 260), stamps the local receive time on the connection
 * and on the IMSTracker singleton, and forwards all other frames.
 */
package com.cloud.im.socket.handler;

import com.cloud.im.proto.PbFrame;
import com.cloud.im.socket.IMSTracker;
import com.cloud.im.socket.listener.SocketManager;
import com.cloud.im.util.LogUtils;
import com.cloud.im.util.ValueChecks;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

public class HeartbeatResponseHandler extends ChannelInboundHandlerAdapter {

    private SocketManager connection;

    public HeartbeatResponseHandler(SocketManager manager) {
        this.connection = manager;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // Non-frame messages are dropped here and are not forwarded.
        if (ValueChecks.isNotFrame(msg)) return;

        PbFrame.Frame frame = (PbFrame.Frame)msg;
        if (260 == frame.getCmd()) {
            LogUtils.debug("heartbeat response", "收到服务端心跳响应消息");
            // Local receive time, not a time taken from the frame body.
            connection.setLastHeartbeatTime(System.currentTimeMillis());
            // This time is read separately from the connection's stamp, so the two values can
            // differ slightly.
            IMSTracker.getInstance().setHeartBeatRspTime(System.currentTimeMillis());
        } else {
            ctx.fireChannelRead(msg);
        }
    }
}
