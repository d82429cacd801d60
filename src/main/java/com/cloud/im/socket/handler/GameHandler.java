/*
 * Hands inbound frames to the client-wide FrameListener when it reports their command as pending,
 * passing the body bytes as either a push or a response; any other frame goes to the next handler
 * in the pipeline.
 */
package com.cloud.im.socket.handler;

import com.cloud.im.IMClient;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.socket.listener.FrameListener;
import com.cloud.im.socket.listener.SocketManager;
import com.cloud.im.socket.netty.IMSocketClient;
import com.cloud.im.util.LogUtils;
import com.cloud.im.util.ValueChecks;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

public class GameHandler extends ChannelInboundHandlerAdapter {

    private SocketManager connection;

    public GameHandler(IMSocketClient manager) {
        this.connection = manager;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        if (ValueChecks.isNotFrame(msg)) return;

        PbFrame.Frame frame = (PbFrame.Frame)msg;

        FrameListener callback = IMClient.getInstance().getCallback();
        // The listener is fetched on every read, so setting or clearing it takes effect from the
        // next frame; with no listener, every frame is forwarded.
        if (callback != null && callback.isPending(frame.getCmd())) {
            LogUtils.debug("handler game", "cmd: " + frame.getCmd());
            // Acked commands go to onPush; pending but unacked ones are delivered as a response
            // with a null second argument.
            if (callback.isAcked(frame.getCmd())) {
                callback.onPush(frame.getCmd(), frame.getBody().toByteArray());
            } else {
                callback.onResponse(frame.getCmd(), null, frame.getBody().toByteArray());
            }
        } else {
            ctx.fireChannelRead(msg);
        }
    }
}
