/*
 * Shows a banner with a localized notice that slides in from the right, holds, then slides out and
 * hides. start resets the phase state, and updateSelf advances it each frame. Phase 0 leaves the
 * node idle until start is called again.
 */
package com.live.game.games.cannon;

import com.live.game.games.AssetLoader;
import com.live.game.games.MCGameId;
import com.live.game.games.fish.FishGameConfig;
import com.live.joystick.core.Color2;
import com.live.joystick.core.Node;
import com.live.joystick.core.SimpleTextNode;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.tween.easing.QuartOut;

public class ShoalWarning extends Node {

    /**
     * 0 means idle. timer counts seconds within the current phase and restarts at each phase
     * change.
     */
    private int phase;
    private float timer;

    private ShoalWarning() {

    }

    public void start() {
        setVisible(true);
        phase = 1;
        timer = 0f;
        setPositionX(1033.5f);
    }

    // phase 1 slides in, phase 2 holds, phase 3 slides out and hides
    @Override
    public void updateSelf(float delta) {
        timer += delta;
        switch (phase) {
            case 1: {
                // Clamping the timer to exactly 0.4 lets the equality check below end the phase,
                // and keeps the slide from overshooting on a long frame.
                if (timer > 0.4f) {
                    timer = 0.4f;
                }
                // Eases from x 1033.5 by -658.5, ending at 375, which is the x that phase 3 starts
                // from.
                float ox = QuartOut.ease(timer, 1033.5f, -658.5f, 0.4f);
                setPositionX(ox);
                if (timer == 0.4f) {
                    phase = 2;
                    timer = 0f;
                }
            } break;
            case 2: {
                // The banner holds still for one second.
                if (timer >= 1f) {
                    timer = 0f;
                    phase = 3;
                }
            } break;
            case 3: {
                if (timer > 0.4f) {
                    timer = 0.4f;
                }
                // Leaves from 375 to -283.5 over 0.4 s, then hides and goes idle.
                float ox = QuartOut.ease(timer, 375.0f, -658.5f, 0.4f);
                setPositionX(ox);
                if (timer == 0.4f) {
                    phase = 0;
                    timer = 0f;
                    setVisible(false);
                }
            } break;
        }
    }

    /**
     * Returns null if the background texture is missing. Game Fish1002 uses a different notice key
     * from other games, and the node starts hidden until start is called.
     */
    public static ShoalWarning create() {
        TextureFrame bgFrame = AssetLoader.loadTexture(FishGameConfig.uiImagePath);
        if (null == bgFrame) {
            return null;
        }
        SpriteNode sprite = SpriteNode.createFromFrame(bgFrame);
        if (null != sprite) {
            ShoalWarning warning = new ShoalWarning();
            warning.addChild(sprite);
            String key = "string_space_ship_coming";
            if (FishGameConfig.gameId == MCGameId.Fish1002) {
                key = "string_new_fish_school_notify";
            }
            String notify = AssetLoader.localize(key);
            SimpleTextNode label = new SimpleTextNode();
            label.setPosition(0, -20);
            label.setText(notify);
            label.setColor(Color2.WHITE);
            label.setFontSize(80);
            label.setScale(0.5f, 0.5f);
            warning.addChild(label);
            warning.setVisible(false);
            return warning;
        }
        return null;
    }
}
