/*
 * Singleton implementation of the IM library's IMClient interface that answers its queries from
 * app state. It supplies device and push-token strings, turns chat, call and tip types into
 * localized display text, and reports whether a call screen is showing or the app is in the
 * background. Uploads, gift-list, block-list and command requests go through ApiClient as RxJava
 * calls that run on the io scheduler and deliver on the Android main thread, where results are
 * passed to the library's callbacks. The three token fields are the only instance state: fcmToken
 * is refreshed by each getPushToken call, and xiaomiToken changes only through updateXiaomiToken.
 */
package com.ixnoria.live.ui.message;

import androidx.annotation.NonNull;

import com.cloud.im.IMSApplication;
import com.cloud.im.call.CallManager;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.MsgUserEntity;
import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMHttpEntity;
import com.cloud.im.http.IMProgressCallback;
import com.cloud.im.http.model.IMFileBean;
import com.cloud.im.http.model.IMImageBean;
import com.cloud.im.model.mediacall.IMMediaCallMsgType;
import com.cloud.im.model.mediacall.IMMediaCallType;
import com.cloud.im.model.message.ChatType;
import com.cloud.im.model.message.TipsType;
import com.cloud.im.socket.IMSTracker;
import com.cloud.im.socket.listener.IMClient;
import com.cloud.im.util.DurationFormatter;
import com.cloud.im.util.LogUtils;
import com.cloud.im.util.UuidUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.analytics.AppsFlyerTracker;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.firebase.FirebaseTracker;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.auth.ApiConfig;
import com.ixnoria.live.ui.limited.helper.LimitedGemsHelper;
import com.ixnoria.live.ui.message.task.ChatTaskScheduler;
import com.ixnoria.live.ui.register.bean.UploadBean;
import com.ixnoria.live.ui.feedback.presenter.UploadObserver;
import com.ixnoria.live.ui.feedback.presenter.ProgressRequestBody;
import com.ixnoria.live.util.BehaviorTracker;
import com.ixnoria.live.util.CountryUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.lifecycle.AppLifecycleCallback;
import com.ixnoria.live.zego.helper.ZGBaseHelper;
import com.ixnoria.live.zego.ui.LiveActivity;
import com.ixnoria.live.zego.ui.VideoCallActivity;
import com.ixnoria.live.zego.ui.VoiceCallActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MessageManager implements IMClient {

    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    private static MessageManager instance;

    /**
     * Tokens start as empty strings rather than null, so the getters hand the IM library a
     * non-null value before any token is stored.
     */
    private String fcmToken = "";
    private String xiaomiToken = "";
    private String huaweiToken = "";

    private MessageManager() {

    }

    /**
     * Double-checked creation: the unlocked null test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static MessageManager getInstance() {
        if (instance == null) {
            synchronized (MessageManager.class) {
                if (instance == null) {
                    instance = new MessageManager();
                }
            }
        }
        return instance;
    }

    /**
     * The field is set before updateHandshake runs, so a read of getXiaomiToken during that call
     * already returns the new value.
     */
    public void updateXiaomiToken(String xiaomiToken) {
        this.xiaomiToken = xiaomiToken;
        LogUtils.debug("notify", "update xiaomi token: " + xiaomiToken);
        CallManager.getInstance().updateHandshake();
    }

    /**
     * Returns the device id, not a push token.
     */
    @Override
    public String getDeviceId() {
        String deviceId = ScreenUtils.getDeviceId(SocialApplication.getContext());
        LogUtils.debug("notify", "get device id: " + deviceId);
        return deviceId;
    }

    @Override
    public String getPushToken() {
        // Reads the current Firebase instance-id token on every call instead of reusing the stored
        // field, so the field only mirrors the last read.
        fcmToken = FirebaseInstanceId.getInstance().getToken();
        // A null token is replaced with an empty string, so callers never receive null from this
        // method.
        if (fcmToken == null) {
            fcmToken = "";
        }
        LogUtils.debug("notify", "get fcm token: " + fcmToken);
        return fcmToken;
    }

    @Override
    public String getXiaomiToken() {
        LogUtils.debug("notify", "get xiaomi token: " + xiaomiToken);
        return xiaomiToken;
    }

    @Override
    public String getHuaweiToken() {
        LogUtils.debug("notify", "get huawei token: " + huaweiToken);
        return huaweiToken;
    }

    @Override
    public String formatChatMessage(@NonNull ChatType chatType, ChatMessage message) {
        // Maps a message type to the short localized label shown in place of its content. For
        // example, an IMAGE message yields the desc_image string, and any type not listed falls
        // through to desc_unknown. Only LIKE and RECALL read the message argument, and both return
        // the bare label when it is null.
        switch (chatType) {
            case IMAGE:
                return SocialApplication.getContext().getString(R.string.desc_image);
            case PRIVACY_PIC:
                return SocialApplication.getContext().getString(R.string.desc_privacy_photo);
            case VOICE:
                return SocialApplication.getContext().getString(R.string.desc_audio);
            case SAY_HI:
                return SocialApplication.getContext().getString(R.string.desc_hi);
            case QUESTION:
                return SocialApplication.getContext().getString(R.string.desc_question);
            case GUIDANCE:
            case ANCHOR_CHECK:
                return SocialApplication.getContext().getString(R.string.desc_official);
            case GIFT:
            case GIFT_GLOBAL:
                return SocialApplication.getContext().getString(R.string.desc_gift);
            case GIFT_REQUEST:
                return SocialApplication.getContext().getString(R.string.desc_gift_request);
            case VIEW_PROFILE:
                return SocialApplication.getContext().getString(R.string.desc_view);
            case VIEW_PRIVACY_PIC:
                return SocialApplication.getContext().getString(R.string.desc_viewed_notification);
            case LIKE:
                // A LIKE message whose extensionData is a MsgUserEntity gets that user's nick in
                // front of the label, e.g. nick X gives "X " plus the liked-you text. Any other
                // payload type, or a null message, falls through to the bare text below.
                if (message != null) {
                    if (message.extensionData instanceof MsgUserEntity) {
                        return String.format("%s %s",
                                ((MsgUserEntity) message.extensionData).nick,
                                SocialApplication.getContext().getString(R.string.desc_liked_you));
                    }
                }
                return SocialApplication.getContext().getString(R.string.desc_liked_you);
            case RECALL:
                // Whenever a message is present, its fromNick is placed in front of the recalled
                // text, separated by one space.
                if (message != null) {
                    return String.format("%s %s",
                            message.fromNick,
                            SocialApplication.getContext().getString(R.string.desc_recalled));
                }
                return SocialApplication.getContext().getString(R.string.desc_recalled);
            default:
                return SocialApplication.getContext().getString(R.string.desc_unknown);
        }
    }

    @Override
    public String formatMediaCallType(@NonNull IMMediaCallType mediaCallType) {
        // Only VOICE and VIDEO have labels; any other call type gives an empty string.
        switch (mediaCallType) {
            case VOICE:
                return SocialApplication.getContext().getString(R.string.desc_voice_call);
            case VIDEO:
                return SocialApplication.getContext().getString(R.string.desc_video_call);
            default:
                return "";
        }
    }

    @Override
    public String formatMediaCallMessage(IMMediaCallType mediaCallType, IMMediaCallMsgType msgType, int duration, boolean isRemote) {
        // When isRemote is true the text is always media_call_failed, whatever msgType and
        // duration hold; the switch below runs only for non-remote records.
        if (isRemote) {
            return SocialApplication.getContext().getString(R.string.media_call_failed);
        } else {
            switch (msgType) {
                case CANCEL:
                case CANCEL_BY:
                    return SocialApplication.getContext().getString(R.string.media_call_cancelled);
                case DECLINE:
                case DECLINE_BY:
                    return SocialApplication.getContext().getString(R.string.media_call_declined);
                // Unanswered calls, in either direction, reuse the cancelled text rather than a
                // string of their own.
                case NOT_ANSWER:
                case NOT_ANSWER_BY:
                    return SocialApplication.getContext().getString(R.string.media_call_cancelled);
                case END:
                    // END is the only case that reads duration. The duration label is followed
                    // directly by DurationFormatter's output, and no separator is added here.
                    return SocialApplication.getContext().getString(R.string.media_call_duration) + DurationFormatter.format(duration);
                case FAILED:
                    return SocialApplication.getContext().getString(R.string.media_call_failed);
                case ONLINE:
                    return SocialApplication.getContext().getString(R.string.media_call_busy);
                default:
                    return "";
            }
        }
    }

    @Override
    public String formatTips(TipsType tipsType) {
        switch (tipsType) {
            case BLOCKED:
                return IMSApplication.getInstance().getString(R.string.tips_blocked);
            case ANCHOR_TASK_START:
                // The time limit is divided by 60000 before formatting, e.g. a limit of 1800000
                // gives 30 as the first format argument. Locale.ENGLISH keeps the formatted
                // numbers in ASCII digits whatever the device locale.
                return String.format(Locale.ENGLISH,
                        IMSApplication.getInstance().getString(R.string.anchor_task_start),
                        UserManager.getInstance().getBonusTaskTimeLimit() / 60000,
                        UserManager.getInstance().getBonusTaskRewardRate());
            case ANCHOR_TASK_EXPIRED:
                return IMSApplication.getInstance().getString(R.string.anchor_task_expired);
            case ANCHOR_TASK_COMPLETED:
                return String.format(Locale.ENGLISH,
                        IMSApplication.getInstance().getString(R.string.anchor_task_completed),
                        UserManager.getInstance().getBonusTaskRewardRate());
            default:
                return "";
        }
    }

    @Override
    public int getStatus() {
        // Returns the constant 0 regardless of app or connection state.
        return 0;
    }

    @Override
    public boolean isCallScreenRunning(boolean isPod) {
        // A running video or voice call screen is always enough. For LiveActivity the isPod flag
        // decides: without it, a running LiveActivity counts; with it, LiveActivity must also have
        // isLiving set. Because && binds tighter than ||, each line is its own group.
        return VideoCallActivity.isRunning
                || VoiceCallActivity.isRunning
                || !isPod && LiveActivity.isRunning
                || isPod && LiveActivity.isRunning && LiveActivity.isLiving;
    }

    @Override
    public boolean isAppInBackground() {
        return !AppLifecycleCallback.isAppInForeground();
    }

    @Override
    public void trackEvent(String type, String event, Map<String, String> params) {
        // type selects the analytics backend. "umeng" forwards the event to MobclickAgent, with
        // params when they are non-null. "af" and "fb" send only the event name, so params are
        // dropped, and any other type is ignored.
        if ("umeng".equals(type)) {
            if (params != null) {
                MobclickAgent.onEvent(SocialApplication.getContext(), event, params);
            } else {
                MobclickAgent.onEvent(SocialApplication.getContext(), event);
            }
        } else if ("af".equals(type)) {
            AppsFlyerTracker.getInstance().trackEvent(event);
        } else if ("fb".equals(type)) {
            FirebaseTracker.getInstance().logEvent(event);
        }
    }

    @Override
    public void uploadImage(String path, IMHttpCallback<IMImageBean> callback, IMProgressCallback progressCallback) {
        // Builds a multipart upload of the file at path under the form field "file". The body is
        // wrapped in ProgressRequestBody so that upload progress goes to the logging observer from
        // createUploadObserver.
        File file = new File(path);
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse(
                "multipart/form-data"), file);
        UploadObserver<UploadBean> progressObserver = createUploadObserver();
        ProgressRequestBody progressRequestBody = new ProgressRequestBody<>(fileRequestBody, progressObserver);
        String fileName = file.getName();
        // The file name is URL-encoded as UTF-8 for the part header. If encoding threw, the raw
        // name assigned above would be kept.
        try {
            fileName = URLEncoder.encode(file.getName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileName, progressRequestBody);
        // An ApiConfig built from the signed-in user's token supplies the timestamp and nonce sent
        // with the request.
        ApiConfig file_config = ApiConfig.create(UserManager.getInstance().getToken());
        ApiClient
                .getService()
                .uploadImage(file_config.timestamp, file_config.nonce,  part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The response's data field is cast to a String, taken as the uploaded image's
                    // path, and wrapped in an IMHttpEntity for the IM callback.
                    IMHttpEntity entity = new IMHttpEntity();
                    entity.bean = new IMImageBean();
                    ((IMImageBean) entity.bean).setPath((String) response.getData());
                    if (callback != null) {
                        callback.onSuccess(entity);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (callback != null) {
                        // Every error is reported the same way: code 0 and two empty strings.
                        callback.onFailed(0, "", "");
                    }
                });
    }


    /**
     * Follows the same steps as uploadImage, but posts through uploadAudio and returns the path in
     * an IMFileBean, so changes to request building usually belong in both methods.
     */
    @Override
    public void uploadFile(String path, IMHttpCallback<IMFileBean> callback, IMProgressCallback progressCallback) {
        File file = new File(path);
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse(
                "multipart/form-data"), file);
        UploadObserver<UploadBean> progressObserver = createUploadObserver();
        ProgressRequestBody progressRequestBody = new ProgressRequestBody<>(fileRequestBody, progressObserver);
        String fileName = file.getName();
        try {
            fileName = URLEncoder.encode(file.getName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileName, progressRequestBody);
        ApiConfig file_config = ApiConfig.create(UserManager.getInstance().getToken());
        ApiClient
                .getService()
                .uploadAudio(file_config.timestamp,file_config.nonce, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    IMHttpEntity entity = new IMHttpEntity();
                    entity.bean = new IMFileBean();
                    ((IMFileBean) entity.bean).setPath((String) response.getData());
                    if (callback != null) {
                        callback.onSuccess(entity);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (callback != null) {
                        callback.onFailed(0, "", "");
                    }
                });
    }

    /**
     * Each upload gets its own observer; it only logs, and onSuccess dereferences the bean
     * without a null check.
     */
    private UploadObserver<UploadBean> createUploadObserver() {
        return new UploadObserver<UploadBean>() {
            @Override
            public void onSuccess(UploadBean uploadBean) {
                com.ixnoria.live.util.LogUtils.logInfo("RxProgressObserver", uploadBean.getUrl());
            }

            @Override
            public void onFailure(Throwable e) {
                com.ixnoria.live.util.LogUtils.logInfo("onFailure", e.getMessage());
            }

            @Override
            public void onProgress(int progress) {
                com.ixnoria.live.util.LogUtils.logValue("onProgress", progress);
            }
        };
    }

    @Override
    public void requestGiftList(GiftListCallback callback) {
        // Each request sends a freshly generated random UUID and the current time in milliseconds
        // as its first two arguments.
        ApiClient.getService()
                .requestGiftChatList(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The gift list is passed on only when a callback exists and
                    // CommonUtils.isNotNull accepts the response. Otherwise, and on any error, the
                    // callback is never called, so callers must not wait on it.
                    if (callback != null) {
                        if (CommonUtils.isNotNull(response)) {
                            callback.onGifts(response.getData().getGiftList());
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    @Override
    public void requestBlockList(long mike_id, IdListCallback idListCallback) {
        // mike_id is sent as the third argument. As in requestGiftList, a rejected response or an
        // error leaves idListCallback uncalled.
        ApiClient.getService()
                .requestBlackList(UUID.randomUUID().toString(), System.currentTimeMillis(), mike_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (idListCallback != null) {
                        if (CommonUtils.isNotNull(response)) {
                            idListCallback.onIds(response.getData());
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    @Override
    public void sendCommand(String command, int type, ResultCallback resultCallback) {
        // The device's language-country value is sent along with command and type to the translate
        // endpoint.
        String lang = CountryUtils.getLanguageCountry();
        LogUtils.info("device", "language: " + lang);
        ApiClient.getService()
                .translate(UUID.randomUUID().toString(), System.currentTimeMillis(), lang, command, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (resultCallback != null) {
                        // A response accepted by isNotNull with 0 gems counts as failure, and its
                        // text is passed to onFailure. Any other response reports its gems count
                        // through onResult.
                        if (CommonUtils.isNotNull(response) && (response.getData().getGems() == 0)) {
                            resultCallback.onFailure(response.getData().getText());
                        } else {
                            resultCallback.onResult(response.getData().getGems());
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (resultCallback != null) {
                        // A request error reports onResult(0) rather than onFailure, so a timeout
                        // reaches the caller as a zero result.
                        resultCallback.onResult(0);
                    }
                });
    }

    @Override
    public boolean isConnected() {
        // True while the limited-gems offer is available or the chat task scheduler is running;
        // nothing else is consulted.
        return LimitedGemsHelper.getInstance().isAvailable()
                || ChatTaskScheduler.getInstance().isRunning();
    }

    @Override
    public boolean isZegoInitialized() {
        // True only when ZGBaseHelper's state equals InitSuccessState; every other state gives
        // false.
        return ZGBaseHelper.getInstance().getState() == ZGBaseHelper.ZGBaseState.InitSuccessState;
    }

    @Override
    public void trackRequest(IMSTracker info, IMSTracker.IMInfo imInfo, IMSTracker.ZgInfo zgInfo) {
        // Flattens the three tracker objects into one map keyed by field name and adds a fresh
        // uuid to each report. The map is sent to BehaviorTracker with t_media_call_behavior and
        // e_media_call as its first two arguments. info, imInfo and zgInfo must all be non-null,
        // because each one is read without a check.
        Map<String, Object> eventInfo = new HashMap<>();
        eventInfo.put("uuid", UuidUtils.generateUuid());
        eventInfo.put("roomId", info.getRoomId());
        eventInfo.put("reporterUid", info.getReporterUid());
        eventInfo.put("fromUid", info.getFromUid());
        eventInfo.put("toUid", info.getToUid());
        eventInfo.put("type", info.getType());
        eventInfo.put("step", info.getStep());
        eventInfo.put("connectTime", info.getConnectTime());
        eventInfo.put("finishTime", info.getFinishTime());
        eventInfo.put("videoDuration", info.getVideoDuration());
        eventInfo.put("finishReason", info.getFinishReason());
        eventInfo.put("liveId", info.getLiveId());
        eventInfo.put("liveStartTime", info.getLiveStartTime());
        eventInfo.put("liveEndTime", info.getLiveEndTime());
        eventInfo.put("liveDuration", info.getLiveDuration());
        eventInfo.put("isIMLiving", imInfo.imLiving);
        eventInfo.put("lastReConnectTime", imInfo.lastReConnectTime);
        eventInfo.put("lastHeartBeatReqTime", imInfo.lastHeartBeatReqTime);
        eventInfo.put("lastHeartBeatRspTime", imInfo.lastHeartBeatRspTime);
        eventInfo.put("lastPermissionReqTime", imInfo.lastPermissionReqTime);
        eventInfo.put("lastPermissionRspTime", imInfo.lastPermissionRspTime);
        eventInfo.put("lastLiveHeartReqTime", imInfo.lastLiveHeartReqTime);
        eventInfo.put("lastLiveHeartRspTime", imInfo.lastLiveHeartRspTime);
        eventInfo.put("isZGLiving", zgInfo.zgLiving);
        eventInfo.put("zgLoginError", zgInfo.zgLoginError);
        eventInfo.put("zgPushError", zgInfo.zgPushError);
        eventInfo.put("zgPullError", zgInfo.zgPullError);
        BehaviorTracker.getInstance().reportEvent("t_media_call_behavior", "e_media_call", eventInfo);
    }
}
