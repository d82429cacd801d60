/*
 * Takes each parsed frame from the socket layer and routes it by cmd in onFrameReceived to handle
 * or dispatch methods. Incoming chat messages are written to the local caches, with their
 * conversations and profiles. The dispatcher keeps the last seq and the unread total, and fans
 * events out to typed listener lists. received is the common path for incoming chat messages,
 * whether they come from sync frames, offline pages or notify bundles. insertLocalMessage is the
 * path for messages made on this side. activeConvId, lastSeq and unreadCount are shared volatile
 * state. Every listener call goes through post, so listeners run on the main looper whatever
 * thread delivered the frame.
 */
package com.cloud.im.call;

import android.os.Handler;
import android.os.Looper;

import com.cloud.im.CommandListener;
import com.cloud.im.IMClient;
import com.cloud.im.IMConfig;
import com.cloud.im.LiveVideoListener;
import com.cloud.im.MediaCallListener;
import com.cloud.im.MessageListener;
import com.cloud.im.ChatMessageListener;
import com.cloud.im.MessageStatusListener;
import com.cloud.im.NotifyListener;
import com.cloud.im.ReadyCallback;
import com.cloud.im.UnreadCountListener;
import com.cloud.im.db.cache.ChatMessageCache;
import com.cloud.im.db.cache.GroupCache;
import com.cloud.im.db.cache.NewMessageCache;
import com.cloud.im.frame.FrameFactory;
import com.cloud.im.frame.MessageParser;
import com.cloud.im.frame.NotifyParser;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.mediacall.IMMediaCallAcceptedInfo;
import com.cloud.im.model.mediacall.IMMediaCallConnectInfo;
import com.cloud.im.model.mediacall.IMMediaCallErrorInfo;
import com.cloud.im.model.mediacall.IMMediaCallFinishInfo;
import com.cloud.im.model.mediacall.IMMediaCallMsgType;
import com.cloud.im.model.mediacall.IMMediaCallPermissionInfo;
import com.cloud.im.model.mediacall.IMMediaCallPreparedInfo;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoAcceptNotify;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoCancelNotify;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoCancelRsp;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoCloseNotify;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoCloseRsp;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoConnectNotify;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoConnectNotifyAckRsp;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoConnectRsp;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoInviteNotify;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoPermissionRsp;
import com.cloud.im.model.message.ChatStatus;
import com.cloud.im.model.message.ChatType;
import com.cloud.im.model.message.CmdType;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.Conversation;
import com.cloud.im.model.newmsg.MsgGiftEntity;
import com.cloud.im.model.newmsg.MsgVideoPreloadEntity;
import com.cloud.im.model.notify.SysNotifyBundle;
import com.cloud.im.proto.PbCommon;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.proto.PbMediaCall;
import com.cloud.im.proto.PbMessage;
import com.cloud.im.proto.PbOffline;
import com.cloud.im.proto.PbSysNotify;
import com.cloud.im.socket.listener.MessageDispatcher;
import com.cloud.im.socket.listener.SocketManager;
import com.cloud.im.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat hub: stores what arrives from the socket and what the user sends in the local store
 * (messages, conversations, profiles), keeps the unread total and calls the listeners on the main
 * thread. Frames it sends go through IMClient, which holds the current socket.
 */
public class ChatMessageDispatcher implements MessageDispatcher {
    /**
     * Created lazily in getInstance. The field is volatile so that another thread never sees a
     * partly constructed dispatcher through the unlocked check.
     */
    private static volatile ChatMessageDispatcher instance;

