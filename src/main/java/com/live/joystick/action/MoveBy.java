/*
 * Moves a node's position by a fixed offset over a duration: start records the node's current
 * position, and the inherited two-axis update adds the eased share of each delta to it.
 */
package com.live.joystick.action;

import com.live.joystick.core.Node;

/**
 * 相对移动动画
 */
public class MoveBy extends TwoAxisAction {
    public MoveBy(float deltaX, float deltaY, float interval) {
        super();
        initMoveBy(deltaX, deltaY, interval, 0, 1);
    }

    protected void initMoveBy(float dx, float dy, float interval, int easeType, int repeat) {
        setDuration(interval);
        setEaseType(easeType);
        setRepeatCount(repeat);
        this.deltaX = dx;
        this.deltaY = dy;
        // When an axis has zero delta, update never writes that coordinate, so it stays as it is.
        hasDeltaX = dx != 0;
        hasDeltaY = dy != 0;
    }

    @Override
    public void start(Node target) {
        startX = target.getPositionX();
        startY = target.getPositionY();
    }

    @Override
    void applyStep(Node target, float delta) {
        target.setPositionX(startX + delta);
    }

    @Override
    void applyY(Node target, float delta) {
        target.setPositionY(startY + delta);
    }
}
