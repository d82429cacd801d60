package com.cloud.im.socket.netty;

import com.cloud.im.IMConfig;
import com.cloud.im.IMSApplication;
import com.cloud.im.frame.FrameFactory;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.handshake.HandshakeInfo;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.socket.IMSAppStatus;
import com.cloud.im.socket.handler.IdleHeartbeatHandler;
import com.cloud.im.socket.handler.MessageHandler;
import com.cloud.im.socket.listener.ConnectionCallback;
import com.cloud.im.socket.listener.ErrorCallback;
import com.cloud.im.socket.listener.EventListener;
import com.cloud.im.socket.listener.LoginCallback;
import com.cloud.im.socket.listener.MessageDispatcher;
import com.cloud.im.socket.listener.SocketManager;
import com.cloud.im.socket.timeout.TimeoutManager;
import com.cloud.im.util.AppUtils;
import com.cloud.im.util.DeviceInfo;
import com.cloud.im.util.LogUtils;

import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

/**
 * The IM socket: one Netty TCP connection to the host picked from sso/iplist ("host:port"), the
 * handshake (257) sent on every connect, and a new connect on every drop while the client is running
 * (between initialize and disconnect). Frames sent with a key are tracked by the TimeoutManager until
 * the handlers remove the key on the answer.
 */
public class IMSocketClient implements SocketManager {
    /**
     * Time of the last heartbeat answer; IMClient.reconnect treats the connection as stale after six
     * heartbeat intervals without one.
     */
    public long lastHeartbeatTime;

    private IMConversation user;
    private Vector<String> servers;
    private MessageDispatcher dispatcher;
    private EventListener eventListener;
    private LoginCallback loginCallback;
    private ConnectionCallback connectionCallback;
    private final TimeoutManager timeoutManager = new TimeoutManager(this);
    private EventLoopGroup group;
    private volatile Channel channel;
    private volatile boolean connecting;
    private volatile boolean authenticated;
    private volatile boolean running;
    private volatile IMSAppStatus appStatus = IMSAppStatus.FOREGROUND;

    public static IMSocketClient create() {
        return new IMSocketClient();
    }

    @Override
    public void initialize(IMConversation conversation, Vector<String> servers, MessageDispatcher dispatcher,
                           EventListener listener, LoginCallback loginCallback, ConnectionCallback connectionCallback) {
        this.user = conversation;
        this.servers = servers;
        this.dispatcher = dispatcher;
        this.eventListener = listener;
        this.loginCallback = loginCallback;
        this.connectionCallback = connectionCallback;
        this.running = true;
        connect();
    }

