/*
 * Process-wide singleton that sends chat messages, gifts, typing notices and call signalling
 * through IMClient. Every sender first checks that IMClient has a user, and most also check that
 * the peer is not blocked. Messages sent over the network are kept by msgId in a 32-entry LRU
 * cache that getCachedMessage reads. Outgoing media calls and live requests share one volatile
 * inCall flag: the start methods set it, send a request frame with a fresh callId and arm a
 * permission timer, while the cancel, decline, end, no-answer, busy and fail methods clear it and
 * stop some or all of the timers. When a positive true anchor id is set, applyAnchor sends call
 * signalling to that anchor instead of the conversation's own uid.
 */
package com.cloud.im.call;

import android.os.CountDownTimer;
import android.util.LruCache;

import androidx.annotation.NonNull;

import com.cloud.im.IMSApplication;
import com.cloud.im.IMConfig;
import com.cloud.im.IMClient;
import com.cloud.im.MessageBuilder;
import com.cloud.im.db.cache.GroupCache;
import com.cloud.im.mediacall.LiveHeartbeatTimer;
import com.cloud.im.mediacall.LivePermissionTimer;
import com.cloud.im.mediacall.PermissionTimer;
import com.cloud.im.frame.FrameFactory;
import com.cloud.im.util.AppUtils;
import com.cloud.im.util.DeviceInfo;
import com.cloud.im.util.LogUtils;
import com.cloud.im.util.UuidUtils;
import com.cloud.im.util.ValueChecks;
import com.cloud.im.http.model.IMGiftBean;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.handshake.HandshakeInfo;
import com.cloud.im.model.throttle.AnchorRoom;
import com.cloud.im.model.mediacall.IMMediaCallError;
import com.cloud.im.model.mediacall.IMMediaCallErrorInfo;
import com.cloud.im.model.mediacall.IMMediaCallMsgType;
import com.cloud.im.model.mediacall.IMMediaCallType;
import com.cloud.im.model.message.ChatStatus;
import com.cloud.im.model.message.GiftScene;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.socket.netty.IMSocketClient;

import java.util.HashMap;
import java.util.Map;

/** 消息发送接口 */
public class CallManager {
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed object.
     */
    private volatile static CallManager instance = null;
    /**
     * startMediaCall and startLiveVideo do nothing while this is true, so only one outgoing call
     * or live request can be in progress. It is volatile because the calling timer's onTick reads
     * it outside any lock.
     */
    private volatile boolean inCall;
    /**
     * Written by setCallState and reset to 0, together with callRetry, whenever
     * stopPermissionTimer runs.
     */
    private volatile int callState;
    private volatile int callRetry;
    /**
     * Holds the conversation of the last call or live request started here, as the caller passed
     * it, not the anchor-redirected copy.
     */
    private volatile IMConversation pendingInfo;
    private PermissionTimer permissionTimer; // 等待权限定时器
    private LivePermissionTimer livePermissionTimer;
    private LiveHeartbeatTimer liveHeartbeatTimer;
    private CountDownTimer callingTimer;
    /**
     * A positive value makes applyAnchor redirect call messages to this uid. Zero or a negative
     * value means no redirect.
     */
    private volatile long trueAnchorId;
    /**
     * Maps each generated callId to the conversation its request targeted, so the conversation can
     * be recovered by callId. Entries leave the map only through removePendingCall.
     */
    private Map<String, IMConversation> pendingCalls = new HashMap<>();
    /**
     * Holds the 32 most recently cached sent messages by msgId. Older entries are evicted, after
     * which getCachedMessage returns null for them.
     */
    private LruCache<String, ChatMessage> sentMsgCache = new LruCache<>(/* maxSize */ 32);
    /**
     * Holds up to 128 AnchorRoom entries keyed by anchor uid, filled through putRoomCache.
     */
    private LruCache<Long, AnchorRoom> roomCache = new LruCache<>(/* maxSize */ 128);

    /**
     * The unsynchronized first check skips the class lock once the instance exists. The second
     * check inside the lock stops two racing threads from each constructing an instance.
     */
    public static CallManager getInstance() {
        if (null == instance) {
            synchronized (CallManager.class) {
                if (null == instance) {
                    instance = new CallManager();
                }
            }
        }
        return instance;
    }

    private CallManager() {}

