/*
 * Routes IM traffic between the socket and the app. Frames from the socket handlers come in
 * through the handle, dispatch and frame-error methods by kind, and outgoing chat and call
 * messages go through the send methods. Results reach the app through registered listeners, and
 * every register method here has a matching unregister. It also exposes per-session state such as
 * the last sequence number, the active conversation, the unread count and the current user.
 */
package com.cloud.im.socket.listener;

import com.cloud.im.CommandListener;
import com.cloud.im.LiveVideoListener;
import com.cloud.im.MediaCallListener;
import com.cloud.im.MessageListener;
import com.cloud.im.ChatMessageListener;
import com.cloud.im.MessageStatusListener;
import com.cloud.im.NotifyListener;
import com.cloud.im.ReadyCallback;
import com.cloud.im.UnreadCountListener;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.mediacall.IMMediaCallErrorInfo;
import com.cloud.im.model.mediacall.IMMediaCallMsgType;
import com.cloud.im.model.message.ChatStatus;
import com.cloud.im.model.message.CmdType;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.Conversation;
import com.cloud.im.proto.PbFrame;

public interface MessageDispatcher {
    long getLastSeq();
    /**
     * Sets the unread total (total < 0 keeps the current one), less read messages, and tells the
     * unread listeners.
     */
    void updateStatus(int total, int read);
    void setActiveConversation(long convId);
    void registerCommandListener(CommandListener listener);
    void registerContactListener(MessageListener listener);
    void registerLiveVideoListener(LiveVideoListener listener);
    void registerChatListener(ChatMessageListener listener);
    void registerMediaCallListener(MediaCallListener listener);
    void registerStatusListener(MessageStatusListener listener);
    void registerNotifyListener(NotifyListener listener);
    void registerUnreadCountListener(UnreadCountListener listener);
    void registerTypingCallback(ReadyCallback listener);
    /**
     * Call errors are raised with onCallError and withdrawn with clearCallError, and both take the
     * same error info type.
     */
    void onCallError(IMMediaCallErrorInfo info);

    /**
     * The payload is untyped, so each listener must know which data type a given CmdType carries.
     */
    void dispatchCommand(CmdType cmdType, Object data);
    void onConversationChanged(Conversation conversation);
    /**
     * Chat messages travel with their conversation, as in updateChatMessage and
     * insertLocalMessage, while media-call messages carry their call message type instead.
     */
    void sendChatMessage(ChatMessage msg, IMConversation ss);
    void sendMediaCallMessage(ChatMessage msg, IMMediaCallMsgType type);
    void onFrameReceived(PbFrame.Frame frame);

    void setCurrentUser(String userId);
    void updateChatStatus(String msgId, long localId, ChatStatus status);
    void reset();
    void clearCallError(IMMediaCallErrorInfo info);
    void unregisterCommandListener(CommandListener listener);
    void unregisterContactListener(MessageListener listener);
    void updateChatMessage(ChatMessage msg, IMConversation ss);
    void unregisterLiveVideoListener(LiveVideoListener listener);
    void unregisterChatListener(ChatMessageListener listener);
    void unregisterMediaCallListener(MediaCallListener listener);
    void unregisterStatusListener(MessageStatusListener listener);
    void unregisterNotifyListener(NotifyListener listener);
    void unregisterUnreadCountListener(UnreadCountListener listener);
    void unregisterTypingCallback(ReadyCallback listener);

    /**
     * Protocol-level entry points, one per frame kind: errors, acks, login, heartbeat and sync.
     * Content frames use the dispatch methods below.
     */
    void onFrameError(PbFrame.Frame frame);
    void handleAck(PbFrame.Frame frame);
    void handleLogin(PbFrame.Frame frame);
    void handleHeartbeat(PbFrame.Frame frame);
    void handleSync(PbFrame.Frame frame);

    // Frames routed by the socket handlers.
    void dispatchMessages(PbFrame.Frame frame);
    void dispatchTyping(PbFrame.Frame frame);
    void dispatchOfflineSessions(PbFrame.Frame frame);
    void dispatchMediaCall(PbFrame.Frame frame);
    void dispatchLive(PbFrame.Frame frame);
    /**
     * System notify frames arrive here from the socket, while handlePushContent takes the same
     * kind of batch from a push.
     */
    void onSysNotify(PbFrame.Frame frame);
    /**
     * A push whose content is a system notify batch (Base64), handled like the socket's 1316.
     */
    void handlePushContent(String content);

    /**
     * Stores a message that is shown but not sent (tips, local call records) and tells the
     * listeners.
     */
    void insertLocalMessage(ChatMessage msg, IMConversation ss);
    void onLiveVideoError(IMMediaCallErrorInfo info);
}
