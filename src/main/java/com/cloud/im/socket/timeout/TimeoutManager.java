package com.cloud.im.socket.timeout;

import com.cloud.im.proto.PbFrame;
import com.cloud.im.socket.listener.ErrorCallback;
import com.cloud.im.socket.listener.SocketManager;
import com.cloud.im.util.LogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Describe: 重发管理器
 */
public class TimeoutManager implements ErrorCallback {
    /**
     * One timer per msgKey. Inside this class, keys leave the map only through stopTracking.
     */
    private Map<String, ResendTimer> timers;
    private SocketManager sender;

    public TimeoutManager(SocketManager sender) {
        timers = new ConcurrentHashMap<>();
        this.sender = sender;
    }

    @Override
    public void trackFrame(PbFrame.Frame frame, String msgKey) {
        if (frame == null) {
            return;
        }
        int cmd = frame.getCmd();
        if (259 == cmd ||
                1287 == cmd) {
            //这两类cmd不做超时重发
            return;
        }
        // If the key is already tracked, the existing timer keeps its schedule and retry count,
        // and the new frame is not stored.
        if (!timers.containsKey(msgKey)) {//缓存超时重发的任务
            ResendTimer timer = new ResendTimer(sender, frame, msgKey);
            timers.put(msgKey, timer);
        }
        LogUtils.info("message timeout", "添加消息超发送超时管理器, cmd=" + frame.getCmd() + ", 当前管理器消息数：" + timers.size());
    }

    @Override
    public void stopTracking(String msgKey) {
        // The key is removed before cancelling, so a repeated call for the same key finds nothing
        // and does nothing.
        ResendTimer timer = timers.remove(msgKey);
        if (timer != null) {
            PbFrame.Frame frame = timer.getFrame();
            timer.cancel();
            LogUtils.info("message timeout", "从发送消息管理器移除消息, cmd=" + frame.getCmd());
        }
    }

    /**
     * Closing the socket leaves pending timers running.
     */
    @Override
    public void onClosed() {
    }

    /**
     * Opening a session leaves pending timers as they are: each runs from the moment its frame was
     * tracked.
     */
    @Override
    public void start() {
    }
}