    /**
     * Callers return silently when this is true, so nothing is sent or stored before IMClient has
     * a user.
     */
    public boolean isUserMissing() {
        if (ValueChecks.isNull(IMClient.getInstance().getUser())) {
            LogUtils.warn("chat", "user is null");
            return true;
        }
        return false;
    }

    /**
     * The block check comes before caching. A message to a blocked uid is therefore neither cached
     * nor sent, and a local blocked tip is inserted into the conversation instead.
     */
    public void sendMessage(ChatMessage msg, IMConversation info) {
        if (isUserMissing()) return;
        if (IMClient.getInstance().isBlocked(info.getUid())) {
            sendLocalMessage(info.getUid(), info);
            return;
        }
        sentMsgCache.put(msg.msgId, msg);
        IMClient.getInstance().sendMessage(msg, info);
    }

    /**
     * Behaves like the two-argument form but passes the live flag through to IMClient.
     */
    public void sendMessage(ChatMessage msg, IMConversation info, boolean live) {
        if (isUserMissing()) return;
        if (IMClient.getInstance().isBlocked(info.getUid())) {
            sendLocalMessage(info.getUid(), info);
            return;
        }
        sentMsgCache.put(msg.msgId, msg);
        IMClient.getInstance().sendMessage(msg, info, live);
    }

    /**
     * Sends a say-hi message with scene 0.
     */
    public void sendMessage(long userId, IMConversation info) {
        sendMessage(userId, info, 0);
    }

    /**
     * Builds a say-hi message for userId, tags it with scene, then caches and sends it. The block
     * check uses info's uid, not userId.
     */
    public void sendMessage(long userId, IMConversation info, int scene) {
        if (isUserMissing()) return;
        if (IMClient.getInstance().isBlocked(info.getUid())) {
            sendLocalMessage(info.getUid(), info);
            return;
        }
        ChatMessage hi = MessageBuilder.create(userId).sayHi().build();
        hi.scene = scene;
        sentMsgCache.put(hi.msgId, hi);
        IMClient.getInstance().sendMessage(hi, info);
    }

    /**
     * Builds a gift message from info, gift, scene and count, caches it by msgId and sends it over
     * the network.
     */
    public void sendGift(
            long userId, IMConversation info, IMGiftBean gift, GiftScene scene, int giftCnt) {
        if (isUserMissing()) return;
        if (IMClient.getInstance().isBlocked(info.getUid())) {
            sendLocalMessage(info.getUid(), info);
            return;
        }
        ChatMessage gitMsg =
                MessageBuilder.create(userId).gift(info, gift, scene, giftCnt).build();
        sentMsgCache.put(gitMsg.msgId, gitMsg);
        IMClient.getInstance().sendMessage(gitMsg, info);
        LogUtils.debug("gift", "sendGift scene: " + scene);
    }

    /**
     * Unlike sendGift, this only inserts the built gift message into local storage. It is neither
     * sent nor cached.
     */
    public void sendAnchorGift(
            long userId, IMConversation info, IMGiftBean gift, GiftScene scene, int giftCnt) {
        if (isUserMissing()) return;
        if (IMClient.getInstance().isBlocked(info.getUid())) {
            sendLocalMessage(info.getUid(), info);
            return;
        }

        ChatMessage gitMsg =
                MessageBuilder.create(userId).gift(info, gift, scene, giftCnt).build();
        IMClient.getInstance().getMsgManager().insertLocalMessage(gitMsg, info);
        LogUtils.debug("gift", "sendAnchorGift scene: " + scene);
    }

    /**
     * Builds a gift request, which carries no count, and then caches and sends it as sendGift
     * does.
     */
    public void sendGiftRequest(
            long userId, IMConversation info, IMGiftBean gift, GiftScene scene) {
        if (isUserMissing()) return;
        if (IMClient.getInstance().isBlocked(info.getUid())) {
            sendLocalMessage(info.getUid(), info);
            return;
        }
        ChatMessage gitMsg = MessageBuilder.create(userId).giftRequest(gift, scene).build();
        sentMsgCache.put(gitMsg.msgId, gitMsg);
        IMClient.getInstance().sendMessage(gitMsg, info);
        LogUtils.debug("gift", "sendGiftRequest scene: " + scene);
    }

    /**
     * Sends a typing notice to userId, and sends nothing if that user is blocked.
     */
    public void sendTyping(long userId) {
        if (isUserMissing()) return;
        // Unlike the message senders, a blocked user here gets no local blocked tip.
        if (IMClient.getInstance().isBlocked(userId)) {
            return;
        }
        IMClient.getInstance().sendTyping(userId);
    }

