/*
 * Base for actions that fire a step at intervals: update passes the frame time to the inherited
 * interval check and calls performStep only when the check reports the interval reached, while
 * start does nothing.
 */
package com.live.joystick.action;

import com.live.joystick.core.Action;
import com.live.joystick.core.Node;

/**
 * 定时动作基类
 * 根据预设定时触发动作的基类
 */
public abstract class TimedAction extends Action {

    public TimedAction() {
        super();
    }

    public TimedAction(float interval) {
        super();
        setInterval(interval);
    }

    @Override
    public void update(Node node, float t) {
        if (isIntervalReached(t)) {
            performStep(node);
        }
    }

    @Override
    public void start(Node node) {
    }

    public abstract void performStep(Node node);
}
