/*
 * Shows a win amount. start resets the display and begins a 3 s sequence that updateSelf steps
 * each frame: the counter sprite scales in elastically over 0.6 s, the label counts up from 0 to
 * the amount with a 1 s Tween, and the node then holds until it hides itself and calls
 * notifyFinished. stop cancels without that call. create builds the mask, sprite, label and Tween,
 * returning null if an asset is missing; updateSelf does nothing unless the sprite, label and
 * Tween all exist.
 */
package com.live.game.games.jackpot;

import com.live.game.games.AssetLoader;
import com.live.game.games.slotmachine.ui.SlotMachineAssets;
import com.live.game.games.widget.AtlasButton;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.ui.LabelNode;
import com.live.joystick.tween.Easing;
import com.live.joystick.tween.Tween;

/**
 * 特效处理
 */
public class WinCounterNode extends ReelEffectNode {

    private LabelNode valueLabel;
    private SpriteNode counterSprite;
    /**
     * 0 means idle and 1 means running; updateSelf returns at once while it is 0.
     */
    private int counterState = 0;

    private long targetValue;

    private float elapsedTime;
    /**
     * Value currently on the label, compared with targetValue so that label updates stop once the
     * count is done.
     */
    private long shownValue = 0;
    private Tween valueTween;

    private WinCounterNode() {}

    public void start(long value) {
        setDuration(value);

        counterState = 1;
        elapsedTime = 0.0f;
        shownValue = 0;
        targetValue = value;
        if (counterSprite != null) {
            counterSprite.setScale(0.0f, 0.0f);
        }
        if (valueLabel != null) {
            valueLabel.setVisible(false);
            valueLabel.setText("0");
        }
        setVisible(true);

        if (valueTween != null) {
            valueTween.reset();
            // The Tween is reset and retargeted to the new amount before the count phase reads it.
            valueTween.restartTo(value);
        }
    }

    /**
     * Hides without calling notifyFinished, so the listener is not told.
     */
    public void stop() {
        counterState = 0;
        elapsedTime = 0.0f;
        setVisible(false);
    }

    @Override
    public void updateSelf(float deltaTime) {
        if (counterState == 0) {
            return;
        }

        if (counterSprite == null || valueLabel == null || valueTween == null) {
            return;
        }

        elapsedTime += deltaTime;
        // Clamping to 3.0 lets the equality test at the end hold on the frame that crosses it.
        if (elapsedTime > 3.0f) {
            elapsedTime = 3.0f;
        }

        if (elapsedTime < 0.6f) {
            float scale = Easing.ElasticOut.ease(elapsedTime, 0.0f, 1.0f, 0.6f);
            counterSprite.setScale(scale, scale);
        } else {
            counterSprite.setScale(1.0f, 1.0f);
        }

        if (elapsedTime > 0.6f) {
            if (valueLabel != null) {
                valueLabel.setVisible(true);
            }
            float timePast = elapsedTime - 0.6f;
            // The count window runs from 0.6 s to 1.6 s, the Tween's 1 s duration. After it the
            // label snaps to targetValue, so the exact amount shows even if the Tween has not
            // reached it. For start(12345), at 1.1 s the label shows a Tween value between 0 and
            // 12345, and from 1.6 s on it shows 12345 as formatted by formatGrouped.
            if (timePast < 1.0f) {
                if (shownValue != targetValue) {
                    valueTween.advance(deltaTime);
                    shownValue = valueTween.getCurrent();
                    setDisplayValue(shownValue);
                }
            } else {
                if (shownValue != targetValue) {
                    shownValue = targetValue;
                    setDisplayValue(shownValue);
                }
            }
        }

        if (elapsedTime == 3.0f) {
            // The state is cleared before the listener runs, so a listener that calls start again
            // begins a fresh run.
            counterState = 0;
            elapsedTime = 0.0f;
            setVisible(false);
            notifyFinished();
        }
    }

    private void setDisplayValue(long value) {
        if (valueLabel != null) {
            valueLabel.setText(AtlasButton.formatGrouped(value));
        }
    }

    /**
     * 创建node
     */
    public static WinCounterNode create() {
        Atlas atlas = AssetLoader.loadAtlas("1007/atlas/ui.json");
        if (atlas == null) {
            return null;
        }

        SpriteNode maskNode = SlotMachineAssets.createBgMask();
        if (maskNode == null) {
            return null;
        }

        TextureFrame counterFrame = atlas.getFrame("images/Jigsaw_ui12.png");
        if (counterFrame == null) {
            return null;
        }

        SpriteNode counterSprite = SpriteNode.createFromFrame(counterFrame);
        if (counterSprite == null) {
            return null;
        }

        LabelNode valueLabel = SlotMachineAssets.createWinDigits();
        if (valueLabel == null) {
            return null;
        }

        WinCounterNode winCounter = new WinCounterNode();

        maskNode.setPosition(375.0f, 310.0f);
        winCounter.addChild(maskNode);

        counterSprite.setPosition(375.5f, 249.5f);
        winCounter.counterSprite = counterSprite;
        winCounter.addChild(counterSprite);

        valueLabel.setPosition(375.0f, 349.5f);
        valueLabel.setText("0");
        winCounter.valueLabel = valueLabel;
        winCounter.addChild(valueLabel);

        Tween.TweenConfig config = Tween.defaultConfig();
        config.duration = 1.0f;
        // Counts from 0 over 1 s, matching the count window in updateSelf.
        winCounter.valueTween = new Tween(0L, config);

        winCounter.setVisible(false);
        return winCounter;
    }
}
