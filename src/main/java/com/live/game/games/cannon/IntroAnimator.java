/*
 * Plays a three-second intro: a shader background's threshold moves from 0 to 1 while a sprite
 * slides left, then a one-shot callback fires. create builds it hidden and idle; start resets the
 * clock and updateSelf drives both parts from the same elapsed time.
 */
package com.live.game.games.cannon;

import com.live.game.games.fish.assets.FishUiAssets;
import com.live.joystick.core.Node;
import com.live.joystick.core.SpriteNode;

public class IntroAnimator extends Node {
    public interface IntroCallback {
        void onFinished();
    }

    private ThresholdBackground background;
    private SpriteNode mascot;
    private IntroCallback listener;

    public void setListener(IntroCallback callback) {
        listener = callback;
    }

    private float elapsed;
    private boolean running;

    /**
     * Private so only create builds instances, which guarantees background and mascot are set.
     */
    private IntroAnimator() {
    }

    public void start() {
        elapsed = 0;
        running = true;
    }

    @Override
    public void updateSelf(float deltaTime) {
        super.updateSelf(deltaTime);

        if (!running) {
            return;
        }

        elapsed += deltaTime;
        // Clamping makes the last frame land exactly on threshold 1 and the end position.
        if (elapsed > 3.0f) {
            elapsed = 3.0f;
        }

        float threshold = elapsed / 3.0f;
        background.setThreshold(threshold);
        // With w the sprite's x offset, x runs from 750 + w/2 at threshold 0 to -w/2 at 1; w 200
        // gives 850 down to -100.
        float mascotPositionX = (1.0f - threshold) * (750.0f + mascot.getOffsetX()) - mascot.getOffsetX() / 2;
        mascot.setPositionX(mascotPositionX);

        // running turns false before the callback, so it fires once per start.
        if (elapsed >= 3.0f) {
            running = false;
            if (listener != null) {
                listener.onFinished();
            }
        }
    }

    public static IntroAnimator create() {
        ThresholdBackground background = ThresholdBackground.create();
        if (background == null) {
            return null;
        }

        SpriteNode mascot = FishUiAssets.createLangToggle();
        if (mascot == null) {
            background.release();
            return null;
        }

        IntroAnimator animationOnGroup = new IntroAnimator();
        animationOnGroup.background = background;
        animationOnGroup.background.setPosition(375.0f, 306.0f);
        animationOnGroup.addChild(background);

        animationOnGroup.mascot = mascot;
        animationOnGroup.mascot.setPosition(750.0f + mascot.getOffsetX() / 2, 306.0f);
        animationOnGroup.addChild(mascot);
        // start does not change visibility, so the node stays hidden until the caller shows it.
        animationOnGroup.setVisible(false);
        animationOnGroup.running = false;
        return animationOnGroup;
    }
}
