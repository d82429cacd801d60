/*
 * Animates a node's scale toward a target pair over a duration. start must run before update: it
 * reads the current scale and derives each delta as target minus start, so scale 1 with target 2
 * gives delta 1, and a zero delta leaves that axis unwritten.
 */
package com.live.joystick.action;

import com.live.joystick.core.Node;

/**
 * 在指定时间内缩放到目标比例
 */
public class MoveTo extends TwoAxisAction {

    public MoveTo(float x, float y, float interval) {
        super();
        initMoveTo(x, y, interval, 0, 1);
    }

    private void initMoveTo(float x, float y, float interval, int easeType, int repeat) {
        setDuration(interval);
        setEaseType(easeType);
        setRepeatCount(repeat);
        targetX = x;
        targetY = y;
    }

    @Override
    void applyStep(Node target, float delta) {
        target.setScaleX(startX + delta);
    }

    @Override
    void applyY(Node target, float delta) {
        target.setScaleY(startY + delta);
    }

    @Override
    public void start(Node target) {
        startX = target.getScaleX();
        startY = target.getScaleY();
        deltaX = targetX - startX;
        deltaY = targetY - startY;
        hasDeltaX = deltaX != 0;
        hasDeltaY = deltaY != 0;
    }
}
