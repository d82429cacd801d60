/*
 * Timer that repeatedly asks for live video connection permission on channelId: from construction
 * it runs at once and then every IMConfig.sendTimeout milliseconds until cancel. Each tick sends a
 * permission frame built from channelId and mediaType through IMClient, records the request time
 * in IMSTracker, and also fires an HTTP sync request through IMApiService.
 */
package com.cloud.im.mediacall;

import com.cloud.im.IMClient;
import com.cloud.im.IMConfig;
import com.cloud.im.frame.FrameFactory;
import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMHttpEntity;
import com.cloud.im.http.service.IMApiService;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.socket.IMSTracker;
import com.cloud.im.util.LogUtils;
import com.cloud.im.util.UuidUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 直播视频通话权限请求定时器
 */
public class LivePermissionTimer extends Timer {

    private PermissionQueryTask permissionTask;
    private String channelId;
    private int mediaType;

    public LivePermissionTimer(String channelId, int mediaType) {
        this.channelId = channelId;
        this.mediaType = mediaType;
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
        PbFrame.Frame frame = FrameFactory.liveConnectPermissionFrame(UuidUtils.generateUuid(), channelId, mediaType);
        IMClient.getInstance().sendFrame(frame, null);
        LogUtils.debug("live video permission", "发送live视频权限查询请求,间隔 " + (IMConfig.sendTimeout / 1000) + "s");

        IMSTracker.getInstance().setPermissionReqTime(System.currentTimeMillis());

        // Fired on every tick alongside the frame. A success result is ignored and a failure only
        // logs its code, so neither outcome changes the timer. The user type is read from the
        // current user on each tick, so a user must be present while the timer runs.
        IMApiService.getInstance().requestLiveCallSync(IMClient.getInstance().getUid(),
                IMClient.getInstance().getUser().getUserType(), channelId, new IMHttpCallback<Object>() {
                    @Override
                    public void onSuccess(IMHttpEntity<Object> result) {
                    }

                    @Override
                    public void onFailed(int code, String msg, String data) {
                        LogUtils.debug("http","live sync code = " + code);
                    }
                });

    }

    /**
     * Cancelling the task first stops further ticks; super.cancel then ends the timer thread,
     * after which this instance cannot be scheduled again.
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
