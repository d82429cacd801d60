/*
 * Reacts to Netty idle-state events. On a reader-idle event the client reconnects if the app is in
 * the foreground; in the background the event is only logged. Writer-idle and all-idle events are
 * ignored.
 */
package com.cloud.im.socket.handler;

import com.cloud.im.IMConfig;
import com.cloud.im.socket.netty.HeartbeatTimer;
import com.cloud.im.socket.netty.IMSocketClient;
import com.cloud.im.util.LogUtils;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

public class IdleHeartbeatHandler extends ChannelInboundHandlerAdapter {

    private IMSocketClient client;
    private HeartbeatTimer timer;

    public IdleHeartbeatHandler(IMSocketClient client) {
        this.client = client;
        // The timer is built per handler from the same client, and inside this class only
        // cancelTimer touches it again.
        this.timer = new HeartbeatTimer(client);
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        // Calling super first passes the event on to later handlers before this handler acts on
        // it.
        super.userEventTriggered(ctx, evt);

        if (evt instanceof IdleStateEvent) {
            IdleState state = ((IdleStateEvent) evt).state();
            switch (state) {
                case READER_IDLE:
                    if (false == IMConfig.DeviceUtils.isAppInBackground()) {
                        LogUtils.info("heartbeat report", "im 重连, 因为规定时间内没收到服务端心跳包响应");
                        client.connect();
                    } else {
                        LogUtils.info("heartbeat report", "im 重连, 因为规定时间内没收到服务端心跳包响应 (放弃重连, 以为应用在后台)");
                    }
                    break;
                case WRITER_IDLE:
                    break;
                case ALL_IDLE:
                    break;
            }
        }
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
