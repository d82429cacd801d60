/*
 * Keeps one process-wide client that owns the socket, the two dispatchers, the current user and
 * the block set. connect stores the user, opens that user's database, seeds the block set from
 * cached sessions and from the server's list, builds the dispatchers, then fetches the server
 * list; connectWithServers picks one server by consistent hash of the uid and starts a fresh
 * socket client. reconnect later reads the connected, loggedIn and serverListLoading flags to
 * choose between restarting the socket and fetching servers again. Listener methods forward to
 * whichever dispatcher connect created and do nothing before it exists.
 */
package com.cloud.im;

import androidx.annotation.NonNull;

import com.cloud.im.call.ChatMessageDispatcher;
import com.cloud.im.call.LiveDispatcher;
import com.cloud.im.db.DatabaseManager;
import com.cloud.im.db.cache.NewMessageCache;
import com.cloud.im.db.cache.SessionCache;
import com.cloud.im.frame.FrameFactory;
import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMHttpEntity;
import com.cloud.im.http.model.IMServerList;
import com.cloud.im.http.service.IMApiService;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.Session;
import com.cloud.im.model.live.LiveMessage;
import com.cloud.im.model.message.ChatStatus;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.socket.IMSAppStatus;
import com.cloud.im.socket.listener.ConnectionCallback;
import com.cloud.im.socket.listener.EventListener;
import com.cloud.im.socket.listener.FrameListener;
import com.cloud.im.socket.listener.LoginCallback;
import com.cloud.im.socket.listener.MessageDispatcher;
import com.cloud.im.socket.listener.SocketManager;
import com.cloud.im.socket.netty.IMSocketClient;
import com.cloud.im.util.ConsistentHash;
import com.cloud.im.util.LogUtils;
import com.cloud.im.util.ValueChecks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Set;
import java.util.Vector;

/**
 * 做客户端统一调度管理
 */
public class IMClient {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same state.
     */
    private static final IMClient INSTANCE = new IMClient();

    /**
     * Replaced by connectWithServers after each successful server fetch; methods here that use it
     * without a null check assume connect has already run.
     */
    private SocketManager socketClient;//socket
    private MessageDispatcher msgManager;
    private IMConversation user;
    private EventListener notifyManager;
    private FrameListener callback;

    /**
     * Set at the end of connect once the server request has been issued; reconnect needs it true
     * before it will fetch the server list again.
     */
    private boolean loggedIn = false;//登录标识
    /**
     * True once connectWithServers has initialised a socket client, which can be before
     * authentication; isSocketConnected adds the authentication check. Only logout clears it.
     */
    private boolean connected = false;//connect标识
    /**
     * Starts true, so reconnect cannot fetch servers before the first connect. Both fetch paths
     * set it true before the request and false in each callback, which stops overlapping fetches.
     */
    private boolean serverListLoading = true;
    /**
     * This is the set instance that connect builds, unless setBlockedUids later swaps it; the
     * block-list callback adds into the instance it captured.
     */
    private Set<Long> blockedUids;
    /**
     * Cached total unread count, refreshed from NewMessageCache by getUnreadCount and by the
     * background load.
     */
    private int unreadCount;

    private IMClient() {
    }