    /**
     * Opens a new connection, dropping the current one; a call while a connect is under way does
     * nothing. A failed connect is tried again after IMConfig.reconnectDelay.
     */
    @Override
    public synchronized void connect() {
        // The connecting flag is set before the async connect, and only its listener clears it.
        // Calls made in between return here, so at most one connect is under way.
        if (!running || connecting || servers == null || servers.isEmpty()) {
            return;
        }
        connecting = true;
        authenticated = false;
        // The old channel is closed first, so its handler starts no second reconnect alongside
        // this one.
        closeChannel();
        if (group == null) {
            group = new NioEventLoopGroup(1);
        }
        // Only the first host is tried, on every attempt.
        String server = servers.get(0);
        // The host is split at the last colon. Examples: "a.b:9000" gives host "a.b" and port
        // 9000. "a.b" gives port 80. A colon at index 0 is not taken as a separator. A non-numeric
        // port throws NumberFormatException.
        int colon = server.lastIndexOf(':');
        String host = colon > 0 ? server.substring(0, colon) : server;
        int port = colon > 0 ? Integer.parseInt(server.substring(colon + 1)) : 80;
        LogUtils.info("socket", "connect " + host + ":" + port);
        Bootstrap bootstrap = new Bootstrap()
                .group(group)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, IMConfig.sendTimeout)
                .option(ChannelOption.TCP_NODELAY, true)
                .handler(new PipelineInitializer(this));
        bootstrap.connect(host, port).addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) {
                // Cleared before either branch, so a retry from scheduleConnect or a drop is not
                // ignored.
                connecting = false;
                if (future.isSuccess()) {
                    channel = future.channel();
                    // The handshake is sent with a key, so the TimeoutManager resends or fails it
                    // until its answer arrives.
                    sendFrame(FrameFactory.handshakeFrame(handshakeBuilder(user).build()), "kHandshakeReq");
                } else {
                    LogUtils.warn("socket", "connect failed: " + future.cause());
                    if (connectionCallback != null) {
                        connectionCallback.onFailed(-1, String.valueOf(future.cause()));
                    }
                    scheduleConnect();
                }
            }
        });
    }

    private void scheduleConnect() {
        EventLoopGroup g = group;
        // A group that is shutting down rejects new tasks. After disconnect, running is false and
        // group is null, so no retry is queued.
        if (running && g != null && !g.isShuttingDown()) {
            g.schedule(new Runnable() {
                @Override
                public void run() {
                    connect();
                }
            }, IMConfig.reconnectDelay, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Closes the current channel without the reconnect its MessageHandler would start, and stops
     * its heartbeat timer.
     */
    private void closeChannel() {
        Channel old = channel;
        channel = null;
        if (old != null) {
            // Removing the handler before close() keeps its inactive event from starting a
            // reconnect.
            if (old.pipeline().get(MessageHandler.class) != null) {
                old.pipeline().remove(MessageHandler.class);
            }
            IdleHeartbeatHandler idle = old.pipeline().get(IdleHeartbeatHandler.class);
            if (idle != null) {
                // The heartbeat timer belongs to the old channel and would keep firing after
                // close.
                idle.cancelTimer();
            }
            old.close();
        }
    }

    /**
     * The handshake data of a user.
     */
    public static HandshakeInfo.HandshakeInfoBuilder handshakeBuilder(IMConversation user) {
        // Absent device and push tokens are sent as empty strings, never null.
        return HandshakeInfo.builder()
                .setToken(user.getToken())
                .setDeviceId(orEmpty(IMConfig.socketFactory.getDeviceId()))
                .setDeviceToken(orEmpty(IMConfig.socketFactory.getPushToken()))
                .setXiaomiToken(orEmpty(IMConfig.socketFactory.getXiaomiToken()))
                .setHuaweiToken(orEmpty(IMConfig.socketFactory.getHuaweiToken()))
                .setAppVersion(AppUtils.getVersionName(IMSApplication.getInstance()))
                .setOs(orEmpty(DeviceInfo.getPlatformInfo()))
                .setLang(DeviceInfo.getAppLanguage())
                .setLocale(Locale.getDefault().getLanguage())
                .setImcc(DeviceInfo.getCountryCode())
                .setTimeZone(DeviceInfo.getTimezoneOffsetSeconds())
                .setTimestamp(System.currentTimeMillis());
    }

    private static String orEmpty(String value) {
        return value != null ? value : "";
    }

    @Override
    public void setLastHeartbeatTime(long ackTime) {
        lastHeartbeatTime = ackTime;
    }

    /**
     * A new user on the open connection: handshakes again with the new token.
     */
    @Override
    public void login(IMConversation conversation) {
        this.user = conversation;
        // When the socket is down, the new user is handshaken on the next connect instead.
        if (isSocketOpen()) {
            sendFrame(FrameFactory.handshakeFrame(handshakeBuilder(user).build()), "kHandshakeReq");
        }
    }

    @Override
    public void sendFrame(PbFrame.Frame frame, String key) {
        sendFrameWithAck(frame, key, true);
    }

    /**
     * With track set and a key, the frame is kept by the TimeoutManager (resent, then failed) until
     * its answer removes the key. A frame sent while the connection is down is only tracked.
     */
    @Override
    public void sendFrameWithAck(PbFrame.Frame frame, String key, boolean track) {
        if (frame == null) {
            return;
        }
        // The frame is tracked before the write, so an answer that arrives at once still finds its
        // key.
        if (track && key != null) {
            timeoutManager.trackFrame(frame, key);
        }
        Channel ch = channel;
        // Writing to an inactive channel would fail. The tracked frame is resent by the
        // TimeoutManager instead.
        if (ch != null && ch.isActive()) {
            ch.writeAndFlush(frame);
        }
    }

    @Override
    public void setAppStatus(IMSAppStatus appStatus) {
        // The status is kept even before login, because startSession reports it once
        // authenticated.
        this.appStatus = appStatus;
        if (authenticated) {
            sendFrame(FrameFactory.onlineStatusFrame(appStatus == IMSAppStatus.FOREGROUND), "kOnlineStatusReport");
        }
    }

    @Override
    public synchronized void disconnect() {
        // Cleared first, so a pending scheduleConnect or a drop during shutdown does not connect
        // again.
        running = false;
        authenticated = false;
        closeChannel();
        if (group != null) {
            // Waits for the event loop to stop, so no frame is handled after the user's store closes.
            io.netty.util.concurrent.Future<?> stopped = group.shutdownGracefully(0, 1, TimeUnit.SECONDS);
            // Waiting from an event-loop thread would block the very loop it waits for.
            if (!group.next().inEventLoop()) {
                stopped.awaitUninterruptibly(2000);
            }
            // A later initialize builds a new group in connect.
            group = null;
        }
        if (loginCallback != null) {
            loginCallback.onLogout();
        }
    }

    @Override
    public boolean isSocketOpen() {
        Channel ch = channel;
        return ch != null && ch.isActive();
    }

    @Override
    public boolean isAuthenticated() {
        // A closed socket ends authentication even before authenticated is reset.
        return authenticated && isSocketOpen();
    }

    /**
     * True while the client keeps its connection up: from initialize until disconnect, a dropped
     * connection is opened again.
     */
    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public IMConversation getUser() {
        return user;
    }

    @Override
    public ConnectionCallback getConnectionCallback() {
        return connectionCallback;
    }

    @Override
    public MessageDispatcher getMessageDispatcher() {
        return dispatcher;
    }

    @Override
    public EventListener getEventListener() {
        return eventListener;
    }

    @Override
    public ErrorCallback getErrorCallback() {
        return timeoutManager;
    }

    @Override
    public int getHeartbeatInterval() {
        return IMConfig.heartbeatInterval;
    }

    /**
     * A new session after a successful handshake: the client counts as logged in from here on.
     */
    @Override
    public void startSession() {
        authenticated = true;
        // Starts the staleness clock fresh, so a new session is not taken as stale at once.
        lastHeartbeatTime = System.currentTimeMillis();
        if (loginCallback != null) {
            loginCallback.onLoginSuccess();
        }
        // Reports the status kept while not authenticated, now that sending is allowed.
        setAppStatus(appStatus);
    }
}
