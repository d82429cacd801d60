package com.ixnoria.server.im;

import com.cloud.im.proto.PbAudioRoom;
import com.cloud.im.proto.PbCommon;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.proto.PbHandShake;
import com.cloud.im.proto.PbLiveConnect;
import com.cloud.im.proto.PbLiveMessage;
import com.cloud.im.proto.PbMediaCall;
import com.cloud.im.proto.PbMessage;
import com.cloud.im.proto.PbOffline;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiConsumer;
import java.util.function.BiPredicate;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.util.AttributeKey;

/**
 * Replacement of the IM server (com.cloud.im's socket host and its sso/iplist endpoint), on
 * 127.0.0.1 only, state in memory.
 * <ul>
 * <li>HTTP: api/v1/sso/iplist answers this server's socket address; user/isOnline, the call status
 * syncs and metrics/report answer from the sessions.</li>
 * <li>Socket (varint32-framed PbFrame): a handshake (257) opens a session for the frame's uid when the
 * token check passes; chat frames (1281) get a seq and an ack (1282) and go to the receiver (1286),
 * or wait for its offline sync (1299/1297), a gift (58/59) once {@link #setGiftSink} took it, a hi (54) told to {@link #setHiSink},
 * none to a receiver who blocked the sender ({@link #setBlockCheck}); typing,
 * media-call and live-connect signalling is relayed between the two users; voice-room messages
 * (1025) go to the members of the room that each user entered last (2048), and so do the API server's room events
 * ({@link #pushRoom}). Game frames and heartbeats of rooms and live calls get no answer.</li>
 * </ul>
 */
public class ImServer {
    private static final AttributeKey<Long> UID = AttributeKey.valueOf("uid");

    private final EventLoopGroup group = new NioEventLoopGroup(2);
    private final Map<Long, Channel> sessions = new ConcurrentHashMap<>();
    private final Map<Long, List<PbMessage.Msg>> offline = new ConcurrentHashMap<>();
    private final Map<Long, Long> userRoom = new ConcurrentHashMap<>();
    private final Map<String, Call> calls = new ConcurrentHashMap<>();
    private final AtomicLong seq = new AtomicLong();
    private volatile BiPredicate<Long, String> tokenCheck = (uid, token) -> uid > 0 && token != null && !token.isEmpty();
    private volatile GiftSink giftSink = (from, to, gift) -> true;
    private volatile BiConsumer<Long, Long> hiSink = (from, to) -> { };
    private volatile BiPredicate<Long, Long> blockCheck = (receiver, sender) -> false;
    private Channel listener;
    private HttpServer http;

    /** A 1:1 media call or live connect, by room id: who called whom, and when it was answered. */
    private static class Call {
        final long caller;
        final long callee;
        long startTime;
        boolean ended;

        Call(long caller, long callee) {
            this.caller = caller;
            this.callee = callee;
        }
    }

