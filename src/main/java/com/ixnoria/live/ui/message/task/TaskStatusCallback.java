/*
 * Receives whether the bonus task is enabled, plus its weekly value.
 */
package com.ixnoria.live.ui.message.task;

public interface TaskStatusCallback {
    void onCheckStatusResult(boolean enabled, int weekly);
}
