package com.ixnoria.live.ui.message.task;

/**
 * Callback interface for task complete report success.
 */
public interface TaskReportCallback {
    /**
     * Called only after the complete request succeeds, never on failure.
     */
    void onReportSuccess();
}
