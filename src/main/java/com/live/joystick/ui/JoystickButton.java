/*
 * On-screen button driven by touch events: TouchNode.hitTest turns pointer actions into event
 * codes, handleState updates the press flags and timers, and updateSelf picks the sprite frame and
 * runs hold and repeat timing each frame. containsPoint tests pointers against a rectangle sized
 * from the touch position. Buttons are made through the builder, which stores one texture frame
 * per state value.
 */
package com.live.joystick.ui;

import android.graphics.RectF;
import android.util.SparseArray;

import com.live.joystick.core.BatchRenderer;
import com.live.joystick.core.Color2;
import com.live.joystick.core.Pointer;
import com.live.joystick.core.HitPolygon;
import com.live.joystick.core.PrimitiveBatchRenderer;
import com.live.joystick.core.RenderState2;
import com.live.joystick.core.RenderWindow;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏控制按钮 - 继承自 TouchNode
 */
public class JoystickButton extends TouchNode {

    /**
     * Shows the frame for the current state; it becomes a child only when the builder had frames.
     */
    protected SpriteNode sprite;
    /**
     * Keyed by STATE_IDLE or one of the FLAG_ constants.
     */
    protected SparseArray<TextureFrame> stateFrames;
    protected float[] vertices = new float[8];
    protected float touchX, touchY;
    /**
     * Dirty flag: containsPoint re-transforms the corners into the hit tester only while it is
     * set.
     */
    protected boolean touched;
    protected float[] triangleBuffer = new float[16];
    protected HitPolygon hitTester;
    /**
     * Internal press flag: unlike FLAG_PRESSED it also follows the pointer moving out and back in,
     * and timing runs only while both are set.
     */
    protected boolean pressed;
    protected boolean holdEnabled = false;
    /**
     * Seconds pressed, counted only with repeat enabled; reaching repeatDelay fires the press
     * listener once per press.
     */
    protected float repeatTime;
    protected OnReleaseListener releaseListener;
    /**
     * Hold time past holdThreshold; each time it reaches repeatInterval the release listener
     * fires.
     */
    protected float repeatAccum = 0;
    protected float holdThreshold = 0.8f;
    protected float repeatInterval = 0.2f;
    protected OnPressListener pressListener;
    protected boolean repeatEnabled = false;
    protected boolean repeated = false;
    protected float repeatDelay = 3f;
    protected OnTouchListener listener;
    private RectF bounds;
    protected float holdTime;

    public interface OnReleaseListener {
        void onRelease(JoystickButton button);
    }

    public static class JoystickButtonBuilder {
        private SparseArray<TextureFrame> frames;
        public JoystickButtonBuilder() {
            frames = new SparseArray<>();
        }
        /**
         * A null frame is skipped, and a repeated state replaces its earlier frame.
         */
        public JoystickButtonBuilder addFrame(int state, TextureFrame frame) {
            if (frame != null) {
                frames.put(state, frame);
            }
            return this;
        }
        public JoystickButton build() {
            JoystickButton button = new JoystickButton();
            button.sprite = SpriteNode.create();
            // Without frames the sprite is not added and the touch size stays zero.
            if (this.frames.size() > 0) {
                List<TextureFrame> frames = new ArrayList<>(this.frames.size());
                // SparseArray keeps keys in ascending order, so the sprite gets its frames in
                // state order.
                for (int i = 0; i < this.frames.size(); i++) {
                    int state = this.frames.keyAt(i);
                    TextureFrame frame = this.frames.get(state);
                    frames.add(frame);
                    button.stateFrames.put(state, frame);
                }
                button.sprite.addFrames(frames);
                button.addChild(button.sprite);
                button.setTouchPosition(button.sprite.getOffsetX(),
                        button.sprite.getOffsetY());
            }
            return button;
        }
    }

    public void setTouchListener(OnTouchListener listener) {
        this.listener = listener;
    }

    protected void notifyTouch() {
        if (listener != null) {
            listener.onTouch(this);
        }
    }

    private JoystickButton() {
        this.hitTester = new HitPolygon(4);
        this.stateFrames = new SparseArray<>();
        this.bounds = new RectF();
    }

    @Override
    public void release() {
        // Drops every state frame and listener after the base release has cleared focus and state
        // listeners.
        super.release();
        this.stateFrames.clear();
        this.listener = null;
        this.releaseListener = null;
        this.pressListener = null;
    }

    public void setHoldEnabled(boolean holdEnabled) {
        this.holdEnabled = holdEnabled;
    }

    public void setReleaseListener(OnReleaseListener listener) {
        this.releaseListener = listener;
    }

    protected void notifyRelease() {
        if (this.releaseListener != null) {
            this.releaseListener.onRelease(this);
        }
    }

