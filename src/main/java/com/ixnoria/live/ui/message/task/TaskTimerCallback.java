package com.ixnoria.live.ui.message.task;

/**
 * Callback interface for task timer events.
 */
public interface TaskTimerCallback {
    /**
     * Drops 1000 per tick and may be zero or negative on the last tick, just before onFinish.
     */
    void onTick(long remainingMillis);
    void onFinish();
}
