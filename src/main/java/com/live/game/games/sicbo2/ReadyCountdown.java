/*
 * Displays a rest-period banner with a localized message and the whole seconds remaining, fading
 * the node in when started. startCountdown shows the node and sets the time left. Every updateSelf
 * call subtracts dt, floors the time at 0 and rewrites the label, while the state field runs a 0.6
 * s BackOut fade-in and then stays in the shown state. hide idles the state machine and hides the
 * node at once.
 */
package com.live.game.games.sicbo2;

import com.live.game.games.AssetLoader;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Color2;
import com.live.joystick.core.Node;
import com.live.joystick.core.SimpleTextNode;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.tween.Easing;

import java.util.Locale;

public class ReadyCountdown extends Node {

    private SpriteNode sprite;

    private SimpleTextNode countdownLabel;

    // 0: idle, 1: fade in, 2: shown, 3: fade out
    private int state;
    private float stateTime;

    /**
     * Seconds still to count; never negative after an update.
     */
    private float secondsLeft;

    private ReadyCountdown() {
    }

    private void show() {
        setVisible(true);
        state = 1;
        stateTime = 0;
    }

    public void hide() {
        state = 0;
        stateTime = 0;
        setVisible(false);
    }

    /**
     * Opacity is zeroed after show so the fade-in starts from transparent. The label is written
     * immediately so the first frame already shows the count.
     */
    public void startCountdown(float seconds) {
        show();
        setOpacity(0);
        secondsLeft = seconds;

        refreshLabel();
    }

    private void refreshLabel() {
        if (countdownLabel == null) {
            return;
        }

        String value = AssetLoader.localize("string_sicbo_take_a_rest");
        // Seconds are truncated, then 1 is added, so 4.3 s left shows 5s, 4.0 shows 5s, 0.2 shows
        // 1s, and 0 also shows 1s.
        int i = ((int) secondsLeft + 1);
        countdownLabel.setText(String.format(Locale.ENGLISH, "%s %ds", value, i));
    }

    @Override
    public void updateSelf(float dt) {
        stateTime += dt;
        // The countdown and label refresh run in every state, including idle, whenever the node is
        // updated.
        secondsLeft -= dt;
        if (secondsLeft < 0) {
            secondsLeft = 0;
        }
        refreshLabel();

        switch (state) {
            case 1: {
                // Clamped to exactly 0.60 so the equality test below can end the fade and move to
                // state 2.
                if (stateTime > 0.60f) {
                    stateTime = 0.60f;
                }
                float alpha = Easing.BackOut.ease(stateTime, 0, 1, 0.60f);
                setOpacity(alpha);
                if (stateTime == 0.60f) {
                    stateTime = 0;
                    state = 2;
                }
                break;
            }
            case 3: {
                if (stateTime > 0.20f) {
                    stateTime = 0.20f;
                }
                float alpha = Easing.CubicOut.ease(stateTime, 1.0f, -1.0f, 0.20f);
                setOpacity(alpha);
                if (stateTime == 0.20f) {
                    state = 0;
                    stateTime = 0;
                }
                break;
            }
        }
    }

    /**
     * Returns null if the UI atlas or the banner frame is missing; the node starts hidden until
     * startCountdown.
     */
    public static ReadyCountdown create() {
        Atlas altas = AssetLoader.loadAtlas("1005/atlas/ui.json");
        if (altas == null) {
            return null;
        }

        final TextureFrame frame = altas.getFrame("images/toubao_UI6.png");
        if (frame == null) {
            return null;
        }

        ReadyCountdown m = new ReadyCountdown();

        m.sprite = SpriteNode.createFromFrame(frame);
        m.sprite.setOffset(507, 121);
        m.addChild(m.sprite);

        m.countdownLabel = new SimpleTextNode();
        m.countdownLabel.setColor(Color2.fromRgbInt(0xF7C769));
        m.countdownLabel.setFontSize(68);
        m.countdownLabel.setScale(0.5f, 0.5f);
        m.addChild(m.countdownLabel);

        m.setPosition(375, 310);

        m.setVisible(false);

        return m;
    }
}