    protected void notifyPress() {
        if (this.pressListener != null) {
            this.pressListener.onPress(this);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabling also ends any press, which stops hold and repeat timing.
        super.setEnabled(enabled);
        if (!enabled) {
            setPressed(false);
            this.pressed = false;
        }
    }

    @Override
    public void onBlur() {
        super.onBlur();
        this.pressed = false;
    }

    @Override
    boolean handleState(Pointer ptr, int state) {
        // Event codes follow TouchNode.hitTest; every code returns true, so hitTest returns true
        // whenever the button is enabled.
        switch (state) {
            case 0:
                setPressed(true);
                this.pressed = true;
                this.repeated = false;
                this.repeatAccum = 0f;
                this.holdTime = 0f;
                this.repeatTime = 0f;
                break;
            case 1:
                // A lift inside fires the touch listener only if FLAG_PRESSED is still set, so not
                // after a disable in between.
                if (isPressed()) {
                    notifyTouch();
                }
                setPressed(false);
                this.pressed = false;
                break;
            case 2:
            case -1:
            case 7:
                setPressed(false);
                this.pressed = false;
                break;
            case 3:
            case 5:
                // Moving back in or dragging inside resumes timing without touching FLAG_PRESSED.
                this.pressed = true;
                break;
            case 4:
                // Moving out pauses timing and restarts the hold and repeat counts, while
                // FLAG_PRESSED stays set, so a later lift inside still fires the touch listener.
                this.pressed = false;
                this.holdTime = 0f;
                this.repeatAccum = 0f;
                this.repeatTime = 0f;
                break;
            default:
                break;
        }
        return true;
    }

    public void setTouchPosition(float x, float y) {
        this.touchX = x;
        // The corners themselves are rebuilt on the next transform update.
        this.touchY = y;
        this.touched = true;
    }

    protected void updateFrame() {
        TextureFrame frame = null;
        // Priority is disabled, hold, repeat, pressed; a state without its own frame falls back to
        // the idle frame, and with neither the sprite is hidden.
        if (!isEnabled()) {
            frame = this.stateFrames.get(TouchNode.FLAG_DISABLED);
        } else if (isHolding()) {
            frame = this.stateFrames.get(TouchNode.FLAG_HOLD);
        } else if (isRepeating()) {
            frame = this.stateFrames.get(TouchNode.FLAG_REPEAT);
        } else if (hasState(TouchNode.FLAG_PRESSED)) {
            frame = this.stateFrames.get(TouchNode.FLAG_PRESSED);
        }
        if (frame == null) {
            frame = this.stateFrames.get(TouchNode.STATE_IDLE);
        }
        if (this.sprite != null) {
            if (frame == null) {
                this.sprite.setVisible(false);
            } else {
                this.sprite.setVisible(true);
                this.sprite.setCurrentFrame(frame);
            }
        }
    }

    public float getTouchX() {
        return this.touchX;
    }

    public float getTouchY() {
        return this.touchY;
    }

    // 触摸区域四个顶点 (x, y)，比显示区域略大
    protected void updateVertices() {
        // x spans -0.5*touchX - 5 to 0.5*touchX + 5 and y spans -0.5*touchY - 5 to 0.5*touchY +
        // 10, so a touch size of 100 by 60 gives x -55..55 and y -35..40.
        this.vertices[0] = (getTouchX() * -0.5f) - 5.0f;
        this.vertices[1] = (getTouchY() * 0.5f) + 10.0f;
        this.vertices[2] = this.vertices[0];
        this.vertices[3] = (getTouchY() * -0.5f) - 5.0f;
        this.vertices[4] = (getTouchX() * 0.5f) + 5.0f;
        this.vertices[5] = this.vertices[3];
        this.vertices[6] = this.vertices[4];
        this.vertices[7] = this.vertices[1];
        this.touched = true;
    }

    @Override
    protected void updateTransform() {
        // Rebuilding the corners here also sets touched, so the next containsPoint uses the new
        // world matrix.
        super.updateTransform();
        updateVertices();
    }

    @Override
    public boolean containsPoint(float x, float y) {
        if (!isEnabled()) {
            return false;
        }
        if (this.touched) {
            // Corners move to world space only when marked dirty and are reused for later queries.
            getWorldMatrix(this.triangleBuffer, 0);
            this.hitTester.transformPoints(this.triangleBuffer, this.vertices, 2, 0, 4);
            this.touched = false;
        }
        return this.hitTester.containsPoint(x, y);
    }

    @Override
    public void drawSelf(BatchRenderer batchRenderer, RenderState2 state) {
        RenderWindow runtime = RenderWindow.currentWindow();
        // The hit rectangle is drawn only while the window is paused; the button draws nothing
        // else itself.
        if (runtime != null && runtime.paused) {
            computeHitBounds(this.matrix);
        }
    }

    @Override
    public void updateSelf(float delta) {
        updateFrame();
        if (isEnabled() && this.pressed && isPressed()) {
            if (this.repeatEnabled) {
                // Checked before delta is added, so the press listener fires on the first frame
                // whose accumulated time is already at least repeatDelay, and only once per press.
                if (!this.repeated && this.repeatTime >= this.repeatDelay) {
                    notifyPress();
                    this.repeated = true;
                }
                this.repeatTime += delta;
            }
            if (this.holdEnabled) {
                if (this.holdTime >= this.holdThreshold) {
                    // Subtracting the interval instead of zeroing keeps leftover time, so over
                    // uneven frames callbacks average one per repeatInterval; with the defaults, a
                    // button held past 0.8 s calls the release listener about five times a second.
                    if (this.repeatAccum >= this.repeatInterval) {
                        this.repeatAccum -= this.repeatInterval;
                        notifyRelease();
                    }
                    this.repeatAccum += delta;
                }
                this.holdTime += delta;
            }
        }
    }

    protected void computeHitBounds(float[] matrix) {
        PrimitiveBatchRenderer canvas = RenderWindow.currentWindow().getCanvas();
        if (canvas != null) {
            // Top takes the smallest y corner and bottom the largest.
            this.bounds.set(
                    this.vertices[0],
                    this.vertices[3],
                    this.vertices[4],
                    this.vertices[1]);
            canvas.drawRect(matrix, this.bounds, 4.0f, Color2.DEFAULT_COLOR);
        }
    }

    public static JoystickButtonBuilder builder() {
        return new JoystickButtonBuilder();
    }

    public interface OnTouchListener {
        void onTouch(JoystickButton button);
    }

    public interface OnPressListener {
        void onPress(JoystickButton button);
    }
}