    public static IMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized, so two connects cannot interleave their setup of the fields. A null user fails
     * through loginCallback, while a uid of 0 only logs a warning and carries on. The login and
     * connection callbacks reach the socket only through this first server fetch; reconnect's
     * fetch passes null for both.
     */
    public synchronized void connect(final IMConversation user,
                                     final LoginCallback loginCallback,
                                     final ConnectionCallback connectionCallback) {
        if (user == null) {
            if (loginCallback != null) {
                loginCallback.onLoginFailed("user is null or invalid(uid == 0)");
            }
            return;
        }
        if (user.getUid() == 0) {
            LogUtils.warn("client", "user is invalid(uid == 0)");
        }
        this.user = user;
        LogUtils.info("client", "当前用户 uid: " + user.getUid() + " type: " + user.getUserType());
        //打开用户相关数据库
        DatabaseManager.getInstance(user.getUid());
        //加载黑名单
        Set<Long> blocked = ConcurrentHashMap.newKeySet();
        // Every cached session's userId counts as blocked, so the session cache serves as the
        // local block list.
        for (Session session : SessionCache.getInstance().getAllSessions()) {
            blocked.add(session.userId);
        }
        // Installed before the server request so isBlocked answers from local data at once;
        // ConcurrentHashMap.newKeySet lets the callback add ids while other threads read the set.
        setBlockedUids(blocked);
        // The server's block list, so that blocks made on another device or before a reinstall count too.
        IMConfig.socketFactory.requestBlockList(user.getUid(), ids -> {
            // Ignores a missing reply. It also ignores a reply that arrives after another connect
            // or logout has replaced the user, comparing by reference.
            if (ids == null || this.user != user) {
                return;
            }
            List<Session> sessions = new ArrayList<>();
            for (long id : ids) {
                sessions.add(new Session(id));
            }
            // The ids are also persisted as sessions, so the next connect finds them in the cache.
            SessionCache.getInstance().saveSessions(sessions);
            blocked.addAll(ids);
        });
        //创建socket客户端
        socketClient = IMSocketClient.create();
        //创建消息发送接收转发器
        msgManager = ChatMessageDispatcher.getInstance(socketClient);
        //创建消息通知转发器
        notifyManager = LiveDispatcher.getInstance(socketClient);
        //拉取服务器socket地址列表
        serverListLoading = true;
        // The dispatchers are obtained with the client created just above; connectWithServers
        // later swaps socketClient for another new client and hands that client these same
        // dispatchers.
        IMApiService.getInstance().requestServerList(getUid(), new IMHttpCallback<IMServerList>() {
            @Override
            public void onSuccess(IMHttpEntity<IMServerList> entity) {
                serverListLoading = false;
                // A missing or empty server list fails the login instead of connecting.
                if (entity.bean != null && entity.bean.getServer() != null && entity.bean.getServer().size() > 0) {
                    connectWithServers(user, entity.bean.getServer(), loginCallback, connectionCallback);
                } else if (loginCallback != null) {
                    loginCallback.onLoginFailed("fetch server list empty");
                }
            }

            @Override
            public void onFailed(int code, String message, String errMsg) {
                serverListLoading = false;
                if (loginCallback != null) {
                    loginCallback.onLoginFailed("fetch server list failed");
                }
            }
        });
        // Runs on a separate thread and reads msgManager, so it has to come after the dispatcher
        // is created.
        loadUnreadCountAsync();
        loggedIn = true;
    }

    /**
     * Does nothing if already connected, so a late second server reply cannot restart a live
     * socket. Otherwise it disconnects any earlier client before creating its replacement,
     * initialises the new one with the chosen server, sets it to FOREGROUND and marks connected.
     */
    private synchronized void connectWithServers(@NonNull IMConversation user, @NonNull List<String> data, LoginCallback loginCallback, ConnectionCallback connectionCallback) {
        if (!isConnected()) {
            Vector<String> servers = selectServer(data);
            if (servers == null || servers.size() == 0) {
                LogUtils.error("client", "connect IMSClient error, ims hosts is null");
                return;
            }
            if (socketClient != null) {
                socketClient.disconnect();
            }
            socketClient = IMSocketClient.create();
            socketClient.initialize(user, servers, msgManager, notifyManager, loginCallback, connectionCallback);
            setAppStatus(IMSAppStatus.FOREGROUND);
            connected = true;
        }
    }

    /**
     * Returns a one-element Vector holding the node that ConsistentHash picks for the uid string,
     * so the same uid and list always map to the same server. Returns null for a null or empty
     * list, which connectWithServers logs and then abandons.
     */
    private Vector<String> selectServer(List<String> data) {
        if (data != null && data.size() > 0) {
            Vector<String> servers = new Vector<>();
            String server = ConsistentHash.selectNode(data, String.valueOf(user.getUid()));
            LogUtils.info("client", "connect, fetched servers: " + data.toString());
            LogUtils.info("client", "connect, selected server: " + server);
            servers.add(server);
            return servers;
        }
        return null;
    }

