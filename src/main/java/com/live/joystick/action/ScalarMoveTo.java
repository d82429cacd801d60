/*
 * Fades a node's opacity to a target value: origin holds the target, progress holds the opacity
 * read in start, and each step sets start plus the eased change.
 */
package com.live.joystick.action;

import com.live.joystick.core.Node;

/**
 * 在指定时间内将节点透明度变化到目标值
 */
public class ScalarMoveTo extends ScalarAction {
    
    public ScalarMoveTo(float target, float interval) {
        super();
        initScalar(target, interval, 0, 1);
    }

    private void initScalar(float target, float interval, int easeType, int repeat) {
        setDuration(interval);
        setEaseType(easeType);
        setRepeatCount(repeat);
        origin = target;
    }

    @Override
    void applyStep(Node target, float delta) {
        target.setOpacity(progress + delta);
    }

    @Override
    public void start(Node target) {
        progress = target.getOpacity();
        // Opacity 0.2 with target 1 gives amplitude 0.8; an amplitude of 0 turns off every write.
        amplitude = origin - progress;
        active = amplitude != 0;
    }
}
