/*
 * Timer that keeps a live video connection alive: construction schedules a task that sends a
 * heartbeat frame for roomId at once and then every IMConfig.sendTimeout milliseconds on the timer
 * thread, stamping each send time in IMSTracker.
 */
package com.cloud.im.mediacall;

import com.cloud.im.IMClient;
import com.cloud.im.IMConfig;
import com.cloud.im.frame.FrameFactory;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.socket.IMSTracker;
import com.cloud.im.util.LogUtils;
import com.cloud.im.util.UuidUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 直播视频通话心跳请求定时器
 */
public class LiveHeartbeatTimer extends Timer {

    private int roomId;
    private HeartbeatTask heartbeatTask;
    public static volatile boolean waitingPermission = false;

    public LiveHeartbeatTimer(int roomId) {
        this.roomId = roomId;
        heartbeatTask = new HeartbeatTask();
        schedule(heartbeatTask, 0, IMConfig.sendTimeout);
    }

    private class HeartbeatTask extends TimerTask {
        @Override
        public void run() {
            sendHeartbeat();
        }
    }


    /**
     * 定时器线程发送心跳请求
     */
    private void sendHeartbeat() {
        PbFrame.Frame frame = FrameFactory.liveConnectHeartbeatFrame(UuidUtils.generateUuid(), roomId);
        IMClient.getInstance().sendFrame(frame, null);
        // Integer division in the log text: a sendTimeout of 5000 shows 5s, and 1500 shows 1s.
        LogUtils.debug("live video heartbeat", "发送live视频直播心跳请求,间隔 " + (IMConfig.sendTimeout / 1000) + "s");

        IMSTracker.getInstance().setLiveHeartReqTime(System.currentTimeMillis());
    }

    /**
     * Cancels the task before the timer; a cancelled Timer cannot take new tasks, so restarting
     * heartbeats needs a new instance.
     */
    @Override
    public void cancel() {
        if (heartbeatTask != null) {
            heartbeatTask.cancel();
            heartbeatTask = null;
        }
        super.cancel();
    }
}
