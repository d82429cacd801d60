/*
 * Animates a single chip sprite between two points for the betting table. Each move method records
 * start and end points, picks a state and resets the timer, and updateSelf() eases the node along
 * over 0.6 s with QuartInOut. A positive delay holds the motion until it counts down. State 1 ends
 * at the destination in state 2, where it stays. State 3 ends by calling finish(), which notifies
 * the listener and, for flyMode 2, plays a sound.
 */
package com.live.game.games.sicbo2;

import android.graphics.PointF;

import com.live.game.games.AssetLoader;
import com.live.game.games.sicbo.stats.SicBoSound;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Node;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.tween.Easing;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChipMover extends Node {
    public interface OnMoveListener {
        void onMoveFinished(ChipMover node);
    }

    private SpriteNode chipSprite;
    /**
     * 0 idle, 1 flying in from the start, 2 resting at the end, 3 flying from the current spot;
     * updateSelf only animates 1 and 3.
     */
    private int state = 0;
    private PointF startPos = new PointF();
    private PointF endPos = new PointF();
    private float elapsed;
    private OnMoveListener listener;
    public int flyMode;
    /**
     * Seconds to wait before motion starts; it is counted down by deltaTime and cleared by
     * finish() and reset().
     */
    public float delay;

    public void setListener(OnMoveListener listener) {
        this.listener = listener;
    }

    private ChipMover() {

    }

    /**
     * Indices 0 to 3 match the four chip frames loaded in create(); others are ignored.
     */
    public void showFrame(int frame) {
        if (frame >= 0 && frame < 4) {
            this.chipSprite.showFrame(frame);
        }
    }

    /**
     * Jumps straight to the end point, fully opaque, in the resting state 2; no animation runs.
     */
    public void moveTo(float x1, float y1, float x2, float y2) {
        startPos.set(x1, y1);
        endPos.set(x2, y2);
        state = 2;
        this.chipSprite.setOpacity(1);
        elapsed = 0;
        setPosition(x2, y2);
    }

    /**
     * Starts at the start point, transparent, in state 1; the chip becomes opaque once elapsed
     * time begins to advance.
     */
    public void moveFrom(float x1, float y1, float x2, float y2) {
        startPos.set(x1, y1);
        endPos.set(x2, y2);
        state = 1;
        this.chipSprite.setOpacity(0);
        elapsed = 0;
        setPosition(x1, y1);
    }

    /**
     * Uses the node's current position as the start, so a prior moveFrom or moveTo sets where this
     * flight begins.
     */
    public void moveToWithSound(float x, float y) {
        startPos.set(getPositionX(), getPositionY());
        endPos.set(x, y);
        state = 3;
        this.chipSprite.setOpacity(1);
        elapsed = 0;
    }

    /**
     * Resets delay so a reused chip does not wait before its next move.
     */
    public void finish() {
        state = 0;
        delay = 0;
        if (listener != null) {
            listener.onMoveFinished(this);
        }
    }

    public void reset() {
        state = 0;
        delay = 0;
        elapsed = 0;
    }

    @Override
    public void updateSelf(float deltaTime) {
        switch (state) {
            case 1: {
                // After 0.6 s the chip snaps to the exact end point, so rounding in the easing
                // cannot leave it short.
                if (elapsed >= 0.6f) {
                    this.chipSprite.setOpacity(1);
                    setPosition(endPos.x, endPos.y);
                    elapsed = 0;
                    state = 2;
                } else if (delay > 0) {
                    delay -= deltaTime;
                } else {
                    delay = 0;
                    elapsed += deltaTime;
                    if (elapsed >= 0) {
                        this.chipSprite.setOpacity(1);
                    } else {
                        float opacity = Easing.Linear.ease(elapsed, 0, 1, 0);
                        this.chipSprite.setOpacity(opacity);
                    }
                    float x = Easing.QuartInOut.ease(elapsed, startPos.x, endPos.x - startPos.x, 0.6f);
                    float y = Easing.QuartInOut.ease(elapsed, startPos.y, endPos.y - startPos.y, 0.6f);
                    setPosition(x, y);
                }
                break;
            }
            case 3: {
                // finish() runs before the sound, so the listener is notified even when flyMode is
                // not 2.
                if (elapsed >= 0.6f) {
                    finish();
                    if (flyMode == 2) {
                        SicBoSound.getInstance().playEffect(0);
                    }
                } else if (delay > 0) {
                    delay -= deltaTime;
                } else {
                    delay = 0;
                    elapsed += deltaTime;
                    float x = Easing.QuartInOut.ease(elapsed, startPos.x, endPos.x - startPos.x, 0.6f);
                    float y = Easing.QuartInOut.ease(elapsed, startPos.y, endPos.y - startPos.y, 0.6f);
                    setPosition(x, y);
                }
                break;
            }
        }
    }

    /**
     * Returns null when the atlas or all four chip frames are missing; any frame that is missing
     * is skipped.
     */
    public static ChipMover create() {
        Atlas atlas = AssetLoader.loadAtlas("1005/atlas/ui.json");
        if (atlas == null) {
            return null;
        }
        List<TextureFrame> frames = new ArrayList<>();
        for (int i = 0; i < 4; ++i) {
            TextureFrame frame = atlas.getFrame(String.format(Locale.ENGLISH, "images/toubao_UI_couma%da.png", i + 1));
            if (frame != null) {
                frames.add(frame);
            }
        }
        if (frames.isEmpty()) {
            return null;
        }

        ChipMover node = new ChipMover();
        node.chipSprite = SpriteNode.createFromFrames(frames);
        node.chipSprite.setSrcBlend(770);
        node.chipSprite.setScale(0.63f, 0.63f);
        node.addChild(node.chipSprite);

        return node;
    }
}