    /**
     * Inserts a locally built blocked-tip message into info's conversation and sends nothing. The
     * senders call this in place of a send when the peer is blocked.
     */
    public void sendLocalMessage(long userId, IMConversation info) {
        if (isUserMissing()) return;
        ChatMessage localCtx = MessageBuilder.create(userId).blockedTips().build();
        IMClient.getInstance().getMsgManager().insertLocalMessage(localCtx, info);
    }

    /**
     * Inserts a tip chosen by errorCode. A code of 0 or below inserts nothing.
     */
    public void sendLocalMessage(long userId, IMConversation info, int errorCode) {
        if (isUserMissing()) return;
        if (errorCode > 0) {
            ChatMessage localCtx = MessageBuilder.create(userId).tipsByCode(errorCode).build();
            IMClient.getInstance().getMsgManager().insertLocalMessage(localCtx, info);
        }
    }

    /**
     * Builds a text message that carries streamId and routes it through sendMessage, which applies
     * the block check and the cache.
     */
    public void sendStreamMessage(long userId, IMConversation info, int streamId, String ctx) {
        if (getInstance().isUserMissing()) {
            return;
        }
        ChatMessage msg = MessageBuilder.create(userId).text(ctx).build();
        msg.streamId = streamId;
        getInstance().sendMessage(msg, info);
    }

    /**
     * Only when connected, this rebuilds the handshake from the current user with a fresh
     * timestamp and sends it as an update frame. When disconnected it sends nothing.
     */
    public void updateHandshake() {
        if (IMClient.getInstance().isConnected()) {
            HandshakeInfo.HandshakeInfoBuilder builder =
                    IMSocketClient.handshakeBuilder(IMClient.getInstance().getUser())
                            .setTimestamp(System.currentTimeMillis());
            LogUtils.info("notify", "更新握手消息");
            IMClient.getInstance()
                    .sendFrame(FrameFactory.updateHandshakeFrame(builder.build()), "kUpdateHandshakeInfoReq");
        }
    }

    public void sendOnlineStatus(boolean isOnline) {
        if (isUserMissing()) return;
        IMClient.getInstance().sendFrame(FrameFactory.onlineStatusFrame(isOnline), null);
    }

    /**
     * Returns null for a msgId that was evicted from the 32-entry cache or never cached here.
     */
    public ChatMessage getCachedMessage(String msgId) {
        return sentMsgCache.get(msgId);
    }

    /**
     * Marks the stored message SEND_FAIL by its msgId. A null message is ignored.
     */
    public void markSendFailed(ChatMessage msg) {
        if (null != msg) {
            IMClient.getInstance()
                    .getMsgManager()
                    .updateChatStatus(msg.msgId, -1L, ChatStatus.SEND_FAIL);
        }
    }

    /**
     * 发起音视频通话
     */
    public void startMediaCall(
            long userId,
            @NonNull IMConversation conversation,
            String roomId,
            @NonNull IMMediaCallType msgType,
            String scene) {
        // Starts an outgoing call by sending the request frame; acceptMediaCall below only
        // acknowledges an incoming call.
        if (isUserMissing()) return;
        // A blocked peer gets a local tip and no call, and inCall is left unchanged.
        if (IMClient.getInstance().isBlocked(conversation.getUid())) {
            sendLocalMessage(conversation.getUid(), conversation);
            return;
        }

        // A start while inCall is true is ignored without any feedback. Otherwise the steps run in
        // order: redirect through applyAnchor, claim inCall, build the frame with a fresh callId,
        // record the callId, save the target in GroupCache, send the frame, and arm the permission
        // timer.
        if (!inCall) {
            IMConversation targetInfo = applyAnchor(conversation);
            setInCall(true);
            String callId = UuidUtils.generateUuid();
            PbFrame.Frame frame =
                    FrameFactory.mediaCallFrame(
                            IMClient.getInstance().getUser(),
                            targetInfo.getUid(),
                            targetInfo.getUserType(),
                            callId,
                            roomId,
                            msgType,
                            scene);
            // The map stores the anchor-redirected target, while pendingInfo stores the original
            // conversation.
            pendingCalls.put(callId, targetInfo);
            GroupCache.getInstance().saveGroup(targetInfo);
            IMClient.getInstance().sendFrame(frame, null);
            LogUtils.info("media call", "发起音视频通话 roomId=" + roomId);
            // Replaces any earlier permission timer with one for this roomId and call type.
            startPermissionTimer(roomId, msgType);
            setPendingInfo(conversation);
        }
    }

