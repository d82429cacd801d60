/*
 * Process-wide helper for voice-room messaging and emoji playback state. Each sending method first
 * checks for a current user, then builds a LiveMessage with LiveMessageBuilder and passes it to
 * IMClient. enterRoom records the room id on IMClient and sends a room frame. A 128-entry LRU
 * cache keyed by message id, filled by cacheMessage, lets LiveDispatcher skip messages it has
 * already handled. The class also holds at most one permission timer and a map of played flags for
 * emoji slots 0 to 8; remove forwards a slot's completion to a registered callback.
 */
package com.cloud.im.call;

import android.util.LruCache;

import androidx.annotation.NonNull;

import com.cloud.im.IMClient;
import com.cloud.im.LiveMessageBuilder;
import com.cloud.im.room.LivePermissionTimer;
import com.cloud.im.frame.FrameFactory;
import com.cloud.im.model.live.AtUserBean;
import com.cloud.im.model.live.LiveMessage;
import com.cloud.im.model.live.LiveRoom;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.util.LogUtils;
import com.cloud.im.util.UuidUtils;
import com.cloud.im.util.ValueChecks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmojiPlayTracker {
    /**
     * Keyed by msgId; LiveDispatcher asks this cache first and skips any message whose id is
     * already present.
     */
    private LruCache<String, LiveMessage> messageCache;
    private LivePermissionTimer permissionTimer;
    /**
     * Played flag per emoji slot; a key that was never set reads as not played in hasPlayed.
     */
    private Map<Integer, Boolean> emojiStates;
    private EmojiCallback emojiCallback;
    
    public interface EmojiCallback {
        void onEmojiFinished(int emojiIndex);
    }

    /**
     * Created lazily by getInstance with double-checked locking; volatile so that other threads
     * see a fully built instance.
     */
    private static volatile EmojiPlayTracker instance = null;

    private EmojiPlayTracker() {
        messageCache = new LruCache<>(128);
        emojiStates = new HashMap<>();
    }

    public static EmojiPlayTracker getInstance() {
        if (instance == null) {
            synchronized (EmojiPlayTracker.class) {
                if (instance == null) {
                    instance = new EmojiPlayTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Every sending method starts with this guard, so with no current user they log a warning and
     * return without building or sending anything.
     */
    public boolean isUserMissing() {
        if (ValueChecks.isNull(IMClient.getInstance().getUser())) {
            LogUtils.warn("chat", "user is null");
            return true;
        }
        return false;
    }

    public void sendRoomMessageToUsers(long roomId, String message, List<AtUserBean> aits) {
        if (isUserMissing()) {
            return;
        }
        LiveMessage liveMessage = LiveMessageBuilder.create(roomId).withText(message, aits).build();
        IMClient.getInstance().sendLiveMessage(liveMessage, roomId);
    }

    public void sendRoomMessageWithType(long roomId, String message, int type) {
        if (isUserMissing()) {
            return;
        }
        LiveMessage liveMessage = LiveMessageBuilder.create(roomId).withText(message, type).build();
        IMClient.getInstance().sendLiveMessage(liveMessage, roomId);
    }

    /**
     * Unlike the plain text senders, invites go out only while IMClient reports a connection;
     * otherwise the call does nothing and gives no signal.
     */
    public void sendLiveInvite(@NonNull LiveRoom room, List<Long> slaveIds) {
        if (isUserMissing()) {
            return;
        }
        if (IMClient.getInstance().isConnected()) {
            LiveMessage message = LiveMessageBuilder.create(room.roomId).withInvite(room, slaveIds).build();
            IMClient.getInstance().sendLiveMessage(message, room.roomId);
        }
    }

    public void sendLiveInviteWithType(@NonNull LiveRoom room, List<Long> slaveIds, int type) {
        if (isUserMissing()) {
            return;
        }
        if (IMClient.getInstance().isConnected()) {
            LiveMessage message = LiveMessageBuilder.create(room.roomId).withInvite(room, slaveIds, type).build();
            IMClient.getInstance().sendLiveMessage(message, room.roomId);
        }
    }

    /**
     * Nothing is sent to the server: the text is built with an empty at-list, given fromUserType
     * 2, and handed to the notify manager's onLiveReceived as if it had arrived, so it only shows
     * locally and only while connected.
     */
    public void sendSystemMessage(long roomId, String verbal) {
        if (isUserMissing()) {
            return;
        }
        if (IMClient.getInstance().isConnected()) {
            LiveMessage message = LiveMessageBuilder.create(roomId).withText(verbal, new ArrayList<>()).build();
            message.fromUserType = 2;
            IMClient.getInstance().getNotifyManager().onLiveReceived(message);
        }
    }

    /**
     * Stores the room on IMClient first, then sends one frame built from a fresh UUID, the current
     * user, roomId and cmd, with no response callback.
     */
    public void enterRoom(long roomId, int cmd) {
        if (isUserMissing()) {
            return;
        }
        IMClient.getInstance().setRoomId(roomId);
        PbFrame.Frame frame = FrameFactory.audioRoomFrame(UuidUtils.generateUuid(), IMClient.getInstance().getUser(), roomId, cmd);
        IMClient.getInstance().sendFrame(frame, null);
        LogUtils.info("live room", "进入房间 roomId=" + roomId);
    }

    /**
     * Synchronized together with stopPermissionTimer so at most one timer is held; any existing
     * timer is cancelled before the new one replaces it.
     */
    public synchronized void startPermissionTimer(long roomId, long uid, int cmd) {
        stopPermissionTimer();
        LogUtils.info("live permission", "start permission timer");
        permissionTimer = new LivePermissionTimer(roomId, uid, cmd);
    }

    public synchronized void stopPermissionTimer() {
        if (null != permissionTimer) {
            permissionTimer.cancel();
            permissionTimer = null;
            LogUtils.info("live permission", "stop permission timer");
        }
    }

    public LiveMessage getCachedMessage(String msgId) {
        return messageCache.get(msgId);
    }

    /**
     * LruCache rejects a null key or value with an exception, so both the message and its msgId
     * must be non-null; past 128 entries the least recently used one is evicted.
     */
    public void cacheMessage(LiveMessage message) {
        messageCache.put(message.msgId, message);
    }

    /**
     * A null message counts as not sent by the current user.
     */
    public boolean isSelfMessage(LiveMessage message) {
        return message != null && message.fromUin == IMClient.getInstance().getUid();
    }

    /**
     * Resets slots 0 to 8, the same range isValidEmoji accepts, to false; any index outside that
     * range that was set via setPlayed keeps its value.
     */
    public void clear() {
        for (int i = 0; i < 9; i++) {
            emojiStates.put(i, false);
        }
    }

    /**
     * Stores any index as given, with no range check against isValidEmoji.
     */
    public void setPlayed(int index, boolean state) {
        emojiStates.put(index, state);
    }

    public boolean hasPlayed(int index) {
        Boolean state = emojiStates.get(index);
        return state != null && state;
    }

    public void setEmojiCallback(EmojiCallback callback) {
        this.emojiCallback = callback;
    }

    /**
     * Leaves the played flag untouched and only notifies the callback, if one has been set.
     */
    public void remove(int index) {
        if (emojiCallback != null) {
            emojiCallback.onEmojiFinished(index);
        }
    }

    public boolean isValidEmoji(int index) {
        return index >= 0 && index <= 8;
    }
}
