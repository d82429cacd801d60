/*
 * Records one call or live session at a time in a process-wide instance and reports it when the
 * call ends. startCall or startCallWithReset clears the previous call and sets who called whom;
 * setStep, setConnectTime, setRoomId and the timestamp and error setters fill in progress while
 * the call runs. finish stamps the end time, derives durations and how long ago each IM event
 * happened, then passes the tracker with IMInfo and ZgInfo snapshots to
 * IMConfig.socketFactory.trackRequest. finish treats every timestamp as milliseconds from
 * System.currentTimeMillis, and a value of 0 or below as never recorded.
 */
package com.cloud.im.socket;

import com.cloud.im.IMClient;
import com.cloud.im.IMConfig;
import com.cloud.im.model.mediacall.IMMediaCallError;
import com.cloud.im.util.LogUtils;

/**
 * Connection tracker
 */
public class IMSTracker {

    private Type type; // type
    private String roomId; // 房间Id
    /**
     * reporterUid always holds the local user id once a call starts; fromUid and toUid hold caller
     * and callee, so the reporter equals one of them.
     */
    private long reporterUid;
    private long fromUid;
    private long toUid;

    /**
     * Set from outside when the call connects; finish derives videoDuration from it only when it
     * is positive.
     */
    private long connectTime;
    private long finishTime;
    private long videoDuration;

    private FinishReason finishReason;
    private String liveId;
    private long liveStartTime;
    private long liveEndTime;
    private long liveDuration;

    /**
     * reset never clears these three, so a reconnect or heartbeat from an earlier call still
     * counts toward the ages finish reports.
     */
    private long reConnectTime;
    private long heartBeatReqTime;
    private long heartBeatRspTime;
    /**
     * Cleared on every reset, unlike the live heartbeat times below, which are cleared only
     * together with the live fields.
     */
    private long permissionReqTime;
    private long permissionRspTime;
    private long liveHeartReqTime;
    private long liveHeartRspTime;

    /**
     * reset sets all three to -1, the login error only when the live fields are cleared; finish
     * copies them into ZgInfo unchanged.
     */
    private int zgLoginError;
    private int zgPushError;
    private int zgPullError;

    private static IMSTracker instance;

    /**
     * Creates the instance on first use; the second null check inside the lock keeps two threads
     * that both saw null from each creating one.
     */
    public static IMSTracker getInstance() {
        if (instance == null) {
            synchronized (IMSTracker.class) {
                if (instance == null) {
                    instance = new IMSTracker();
                }
            }
        }
        return instance;
    }

    private IMSTracker() {
    }

    /**
     * Clears per-call state to -1 or null before a new call; the live block runs only when
     * resetLive is false.
     */
    private void reset(boolean resetLive) {
        roomId = null;
        reporterUid = -1;
        fromUid = -1;
        toUid = -1;
        type = null;
        step = null;

        connectTime = -1;
        finishTime = -1;
        videoDuration = -1;
        finishReason = null;

        permissionReqTime = -1;
        permissionRspTime = -1;

        // With resetLive true the live id, live times, live heartbeat times and login error
        // survive, so finish still computes a live duration from the earlier start time.
        if (!resetLive) {
            liveId = null;
            liveStartTime = -1;
            liveEndTime = -1;
            liveDuration = -1;

            liveHeartReqTime = -1;
            liveHeartRspTime = -1;

            zgLoginError = -1;
        }
        // Push and pull errors are cleared whatever resetLive is.
        zgPushError = -1;
        zgPullError = -1;
    }

    /**
     * Stores the call direction; both fromUid and toUid must be given already in caller-to-callee
     * order.
     */
    private void setCall(Type type, long reporterUid, long fromUid, long toUid) {
        this.type = type;
        this.reporterUid = reporterUid;
        this.fromUid = fromUid;
        this.toUid = toUid;
    }

    /**
     * Passes resetLive false, so the live fields are cleared as well.
     */
    public void startCall(boolean isLive, boolean isPassive, long toUid) {
        startCallWithReset(isLive, isPassive, toUid, false);
    }