    /**
     * 接受音视频通话
     */
    public void acceptMediaCall(
            long roomUid, String roomId, @NonNull IMMediaCallType msgType) {
        // Sends an ack frame with a new callId and changes neither inCall nor any timer.
        if (isUserMissing()) return;
        String callId = UuidUtils.generateUuid();
        PbFrame.Frame frame =
                FrameFactory.mediaCallAckFrame(
                        IMClient.getInstance().getUser().getUid(), roomUid, callId, roomId, msgType);
        IMClient.getInstance().sendFrame(frame, null);
        LogUtils.info("media call", "接受音视频通话 roomId=" + roomId);
    }

    /**
     * 取消音视频通话
     */
    public void cancelMediaCall(
            long userId,
            @NonNull IMConversation conversation,
            @NonNull IMMediaCallType msgType,
            String roomId,
            boolean isOnLine) {
        if (isUserMissing()) return;
        // 如果已经申请真人，则取消消息发送给真人
        IMConversation targetInfo = applyAnchor(conversation);
        ChatMessage callMsg =
                MessageBuilder.create(targetInfo.getUid())
                        .mediaCall(msgType, IMMediaCallMsgType.CANCEL, 0, roomId)
                        .build();
        // isOnLine chooses between sending the cancel message to the redirected target and only
        // storing it locally in the original conversation. In both cases the timers are stopped
        // and inCall is cleared.
        if (isOnLine) {
            IMClient.getInstance().sendMessage(callMsg, targetInfo);
        } else {
            IMClient.getInstance().getMsgManager().insertLocalMessage(callMsg, conversation);
        }
        // Stopping the permission timer also resets callState and callRetry to 0.
        stopPermissionTimer();
        stopCallingTimer();
        setInCall(false);
        LogUtils.info("media call", "取消音视频通话 roomId=" + roomId);
    }

    /**
     * 拒绝音视频通话
     */
    public void declineMediaCall(
            long userId,
            @NonNull IMConversation conversation,
            @NonNull IMMediaCallType msgType,
            String roomId) {
        if (isUserMissing()) return;
        // 如果已经申请真人，则拒绝消息发送给真人
        IMConversation targetInfo = applyAnchor(conversation);
        ChatMessage callMsg =
                MessageBuilder.create(targetInfo.getUid())
                        .mediaCall(msgType, IMMediaCallMsgType.DECLINE, 0, roomId)
                        .build();
        // The decline message goes to the redirected target, and then the same timers are stopped
        // as when cancelling.
        IMClient.getInstance().sendMessage(callMsg, targetInfo);
        stopPermissionTimer();
        stopCallingTimer();
        setInCall(false);
        LogUtils.info("media call", "拒绝音视频通话 roomId=" + roomId);
    }

    /**
     * 结束音视频通话
     */
    public void endMediaCall(
            long userId,
            @NonNull IMConversation conversation,
            @NonNull IMMediaCallType msgType,
            int duration,
            String roomId) {
        // Delegates with isVoiceToVideo set to false.
        this.endMediaCall(userId, conversation, msgType, duration, roomId, false);
    }

    /** 结束音视频通话 */
    public void endMediaCall(
            long userId,
            @NonNull IMConversation conversation,
            @NonNull IMMediaCallType msgType,
            int duration,
            String roomId,
            boolean isVoiceToVideo) {
        if (isUserMissing()) return;
        // 如果已经申请真人，则结束消息发送给真人
        IMConversation targetInfo = applyAnchor(conversation);

        // The duration and the voice-to-video flag travel inside the END message.
        ChatMessage callMsg =
                MessageBuilder.create(targetInfo.getUid())
                        .mediaCallWithFlag(msgType, IMMediaCallMsgType.END, duration, roomId, isVoiceToVideo)
                        .build();
        IMClient.getInstance().sendMessage(callMsg, targetInfo);
        stopPermissionTimer();
        stopCallingTimer();
        setInCall(false);
        LogUtils.info("media call", "结束音视频通话 roomId=" + roomId);
    }

