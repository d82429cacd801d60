/*
 * Base for touchable nodes: hitTest turns each pointer action into an event code, tells every
 * state listener, then lets the subclass's handleState decide the result. State is a bit set of
 * pressed, disabled, hold and repeat flags, and a disabled node ignores pointers. Focus is taken
 * on press and cleared on lift, cancel or disable, and a node already focused does not request it
 * again.
 */
package com.live.joystick.ui;

import com.live.joystick.core.Node;
import com.live.joystick.core.Pointer;

import java.util.ArrayList;
import java.util.List;

/**
 * 触摸节点基类 - 继承自 Node，增加触摸检测能力
 */
public abstract class TouchNode extends Node {

    public interface StateListener {
        void onStateChanged(TouchNode node, int event);
    }

    /**
     * Bit flags combined in state; STATE_IDLE is the empty set and each FLAG_ is one bit.
     */
    public static int STATE_IDLE = 0;
    public static int FLAG_PRESSED = 1;
    public static int FLAG_DISABLED = 2;
    public static int FLAG_HOLD = 4;
    public static int FLAG_REPEAT = 8;
    protected List<StateListener> children2 = new ArrayList<>();
    private int state = STATE_IDLE;
    /**
     * Whether the pointer was inside on the last event; it tells a move-in from a drag and a
     * move-out from an outside move.
     */
    private boolean touching = false;
    /**
     * Set while focused, so focus is not requested twice.
     */
    private boolean suspended;

    public TouchNode() {
        super();
    }

    @Override
    public void release() {
        super.release();
        clearFocus();
        clearChildren();
    }

    public void clearChildren() {
        children2.clear();
    }

    protected void notifyStateListeners(int event) {
        for (StateListener p : children2) {
            p.onStateChanged(this, event);
        }
    }

    protected void addState(int state) {
        this.state |= state;
    }

    protected void removeState(int state) {
        this.state &= ~state;
    }

    protected boolean hasState(int state) {
        // True if any of the given bits is set.
        return (state & this.state) != 0;
    }

    public void setEnabled(boolean enabled) {
        if (enabled) {
            removeState(FLAG_DISABLED);
        } else {
            addState(FLAG_DISABLED);
            clearFocus();
        }
    }

    public boolean isEnabled() {
        return !hasState(FLAG_DISABLED);
    }

    public boolean isHolding() {
        return hasState(FLAG_HOLD);
    }

    public boolean isPressed() {
        return hasState(FLAG_PRESSED);
    }

    public void setPressed(boolean enabled) {
        if (enabled) {
            addState(FLAG_PRESSED);
        } else {
            removeState(FLAG_PRESSED);
        }
    }

    public boolean isRepeating() {
        return hasState(FLAG_REPEAT);
    }

    @Override
    public void focus() {
        if (!this.suspended) {
            super.focus();
        }
    }

    @Override
    protected void onFocus() {
        this.suspended = true;
    }

    @Override
    protected void onBlur() {
        this.touching = false;
        this.suspended = false;
    }

    @Override
    public boolean hitTest(Pointer p) {
        if (hasState(FLAG_DISABLED)) {
            return false;
        }
        // 事件码: 0 按下, 1 区域内抬起, 2 区域外抬起, 3 移入, 4 移出,
        // 5 区域内拖动, 6 区域外移动, 7 取消, -1 其他
        int action = -1;
        // Pointer actions 0, 1, 2 and 3 are handled as down, up, move and cancel; any other action
        // yields -1.
        switch (p.getAction()) {
            case 0:
                focus();
                action = 0;
                this.touching = true;
                break;
            case 1:
                if (containsPoint(p.getX(), p.getY())) {
                    action = 1;
                } else {
                    action = 2;
                }
                clearFocus();
                this.touching = false;
                break;
            case 3:
                clearFocus();
                this.touching = false;
                action = 7;
                break;
            case 2:
                if (containsPoint(p.getX(), p.getY())) {
                    // After a press, a move inside gives 5, a move outside then gives 4, and a
                    // later move back inside gives 3.
                    action = this.touching ? 5 : 3;
                    this.touching = true;
                } else {
                    action = this.touching ? 4 : 6;
                    this.touching = false;
                }
                break;
        }
        // Listeners hear every code, -1 included, before the subclass handles it.
        notifyStateListeners(action);
        return handleState(p, action);
    }

    abstract boolean handleState(Pointer p, int event);
}
