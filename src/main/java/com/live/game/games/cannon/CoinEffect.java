/*
 * Shows floating "+score" numbers drawn from digit images, using a fixed stack of 32 prebuilt
 * hidden labels. showScore pops a label, places and shows it, runs an eased move, then a step that
 * hides it and pushes it back, so at most 32 scores show at once.
 */
package com.live.game.games.cannon;

import com.live.game.games.AssetLoader;
import com.live.game.games.fish.FishGameConfig;
import com.live.joystick.action.MoveTo;
import com.live.joystick.action.TimedAction;
import com.live.joystick.core.ActionSequence;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Node;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.tween.Easing;
import com.live.joystick.ui.LabelNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CoinEffect extends Node {
    private static float[] tmpPoint = new float[2];

    /**
     * The 11 frames must stay in the same order as the charset: digit images 0 to 9, then the plus
     * image.
     */
    private static LabelNode createLabel(Atlas ui) {
        List<TextureFrame> frames = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            TextureFrame frame = ui.getFrame(String.format(Locale.ENGLISH, "images/num/num_%d.png", i));
            frames.add(frame);
        }
        frames.add(ui.getFrame("images/num/num_add.png"));
        LabelNode label = LabelNode.builder()
                .setCharset("0123456789+")
                .setFrames(frames)
                .build();
        return label;
    }

    private LabelNode[] pool = new LabelNode[32];
    private int poolCount = 0;

    /**
     * Pops from the top of the stack; returns null once all 32 are out.
     */
    private LabelNode takeFromPool() {
        if (poolCount > 0) {
            poolCount--;
            return pool[poolCount];
        } else {
            return null;
        }
    }

    private void returnToPool(LabelNode label) {
        pool[poolCount] = label;
        poolCount++;
    }

    public CoinEffect() {
        Atlas ui = AssetLoader.loadAtlas(FishGameConfig.uiAtlasPath);
        if (ui == null) {
            return;
        }
        for (int i = 0; i < pool.length; i++) {
            LabelNode label = createLabel(ui);
            label.setVisible(false);
            addChild(label);
            // The pool is filled only when the atlas loads; otherwise it stays empty and showScore
            // does nothing.
            pool[poolCount] = label;
            poolCount++;
        }
    }

    @Override
    public void release() {
        super.release();
        pool = null;
    }

    public void showScore(float x, float y, long score) {
        LabelNode label = takeFromPool();
        // With every label in use the score is dropped, not queued.
        if (label == null) {
            return;
        }
        label.setText(String.format(Locale.ENGLISH, "+%d", score));
        label.setPosition(x, y);
        label.setScale(0.5f, 0.5f);
        label.setVisible(true);

        ActionSequence seq = new ActionSequence();
        // A MoveTo built with 1, 1, 1 and elastic easing; the hide-and-return step runs only after
        // it ends.
        MoveTo scaleUp = new MoveTo(
                1,
                1,
                1
        );
        scaleUp.setEasing(Easing.ElasticOut);

        TimedAction fadeOut = new TimedAction() {
            @Override
            public void performStep(Node target) {
                label.setVisible(false);
                returnToPool(label);
            }
        };
        seq.add(scaleUp);
        seq.add(fadeOut);
        label.addAction(seq);
    }
}