    /**
     * Bound to the main looper, so posted runnables run on the main thread in the order they were
     * posted.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write lists let listeners register or unregister while a posted loop is iterating.
     * The loop keeps seeing the list as it was when the iteration began.
     */
    private final List<CommandListener> commandListeners = new CopyOnWriteArrayList<>();
    private final List<MessageListener> contactListeners = new CopyOnWriteArrayList<>();
    private final List<LiveVideoListener> liveVideoListeners = new CopyOnWriteArrayList<>();
    private final List<ChatMessageListener> chatListeners = new CopyOnWriteArrayList<>();
    private final List<MediaCallListener> mediaCallListeners = new CopyOnWriteArrayList<>();
    private final List<MessageStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private final List<NotifyListener> notifyListeners = new CopyOnWriteArrayList<>();
    private final List<UnreadCountListener> unreadListeners = new CopyOnWriteArrayList<>();
    /**
     * Run when the peer of the active conversation sends a typing frame.
     */
    private final List<ReadyCallback> typingCallbacks = new CopyOnWriteArrayList<>();

    /** The conversation on screen: its messages arrive read. -1 when none. */
    private volatile long activeConvId = -1;
    /**
     * Only raised, through Math.max, by heartbeats and received messages. It is zeroed by
     * handleLogin and reset.
     */
    private volatile long lastSeq;
    /**
     * The last computed unread total. updateStatus falls back to it when given a negative total,
     * and it never drops below zero.
     */
    private volatile int unreadCount;
    private volatile String currentUser;

