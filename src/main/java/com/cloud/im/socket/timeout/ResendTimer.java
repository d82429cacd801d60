package com.cloud.im.socket.timeout;

import com.cloud.im.IMConfig;
import com.cloud.im.model.message.ChatStatus;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.socket.listener.SocketManager;
import com.cloud.im.util.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Describe: 消息超时重发
 */
public class ResendTimer extends Timer {
    private SocketManager sender;
    private PbFrame.Frame frame;
    private String key;
    private int retryCount;
    private ResendTask task;

    /**
     * Each instance owns its own Timer thread, started here. The first tick fires one
     * requestTimeout (milliseconds) after construction, then every requestTimeout.
     */
    ResendTimer(SocketManager s, PbFrame.Frame f, String k) {
        sender = s;
        frame = f;
        key = k;
        task = new ResendTask();
        schedule(task, IMConfig.requestTimeout, IMConfig.requestTimeout);
    }

    public void resend() {
        LogUtils.info("message timeout", "正在重发消息，msgKey: " + key + " msgCmd: " + frame.getCmd());
        System.out.println();
        sender.sendFrame(frame, key);
    }

    public PbFrame.Frame getFrame() {
        return frame;
    }

    /**
     * Stops the task and the timer thread. Scheduling on this instance afterwards throws
     * IllegalStateException.
     */
    @Override
    public void cancel() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        super.cancel();
    }

    private class ResendTask extends TimerTask {
        @Override
        public void run() {
            // Ticks count whether or not the socket is open; a resend while it is closed writes
            // nothing, so the message still ends as failed.
            // With IMConfig.retryCount = 3, ticks 1 to 3 resend and tick 4 marks the message
            // failed.
            retryCount++;
            if (retryCount > IMConfig.retryCount) {
                //超时重试多次，标记为发送失败
                try {
                    sender.getMessageDispatcher().onFrameError(frame);
                } finally {
                    sender.getErrorCallback().stopTracking(key);
                    sender.getMessageDispatcher().updateChatStatus(key, -1L, ChatStatus.SEND_FAIL);
                    retryCount = 0;
                }
            } else {
                resend();
            }
        }
    }
}
