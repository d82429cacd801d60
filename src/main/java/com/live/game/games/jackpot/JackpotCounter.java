/*
 * Displays a jackpot amount as digit images, counting up to a higher target over two seconds
 * without overshoot and jumping straight to a lower one. create builds the digit label from the
 * atlas and returns null if any piece is missing. setTargetValue and setValueImmediately drive the
 * shared currentValue, targetValue and ticker, and updateSelf steps the ticker each frame until
 * the shown value matches the target.
 */
package com.live.game.games.jackpot;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.live.game.games.AssetLoader;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Node;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.tween.Tween;
import com.live.joystick.ui.LabelNode;

public class JackpotCounter extends Node {
    private LabelNode label;

    private long currentValue;
    private long targetValue;
    /**
     * 执行计数动画
     */
    private Tween ticker;

    private JackpotCounter() {
        Tween.TweenConfig config = Tween.defaultConfig();
        config.duration = 2.0f;
        config.overshoot = false;
        ticker = new Tween(0, config);
    }

    public void setTargetValue(long targetValue) {
        // Negative targets are ignored and leave the display unchanged.
        if (targetValue < 0) return;

        if (targetValue < this.currentValue) {
            // set to target directly
            setValueImmediately(targetValue);
            return;
        }

        // perform ticking animation
        setValueImmediately(this.targetValue);
        this.targetValue = targetValue;
        this.ticker.restartTo(this.targetValue);
    }

    public void setValueImmediately(long value) {
        this.currentValue = value;
        this.targetValue = value;
        this.ticker.startFrom(value);
        showValue(currentValue);
    }

    private void showValue(long value) {
        if (label != null) {
            label.setText(Long.toString(value));
        }
    }

    @Override
    public void updateSelf(float dt) {
        // Idle once the shown value equals the target, so the ticker is not advanced between
        // counts.
        if (currentValue == targetValue) return;

        ticker.advance(dt);
        currentValue = ticker.getCurrent();
        showValue(currentValue);
    }

    public static JackpotCounter create() {
        Atlas atlas = AssetLoader.loadAtlas("1007/atlas/ui.json");
        if (atlas == null) return null;

        // number frames
        List<TextureFrame> numFrames = new ArrayList<>();
        // Each digit from 0 to 9 needs its frame; one missing frame makes create return null.
        for(int i = 0; i < 10; i++) {
            char c = "0123456789".charAt(i);
            String path = String.format(Locale.ENGLISH, "images/jackzi_%s.png", c);
            TextureFrame frame = atlas.getFrame(path);
            if (frame == null) return null;
            numFrames.add(frame);
        }

        LabelNode ln = LabelNode.builder()
                .setFrames(numFrames)
                .setCharset("0123456789")
                .build();
        if (ln == null) return null;

        JackpotCounter jackpot = new JackpotCounter();
        jackpot.addChild(ln);
        jackpot.label = ln;
        return jackpot;
    }
}