    /**
     * 本地构建，音视频通话无响应
     */
    public void noAnswerMediaCall(
            long userId,
            @NonNull IMConversation conversation,
            @NonNull IMMediaCallType msgType,
            boolean isRandom,
            String roomId) {
        if (isUserMissing()) return;
        // 如果已经申请真人，则无响应消息发送给真人
        IMConversation targetInfo = applyAnchor(conversation);
        // isRandom selects NOT_ANSWER_BY, and otherwise NOT_ANSWER is used.
        IMMediaCallMsgType callMsgType =
                isRandom ? IMMediaCallMsgType.NOT_ANSWER_BY : IMMediaCallMsgType.NOT_ANSWER;
        ChatMessage localMsg =
                MessageBuilder.create(targetInfo.getUid())
                        .mediaCall(msgType, callMsgType, 0, roomId)
                        .build();

        // The same message object is first passed to the message manager along with its type, and
        // then sent to the target.
        IMClient.getInstance().getMsgManager().sendMediaCallMessage(localMsg, callMsgType);
        IMClient.getInstance().sendMessage(localMsg, targetInfo);
        setInCall(false);
        LogUtils.info("media call", "音视频通话无响应 roomId=" + roomId);
    }

    /** 本地构建，音视频通话，对方占线 */
    public void busyMediaCall(
            long userId,
            @NonNull IMConversation conversation,
            @NonNull IMMediaCallType msgType,
            String roomId) {
        if (isUserMissing()) return;
        // 如果已经申请真人，则消息发送给真人
        IMConversation targetInfo = applyAnchor(conversation);
        ChatMessage localMsg =
                MessageBuilder.create(targetInfo.getUid())
                        .mediaCall(msgType, IMMediaCallMsgType.ONLINE, 0, roomId)
                        .build();
        // The busy case uses the ONLINE message type. Only the calling timer is stopped here, not
        // the permission timer.
        IMClient.getInstance().sendMessage(localMsg, targetInfo);
        stopCallingTimer();
        setInCall(false);
        LogUtils.info("media call", "音视频通话对方繁忙 roomId=" + roomId);
    }

    /**
     * 本地构建音视频通话出错
     */
    public void failMediaCall(
            long userId,
            @NonNull IMConversation conversation,
            @NonNull IMMediaCallType msgType,
            String roomId) {
        if (isUserMissing()) return;
        // 如果已经申请真人，则消息发送给真人
        IMConversation targetInfo = applyAnchor(conversation);
        ChatMessage localMsg =
                MessageBuilder.create(targetInfo.getUid())
                        .mediaCall(msgType, IMMediaCallMsgType.FAILED, 0, roomId)
                        .build();
        // As in busyMediaCall, only the calling timer is stopped after the FAILED message is sent.
        IMClient.getInstance().sendMessage(localMsg, targetInfo);
        stopCallingTimer();
        setInCall(false);
        LogUtils.info("media call", "音视频通话出差 roomId=" + roomId);
    }

    /**
     * Synchronized with the stop methods, so the old timer is cancelled before a new one replaces
     * it.
     */
    public synchronized void startPermissionTimer(
            String roomId, @NonNull IMMediaCallType msgType) {
        stopPermissionTimer();
        LogUtils.info("media call", "start permission timer");
        permissionTimer = new PermissionTimer(roomId, msgType);
    }

    /**
     * Resets callState and callRetry even when no timer is running.
     */
    public synchronized void stopPermissionTimer() {
        callState = 0;
        callRetry = 0;
        if (null != permissionTimer) {
            LogUtils.info("media call", "stop permission timer");
            permissionTimer.cancel();
            permissionTimer = null;
        }
    }

    /**
     * Counts down IMConfig.uploadTimeout milliseconds with one-second ticks. Reaching the end is
     * treated as the call timing out.
     */
    public synchronized void startCallingTimer(
            final long userId,
            @NonNull final IMConversation conversation,
            @NonNull final IMMediaCallType msgType,
            boolean isRandom,
            String roomId) {
        stopCallingTimer();
        LogUtils.info("media call", "start calling timer");
        callingTimer =
                new CountDownTimer(IMConfig.uploadTimeout, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Polling inCall lets the timer cancel itself within about one tick after
                        // any method clears the flag.
                        if (!inCall) {
                            stopCallingTimer();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // A voice or video call records a no-answer message and reports
                        // CONNECT_TIMEOUT as a call error. Any other call type reports
                        // CONNECT_TIMEOUT as a live-video error.
                        if (msgType == IMMediaCallType.VOICE || msgType == IMMediaCallType.VIDEO) {
                            CallManager.this
                                    .noAnswerMediaCall(
                                            userId, conversation, msgType, isRandom, roomId);
                            IMClient.getInstance()
                                    .getMsgManager()
                                    .onCallError(
                                            IMMediaCallErrorInfo.create(
                                                    IMMediaCallError.CONNECT_TIMEOUT, ""));
                        } else {
                            IMClient.getInstance()
                                    .getMsgManager()
                                    .onLiveVideoError(
                                            IMMediaCallErrorInfo.create(
                                                    IMMediaCallError.CONNECT_TIMEOUT, ""));
                        }
                        // After the timeout is reported, the calling, permission and live
                        // permission timers are all stopped.
                        stopCallingTimer();
                        stopPermissionTimer();
                        stopLivePermissionTimer();
                    }
                };
        callingTimer.start();
    }

