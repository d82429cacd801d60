package com.ixnoria.server.im;

import com.cloud.im.proto.PbFrame;
import com.cloud.im.proto.PbHandShake;
import com.cloud.im.proto.PbMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;

/**
 * A second IM user for the tests and the start's steps: a bare socket client of ImServer that
 * handshakes, sends frames and collects what it receives.
 */
public class ImPeer implements AutoCloseable {
    public final long uid;
    private final EventLoopGroup group = new NioEventLoopGroup(1);
    private final LinkedBlockingQueue<PbFrame.Frame> inbox = new LinkedBlockingQueue<>();
    private final Channel channel;

    private ImPeer(int port, long uid) throws InterruptedException {
        this.uid = uid;
        channel = new Bootstrap().group(group).channel(NioSocketChannel.class)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new ProtobufVarint32FrameDecoder(), new ProtobufVarint32LengthFieldPrepender(),
                                new ProtobufDecoder(PbFrame.Frame.getDefaultInstance()), new ProtobufEncoder(),
                                new SimpleChannelInboundHandler<PbFrame.Frame>() {
                                    @Override
                                    protected void channelRead0(ChannelHandlerContext ctx, PbFrame.Frame frame) {
                                        inbox.add(frame);
                                    }
                                });
                    }
                })
                .connect("127.0.0.1", port).sync().channel();
    }

    /** Connects and handshakes; fails when the server refuses the token. */
    public static ImPeer login(int port, long uid, String token) throws Exception {
        ImPeer peer = new ImPeer(port, uid);
        peer.send(257, uid, PbHandShake.C2SHandshakeReq.newBuilder().setToken(token).build());
        PbFrame.Frame rsp = peer.await(258, 5000);
        if (rsp == null || PbHandShake.S2CHandshakeRsp.parseFrom(rsp.getBody()).getRspHead().getCode() != 0) {
            peer.close();
            throw new IllegalStateException("handshake refused for " + uid);
        }
        return peer;
    }

    public void send(int cmd, long target, MessageLite body) {
        channel.writeAndFlush(PbFrame.Frame.newBuilder().setVersion(1).setCmd(cmd).setTargetId(target).setFromId(uid)
                .setTimestamp(System.currentTimeMillis()).setBody(body.toByteString()).build());
    }

    /** Sends a 1:1 text message; returns its msgId. */
    public String sendText(long to, String text, String nickname) {
        String msgId = UUID.randomUUID().toString();
        send(1281, to, PbMessage.Msg.newBuilder().setFromUin(uid).setToUin(to).setRelation(1).setMsgId(msgId)
                .setTimestamp(System.currentTimeMillis()).setTalkType(1).setFromNickname(nickname).setContentType(12)
                .setContent(PbMessage.Text.newBuilder().setContent(ByteString.copyFromUtf8(text)).build().toByteString()).build());
        return msgId;
    }

    /** The next received frame with this command (others are skipped), or null after the timeout. */
    public PbFrame.Frame await(int cmd, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        for (long left = timeoutMs; left > 0; left = end - System.currentTimeMillis()) {
            PbFrame.Frame frame = inbox.poll(left, TimeUnit.MILLISECONDS);
            if (frame != null && frame.getCmd() == cmd) {
                return frame;
            }
        }
        return null;
    }

    @Override
    public void close() {
        channel.close();
        group.shutdownGracefully(0, 1, TimeUnit.SECONDS);
    }
}
