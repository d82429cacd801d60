/*
 * Declares what the IM code asks of its surroundings: app and connection state, device and push
 * tokens, display text for call, chat and tips types, gift and block lists, uploads, event
 * tracking and raw commands. Asynchronous requests answer through the nested callback interfaces
 * or through the HTTP callbacks passed in, not by return value.
 */
package com.cloud.im.socket.listener;

import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMProgressCallback;
import com.cloud.im.http.model.IMFileBean;
import com.cloud.im.http.model.IMGiftBean;
import com.cloud.im.http.model.IMImageBean;
import com.cloud.im.model.mediacall.IMMediaCallMsgType;
import com.cloud.im.model.mediacall.IMMediaCallType;
import com.cloud.im.model.message.ChatType;
import com.cloud.im.model.message.TipsType;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.socket.IMSTracker;

import java.util.List;
import java.util.Map;

public interface IMClient {
    boolean isAppInBackground();
    int getStatus();
    boolean isConnected();
    boolean isZegoInitialized();

    String getDeviceId();

    String getPushToken();

    String getXiaomiToken();

    String getHuaweiToken();

    interface GiftListCallback {
        void onGifts(List<IMGiftBean> gifts);
    }

    interface IdListCallback {
        void onIds(List<Long> ids);
    }

    interface ResultCallback {
        void onResult(int code);
        void onFailure(String message);
    }

    // 枚举格式化
    String formatMediaCallType(IMMediaCallType type);
    /**
     * Text for a call record depends on the call type, the message type, the duration and whether
     * the local side was the caller.
     */
    String formatMediaCallMessage(IMMediaCallType type, IMMediaCallMsgType msgType, int callDuration, boolean isCaller);
    String formatChatMessage(ChatType type, ChatMessage message);
    String formatTips(TipsType tipsType);

    void requestGiftList(GiftListCallback callback);

    void trackEvent(String type, String event, Map<String,String> params);
    /**
     * Upload progress goes to progressCallback, while the resulting bean goes to the typed HTTP
     * callback.
     */
    void uploadImage(String path, IMHttpCallback<IMImageBean> imageBeanIMHttpCallback, IMProgressCallback progressCallback);
    void uploadFile(String path, IMHttpCallback<IMFileBean> fileBeanIMHttpCallback, IMProgressCallback progressCallback);
    /**
     * The command body is passed already Base64-encoded, and the outcome is reported through cb.
     */
    void sendCommand(String bodyBase64, int command, ResultCallback cb);
    void trackRequest(IMSTracker tracker, IMSTracker.IMInfo info, IMSTracker.ZgInfo zgInfo);
    void requestBlockList(long uid, IdListCallback callback);
    /**
     * True while a call screen, or a live screen, runs.
     */
    boolean isCallScreenRunning(boolean isPod);
}