    public synchronized void stopCallingTimer() {
        if (null != callingTimer) {
            LogUtils.info("media call", "stop calling timer");
            callingTimer.cancel();
            callingTimer = null;
        }
    }

    /**
     * Mirrors startMediaCall for a live connect request but skips applyAnchor. The frame targets
     * userId, while pendingCalls and pendingInfo hold the conversation, and the block check uses
     * the conversation's uid.
     */
    public void startLiveVideo(long userId, @NonNull IMConversation conversation, String roomId, int streamId) {
        if (isUserMissing()) return;
        if (IMClient.getInstance().isBlocked(conversation.getUid())) {
            sendLocalMessage(conversation.getUid(), conversation);
            return;
        }
        if (!inCall) {
            setInCall(true);
            String callId = UuidUtils.generateUuid();
            PbFrame.Frame frame =
                    FrameFactory.liveConnectFrame(
                            IMClient.getInstance().getUser(), userId, callId, roomId, streamId);
            pendingCalls.put(callId, conversation);
            GroupCache.getInstance().saveGroup(conversation);
            IMClient.getInstance().sendFrame(frame, null);
            LogUtils.info("live video", "发起live视频请求 streamId=" + streamId + " roomId=" + roomId);
            startLivePermissionTimer(roomId, streamId);

            setPendingInfo(conversation);
        }
    }

    public void acceptLiveVideo(long userId, String roomId, int streamId) {
        if (isUserMissing()) return;
        // Clears inCall before acknowledging the live connect notification with a new callId.
        setInCall(false);
        String callId = UuidUtils.generateUuid();
        PbFrame.Frame frame =
                FrameFactory.liveConnectNotifyAckFrame(IMClient.getInstance().getUid(), userId, callId, roomId, streamId);
        IMClient.getInstance().sendFrame(frame, null);
        LogUtils.info("live video", "接受live视频请求 streamId=" + streamId + " roomId=" + roomId);
    }

    /**
     * Sends a close frame, then stops the live permission and calling timers and clears inCall.
     * The heartbeat timer is stopped separately through stopLiveHeartbeatTimer.
     */
    public void endLiveVideo(long userId, String roomId, int streamId) {
        if (isUserMissing()) return;
        String callId = UuidUtils.generateUuid();
        PbFrame.Frame frame =
                FrameFactory.liveConnectCloseFrame(IMClient.getInstance().getUid(), userId, callId, roomId, streamId);
        IMClient.getInstance().sendFrame(frame, null);
        stopLivePermissionTimer();
        stopCallingTimer();
        setInCall(false);
        LogUtils.info("live video", "结束live视频通话 streamId=" + streamId + " roomId=" + roomId);
    }

    /**
     * Behaves like endLiveVideo but sends a cancel frame instead of a close frame.
     */
    public void cancelLiveVideo(long userId, String roomId, int streamId) {
        if (isUserMissing()) return;
        String callId = UuidUtils.generateUuid();
        PbFrame.Frame frame =
                FrameFactory.liveConnectCancelFrame(IMClient.getInstance().getUid(), userId, callId, roomId, streamId);
        IMClient.getInstance().sendFrame(frame, null);
        stopLivePermissionTimer();
        stopCallingTimer();
        setInCall(false);
        LogUtils.info("live video", "取消live视频请求 streamId=" + streamId + " roomId=" + roomId);
    }

