/*
 * Supplies the IMClient callbacks with fixed English text: chat message kinds, tips and media call
 * results become short labels. Device and push tokens come back empty, status is 0, the app is
 * reported in foreground and disconnected. Uploads, tracking, block list, command and gift list
 * requests do nothing and never call their callbacks back, so a finished IMSTracker handed to this
 * trackRequest is discarded.
 */
package com.cloud.im.socket;

import androidx.annotation.NonNull;

import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMProgressCallback;
import com.cloud.im.http.model.IMFileBean;
import com.cloud.im.http.model.IMImageBean;
import com.cloud.im.model.mediacall.IMMediaCallMsgType;
import com.cloud.im.model.mediacall.IMMediaCallType;
import com.cloud.im.model.message.ChatType;
import com.cloud.im.model.message.TipsType;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.MsgUserEntity;
import com.cloud.im.socket.listener.IMClient;
import com.cloud.im.util.DurationFormatter;

import java.util.Map;

/**
 * Default delegate with fixed English labels. Every session query returns an empty or false value,
 * every action is a no-op, and isZegoInitialized always reports true.
 */
public class ImTextFormatter implements IMClient {
    /**
     * An empty id is returned instead of null, so callers can read it without a null check.
     */
    @Override
    public String getDeviceId() {
        return "";
    }

    @Override
    public String getPushToken() {
        return "";
    }

    @Override
    public String getHuaweiToken() {
        return "";
    }

    @Override
    public String getXiaomiToken() {
        return "";
    }

    /**
     * Kinds without a case, plain text among them, fall through to "[Unknown]"; chatType must not
     * be null, since a switch on null throws NullPointerException.
     */
    @Override
    public String formatChatMessage(@NonNull ChatType chatType, ChatMessage message) {
        switch (chatType) {
            case IMAGE:
                return "[Photo]";
            case PRIVACY_PIC:
                return "[Private Photo]";
            case VOICE:
                return "[Audio]";
            case SAY_HI:
                return "[Hi]";
            case QUESTION:
                return "[Question]";
            case GUIDANCE:
                return "[Official Message]";
            case GIFT:
                return "[Gift]";
            case GIFT_REQUEST:
                return "[Gift Request]";
            case VIEW_PROFILE:
                return "[View]";
            case VIEW_PRIVACY_PIC:
                return "[Viewed Notification]";
            case LIKE:
                // The nick prefix is used only when extensionData is a MsgUserEntity, giving "X
                // Liked you!" for nick X; otherwise the bare text.
                if (message != null && message.extensionData instanceof MsgUserEntity) {
                    return String.format("%s %s", ((MsgUserEntity) message.extensionData).nick, "Liked you!");
                }
                return "Liked you!";
            case RECALL:
                // fromNick is not checked, so a null nick gives "null recalled a message".
                if (message != null) {
                    return String.format("%s %s", message.fromNick, "recalled a message");
                }
                return "recalled a message";
        }
        return "[Unknown]";
    }

    /**
     * Only BLOCKED has text; any other tip gives an empty string, and null throws
     * NullPointerException.
     */
    @Override
    public String formatTips(TipsType tipsType) {
        switch (tipsType) {
            case BLOCKED:
                return "The current user has been blocked!";
        }
        return "";
    }

    @Override
    public String formatMediaCallType(@NonNull IMMediaCallType mediaCallType) {
        switch (mediaCallType) {
            case VOICE:
                return "[Voice Call]";
            case VIDEO:
                return "[Video Call]";
        }
        return "";
    }

    @Override
    public String formatMediaCallMessage(IMMediaCallType mediaCallType, IMMediaCallMsgType msgType,
                                         int duration, boolean isDeviceAccept) {
        String formatMediaCallType = "";
        if (isDeviceAccept) {
            return "Connection failed";
        }
        switch (msgType) {
            case ONLINE:
                return "Line busy";
            case CANCEL:
            case CANCEL_BY:
                return "Cancelled";
            case DECLINE:
            case DECLINE_BY:
                return "Declined";
            // An unanswered call reads the same as a cancelled one.
            case NOT_ANSWER:
            case NOT_ANSWER_BY:
                return "Cancelled";
            case FAILED:
                return "Connection failed";
            // duration is used only here, and its rendering is left to DurationFormatter.
            case END:
                String formatMediaCallDuration = "";
                formatMediaCallDuration = "Duration:" + DurationFormatter.format(duration);
                return formatMediaCallDuration;
        }
        // Reached for any msgType without a case; the variable is never changed, so this is an
        // empty string.
        return formatMediaCallType;
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public boolean isAppInBackground() {
        return false;
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    /**
     * Unlike the other queries this reports true, so a ZgInfo built from it shows zgLiving true.
     */
    @Override
    public boolean isZegoInitialized() {
        return true;
    }

    @Override
    public boolean isCallScreenRunning(boolean isPod) {
        return false;
    }

    /**
     * Neither callback is ever invoked, so a caller waiting for the upload result gets nothing.
     */
    @Override
    public void uploadImage(String path, IMHttpCallback<IMImageBean> callback, IMProgressCallback progressCallback) {

    }

    @Override
    public void uploadFile(String path, IMHttpCallback<IMFileBean> callback, IMProgressCallback progressCallback) {

    }

    /**
     * The tracker and both snapshots are dropped without being read.
     */
    @Override
    public void trackRequest(IMSTracker tracker, IMSTracker.IMInfo imInfo,
                             IMSTracker.ZgInfo zgInfo) {
    }

    @Override
    public void requestBlockList(long toUid, IdListCallback idListCallback) {

    }

    @Override
    public void trackEvent(String type, String event, Map<String, String> params) {

    }

    @Override
    public void sendCommand(String command, int count, ResultCallback resultCallback) {

    }

    @Override
    public void requestGiftList(GiftListCallback giftListCallback) {
    }
}
