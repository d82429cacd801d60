/*
 * Handles voice-room frames. Room-entry responses (2049) and message-send responses (1026) are
 * parsed and logged. Incoming room messages (1030) are parsed into a LiveMessage and passed to the
 * connection's event listener. Any other frame goes to the next handler.
 */
package com.cloud.im.socket.handler;

import com.cloud.im.frame.MessageParser;
import com.cloud.im.model.live.LiveMessage;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.socket.listener.SocketManager;
import com.cloud.im.socket.netty.IMSocketClient;
import com.cloud.im.util.LogUtils;
import com.cloud.im.util.ValueChecks;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

public class LiveHandler extends ChannelInboundHandlerAdapter {

    private SocketManager connection;

    /**
     * The IMSocketClient is stored as a SocketManager, and only getEventListener is used from it.
     */
    public LiveHandler(IMSocketClient manager) {
        this.connection = manager;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        if (ValueChecks.isNotFrame(msg)) return;

        PbFrame.Frame frame = (PbFrame.Frame)msg;

        /**
         * 进入房间 响应
         */
        if (2049 == frame.getCmd()) {
            LogUtils.info("handler live", "收到进入房间请求响应");
            ValueChecks.isNotNull(MessageParser.parseAudioRoomRsp(msg));
        } else if (1026 == frame.getCmd()) {
            LogUtils.info("handler live", "收到语音房消息发送成功响应");
            ValueChecks.isNotNull(MessageParser.parseLiveMsgRsp(msg));
        } else if (1030 == frame.getCmd()) {
            LogUtils.info("handler live", "收到语音房消息");
            LiveMessage liveMsg = MessageParser.parseLiveMessageFrame(msg);
            // A message that fails to parse is dropped and never reaches the listener.
            if (ValueChecks.isNotNull(liveMsg)) {
                connection.getEventListener().onLiveReceived(liveMsg);
            }
        } else {
            ctx.fireChannelRead(msg);
        }
    }
}