    public static ImServer start() throws Exception {
        ImServer server = new ImServer();
        server.listener = new ServerBootstrap()
                .group(server.group)
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new ProtobufVarint32FrameDecoder(), new ProtobufVarint32LengthFieldPrepender(),
                                new ProtobufDecoder(PbFrame.Frame.getDefaultInstance()), new ProtobufEncoder(), server.new FrameHandler());
                    }
                })
                .bind("127.0.0.1", 0).sync().channel();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.http.createContext("/api/v1/", server::api);
        server.http.start();
        return server;
    }

    /** The base URL for IMConfig.apiBaseUrl. */
    public String apiBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public int socketPort() {
        return ((InetSocketAddress) listener.localAddress()).getPort();
    }

    /** Replaces the handshake's token check (uid, token); the default takes any non-empty token. */
    public void setTokenCheck(BiPredicate<Long, String> check) {
        tokenCheck = check;
    }

    /** Takes a gift sent in a chat (sender, receiver, gift): false when the sender can't pay for it. */
    public interface GiftSink {
        boolean take(long from, long to, PbMessage.GiftInfo gift);
    }

    /** Where chat gifts are charged and counted (the API server's gift ranks); the default takes any. */
    public void setGiftSink(GiftSink sink) {
        giftSink = sink;
    }

    /** Where a delivered hi (54) is told (sender, receiver): the API server's say-hi record; the default drops it. */
    public void setHiSink(BiConsumer<Long, Long> sink) {
        hiSink = sink;
    }

    /** Whether a receiver blocked a sender (receiver, sender): the API server's block list; the default blocks none. */
    public void setBlockCheck(BiPredicate<Long, Long> check) {
        blockCheck = check;
    }

    public boolean isOnline(long uid) {
        return sessions.containsKey(uid);
    }

    public void stop() {
        http.stop(0);
        listener.close();
        group.shutdownGracefully();
    }

    public static void main(String[] args) throws Exception {
        ImServer server = start();
        System.out.println("IM server: api " + server.apiBaseUrl() + " socket 127.0.0.1:" + server.socketPort());
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void api(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parseForm(exchange);
        String data;
        if (path.endsWith("/sso/iplist")) {
            data = "{\"server\":[\"127.0.0.1:" + socketPort() + "\"]}";
        } else if (path.endsWith("/user/isOnline")) {
            data = "{\"isOnline\":" + isOnline(parseLong(form.get("userId"))) + "}";
        } else if (path.endsWith("/mediacall/status/sync") || path.endsWith("/live/status/sync") || path.endsWith("/metrics/report")) {
            data = "\"\"";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = ("{\"errcode\":0,\"errmsg\":\"\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(buf);
        }
        String query = exchange.getRequestURI().getRawQuery();
        String text = buf.toString("UTF-8") + (query != null ? "&" + query : "");
        Map<String, String> form = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- socket ----

    private class FrameHandler extends SimpleChannelInboundHandler<PbFrame.Frame> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, PbFrame.Frame frame) throws Exception {
            Long uid = ctx.channel().attr(UID).get();
            if (frame.getCmd() == 257) {
                handshake(ctx.channel(), frame);
            } else if (uid != null) {
                handle(ctx.channel(), uid, frame);
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            Long uid = ctx.channel().attr(UID).get();
            if (uid != null && sessions.remove(uid, ctx.channel())) {
                userRoom.remove(uid);
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            ctx.close();
        }
    }

    private void handshake(Channel ch, PbFrame.Frame frame) throws InvalidProtocolBufferException {
        PbHandShake.C2SHandshakeReq req = PbHandShake.C2SHandshakeReq.parseFrom(frame.getBody());
        long uid = frame.getFromId();
        boolean ok = tokenCheck.test(uid, req.getToken());
        if (ok) {
            ch.attr(UID).set(uid);
            Channel old = sessions.put(uid, ch);
            if (old != null && old != ch) {
                old.close();
            }
        }
        send(ch, 258, uid, PbHandShake.S2CHandshakeRsp.newBuilder().setRspHead(head(ok ? 0 : 2, ok ? "" : "invalid token")).build());
    }

    private void handle(Channel ch, long uid, PbFrame.Frame frame) throws InvalidProtocolBufferException {
        ByteString body = frame.getBody();
        long target = frame.getTargetId();
        switch (frame.getCmd()) {
            case 259:
            case 273:
            case 289:
                send(ch, frame.getCmd() + 1, uid, null);
                break;
            case 1281:
                chat(ch, uid, PbMessage.Msg.parseFrom(body));
                break;
            case 1289:
                relay(target, 1296, uid, body);
                break;
            case 1299:
                conversations(ch, uid, PbOffline.C2SConversationReq.parseFrom(body));
                break;
            case 1297:
                offlineMessages(ch, uid, PbOffline.C2SOfflineMsgReq.parseFrom(body));
                break;
            case 1792:
                mediaCall(ch, uid, PbMediaCall.C2SMediaCallReq.parseFrom(body));
                break;
            case 1795:
                mediaCallAccept(ch, uid, PbMediaCall.C2SMediaCallNtyAck.parseFrom(body));
                break;
            case 1797: {
                PbMediaCall.C2SMediaCallPermissionReq req = PbMediaCall.C2SMediaCallPermissionReq.parseFrom(body);
                Call call = calls.get(req.getRoomId());
                send(ch, 1798, uid, PbMediaCall.S2CMediaCallPermissionRsp.newBuilder().setRspHead(head(callState(call), ""))
                        .setCommandId(req.getCommandId()).setFromUin(uid).setRoomId(req.getRoomId())
                        .setStartTime(call != null ? call.startTime : 0).build());
                break;
            }
            default:
                if (frame.getCmd() >= 2304 && frame.getCmd() <= 2326) {
                    liveConnect(ch, uid, frame);
                } else if (frame.getCmd() == 2048) {
                    PbAudioRoom.C2SAudioRoomReq req = PbAudioRoom.C2SAudioRoomReq.parseFrom(body);
                    userRoom.put(uid, req.getRoomId());
                    send(ch, 2049, uid, PbAudioRoom.S2CAudioRoomRsp.newBuilder().setRspHead(head(0, ""))
                            .setCommandId(req.getCommandId()).setRoomId(req.getRoomId()).build());
                } else if (frame.getCmd() == 1025) {
                    roomMessage(ch, uid, target, PbLiveMessage.LiveMsg.parseFrom(body));
                }
                // 1287 status reports, 1810 notify answers, 1031 and 2324 heartbeats and game frames need no answer.
                break;
        }
    }

    /** 9 once the call was answered, 8 after it ended (or for an unknown room), 0 while it rings. */
    private static int callState(Call call) {
        if (call == null || call.ended) {
            return 8;
        }
        return call.startTime > 0 ? 9 : 0;
    }

    private void chat(Channel ch, long uid, PbMessage.Msg msg) throws InvalidProtocolBufferException {
        PbMessage.Msg stored = msg.toBuilder().setFromUin(uid).setSeq(seq.incrementAndGet()).build();
        int type = msg.getContentType();
        boolean blocked = blockCheck.test(msg.getToUin(), uid);
        if (type == 25 || type == 26 || type == 27) {
            // A declined, cancelled or ended call record closes the call of its room.
            endCall(PbMessage.MediaCallInfo.parseFrom(msg.getContent()).getRoomId());
        }
        if (!blocked && (type == 58 || type == 59) && !giftSink.take(uid, msg.getToUin(), PbMessage.GiftInfo.parseFrom(msg.getContent()))) {
            // Code 6: the sender's balance falls short; the gift is not delivered.
            send(ch, 1282, uid, PbMessage.S2CMsgRsp.newBuilder().setRspHead(head(6, "insufficient balance")).setMsgId(msg.getMsgId())
                    .setContentType(type).build());
            return;
        }
        send(ch, 1282, uid, PbMessage.S2CMsgRsp.newBuilder().setRspHead(head(0, "")).setMsgId(msg.getMsgId())
                .setSeq(stored.getSeq()).setContentType(type).build());
        if (blocked) {
            return;   // the sender gets its ack, the receiver who blocked it nothing
        }
        if (type == 54) {
            hiSink.accept(uid, msg.getToUin());
        }
        Channel to = sessions.get(msg.getToUin());
        if (to != null) {
            send(to, 1286, msg.getToUin(), stored);
        } else {
            offline.computeIfAbsent(msg.getToUin(), k -> new CopyOnWriteArrayList<>()).add(stored);
        }
    }

    private void conversations(Channel ch, long uid, PbOffline.C2SConversationReq req) {
        Map<Long, PbOffline.Conversation.Builder> byPeer = new LinkedHashMap<>();
        for (PbMessage.Msg m : offline.getOrDefault(uid, new ArrayList<>())) {
            PbOffline.Conversation.Builder c = byPeer.get(m.getFromUin());
            if (c == null) {
                c = PbOffline.Conversation.newBuilder().setChatUin(m.getFromUin()).setTalkType(m.getTalkType()).setMinSeq(m.getSeq());
                byPeer.put(m.getFromUin(), c);
            }
            c.setTotal(c.getTotal() + 1).setMaxSeq(m.getSeq());
        }
        int size = req.getPageSize() > 0 ? req.getPageSize() : byPeer.size();
        int from = Math.max(req.getPageNum() - 1, 0) * size;
        PbOffline.S2CConversationRsp.Builder rsp = PbOffline.S2CConversationRsp.newBuilder().setRspHead(head(0, ""));
        int i = 0;
        for (PbOffline.Conversation.Builder c : byPeer.values()) {
            if (i >= from && i < from + size) {
                rsp.addConvList(c);
            }
            i++;
        }
        send(ch, 1300, uid, rsp.build());
    }

    /** Hands over (and forgets) up to count waiting messages of one peer from cur_seq on. */
    private void offlineMessages(Channel ch, long uid, PbOffline.C2SOfflineMsgReq req) {
        List<PbMessage.Msg> waiting = offline.getOrDefault(uid, new CopyOnWriteArrayList<>());
        List<PbMessage.Msg> page = new ArrayList<>();
        for (PbMessage.Msg m : waiting) {
            if (page.size() < req.getCount() && m.getFromUin() == req.getChatUin() && m.getSeq() >= req.getCurSeq()) {
                page.add(m);
            }
        }
        waiting.removeAll(page);
        send(ch, 1298, uid, PbOffline.S2COfflineMsgRsp.newBuilder().setTalkType(req.getTalkType()).setUin(uid)
                .setChatUin(req.getChatUin()).setCount(page.size()).setCurSeq(req.getCurSeq())
                .setDirection(req.getDirection()).addAllMsgList(page).build());
    }

    private void mediaCall(Channel ch, long uid, PbMediaCall.C2SMediaCallReq req) {
        long callee = req.getToUin();
        boolean busy = false;
        for (Call call : calls.values()) {
            busy |= !call.ended && call.startTime > 0 && (call.caller == callee || call.callee == callee);
        }
        if (!busy) {
            calls.put(req.getRoomId(), new Call(uid, callee));
            Channel to = sessions.get(callee);
            if (to != null) {
                send(to, 1794, callee, PbMediaCall.S2CMediaCallNotify.newBuilder().setCommandId(req.getCommandId())
                        .setFromUin(uid).setToUin(callee).setRoomId(req.getRoomId()).setMediaType(req.getMediaType())
                        .setFromNickname(req.getFromNickname()).setAvatar(req.getAvatar()).setBirthday(req.getBirthday())
                        .setCountry(req.getCountry()).setCountryIcon(req.getCountryIcon()).build());
            }
        }
        send(ch, 1793, uid, PbMediaCall.S2CMediaCallRsp.newBuilder().setRspHead(head(busy ? 7 : 0, busy ? "busy" : ""))
                .setCommandId(req.getCommandId()).setRoomId(req.getRoomId()).setMediaType(req.getMediaType())
                .setFromUin(uid).setToUin(callee).build());
    }

    private void mediaCallAccept(Channel ch, long uid, PbMediaCall.C2SMediaCallNtyAck ack) {
        Call call = calls.get(ack.getRoomId());
        if (call != null && call.callee == uid && call.startTime == 0) {
            call.startTime = System.currentTimeMillis();
        }
        Channel caller = sessions.get(ack.getToUin());
        if (caller != null) {
            send(caller, 1796, ack.getToUin(), PbMediaCall.S2CMediaCallNtyAckRsp.newBuilder()
                    .setRspHead(head(call != null && !call.ended ? 0 : 8, "")).setCommandId(ack.getCommandId())
                    .setFromUin(uid).setRoomId(ack.getRoomId()).setMediaType(ack.getMediaType()).build());
        }
    }

    private void liveConnect(Channel ch, long uid, PbFrame.Frame frame) throws InvalidProtocolBufferException {
        ByteString body = frame.getBody();
        switch (frame.getCmd()) {
            case 2304: {
                PbLiveConnect.C2SLiveConnectReq req = PbLiveConnect.C2SLiveConnectReq.parseFrom(body);
                calls.put(req.getRoomId(), new Call(uid, req.getToUin()));
                send(ch, 2305, uid, PbLiveConnect.S2CLiveConnectRsp.newBuilder().setRspHead(head(0, "")).setCommandId(req.getCommandId())
                        .setFromUin(uid).setToUin(req.getToUin()).setRoomId(req.getRoomId()).setStreamId(req.getStreamId()).build());
                relay(req.getToUin(), 2306, uid, PbLiveConnect.S2CLiveConnectNotify.newBuilder().setCommandId(req.getCommandId())
                        .setFromUin(uid).setToUin(req.getToUin()).setRoomId(req.getRoomId()).setStreamId(req.getStreamId())
                        .setFromNickname(req.getFromNickname()).setAvatar(req.getAvatar()).setBirthday(req.getBirthday())
                        .setCountry(req.getCountry()).setCountryIcon(req.getCountryIcon()).build().toByteString());
                break;
            }
            case 2307: {
                PbLiveConnect.C2SLiveConnectNotifyAck ack = PbLiveConnect.C2SLiveConnectNotifyAck.parseFrom(body);
                Call call = calls.get(ack.getRoomId());
                if (call != null && call.startTime == 0) {
                    call.startTime = System.currentTimeMillis();
                }
                send(ch, 2308, uid, PbLiveConnect.C2SLiveConnectNotifyAckRsp.newBuilder().setRspHead(head(call != null ? 0 : 8, ""))
                        .setCommandId(ack.getCommandId()).setFromUin(uid).setToUin(ack.getToUin()).setRoomId(ack.getRoomId())
                        .setStreamId(ack.getStreamId()).build());
                relay(ack.getToUin(), 2326, uid, PbLiveConnect.S2CLiveConnectAcceptNotify.newBuilder().setCommandId(ack.getCommandId())
                        .setFromUin(uid).setToUin(ack.getToUin()).setRoomId(ack.getRoomId()).setStreamId(ack.getStreamId())
                        .build().toByteString());
                break;
            }
            case 2309: {
                PbLiveConnect.C2SLiveConnectPermissionReq req = PbLiveConnect.C2SLiveConnectPermissionReq.parseFrom(body);
                send(ch, 2310, uid, PbLiveConnect.S2CLiveConnectPermissionRsp.newBuilder().setRspHead(head(callState(calls.get(req.getRoomId())), ""))
                        .setCommandId(req.getCommandId()).setFromUin(uid).setRoomId(req.getRoomId()).setStreamId(req.getStreamId()).build());
                break;
            }
            case 2311: {
                PbLiveConnect.C2SLiveConnectCloseReq req = PbLiveConnect.C2SLiveConnectCloseReq.parseFrom(body);
                endCall(req.getRoomId());
                send(ch, 2312, uid, PbLiveConnect.S2CLiveConnectCloseRsp.newBuilder().setRspHead(head(0, "")).setCommandId(req.getCommandId())
                        .setFromUin(uid).setToUin(req.getToUin()).setRoomId(req.getRoomId()).setStreamId(req.getStreamId()).build());
                relay(req.getToUin(), 2313, uid, PbLiveConnect.C2SLiveConnectCloseNotify.newBuilder().setCommandId(req.getCommandId())
                        .setFromUin(uid).setToUin(req.getToUin()).setRoomId(req.getRoomId()).setStreamId(req.getStreamId())
                        .build().toByteString());
                break;
            }
            case 2321: {
                PbLiveConnect.C2SLiveConnectCancelReq req = PbLiveConnect.C2SLiveConnectCancelReq.parseFrom(body);
                endCall(req.getRoomId());
                send(ch, 2322, uid, PbLiveConnect.S2CLiveConnectCancelRsp.newBuilder().setRspHead(head(0, "")).setCommandId(req.getCommandId())
                        .setFromUin(uid).setToUin(req.getToUin()).setRoomId(req.getRoomId()).setStreamId(req.getStreamId()).build());
                relay(req.getToUin(), 2323, uid, PbLiveConnect.S2CLiveConnectCancelNty.newBuilder().setCommandId(req.getCommandId())
                        .setFromUin(uid).setToUin(req.getToUin()).setRoomId(req.getRoomId()).setStreamId(req.getStreamId())
                        .build().toByteString());
                break;
            }
            default:
                break;
        }
    }

    private void endCall(String roomId) {
        Call call = calls.get(roomId);
        if (call != null) {
            call.ended = true;
        }
    }

    private void roomMessage(Channel ch, long uid, long roomId, PbLiveMessage.LiveMsg msg) {
        PbLiveMessage.LiveMsg stored = msg.toBuilder().setFromUin(uid).setSeq(seq.incrementAndGet()).build();
        send(ch, 1026, uid, PbLiveMessage.S2CLiveMsgRsp.newBuilder().setRspHead(head(0, "")).setMsgId(msg.getMsgId())
                .setSeq(stored.getSeq()).build());
        broadcast(roomId, uid, stored);
    }

    /** A room event of the API server (its Store.roomPush): every member of the room gets it, its author too. */
    public void pushRoom(PbLiveMessage.LiveMsg msg) {
        broadcast(msg.getRoomId(), 0, msg.toBuilder().setSeq(seq.incrementAndGet()).build());
    }

    private void broadcast(long roomId, long except, PbLiveMessage.LiveMsg stored) {
        for (Map.Entry<Long, Long> member : userRoom.entrySet()) {
            if (member.getValue() == roomId && member.getKey() != except) {
                relay(member.getKey(), 1030, stored.getFromUin(), stored.toByteString());
            }
        }
    }

    private void relay(long to, int cmd, long from, ByteString body) {
        Channel ch = sessions.get(to);
        if (ch != null) {
            ch.writeAndFlush(frame(cmd, to, from).setBody(body).build());
        }
    }

    private void send(Channel ch, int cmd, long to, MessageLite body) {
        PbFrame.Frame.Builder frame = frame(cmd, to, 0);
        if (body != null) {
            frame.setBody(body.toByteString());
        }
        ch.writeAndFlush(frame.build());
    }

    private PbFrame.Frame.Builder frame(int cmd, long to, long from) {
        return PbFrame.Frame.newBuilder().setVersion(1).setCmd(cmd).setSeq(seq.incrementAndGet())
                .setTimestamp(System.currentTimeMillis()).setTargetId(to).setFromId(from);
    }

    private static PbCommon.RspHead head(int code, String desc) {
        return PbCommon.RspHead.newBuilder().setCode(code).setDesc(desc).build();
    }
}