    /**
     * Tries three paths in order. If connected but not authenticated, the socket reconnects. If
     * connected with a stale heartbeat, it also reconnects. If logged in, not connected and no
     * fetch is running, the server list is fetched again.
     */
    public void reconnect() {
        // Nothing is done with no user, or while the app is in the background.
        if (ValueChecks.isNull(user) || IMConfig.socketFactory.isAppInBackground()) {
            return;
        }
        if (connected && !socketClient.isAuthenticated()) {
            LogUtils.info("client", "im 重连, 因为在网络重连或者Activity展示的时候发现连接已断开");
            socketClient.connect();
        } else if (connected && ((IMSocketClient) socketClient).lastHeartbeatTime > 0
                && System.currentTimeMillis() - ((IMSocketClient) socketClient).lastHeartbeatTime >= (IMConfig.heartbeatInterval * 3 * 2)) {
            // The stale test needs at least one recorded heartbeat (lastHeartbeatTime > 0) and a
            // gap of six heartbeat intervals. With heartbeatInterval 10000 the limit is 60000 ms,
            // so a heartbeat 61 s old triggers this connect.
            socketClient.connect();
        } else if (loggedIn && !connected && !serverListLoading) {
            serverListLoading = true;
            IMApiService.getInstance().requestServerList(getUid(), new IMHttpCallback<IMServerList>() {
                @Override
                public void onSuccess(IMHttpEntity<IMServerList> entity) {
                    serverListLoading = false;
                    // user is checked again because logout may have cleared it while the request
                    // was pending.
                    if (user != null && entity.bean != null && entity.bean.getServer() != null && entity.bean.getServer().size() > 0) {
                        connectWithServers(user, entity.bean.getServer(), null, null);
                    }
                }

                @Override
                public void onFailed(int code, String message, String errMsg) {
                    serverListLoading = false;
                }
            });
        }
    }

