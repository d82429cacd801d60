/*
 * Base for actions that animate an X/Y pair: subclasses fill the start, delta and hasDelta values
 * in their constructor or start, and update eases each axis with its own interpolator, passing X
 * to applyStep and Y to applyY.
 */
package com.live.joystick.action;

import com.live.joystick.core.Action;
import com.live.joystick.core.Node;
import com.live.joystick.tween.Easing;

/**
 * 双轴动作基类
 * 对 X、Y 两个分量分别做插值
 */
public abstract class TwoAxisAction extends Action {
    protected float deltaX;
    protected float deltaY;
    protected float targetX;
    protected float targetY;
    protected float startX;
    protected float startY;
    protected boolean hasDeltaX;
    protected boolean hasDeltaY;
    protected Easing interpolatorX = Easing.Linear;
    protected Easing interpolatorY = Easing.Linear;

    /**
     * Routes one easing to both axes through the axis setters; the base class setter is not
     * called.
     */
    @Override
    public void setEasing(Easing interpolator) {
        setInterpolatorX(interpolator);
        setInterpolatorY(interpolator);
    }

    public void setInterpolatorX(Easing interpolator) {
        // Null resets the axis to Linear, so this setter never stores null.
        interpolatorX = interpolator == null ? Easing.Linear : interpolator;
    }

    public void setInterpolatorY(Easing interpolator) {
        interpolatorY = interpolator == null ? Easing.Linear : interpolator;
    }

    @Override
    public void update(Node node, float t) {
        float valueX;
        float valueY;
        if (reversed) {
            valueX = interpolatorX.ease(elapsed, deltaX, -deltaX, duration);
            valueY = interpolatorY.ease(elapsed, deltaY, -deltaY, duration);
        } else {
            valueX = interpolatorX.ease(elapsed, 0, deltaX, duration);
            valueY = interpolatorY.ease(elapsed, 0, deltaY, duration);
        }
        // Axes whose delta is zero are skipped, leaving that coordinate to other code.
        if (hasDeltaX) {
            applyStep(node, valueX);
        }
        if (hasDeltaY) {
            applyY(node, valueY);
        }
    }

    abstract void applyStep(Node node, float value);
    abstract void applyY(Node node, float value);
}
