/*
 * Moves a node's position to fixed target coordinates, with deltas taken from wherever the node
 * sits when start runs. Its interpolator setters differ from the base: null falls back to the
 * action's own easing field instead of Linear.
 */
package com.live.joystick.action;

import com.live.joystick.core.Node;
import com.live.joystick.tween.Easing;

/**
 * 带缓动的移动动画，未指定插值器时使用动作自身的缓动
 */
public class MoveToEased extends TwoAxisAction {
    
    public MoveToEased(float x, float y, float interval) {
        super();
        initMoveToEased(x, y, interval, 0, 1);
    }

    private void initMoveToEased(float x, float y, float interval, int easeType, int repeat) {
        setDuration(interval);
        setEaseType(easeType);
        setRepeatCount(repeat);
        targetX = x;
        targetY = y;
    }

    @Override
    public void setInterpolatorX(Easing interpolator) {
        // The easing field is read at this moment, so a later change to it does not reach this
        // axis.
        interpolatorX = interpolator;
        if (interpolatorX == null)
            interpolatorX = easing;
    }

    @Override
    public void setInterpolatorY(Easing interpolator) {
        interpolatorY = interpolator;
        if (interpolatorY == null)
            interpolatorY = easing;
    }

    @Override
    public void start(Node target) {
        // Deltas are recomputed on every start, so a reused action heads to the same target from
        // the node's new position.
        startX = target.getPositionX();
        startY = target.getPositionY();
        deltaX = targetX - startX;
        deltaY = targetY - startY;
        hasDeltaX = deltaX != 0;
        hasDeltaY = deltaY != 0;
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
