/*
 * Base for actions that drive one node property: subclasses fill origin, amplitude and active in
 * start, and update eases a value and hands it to applyStep.
 */
package com.live.joystick.action;

import com.live.joystick.core.Action;
import com.live.joystick.core.Node;

/**
 * 标量动作基类
 * 实现单值在指定时间内节点属性的动画
 */
public abstract class ScalarAction extends Action {
    protected boolean active;
    protected float progress;
    protected float origin;
    protected float amplitude;

    @Override
    public void update(Node node, float t) {
        float value;
        // Reversed runs ease from amplitude back to zero instead of from zero up to amplitude.
        if (reversed) {
            value = easing.ease(elapsed, amplitude, -amplitude, duration);
        } else {
            value = easing.ease(elapsed, 0, amplitude, duration);
        }
        if (active) {
            applyStep(node, value);
        }
    }

    abstract void applyStep(Node node, float value);
}
