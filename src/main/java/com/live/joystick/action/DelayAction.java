/*
 * Waits without touching the node: duration is the given interval with one repeat, and both update
 * and start are empty.
 */
package com.live.joystick.action;

import com.live.joystick.core.Action;
import com.live.joystick.core.Node;

/**
 * 延迟动作
 */
public class DelayAction extends Action {
    public DelayAction(float interval) {
        super();
        setDuration(interval);
        setRepeatCount(1);
    }

    @Override
    public void update(Node node, float t) {
    }

    @Override
    public void start(Node node) {
    }
}
