/*
 * Sends heartbeats on a repeating timer that starts at construction. Every
 * IMConfig.heartbeatInterval milliseconds, beginning at once, a heartbeat frame goes out through
 * the SocketManager, but only while the manager reports an authenticated session. Each send logs
 * the gap since the previous send and records the request time with IMSTracker.
 */
package com.cloud.im.socket.netty;

import com.cloud.im.IMConfig;
import com.cloud.im.frame.FrameFactory;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.socket.IMSTracker;
import com.cloud.im.socket.listener.SocketManager;
import com.cloud.im.util.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 心跳线程
 **/
public class HeartbeatTimer extends Timer {
    private SocketManager manager = null;
    private HeartbeatTask heartbeatTask;
    private long lastHeartbeatTime;
    public HeartbeatTimer(SocketManager manager) {
        this.manager = manager;
        heartbeatTask = new HeartbeatTask();
        // The Timer thread is not a daemon, so cancel must be called to let it end.
        schedule(heartbeatTask, 0, IMConfig.heartbeatInterval);
        lastHeartbeatTime = System.currentTimeMillis();
    }

    private class HeartbeatTask extends TimerTask {
        @Override
        public void run() {
            if (manager.isAuthenticated()) {
                //心跳消息
                PbFrame.Frame frame2 = FrameFactory.heartbeatFrame();
                LogUtils.debug("heartbeat report", "发送心跳消息, 当前心跳间隔为: " + (System.currentTimeMillis() - lastHeartbeatTime) + "ms");
                manager.sendFrame(frame2, null);
                lastHeartbeatTime = System.currentTimeMillis();
                IMSTracker.getInstance().setHeartBeatReqTime(System.currentTimeMillis());
            }
        }
    }

    @Override
    public void cancel() {
        // Nulling the task lets a repeated cancel skip straight to the Timer's own cancel.
        if (heartbeatTask != null) {
            heartbeatTask.cancel();
            heartbeatTask = null;
        }
        super.cancel();
    }
}