    /**
     * Only VideoCall or LiveVideo is set here; reset runs first so step, room and times from the
     * last call do not leak into this one.
     */
    public void startCallWithReset(boolean isLive, boolean isPassive, long toUid, boolean resetLive) {
        reset(resetLive);
        // Must come after reset, which sets reporterUid to -1.
        reporterUid = IMClient.getInstance().getUid();
        if (isLive) {
            // A passive side is the callee: with local uid 100 and toUid 200, passive gives from
            // 200 to 100, active gives from 100 to 200.
            if (isPassive) {
                IMSTracker.getInstance().setCall(Type.LiveVideo, reporterUid, toUid, reporterUid);
            } else {
                IMSTracker.getInstance().setCall(Type.LiveVideo, reporterUid, reporterUid, toUid);
            }
        } else {
            if (isPassive) {
                IMSTracker.getInstance().setCall(Type.VideoCall, reporterUid, toUid, reporterUid);
            } else {
                IMSTracker.getInstance().setCall(Type.VideoCall, reporterUid, reporterUid, toUid);
            }
        }
        LogUtils.debug("tracker video", "type: " + type + " reporter: " + reporterUid +
                " isLive: " + isLive + " isPassive: " + isPassive + " from: " + fromUid + " to: " + this.toUid);
    }

    private Step step;

    /**
     * Steps are not checked against the call type; the latest one overwrites the previous and is
     * what finish reports.
     */
    public void setStep(Step step) {
        this.step = step;
        LogUtils.debug("tracker video", "step to: " + step);
    }

    /**
     * Call once per call, after startCall; the values are only reported, and the next startCall
     * resets them.
     */
    public void finish(FinishReason reason) {
        this.finishReason = reason;
        this.finishTime = System.currentTimeMillis();
        // With connectTime 1000 and finishTime 61000 this is 60000; a call that never connected
        // keeps -1 from reset and gets 0.
        this.videoDuration = connectTime > 0 ? (finishTime - connectTime) : 0;
        // Live end and duration are updated only while a live id is set; liveStartTime of -1 or 0
        // gives duration 0.
        if (liveId != null) {
            this.liveEndTime = System.currentTimeMillis();
            this.liveDuration = liveStartTime > 0 ? (liveEndTime - liveStartTime) : 0;
        }
        LogUtils.debug("tracker video", "finish reason: " + reason);

        IMInfo imInfo = new IMInfo();
        imInfo.imLiving = IMClient.getInstance().isConnected();
        // Each value is the age of the event at finish, not a timestamp: a heartbeat sent at 58000
        // with finish at 61000 gives 3000, and an unset time gives 0.
        imInfo.lastReConnectTime = reConnectTime > 0 ? (finishTime - reConnectTime) : 0;
        imInfo.lastHeartBeatReqTime = heartBeatReqTime > 0 ? (finishTime - heartBeatReqTime) : 0;
        imInfo.lastHeartBeatRspTime = heartBeatRspTime > 0 ? (finishTime - heartBeatRspTime) : 0;
        imInfo.lastPermissionReqTime = permissionReqTime > 0 ? (finishTime - permissionReqTime) : 0;
        imInfo.lastPermissionRspTime = permissionRspTime > 0 ? (finishTime - permissionRspTime) : 0;
        imInfo.lastLiveHeartReqTime = liveHeartReqTime > 0 ? (finishTime - liveHeartReqTime) : 0;
        imInfo.lastLiveHeartRspTime = liveHeartRspTime > 0 ? (finishTime - liveHeartRspTime) : 0;

        ZgInfo zgInfo = new ZgInfo();
        // IM and ZG states are read live at finish, not at the moment of failure.
        zgInfo.zgLiving = IMConfig.socketFactory.isZegoInitialized();
        zgInfo.zgLoginError = zgLoginError;
        zgInfo.zgPushError = zgPushError;
        zgInfo.zgPullError = zgPullError;
        // Passes this object itself, so the receiver reads the same fields the next startCall will
        // reset.
        IMConfig.socketFactory.trackRequest(this, imInfo, zgInfo);
        LogUtils.debug("tracker video", "tracker info: " + this.toString() +
                "\n im info: " + imInfo.toString() +
                "\n zg info: " + zgInfo.toString());
    }

