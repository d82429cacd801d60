/*
 * Flies a sprite and a three-character counter from a start point to an end point, then reveals a
 * number and hands off to a listener. start sets the label and motion; updateSelf steps through
 * phases: 1 moves with ExpoOut easing, 2 waits 1.0 while the digits shuffle, 3 shows the final
 * label for 0.4, 4 hides the sprite and grows the text for 1.0, then the listener is told and the
 * node releases itself. Instances must come from create, which supplies the sprite and text that
 * start uses.
 */
package com.live.game.games.cannon;

import com.live.game.games.fish.assets.FishUiAssets;
import com.live.joystick.core.Node;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.tween.Easing;
import com.live.joystick.tween.MathUtils;
import com.live.joystick.ui.LabelNode;

import java.util.Locale;

public class DolphinBomb extends Node {
    public interface DolphinBombListener {
        void onFinished(DolphinBomb bomb);
    }

    private SpriteNode sprite;
    private LabelNode text;
    private Easing easing = Easing.ExpoOut;
    private DolphinBombListener listener;

    private float duration;
    private float startX, startY;
    private float endX, endY;
    /**
     * 0 is idle and 1 to 4 are the steps in updateSelf; digits shuffle only in phases 0 to 2.
     */
    private int phase;
    private float timer;
    private float textTimer;
    private String label;

    public void setListener(DolphinBombListener callback) {
        listener = callback;
    }

    /**
     * Fits the label to three characters: 1234 becomes 123, and 7 becomes two spaces then 7.
     */
    public void start(int bombs, float startX, float startY, float endX, float endY) {
        String s = Integer.toString(bombs);
        if (s.length() > 3) {
            s = s.substring(0, 3);
        } else {
            int d = 3 - s.length();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < d; i++) {
                sb.append(" ");
            }
            sb.append(s);
            s = sb.toString();
        }
        label = s;

        sprite.setVisible(true);
        text.setScale(1, 1);
        randomizeDigits();

        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        // Flight time is distance over 300, so a target 600 away takes 2.0.
        duration = MathUtils.distance(this.startX, this.startY, this.endX, this.endY) / 300.0f;
        setPosition(this.startX, this.startY);
        phase = 1;
        timer = 0;
    }

    private void randomizeDigits() {
        // Always three digits with leading zeros, so 7 shows as 007.
        String s = String.format(Locale.ENGLISH, "%03d", MathUtils.randomInt(1, 999));
        text.setText(s);
    }

    @Override
    public void updateSelf(float deltaTime) {
        timer += deltaTime;
        textTimer += deltaTime;
        // Shuffles once textTimer passes 0.06 while phase is below 3, so an idle bomb shuffles too
        // and the final label set in phase 3 is left alone.
        if (textTimer > 0.06f && phase < 3) {
            randomizeDigits();
            textTimer = 0;
        }

        switch (phase) {
            case 1: {
                // Snaps to the end point once time runs out, so the flight lands exactly there.
                if (timer >= duration) {
                    setPosition(endX, endY);
                    phase = 2;
                    timer = 0;
                } else {
                    setPosition(
                            easing.ease(timer, startX, endX - startX, duration),
                            easing.ease(timer, startY, endY - startY, duration)
                    );
                }
                break;
            }
            case 2: {
                if (timer >= 1.0f) {
                    phase = 3;
                    timer = 0;
                    text.setText(label);
                }
                break;
            }
            case 3: {
                if (timer >= 0.4f) {
                    phase = 4;
                    timer = 0;
                    sprite.setVisible(false);
                }
                break;
            }
            case 4: {
                if (timer >= 1.0f) {
                    if (listener != null) {
                        // The listener runs before release is called.
                        listener.onFinished(this);
                    }
                    timer = 0;
                    phase = 0;
                    release();
                } else {
                    // Start 1, change 1.1, length 1: the text grows from scale 1 toward 2.1.
                    float scale = easing.ease(timer, 1, 1.1f, 1);
                    text.setScale(scale, scale);
                }
                break;
            }
        }
    }

    /**
     * Returns null if either asset fails, releasing the label when only the sprite is missing.
     */
    public static DolphinBomb create() {
        LabelNode label = FishUiAssets.createBackgroundAnimation();
        if (label == null) {
            return null;
        }
        SpriteNode sprite = FishUiAssets.createBekeIcon();
        if (sprite == null) {
            label.release();
            return null;
        }
        DolphinBomb dolphinBomb = new DolphinBomb();
        dolphinBomb.addChild(sprite);
        dolphinBomb.addChild(label);
        dolphinBomb.sprite = sprite;
        dolphinBomb.text = label;
        dolphinBomb.text.setText("999");
        return dolphinBomb;
    }
}