    public synchronized void startLivePermissionTimer(String roomId, int streamId) {
        stopLivePermissionTimer();
        LogUtils.info("live video", "start live permission timer");
        livePermissionTimer = new LivePermissionTimer(roomId, streamId);
        // LiveHeartbeatTimer.waitingPermission is a static flag shared with that class. It is
        // raised only after any previous live permission timer has been replaced.
        LiveHeartbeatTimer.waitingPermission = true;
    }

    public synchronized void stopLivePermissionTimer() {
        if (null != livePermissionTimer) {
            // The flag is lowered only when a live permission timer was actually running.
            LiveHeartbeatTimer.waitingPermission = false;
            livePermissionTimer.cancel();
            livePermissionTimer = null;
            LogUtils.info("live video", "stop live permission timer");
        }
    }

    /**
     * Replaces any running heartbeat timer with one for the new streamId.
     */
    public synchronized void startLiveHeartbeatTimer(int streamId) {
        stopLiveHeartbeatTimer();
        LogUtils.info("live video", "start live heartbeat timer streamId=" + streamId);
        liveHeartbeatTimer = new LiveHeartbeatTimer(streamId);
    }

    public synchronized void stopLiveHeartbeatTimer() {
        if (null != liveHeartbeatTimer) {
            liveHeartbeatTimer.cancel();
            liveHeartbeatTimer = null;
            LogUtils.info("live video", "stop live heartbeat timer");
        }
    }

    /**
     * Not synchronized, so visibility to other threads relies on the field being volatile.
     */
    public void setInCall(boolean inCall) {
        this.inCall = inCall;
    }

    public boolean isInCall() {
        return inCall;
    }

    public synchronized void setCallState(int callState) {
        this.callState = callState;
    }

    public void setCallRetry(int callRetry) {
        this.callRetry = callRetry;
    }

    public IMConversation getPendingInfo() {
        return pendingInfo;
    }

    public void setPendingInfo(IMConversation conversation) {
        this.pendingInfo = conversation;
    }

    public long getTrueAnchorId() {
        return trueAnchorId;
    }

    /**
     * A value of 0 or below turns off anchor redirection in applyAnchor.
     */
    public void setTrueAnchorId(long trueAnchorId) {
        this.trueAnchorId = trueAnchorId;
        if (this.trueAnchorId > 0) {
            LogUtils.debug("media call", "机器人变主播 trueAnchorId: " + this.trueAnchorId);
        } else {
            LogUtils.debug("media call", "重置机器人变主播的 trueAnchorId");
        }
    }

    /**
     * Returns the conversation unchanged when trueAnchorId is 0 or below. Otherwise it returns a
     * CallInfoBuilder copy with uid trueAnchorId, user type 5 and the profile fields of the
     * original. For example, with trueAnchorId 9001, a call to uid 42 becomes one to uid 9001 that
     * keeps the same nickname and avatar.
     */
    public IMConversation applyAnchor(@NonNull IMConversation conversation) {
        // 如果已经申请真人，则消息发送给真人
        if (trueAnchorId > 0) {
            IMConversation.CallInfoBuilder builder =
                    new IMConversation.CallInfoBuilder(conversation);
            // Inside this branch trueAnchorId is positive, so both conditionals pick the anchor
            // values.
            long anchorId = trueAnchorId > 0 ? trueAnchorId : conversation.getUid();
            builder.setUserId(anchorId);
            /**
             * 申请到了真人主播时，会话类型改为主播（5）
             */
            int sessionType =
                    trueAnchorId > 0 ? 5 : conversation.getUserType();
            builder.setUserType(sessionType);
            builder.setNickname(conversation.getNickname());
            builder.setAvatar(conversation.getAvatar());
            builder.setGender(conversation.getGender());
            builder.setAge(conversation.getAge());
            builder.setCountry(conversation.getCountry());
            builder.setCountryIcon(conversation.getCountryIcon());
            builder.setVip(conversation.isVip());
            builder.setMembership(conversation.getMembership());
            builder.setMatchId(conversation.getMatchId());
            builder.setRecommendId(conversation.getRecommendId());
            return builder;
        } else {
            return conversation;
        }
    }

    /**
     * Returns the conversation stored for callId and removes it, or returns null when the callId
     * is unknown.
     */
    public IMConversation removePendingCall(String callId) {
        return pendingCalls.remove(callId);
    }

    /**
     * Stores the room by anchor uid. Beyond 128 anchors, the least recently used entry is dropped.
     */
    public void putRoomCache(long anchorUid, AnchorRoom room) {
        roomCache.put(anchorUid, room);
    }
}