    /**
     * False whenever no room is set, even if roomId is null too.
     */
    public boolean isRoom(String roomId) {
        return this.roomId != null && this.roomId.equals(roomId);
    }

    /**
     * Maps each error to the FinishReason of the same name; null or any other value gives null, so
     * callers must handle a null reason.
     */
    public FinishReason toFinishReason(IMMediaCallError error) {
        if (error == null) return null;
        switch (error) {
            case UNKNOWN:
                return FinishReason.Error_UNKNOWN;
            case INSUFFICIENT_BALANCE:
                return FinishReason.Error_INSUFFICIENT_BALANCE;
            case OTHER_BUSY:
                return FinishReason.Error_OTHER_BUSY;
            case MEDIA_CALL_END:
                return FinishReason.Error_MEDIA_CALL_END;
            case MEDIA_CALL_START:
                return FinishReason.Error_MEDIA_CALL_START;
            case MEDIA_CALL_CANCEL:
                return FinishReason.Error_MEDIA_CALL_CANCEL;
            case NO_PERMISSION_RESPONSE:
                return FinishReason.Error_NO_PERMISSION_RESPONSE;
            case CONNECT_TIMEOUT:
                return FinishReason.Error_CONNECT_TIMEOUT;
        }
        return null;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public long getReporterUid() {
        return reporterUid;
    }

    public long getFromUid() {
        return fromUid;
    }

    public long getToUid() {
        return toUid;
    }

    public Type getType() {
        return type;
    }

    public Step getStep() {
        return step;
    }

    public long getConnectTime() {
        return connectTime;
    }

    /**
     * Expected in the same millisecond clock as System.currentTimeMillis, because finish subtracts
     * it from that.
     */
    public void setConnectTime(long connectTime) {
        this.connectTime = connectTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public FinishReason getFinishReason() {
        return finishReason;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public long getLiveStartTime() {
        return liveStartTime;
    }

    /**
     * Use the same clock as above; finish subtracts it from the current time.
     */
    public void setLiveStartTime(long liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public long getLiveEndTime() {
        return liveEndTime;
    }

    public long getLiveDuration() {
        return liveDuration;
    }

    public void setReConnectTime(long reConnectTime) {
        this.reConnectTime = reConnectTime;
    }

    public void setHeartBeatReqTime(long heartBeatReqTime) {
        this.heartBeatReqTime = heartBeatReqTime;
    }

    public void setHeartBeatRspTime(long heartBeatRspTime) {
        this.heartBeatRspTime = heartBeatRspTime;
    }

    public void setPermissionReqTime(long permissionReqTime) {
        this.permissionReqTime = permissionReqTime;
    }

    public void setPermissionRspTime(long permissionRspTime) {
        this.permissionRspTime = permissionRspTime;
    }

    public void setLiveHeartReqTime(long liveHeartReqTime) {
        this.liveHeartReqTime = liveHeartReqTime;
    }

    public void setZgLoginError(int zgLoginError) {
        this.zgLoginError = zgLoginError;
    }

    public void setZgPushError(int zgPushError) {
        this.zgPushError = zgPushError;
    }

    public void setZgPullError(int zgPullError) {
        this.zgPullError = zgPullError;
    }

    /**
     * Covers call and live fields only; IM timestamps and error codes appear in the IMInfo and
     * ZgInfo strings logged next to it.
     */
    @Override
    public String toString() {
        return "IMSTracker{" +
                "roomId='" + roomId + '\'' +
                ", reporterUid=" + reporterUid +
                ", fromUid=" + fromUid +
                ", toUid=" + toUid +
                ", type=" + type +
                ", step=" + step +
                ", connectTime=" + connectTime +
                ", finishTime=" + finishTime +
                ", videoDuration=" + videoDuration +
                ", finishReason=" + finishReason +
                ", liveId='" + liveId + '\'' +
                ", liveStartTime=" + liveStartTime +
                ", liveEndTime=" + liveEndTime +
                ", liveDuration=" + liveDuration +
                '}';
    }

    /**
     * Snapshot built by finish; the error codes are copied as set, with -1 after reset.
     */
    public static class ZgInfo {
        public boolean zgLiving; // ZG是否在连接
        public int zgLoginError;
        public int zgPushError;
        public int zgPullError;

        @Override
        public String toString() {
            return "ZGInfo{" +
                    "isZGLiving=" + zgLiving +
                    ", zgLoginError=" + zgLoginError +
                    ", zgPushError=" + zgPushError +
                    ", zgPullError=" + zgPullError +
                    '}';
        }
    }

    /**
     * All times here are ages in milliseconds at finish, or 0 when the event was never recorded.
     */
    public static class IMInfo {
        public boolean imLiving; // IM是否在连接
        public long lastReConnectTime; // 最后重新连接
        public long lastHeartBeatReqTime; // 最后心跳请求
        public long lastHeartBeatRspTime; // 最后心跳返回
        public long lastPermissionReqTime; // 最后权限请求
        public long lastPermissionRspTime; // 最后权限返回
        public long lastLiveHeartReqTime; // 最后直播间心跳包请求
        public long lastLiveHeartRspTime; // 最后直播间心跳包返回

        @Override
        public String toString() {
            return "IMInfo{" +
                    "isIMLiving=" + imLiving +
                    ", lastReConnectTime=" + lastReConnectTime +
                    ", lastHeartBeatReqTime=" + lastHeartBeatReqTime +
                    ", lastHeartBeatRspTime=" + lastHeartBeatRspTime +
                    ", lastPermissionReqTime=" + lastPermissionReqTime +
                    ", lastPermissionRspTime=" + lastPermissionRspTime +
                    ", lastLiveHeartReqTime=" + lastLiveHeartReqTime +
                    ", lastLiveHeartRspTime=" + lastLiveHeartRspTime +
                    '}';
        }
    }

    /**
     * startCallWithReset never sets VoiceCall; it can only appear through other code.
     */
    public enum Type { VoiceCall, VideoCall, LiveVideo }

    /**
     * Names follow call type, side (From is the caller, To the callee) and the layer reporting the
     * step.
     */
    public enum Step {
        Voice_Start,
        Video_From_UI_Start, Video_From_ZEGO_Login, Video_From_ZEGO_Push
        , Video_From_IM_Start, Video_From_IM_Connected, Video_From_ZEGO_Pull
        , Video_From_UI_Connected,
        Video_To_IM_Notify, Video_To_UI_Start, Video_To_ZEGO_Login, Video_To_ZEGO_Push
        , Video_To_UI_Accept, Video_To_ZEGO_Pull, Video_To_IM_Accept
        , Video_To_UI_Connected,
        Live_From_UI_Start, Live_From_ZEGO_Login, Live_From_ZEGO_Push
        , Live_From_IM_Start, Live_From_IM_Connected, Live_From_ZEGO_Pull
        , Live_From_UI_Connected,
        Live_To_UI_Start, Live_To_ZEGO_Login, Live_To_IM_Notify, Live_To_ZEGO_Push
        , Live_To_ZEGO_Pull, Live_To_IM_Accept
        , Live_To_UI_Connected
    }

    /**
     * The Error_ values are reached through toFinishReason; the others are passed to finish
     * directly, with the By form for the action done by the other side.
     */
    public enum FinishReason {
        Decline, DeclineBy, Close, CloseBy,
        Cancel, CancelBy, KickOut, NoFace, PullFail, NetFail, ExitLive,
        Error_UNKNOWN,                // 未知的错误
        Error_INSUFFICIENT_BALANCE,   // 余额不足
        Error_OTHER_BUSY,             // 对方忙
        Error_MEDIA_CALL_END,         // 通话结束
        Error_MEDIA_CALL_START,       // 开始通话
        Error_MEDIA_CALL_CANCEL,      // 取消通话
        Error_NO_PERMISSION_RESPONSE, // 没有权限
        Error_CONNECT_TIMEOUT,        // 呼叫连接超时
    }
}
