/*
 * Builds the Netty pipeline for each new IM channel. Inbound bytes are split on a varint32 length
 * prefix and parsed as PbFrame.Frame, while outbound frames are serialized and given that prefix.
 * Parsed frames then meet the idle watchdog and the handshake, heartbeat-response, offline,
 * media-call, system-notify, live, game and message handlers in that order, all built around the
 * one IMSocketClient. Each handler is named by its simple class name, so it can be found in the
 * pipeline by that name.
 */
package com.cloud.im.socket.netty;

import com.cloud.im.proto.PbFrame;
import com.cloud.im.socket.handler.GameHandler;
import com.cloud.im.socket.handler.HandshakeHandler;
import com.cloud.im.socket.handler.HeartbeatResponseHandler;
import com.cloud.im.socket.handler.LiveHandler;
import com.cloud.im.socket.handler.MediaCallHandler;
import com.cloud.im.socket.handler.MessageHandler;
import com.cloud.im.socket.handler.SysNotifyHandler;
import com.cloud.im.socket.handler.IdleHeartbeatHandler;
import com.cloud.im.IMConfig;
import io.netty.handler.timeout.IdleStateHandler;
import java.util.concurrent.TimeUnit;
import com.cloud.im.socket.handler.OfflineHandler;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;

public class PipelineInitializer extends ChannelInitializer<Channel> {
    private IMSocketClient listener = null;
    public PipelineInitializer(IMSocketClient listener) {
        this.listener = listener;
    }

    @Override
    protected void initChannel(Channel ch) throws Exception {
        ChannelPipeline pipeline = ch.pipeline();
        pipeline.addLast(new ProtobufVarint32FrameDecoder());
        // Outbound data runs from the tail back, so ProtobufEncoder serializes first and this
        // prepender then adds the length; a 300-byte frame gets a two-byte prefix.
        pipeline.addLast(new ProtobufVarint32LengthFieldPrepender());
        // The default instance serves only as the prototype used to parse each frame.
        pipeline.addLast(new ProtobufDecoder(PbFrame.Frame.getDefaultInstance()));
        pipeline.addLast(new ProtobufEncoder());
        // No frame for three heartbeat intervals fires READER_IDLE, on which IdleHeartbeatHandler
        // reconnects; its timer sends the heartbeats.
        pipeline.addLast(new IdleStateHandler(IMConfig.heartbeatInterval * 3L, 0, 0, TimeUnit.MILLISECONDS));
        pipeline.addLast(IdleHeartbeatHandler.class.getSimpleName(), new IdleHeartbeatHandler(listener));
        pipeline.addLast(HandshakeHandler.class.getSimpleName(), new HandshakeHandler(listener));
        pipeline.addLast(HeartbeatResponseHandler.class.getSimpleName(), new HeartbeatResponseHandler(listener));
        pipeline.addLast(OfflineHandler.class.getSimpleName(), new OfflineHandler(listener));
        pipeline.addLast(MediaCallHandler.class.getSimpleName(), new MediaCallHandler(listener));
        pipeline.addLast(SysNotifyHandler.class.getSimpleName(), new SysNotifyHandler(listener));
        pipeline.addLast(LiveHandler.class.getSimpleName(), new LiveHandler(listener));
        pipeline.addLast(GameHandler.class.getSimpleName(), new GameHandler(listener));
        // Added last, MessageHandler is the final handler a frame can reach.
        pipeline.addLast(MessageHandler.class.getSimpleName(), new MessageHandler(listener));
    }
}