    private ChatMessageDispatcher() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from each creating one.
     */
    public static ChatMessageDispatcher getInstance(SocketManager socket) {
        if (instance == null) {
            synchronized (ChatMessageDispatcher.class) {
                if (instance == null) {
                    instance = new ChatMessageDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Listeners are never called inline. They run after the current method returns, on the main
     * thread.
     */
    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    /** The highest message seq received. */
    @Override
    public long getLastSeq() {
        return lastSeq;
    }

    /**
     * Sets the unread total (total < 0 keeps the current one), less read messages, and tells the
     * unread listeners.
     */
    @Override
    public void updateStatus(int total, int read) {
        // For total 5 and read 2 the count is 3. For total -1 with a stored count of 4 and read 1
        // it is 3. For total 1 and read 3 it clamps to 0.
        final int count = Math.max(0, (total >= 0 ? total : unreadCount) - read);
        unreadCount = count;
        // The listeners capture the final local count, so they get the value computed now even if
        // unreadCount changes before the runnable runs.
        post(() -> {
            for (UnreadCountListener l : unreadListeners) {
                l.onTotalUnreadCountChanged(count);
            }
        });
    }

    /**
     * The conversation now on screen (IMClient.markConversationRead), -1 for none: its unread
     * count is cleared.
     */
    @Override
    public void setActiveConversation(long convId) {
        // The id is stored even when the cache is not touched, so received still counts new
        // messages of this conversation as read.
        activeConvId = convId;
        if (convId > 0 && IMClient.getInstance().getUser() != null) {
            // The conversation's unread count is cleared in the cache first, so the recount on the
            // next step already excludes it.
            NewMessageCache.getInstance().updateStatus(convId, 0);
            updateStatus(NewMessageCache.getInstance().getUnreadCount(), 0);
        }
    }

    @Override
    public void registerCommandListener(CommandListener listener) {
        // There is no duplicate check. A listener added twice is called twice per event, and one
        // remove drops only one of the two entries.
        commandListeners.add(listener);
    }

    @Override
    public void registerContactListener(MessageListener listener) {
        contactListeners.add(listener);
    }

    @Override
    public void registerLiveVideoListener(LiveVideoListener listener) {
        liveVideoListeners.add(listener);
    }

    @Override
    public void registerChatListener(ChatMessageListener listener) {
        chatListeners.add(listener);
    }

    @Override
    public void registerMediaCallListener(MediaCallListener listener) {
        mediaCallListeners.add(listener);
    }

    @Override
    public void registerStatusListener(MessageStatusListener listener) {
        statusListeners.add(listener);
    }

    @Override
    public void registerNotifyListener(NotifyListener listener) {
        notifyListeners.add(listener);
    }

    @Override
    public void registerUnreadCountListener(UnreadCountListener listener) {
        unreadListeners.add(listener);
    }

    @Override
    public void registerTypingCallback(ReadyCallback listener) {
        typingCallbacks.add(listener);
    }

    @Override
    public void unregisterCommandListener(CommandListener listener) {
        commandListeners.remove(listener);
    }

    @Override
    public void unregisterContactListener(MessageListener listener) {
        contactListeners.remove(listener);
    }

    @Override
    public void unregisterLiveVideoListener(LiveVideoListener listener) {
        liveVideoListeners.remove(listener);
    }

    @Override
    public void unregisterChatListener(ChatMessageListener listener) {
        chatListeners.remove(listener);
    }

    @Override
    public void unregisterMediaCallListener(MediaCallListener listener) {
        mediaCallListeners.remove(listener);
    }

    @Override
    public void unregisterStatusListener(MessageStatusListener listener) {
        statusListeners.remove(listener);
    }

    @Override
    public void unregisterNotifyListener(NotifyListener listener) {
        notifyListeners.remove(listener);
    }

    @Override
    public void unregisterUnreadCountListener(UnreadCountListener listener) {
        unreadListeners.remove(listener);
    }

    @Override
    public void unregisterTypingCallback(ReadyCallback listener) {
        typingCallbacks.remove(listener);
    }

    @Override
    public void onCallError(final IMMediaCallErrorInfo info) {
        // Every call listener gets the same error object.
        post(() -> {
            for (MediaCallListener l : mediaCallListeners) {
                l.onMediaCallError(info);
            }
        });
    }

    @Override
    public void onLiveVideoError(final IMMediaCallErrorInfo info) {
        // Delivered to live-video listeners only, through the same error callback name that call
        // listeners use.
        post(() -> {
            for (LiveVideoListener l : liveVideoListeners) {
                l.onMediaCallError(info);
            }
        });
    }

    /**
     * Ends the pending call state after a call error has been shown.
     */
    @Override
    public void clearCallError(IMMediaCallErrorInfo info) {
        // The info argument is not read, which is why received can pass null. Both calls only
        // reset CallManager state.
        CallManager.getInstance().stopCallingTimer();
        CallManager.getInstance().setInCall(false);
    }

    @Override
    public void dispatchCommand(final CmdType cmdType, final Object data) {
        post(() -> {
            for (CommandListener l : commandListeners) {
                // Every command reaches onCommand. A GIFT_SENT_SUCCESS whose data is a ChatMessage
                // with a gift extension also reaches the same listener's onChatGiftUpdate right
                // after.
                l.onCommand(cmdType, data);
                if (cmdType == CmdType.GIFT_SENT_SUCCESS && data instanceof ChatMessage
                        && ((ChatMessage) data).extensionData instanceof MsgGiftEntity) {
                    l.onChatGiftUpdate((ChatMessage) data, (MsgGiftEntity) ((ChatMessage) data).extensionData);
                }
            }
        });
    }

    /**
     * A conversation changed outside the message flow: the unread total is counted again.
     */
    @Override
    public void onConversationChanged(Conversation conversation) {
        // The total is recounted from the cache instead of being adjusted. The conversation
        // argument itself is not read.
        updateStatus(NewMessageCache.getInstance().getUnreadCount(), 0);
    }

    /**
     * An outgoing message: stored with its conversation and shown before the socket sends it.
     */
    @Override
    public void sendChatMessage(ChatMessage msg, IMConversation ss) {
        insertLocalMessage(msg, ss);
    }

    @Override
    public void insertLocalMessage(ChatMessage msg, IMConversation ss) {
        // The message is saved even without a conversation. The profile and the conversation list
        // are only written when ss is given. Listeners then hear of it through the same
        // notifyMessages used for incoming messages.
        ChatMessageCache.getInstance().saveMessage(msg);
        if (ss != null) {
            GroupCache.getInstance().saveGroup(ss);
            NewMessageCache.getInstance().insertMessageForGroup(msg, ss);
        }
        notifyMessages(Collections.singletonList(msg));
    }

    /**
     * A call record made on this side (no answer, busy, cancel): stored in the conversation with the
     * peer.
     */
    @Override
    public void sendMediaCallMessage(ChatMessage msg, IMMediaCallMsgType type) {
        // The peer's conversation is looked up by msg.convId. The type argument is not read. If no
        // conversation is found, only the message is stored.
        insertLocalMessage(msg, GroupCache.getInstance().getGroup(msg.convId));
    }

    /**
     * Routes a frame: handshake, heartbeat and send answers to the handle methods, the rest to the
     * matching dispatch method.
     */
    @Override
    public void onFrameReceived(PbFrame.Frame frame) {
        // Codes are checked in order, and anything unmatched falls to handleSync. Codes inside the
        // two ranges that the dispatch switches do not list are dropped there rather than passed
        // on.
        int cmd = frame.getCmd();
        if (cmd == 258) {
            handleLogin(frame);
        } else if (cmd == 260) {
            handleHeartbeat(frame);
        } else if (cmd == 1282) {
            handleAck(frame);
        } else if (cmd == 1300) {
            dispatchOfflineSessions(frame);
        } else if (cmd == 1296) {
            dispatchTyping(frame);
        } else if (cmd == 1316) {
            onSysNotify(frame);
        } else if (cmd >= 1792 && cmd <= 1810) {
            dispatchMediaCall(frame);
        } else if (cmd >= 2304 && cmd <= 2326) {
            dispatchLive(frame);
        } else {
            handleSync(frame);
        }
    }

    @Override
    public void setCurrentUser(String userId) {
        currentUser = userId;
    }

    @Override
    public void updateChatStatus(final String msgId, long seq, final ChatStatus status) {
        // Without a logged-in user the status is neither stored nor reported.
        if (IMClient.getInstance().getUser() == null) {
            return;
        }
        // The cache is written before the post, so a listener reading the cache already sees the
        // new status.
        ChatMessageCache.getInstance().updateStatus(msgId, seq, status);
        post(() -> {
            for (MessageStatusListener l : statusListeners) {
                l.onMessageStatusChanged(msgId, status, true);
            }
        });
    }

    @Override
    public void reset() {
        // Only the counters are cleared. Listeners and currentUser stay, and unread listeners are
        // not told that the total is now zero.
        activeConvId = -1;
        lastSeq = 0;
        unreadCount = 0;
    }

    /**
     * A message sent again: it shows as sending until its answer.
     */
    @Override
    public void updateChatMessage(ChatMessage msg, IMConversation ss) {
        // The in-memory message and the cache both show SENDING. Seq 0 passes no server seq, and
        // ss is not read.
        msg.status = ChatStatus.SENDING;
        updateChatStatus(msg.msgId, 0, ChatStatus.SENDING);
    }

    /**
     * A tracked frame got no answer after its retries: a handshake starts a new connection.
     */
    @Override
    public void onFrameError(PbFrame.Frame frame) {
        LogUtils.warn("dispatcher", "frame failed, cmd: " + frame.getCmd());
        // Every other failed cmd is only logged.
        if (frame.getCmd() == 257) {
            IMClient.getInstance().reconnect();
        }
    }

    /** The answer to a sent chat message (1282). */
    @Override
    public void handleAck(PbFrame.Frame frame) {
        // A null parse result is ignored. A zero code in the answer head moves the message to
        // RECV_UNREADED with the server seq, and any other code moves it to SEND_FAIL.
        PbMessage.S2CMsgRsp rsp = MessageParser.parseMsgRsp(frame);
        if (rsp != null) {
            updateChatStatus(rsp.getMsgId(), rsp.getSeq(),
                    rsp.getRspHead().getCode() == 0 ? ChatStatus.RECV_UNREADED : ChatStatus.SEND_FAIL);
        }
    }

    /** A handshake answer opens a new session. */
    @Override
    public void handleLogin(PbFrame.Frame frame) {
        // Zeroed so that Math.max starts counting again from the new session's seqs.
        lastSeq = 0;
    }

    @Override
    public void handleHeartbeat(PbFrame.Frame frame) {
        // Math.max keeps lastSeq from moving back when a heartbeat carries an older seq.
        lastSeq = Math.max(lastSeq, frame.getSeq());
    }

    @Override
    public void handleSync(PbFrame.Frame frame) {
        dispatchMessages(frame);
    }

    /**
     * New messages (1286) or a page of offline messages (1298). A full offline page asks for the
     * next one.
     */
    @Override
    public void dispatchMessages(PbFrame.Frame frame) {
        if (frame.getCmd() == 1298) {
            PbOffline.S2COfflineMsgRsp rsp = MessageParser.parseOfflineMsg(frame);
            if (rsp == null) {
                return;
            }
            // Offline messages are flagged before received runs, so stored call-end records do not
            // end a call that is happening now.
            List<ChatMessage> list = MessageParser.parseChatMessages(rsp.getMsgListList());
            for (ChatMessage m : list) {
                m.offline = true;
            }
            received(list);
            IMConversation user = IMClient.getInstance().getUser();
            // A page of largePageSize or more entries may not be the last. The next request starts
            // one past the last entry's seq, so a full page ending at seq 120 asks from 121. A
            // shorter page ends the chain.
            if (user != null && rsp.getMsgListCount() >= IMConfig.largePageSize) {
                long next = rsp.getMsgList(rsp.getMsgListCount() - 1).getSeq() + 1;
                IMClient.getInstance().sendFrame(FrameFactory.offlineMsgFrame(user, rsp.getChatUin(), rsp.getTalkType(), next),
                        "kQueryMyOfflineMsgReq" + rsp.getChatUin());
            }
        } else {
            // Any other cmd routed here is parsed as a single live chat message, and a null parse
            // is dropped.
            ChatMessage msg = MessageParser.parseChatMessageFrame(frame);
            if (msg != null) {
                received(Collections.singletonList(msg));
            }
        }
    }

    /**
     * Stores the messages not seen before, counts them unread unless their conversation is on
     * screen, and tells the listeners. Call records that arrive live end the call on this side.
     */
    private void received(List<ChatMessage> list) {
        // With no user, nothing is recorded, not even lastSeq.
        if (IMClient.getInstance().getUser() == null) {
            return;
        }
        for (ChatMessage m : list) {
            // lastSeq rises for every message in the batch, including ones the cache later filters
            // out as already seen.
            lastSeq = Math.max(lastSeq, m.seq);
            if (!m.offline && (m.msgType == ChatType.MEDIA_CALL_CANCEL || m.msgType == ChatType.MEDIA_CALL_DECLINE
                    || m.msgType == ChatType.MEDIA_CALL_END)) {
                final IMMediaCallFinishInfo finish = IMMediaCallFinishInfo.fromChatMessage(m);
                clearCallError(null);   // the call is over on this side too
                // The permission timer stops too, and both timers stop on this thread before the
                // finish reaches listeners.
                CallManager.getInstance().stopPermissionTimer();
                post(() -> {
                    for (MediaCallListener l : mediaCallListeners) {
                        l.onMediaCallFinished(finish);
                    }
                });
            }
        }
        // The call-end handling above runs before this filter, so it fires even for a repeated
        // record. Only new messages are saved and counted, so a repeated delivery does not raise
        // unread twice. If none are new, listeners hear nothing.
        List<ChatMessage> fresh = ChatMessageCache.getInstance().filterNewMessages(list);
        if (fresh.isEmpty()) {
            return;
        }
        ChatMessageCache.getInstance().saveMessages(fresh);
        for (ChatMessage m : fresh) {
            GroupCache.getInstance().saveGroup(IMConversation.fromNewMsgInfo(m));
            // Each message refreshes its sender's profile. It counts 1 unread unless its convId
            // equals activeConvId, where it counts 0.
            NewMessageCache.getInstance().insertMessage(m, m.convId == activeConvId ? 0 : 1);
        }
        // Recounts the total from the cache after all inserts, so listeners get one update per
        // batch.
        updateStatus(NewMessageCache.getInstance().getUnreadCount(), 0);
        notifyMessages(fresh);
    }

    private void notifyMessages(final List<ChatMessage> messages) {
        // Copied before posting so that later changes to the caller's list do not reach the
        // listeners.
        final List<ChatMessage> copy = new ArrayList<>(messages);
        post(() -> {
            // Status listeners get the whole batch first. Then, per message, chat listeners are
            // called, followed by command listeners for gift or video-preload extensions. Other
            // extensions reach only the first two.
            for (MessageStatusListener l : statusListeners) {
                l.onMessagesReceived(copy);
            }
            for (ChatMessage m : copy) {
                for (ChatMessageListener l : chatListeners) {
                    l.onMessageReceived(m);
                }
                for (CommandListener l : commandListeners) {
                    if (m.extensionData instanceof MsgGiftEntity) {
                        l.onChatGift(m, (MsgGiftEntity) m.extensionData);
                    } else if (m.extensionData instanceof MsgVideoPreloadEntity) {
                        l.onNotice((MsgVideoPreloadEntity) m.extensionData);
                    }
                }
            }
        });
    }

    /** The peer on screen is typing (1296). */
    @Override
    public void dispatchTyping(PbFrame.Frame frame) {
        PbMessage.MsgTypeTypingReq req = MessageParser.parseTypingReq(frame);
        // The sender uin is compared with activeConvId, so typing in any other conversation, or
        // with no conversation open, is dropped.
        if (req != null && req.getFromUin() == activeConvId) {
            post(() -> {
                for (ReadyCallback c : typingCallbacks) {
                    c.onReady();
                }
            });
        }
    }

    /** The conversations with offline messages (1300): their messages are fetched. */
    @Override
    public void dispatchOfflineSessions(PbFrame.Frame frame) {
        PbOffline.S2CConversationRsp rsp = MessageParser.parseConversation(frame);
        IMConversation user = IMClient.getInstance().getUser();
        if (rsp == null || user == null) {
            return;
        }
        // Sends one offline-message request per listed conversation, starting at its minSeq. Later
        // pages are chained from dispatchMessages under the same key.
        for (PbOffline.Conversation conv : rsp.getConvListList()) {
            IMClient.getInstance().sendFrame(FrameFactory.offlineMsgFrame(user, conv.getChatUin(), conv.getTalkType(), conv.getMinSeq()),
                    "kQueryMyOfflineMsgReq" + conv.getChatUin());
        }
    }

    @Override
    public void dispatchMediaCall(PbFrame.Frame frame) {
        switch (frame.getCmd()) {
            case 1793: {
                PbMediaCall.S2CMediaCallRsp rsp = MessageParser.parseMediaCallRsp(frame);
                // The pending call is removed by command id whether or not the answer reports an
                // error.
                IMConversation target = CallManager.getInstance().removePendingCall(rsp.getCommandId());
                if (isError(rsp.getRspHead())) {
                    onCallError(IMMediaCallErrorInfo.fromProto(rsp.getRspHead()));
                } else {
                    final IMMediaCallPreparedInfo info = IMMediaCallPreparedInfo.fromProto(rsp, target);
                    post(() -> {
                        if (target != null) {   // the callee rings: unanswered, the call ends as not answered
                            // The calling timer starts inside the runnable, on the main thread,
                            // before the prepared listeners run.
                            CallManager.getInstance().startCallingTimer(target.getUid(), target, info.mediaType, false, info.roomId);
                        }
                        for (MediaCallListener l : mediaCallListeners) {
                            l.onMediaCallPrepared(info);
                        }
                    });
                }
                break;
            }
            case 1794: {
                PbMediaCall.S2CMediaCallNotify notify = MessageParser.parseMediaCallNotify(frame);
                // The caller's profile is saved, and an ack carrying the notify's uins, command
                // id, room and media type is sent at once with a null key, before listeners learn
                // of the call.
                GroupCache.getInstance().saveGroup(IMConversation.fromMediaCallNotify(notify));
                IMClient.getInstance().sendFrame(FrameFactory.mediaCallNotifyAckFrame(notify.getToUin(), notify.getFromUin(),
                        notify.getCommandId(), notify.getRoomId(), notify.getMediaType()), null);
                final IMMediaCallConnectInfo info = IMMediaCallConnectInfo.fromProto(notify);
                post(() -> {
                    for (MediaCallListener l : mediaCallListeners) {
                        l.onMediaCallConnected(info);
                    }
                });
                break;
            }
            case 1796: {
                PbMediaCall.S2CMediaCallNtyAckRsp rsp = MessageParser.parseMediaCallNtyAckRsp(frame);
                if (isError(rsp.getRspHead())) {
                    onCallError(IMMediaCallErrorInfo.fromProto(rsp.getRspHead()));
                } else {
                    final IMMediaCallAcceptedInfo info = IMMediaCallAcceptedInfo.fromProto(rsp);
                    post(() -> {
                        for (MediaCallListener l : mediaCallListeners) {
                            l.onMediaCallAccepted(info);
                        }
                    });
                }
                break;
            }
            case 1798: {
                // The answer head is not checked here, so every permission answer reaches the
                // listeners.
                final IMMediaCallPermissionInfo info = IMMediaCallPermissionInfo.fromProto(MessageParser.parseMediaCallPermissionRsp(frame));
                post(() -> {
                    for (MediaCallListener l : mediaCallListeners) {
                        l.onMediaCallPermission(info);
                    }
                });
                break;
            }
            // Other codes in the call range are ignored.
            default:
                break;
        }
    }

    private static boolean isError(PbCommon.RspHead head) {
        // A missing head counts as success. Only a present head with a non-zero code is an error.
        return head != null && head.getCode() != 0;
    }

    @Override
    public void dispatchLive(PbFrame.Frame frame) {
        final Object event;
        switch (frame.getCmd()) {
            case 2305:
                event = IMLiveVideoConnectRsp.fromProto(MessageParser.parseLiveConnectRsp(frame));
                break;
            case 2306:
                event = IMLiveVideoConnectNotify.fromProto(MessageParser.parseLiveConnectNotify(frame));
                break;
            case 2308:
                event = IMLiveVideoConnectNotifyAckRsp.fromProto(MessageParser.parseLiveConnectNotifyAckRsp(frame));
                break;
            case 2310:
                event = IMLiveVideoPermissionRsp.fromProto(MessageParser.parseLiveConnectPermissionRsp(frame));
                break;
            case 2312:
                event = IMLiveVideoCloseRsp.fromProto(MessageParser.parseLiveConnectCloseRsp(frame));
                break;
            case 2313:
                event = IMLiveVideoCloseNotify.fromProto(MessageParser.parseLiveConnectCloseNotify(frame));
                break;
            case 2320:
                event = IMLiveVideoInviteNotify.fromProto(MessageParser.parseLiveConnectInviteNotify(frame));
                break;
            case 2322:
                event = IMLiveVideoCancelRsp.fromProto(MessageParser.parseLiveConnectCancelRsp(frame));
                break;
            case 2323:
                event = IMLiveVideoCancelNotify.fromProto(MessageParser.parseLiveConnectCancelNty(frame));
                break;
            case 2326:
                event = IMLiveVideoAcceptNotify.fromProto(MessageParser.parseLiveConnectAcceptNotify(frame));
                break;
            default:
                // Unlisted codes return before posting, so the runnable only ever sees one of the
                // ten event types.
                return;
        }
        post(() -> {
            for (LiveVideoListener l : liveVideoListeners) {
                if (event instanceof IMLiveVideoConnectRsp) {
                    l.onLiveVideoConnectRsp((IMLiveVideoConnectRsp) event);
                } else if (event instanceof IMLiveVideoConnectNotify) {
                    l.onLiveVideoConnect((IMLiveVideoConnectNotify) event);
                } else if (event instanceof IMLiveVideoConnectNotifyAckRsp) {
                    l.onLiveVideoConnectNotifyAck((IMLiveVideoConnectNotifyAckRsp) event);
                } else if (event instanceof IMLiveVideoPermissionRsp) {
                    l.onLiveVideoPermissionRsp((IMLiveVideoPermissionRsp) event);
                } else if (event instanceof IMLiveVideoCloseRsp) {
                    l.onLiveVideoCloseRsp((IMLiveVideoCloseRsp) event);
                } else if (event instanceof IMLiveVideoCloseNotify) {
                    l.onLiveVideoClose((IMLiveVideoCloseNotify) event);
                } else if (event instanceof IMLiveVideoInviteNotify) {
                    l.onLiveVideoInvite((IMLiveVideoInviteNotify) event);
                } else if (event instanceof IMLiveVideoCancelRsp) {
                    l.onLiveVideoCancelRsp((IMLiveVideoCancelRsp) event);
                } else if (event instanceof IMLiveVideoCancelNotify) {
                    l.onLiveVideoCancel((IMLiveVideoCancelNotify) event);
                } else {
                    // This branch casts without a check, because the switch leaves
                    // IMLiveVideoAcceptNotify as the only remaining type.
                    l.onLiveVideoAccept((IMLiveVideoAcceptNotify) event);
                }
            }
        });
    }

    /**
     * A system notify batch (1316): its chat messages are stored like new messages, and each kind
     * of entry goes to the notify listeners.
     */
    @Override
    public void onSysNotify(PbFrame.Frame frame) {
        PbSysNotify.S2CSysNotify notify = MessageParser.parseSysNotify(frame);
        if (notify == null) {
            return;
        }
        // The bundle takes the same delivery path as push content.
        deliver(NotifyParser.parseNotify(notify));
    }

    @Override
    public void handlePushContent(String content) {
        // A push string that does not parse into a bundle is dropped.
        SysNotifyBundle bundle = NotifyParser.parseNotify(content);
        if (bundle != null) {
            deliver(bundle);
        }
    }

    private void deliver(final SysNotifyBundle bundle) {
        // Chat messages from the bundle are stored and counted through received on the calling
        // thread, before the notify listeners run.
        received(bundle.newMsgs);
        post(() -> {
            for (NotifyListener l : notifyListeners) {
                // Each listener gets only the callbacks for the non-empty parts of the bundle, all
                // with the same batch.
                if (!bundle.newMsgs.isEmpty()) {
                    l.onChatNotify(bundle.batch, bundle.newMsgs);
                }
                if (!bundle.callInfos.isEmpty()) {
                    l.onCallConnectInfo(bundle.batch, bundle.callInfos);
                }
                if (!bundle.notifyItems.isEmpty()) {
                    l.onFriendNotify(bundle.batch, bundle.notifyItems);
                }
                if (!bundle.pendingItems.isEmpty()) {
                    l.onGiftNotify(bundle.batch, bundle.pendingItems);
                }
                if (!bundle.payments.isEmpty()) {
                    l.onSystemNotify(bundle.batch, bundle.payments);
                }
            }
        });
    }
}
