package com.cloud.im.socket.listener;

import com.cloud.im.model.IMConversation;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.socket.IMSAppStatus;

import java.util.Vector;

/**
 * Owns one IM connection and the callbacks handed to it in initialize.
 */
public interface SocketManager {

    /**
     * 请求建立IM连接
     */
    void connect();
    /**
     * Time of the last heartbeat answer.
     */
    void setLastHeartbeatTime(long ackTime);

    void login(IMConversation conversation);

    /**
     * The key may be null, as the heartbeat sends.
     */
    void sendFrame(PbFrame.Frame frame, String key);

    /**
     * servers is a shared Vector of "host:port" entries (from sso/iplist); the first one is
     * connected to.
     */
    void initialize(IMConversation conversation,
                           Vector<String> servers,
                           MessageDispatcher dispatcher,
                           EventListener listener,
                           LoginCallback loginCallback,
                           ConnectionCallback connectionCallback);

    void sendFrameWithAck(PbFrame.Frame frame, String key, boolean track);
    void setAppStatus(IMSAppStatus appStatus);

    void disconnect();
    boolean isSocketOpen();
    boolean isAuthenticated();
    boolean isRunning();

    IMConversation getUser();
    ConnectionCallback getConnectionCallback();
    MessageDispatcher getMessageDispatcher();
    EventListener getEventListener();
    ErrorCallback getErrorCallback();
    int getHeartbeatInterval();

    void startSession();
}