    /**
     * Closes the database for the current uid before user is nulled, because getUid reads user; in
     * the other order the close would target uid 0.
     */
    public void logout() {
        if (connected) {
            socketClient.disconnect();
            connected = false;
        }
        DatabaseManager.getInstance(getUid()).close();
        user = null;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * connected alone only means a client was initialised; this also requires the socket to report
     * that it is authenticated.
     */
    public boolean isSocketConnected() {
        return connected && socketClient.isAuthenticated();
    }

    public void setAppStatus(IMSAppStatus status) {
        if (socketClient != null) {
            socketClient.setAppStatus(status);
        }
    }

    public IMConversation getUser() {
        return user;
    }

    /**
     * With no user set, callers get uid 0 and a warning rather than an exception.
     */
    public long getUid() {
        if (user != null) {
            return user.getUid();
        }
        LogUtils.warn("client", "get uid from null user");
        return 0;
    }

    /**
     * 更新当前用户
     *
     * @param user 用户实体类
     */
    public void setUser(IMConversation user) {
        // Ignored when not connected or when the new user is null; otherwise the user is stored
        // and sent to the socket as a fresh login.
        if (connected && ValueChecks.isNotNull(user)) {
            this.user = user;
            socketClient.login(user);
        }
    }

    /**
     * 获得消息发送接收转发管理类
     *
     * @return 管理类
     */
    public MessageDispatcher getMsgManager() {
        return msgManager;
    }

    /**
     * 获取通知转发管理类
     *
     * @return 管理类
     */
    public EventListener getNotifyManager() {
        return notifyManager;
    }

    /**
     * 帧回调
     *
     * @return callback
     */
    public FrameListener getCallback() {
        return callback;
    }

    public void setCallback(FrameListener callback) {
        this.callback = callback;
    }

    /**
     * 返回未读数
     *
     * @return 未读数
     */
    public int getUnreadCount() {
        // Reads the cache on every call rather than returning the stored field.
        unreadCount = NewMessageCache.getInstance().getUnreadCount();
        return unreadCount;
    }

    public long getLastSeq() {
        // Returns -1 while no dispatcher exists, that is, before the first connect.
        return msgManager != null ? msgManager.getLastSeq() : -1;
    }

    ////////////////////////////////////////////////////

    /**
     * 异步加载未读数
     */
    private void loadUnreadCountAsync() {
        // Reads the message cache off the calling thread, then pushes the count to the dispatcher
        // through updateStatus with 0 as the second argument.
        new Thread(new Runnable() {
            @Override
            public void run() {
                unreadCount = NewMessageCache.getInstance().getUnreadCount();
                msgManager.updateStatus(unreadCount, 0);
            }
        }).start();
    }

    /**
     * 设置黑名单
     *
     * @param blockedUids 黑名单用户集
     */
    public void setBlockedUids(Set<Long> blockedUids) {
        this.blockedUids = blockedUids;
    }

    public boolean isBlocked(long uid) {
        return blockedUids == null || blockedUids.contains(uid);
    }

    /**
     * Saves a session for the uid so the block survives restarts, then adds the uid to the live
     * set if one is loaded.
     */
    public void addBlocked(long uid) {
        Session session = new Session(uid);
        SessionCache.getInstance().saveSession(session);
        if (blockedUids != null) {
            blockedUids.add(uid);
        }
    }

    /**
     * Undoes addBlocked by deleting the cached session and removing the uid from the live set.
     */
    public void removeBlocked(long uid) {
        SessionCache.getInstance().deleteSession(uid);
        if (blockedUids != null) {
            blockedUids.remove(uid);
        }
    }

    public void sendMessage(ChatMessage chatMessage, IMConversation convUser) {
        // The message is handed to the dispatcher first. If the socket is not both running
        // and authenticated, it is then marked SEND_FAIL instead of being sent.
        if (connected) {
            IMClient.getInstance().getMsgManager().sendChatMessage(chatMessage, convUser);
            if (socketClient.isRunning() && socketClient.isAuthenticated()) {
                PbFrame.Frame frame = FrameFactory.chatMsgFrame(user, chatMessage, convUser);
                socketClient.sendFrame(frame, chatMessage.msgId);
            } else {
                socketClient.getMessageDispatcher().updateChatStatus(chatMessage.msgId, -1L, ChatStatus.SEND_FAIL);
            }
        }
    }

    public void sendMessage(ChatMessage chatMessage, IMConversation convUser, boolean isSend) {
        if (connected) {
            // With isSend false the message only goes to the dispatcher. With true, a frame goes
            // straight to the socket with no running or auth check.
            if (!isSend) {
                IMClient.getInstance().getMsgManager().sendChatMessage(chatMessage, convUser);
            } else {
                PbFrame.Frame frame = FrameFactory.chatMsgFrame(user, chatMessage, convUser);
                socketClient.sendFrame(frame, chatMessage.msgId);
            }
        }
    }

    /**
     * Unlike the send methods, this checks no connected flag, only a running, authenticated
     * socket. When that check fails nothing happens and the message keeps its status. The
     * dispatcher is updated before the frame goes out.
     */
    public void resendMessage(ChatMessage chatMessage, IMConversation convUser) {
        if (socketClient.isRunning() && socketClient.isAuthenticated()) {
            msgManager.updateChatMessage(chatMessage, convUser);
            PbFrame.Frame frame = FrameFactory.chatMsgFrame(user, chatMessage, convUser);
            socketClient.sendFrame(frame, chatMessage.msgId);
        }
    }

    public void sendFrame(PbFrame.Frame frame, String msgId) {
        if (connected) {
            socketClient.sendFrame(frame, msgId);
        }
    }

    /**
     * Same path as sendFrame, but through sendFrameWithAck with the flag false.
     */
    public void sendFrameWithoutAck(PbFrame.Frame frame, String msgId) {
        if (connected) {
            socketClient.sendFrameWithAck(frame, msgId, false);
        }
    }

    /**
     * Takes the sender uid from the socket's user rather than from this.user, and sends with no
     * message id.
     */
    public void sendTyping(long convUid) {
        if (connected) {
            PbFrame.Frame typingFrame = FrameFactory.typingFrame(
                    socketClient.getUser().getUid(), convUid);
            socketClient.sendFrame(typingFrame, null);
        }
    }

    /**
     * Local live listeners get the message through the notify manager before the socket check, so
     * they see it even when the frame cannot be sent; in that case no failure status is recorded.
     */
    public void sendLiveMessage(LiveMessage liveMessage, long toUid) {
        if (connected) {
            getNotifyManager().onLiveReceived(liveMessage);
            if (socketClient.isRunning() && socketClient.isAuthenticated()) {
                PbFrame.Frame frame = FrameFactory.liveMsgFrame(user, liveMessage, toUid);
                socketClient.sendFrame(frame, null);
            }
        }
    }

    /**
     * Only marks convId as the active conversation in the dispatcher.
     */
    public void markConversationRead(long convId) {
        if (msgManager != null) {
            msgManager.setActiveConversation(convId);
        }
    }

    public void setRoomId(long roomId) {
        if (notifyManager != null) {
            notifyManager.setRoomId(roomId);
        }
    }

    /**
     * Each listener type maps to its own register or unregister call on msgManager. A call made
     * before connect has created the dispatcher is silently dropped.
     */
    public void addMessageListener(MessageStatusListener listener) {
        if (msgManager != null) {
            msgManager.registerStatusListener(listener);
        }
    }

    public void removeMessageListener(MessageStatusListener listener) {
        if (msgManager != null) {
            msgManager.unregisterStatusListener(listener);
        }
    }

    public void registerContactListener(MessageListener listener) {
        if (msgManager != null) {
            msgManager.registerContactListener(listener);
        }
    }

    public void unregisterContactListener(MessageListener listener) {
        if (msgManager != null) {
            msgManager.unregisterContactListener(listener);
        }
    }

    public void addMessageListener(UnreadCountListener listener) {
        if (msgManager != null) {
            msgManager.registerUnreadCountListener(listener);
        }
    }

    public void removeMessageListener(UnreadCountListener listener) {
        if (msgManager != null) {
            msgManager.unregisterUnreadCountListener(listener);
        }
    }

    public void addNoticeListener(MediaCallListener listener) {
        if (msgManager != null) {
            msgManager.registerMediaCallListener(listener);
        }
    }

    public void removeNoticeListener(MediaCallListener listener) {
        if (msgManager != null) {
            msgManager.unregisterMediaCallListener(listener);
        }
    }

    public void addMessageListener(LiveVideoListener listener) {
        if (msgManager != null) {
            msgManager.registerLiveVideoListener(listener);
        }
    }

    public void removeMessageListener(LiveVideoListener listener) {
        if (msgManager != null) {
            msgManager.unregisterLiveVideoListener(listener);
        }
    }

    public void addMessageListener(ChatMessageListener listener) {
        if (msgManager != null) {
            msgManager.registerChatListener(listener);
        }
    }

    public void removeMessageListener(ChatMessageListener listener) {
        if (msgManager != null) {
            msgManager.unregisterChatListener(listener);
        }
    }

    public void registerCallListener(NotifyListener listener) {
        if (msgManager != null) {
            msgManager.registerNotifyListener(listener);
        }
    }

    public void unregisterCallListener(NotifyListener listener) {
        if (msgManager != null) {
            msgManager.unregisterNotifyListener(listener);
        }
    }

    public void addReadyCallback(ReadyCallback callback) {
        if (msgManager != null) {
            msgManager.registerTypingCallback(callback);
        }
    }

    public void removeReadyCallback(ReadyCallback callback) {
        if (msgManager != null) {
            msgManager.unregisterTypingCallback(callback);
        }
    }

    public void addNoticeListener(CommandListener listener) {
        if (msgManager != null) {
            msgManager.registerCommandListener(listener);
        }
    }

    public void removeNoticeListener(CommandListener listener) {
        if (msgManager != null) {
            msgManager.unregisterCommandListener(listener);
        }
    }

    /**
     * LiveMessageListener and ImStatusListener go to notifyManager instead, and are likewise
     * dropped before connect.
     */
    public void addMessageListener(LiveMessageListener liveListener) {
        if (notifyManager != null) {
            notifyManager.addLiveListener(liveListener);
        }
    }

    public void removeMessageListener(LiveMessageListener liveListener) {
        if (notifyManager != null) {
            notifyManager.removeLiveListener(liveListener);
        }
    }

    public void addImStatusListener(ImStatusListener listener) {
        if (notifyManager != null) {
            notifyManager.addImStatusListener(listener);
        }
    }

    public void removeImStatusListener(ImStatusListener listener) {
        if (notifyManager != null) {
            notifyManager.removeImStatusListener(listener);
        }
    }
}
