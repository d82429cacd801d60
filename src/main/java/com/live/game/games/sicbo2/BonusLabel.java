/*
 * Shows a bonus amount as a background image with a digit-sprite number on it, fading them in one
 * after the other and hiding the node after a hold. create builds the node from the shared UI
 * atlas. showAmount arms the sequence, and updateSelf, fed per-frame dt, steps the state field
 * from background fade to value fade to a hold that ends with the node hidden. The node's own
 * opacity and valueLabel's opacity are faded separately, so the number appears only after the
 * background is fully shown.
 */
package com.live.game.games.sicbo2;

import com.live.game.games.AssetLoader;
import com.live.game.games.widget.AtlasButton;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Node;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.tween.Easing;
import com.live.joystick.ui.LabelNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BonusLabel extends Node {

    /**
     * Digit-sprite label for the amount; it is set only by create, so the instance methods expect
     * create to have built the object.
     */
    private LabelNode valueLabel;

    // 0: idle, 1: fade in background, 2: fade in value, 3: hold
    private int state;
    /**
     * Seconds spent in the current state; reset to 0 on each state change.
     */
    private float stateTime;

    private BonusLabel() {
    }

    /**
     * Restarts the sequence from state 1 even if one is already running. Both opacities drop to 0
     * so nothing shows before the first update.
     */
    public void showAmount(long amount) {
        stateTime = 0;
        state = 1;
        setVisible(true);

        valueLabel.setOpacity(0);
        opacity = 0.0F;

        // The label's charset is "0123456789,", so the formatted text can be drawn only from
        // digits and commas.
        valueLabel.setText(AtlasButton.formatGrouped(amount));
    }

    public void hide() {
        setVisible(false);
    }

    @Override
    public void updateSelf(float dt) {
        stateTime += dt;

        switch (state) {
            case 1: {
                // Clamping to exactly 0.16 lets the equality test below fire and makes the last
                // frame land on full opacity. With dt 0.05 the times run 0.05, 0.10, 0.15, then
                // 0.20 is clamped to 0.16, alpha reaches 1 and state 2 begins.
                if (stateTime > 0.16f) {
                    stateTime = 0.16f;
                }
                Easing moveTo = Easing.Linear;
                float alpha = moveTo.ease(stateTime, 0, 1, 0.16f);
                setOpacity(alpha);
                if (stateTime == 0.16f) {
                    state = 2;
                    stateTime = 0;
                }
                break;
            }
            case 2: {
                if (stateTime > 0.16f) {
                    stateTime = 0.16f;
                }
                Easing moveTo = Easing.Linear;
                float alpha = moveTo.ease(stateTime, 0, 1, 0.16f);
                valueLabel.setOpacity(alpha);
                if (stateTime == 0.16f) {
                    state = 3;
                    stateTime = 0;
                }
                break;
            }
            // The hold lasts just over 1.84 s, so a full show takes about 0.16 + 0.16 + 1.84 =
            // 2.16 s before the node hides and returns to idle.
            case 3: {
                if (stateTime > 1.84f) {
                    state = 0;
                    stateTime = 0;
                    setVisible(false);
                }
                break;
            }
        }
    }

    public static BonusLabel create() {
        Atlas altas = AssetLoader.loadAtlas("1005/atlas/ui.json");
        if (altas == null) {
            return null;
        }

        final TextureFrame frame = altas.getFrame("images/toubao_UI11.png");
        if (frame == null) {
            return null;
        }

        // Digit frames are collected in 0..9 order with the comma last, matching the charset given
        // to the label; a missing digit frame is skipped rather than aborting.
        List<TextureFrame> numberFrames = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            TextureFrame texture = altas.getFrame(String.format(Locale.ENGLISH, "%s%d%s", "images/jin_", i, ".png"));
            if (texture != null) {
                numberFrames.add(texture);
            }
        }
        final TextureFrame comma = altas.getFrame("images/jin_,.png");
        if (comma == null) {
            return null;
        }
        numberFrames.add(comma);
        if (numberFrames.isEmpty()) {
            return null;
        }

        BonusLabel m = new BonusLabel();
        SpriteNode bg = SpriteNode.createFromFrame(frame);
        m.addChild(bg);

        m.valueLabel = LabelNode.builder().setCharset("0123456789,").setFrames(numberFrames).build();
        m.valueLabel.setPositionY(64);
        m.valueLabel.setSpacing(-4);
        m.addChild(m.valueLabel);

        // Starts hidden; only showAmount makes it visible.
        m.setVisible(false);
        m.setPosition(398, 246);

        return m;
    }
}
