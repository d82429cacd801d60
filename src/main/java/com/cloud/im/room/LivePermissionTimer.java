package com.cloud.im.room;

import com.cloud.im.IMClient;
import com.cloud.im.IMConfig;
import com.cloud.im.frame.FrameFactory;
import com.cloud.im.model.live.AudioHeartbeatInfo;
import com.cloud.im.util.LogUtils;
import com.cloud.im.util.UuidUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps the user's voice-room session alive: sends the room heartbeat (1031) for the session
 * (roomId, uid, type) at once and then every IMConfig.sendTimeout, until cancelled.
 */
public class LivePermissionTimer extends Timer {
    private final AudioHeartbeatInfo session;
    private TimerTask task;

    public LivePermissionTimer(long roomId, long uid, int type) {
        session = new AudioHeartbeatInfo(roomId, uid, type);
        // The session is fixed at construction. Each beat gets a fresh uuid.
        task = new TimerTask() {
            @Override
            public void run() {
                IMClient.getInstance().sendFrame(FrameFactory.audioHeartbeatFrame(UuidUtils.generateUuid(), session), null);
                LogUtils.debug("live permission", "room heartbeat roomId=" + session.roomId);
            }
        };
        // A delay of 0 sends the first heartbeat at once. The period is IMConfig.sendTimeout in
        // milliseconds.
        schedule(task, 0, IMConfig.sendTimeout);
    }

    @Override
    public void cancel() {
        // A cancelled Timer cannot be scheduled again, so a new session needs a new
        // LivePermissionTimer.
        if (task != null) {
            task.cancel();
            task = null;
        }
        super.cancel();
    }
}
