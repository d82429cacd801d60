/*
 * Timer that polls for audio/video call permission for callId: from construction it runs at once
 * and then every IMConfig.sendTimeout milliseconds until cancel. Each tick sends a media call
 * permission frame built from callId and callType, records the request time in IMSTracker, and
 * fires an HTTP sync request through IMApiService. It follows the same pattern as
 * LivePermissionTimer, keyed by a call id instead of a channel.
 */
package com.cloud.im.mediacall;

import androidx.annotation.NonNull;

import com.cloud.im.IMClient;
import com.cloud.im.IMConfig;
import com.cloud.im.frame.FrameFactory;
import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMHttpEntity;
import com.cloud.im.http.service.IMApiService;
import com.cloud.im.model.mediacall.IMMediaCallType;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.socket.IMSTracker;
import com.cloud.im.util.LogUtils;
import com.cloud.im.util.UuidUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 音视频通话权限请求定时器
 */
public class PermissionTimer extends Timer {

    private PermissionQueryTask permissionTask;
    private String callId;
    private IMMediaCallType callType;

    /**
     * callType must be non-null because every tick passes it to the frame factory.
     */
    public PermissionTimer(String callId, @NonNull IMMediaCallType callType) {
        this.callId = callId;
        this.callType = callType;
        permissionTask = new PermissionQueryTask();
        schedule(permissionTask, 0, IMConfig.sendTimeout);
    }

    private class PermissionQueryTask extends TimerTask {
        @Override
        public void run() {
            sendPermissionQuery();
        }
    }

    /**
     * 定时器线程发送权限查询请求
     */
    private void sendPermissionQuery() {
        PbFrame.Frame frame = FrameFactory.mediaCallPermissionFrame(UuidUtils.generateUuid(), callId, callType);
        IMClient.getInstance().sendFrame(frame, null);
        LogUtils.debug("media call permission", "发送音视频权限查询请求,间隔 " + (IMConfig.sendTimeout / 1000) + "s");

        IMSTracker.getInstance().setPermissionReqTime(System.currentTimeMillis());

        // Fired on every tick alongside the socket frame. The success body is ignored and a
        // failure only logs its code, so the timer keeps running either way. The user type is read
        // from the current user each time, so a user must be present while polling.
        IMApiService.getInstance().requestMediaCallSync(IMClient.getInstance().getUid(),
                IMClient.getInstance().getUser().getUserType(), callId, new IMHttpCallback<String>() {
                    @Override
                    public void onSuccess(IMHttpEntity<String> result) {

                    }

                    @Override
                    public void onFailed(int code, String msg, String data) {
                        LogUtils.debug("http","media sync code = " + code);
                    }
                });

    }

    /**
     * The task is cancelled before the timer so no further query runs; after super.cancel this
     * instance cannot be scheduled again.
     */
    @Override
    public void cancel() {
        if (permissionTask != null) {
            permissionTask.cancel();
            permissionTask = null;
        }
        super.cancel();
    }
}
