/*
 * Pops up a number over the reels. showValue sets the digits and starts a timed animation that
 * updateSelf advances each frame: an elastic scale from 0 to 1 over 0.6 s, then a 1.4 s hold.
 * After the hold the node hides itself and calls notifyFinished, so the listener set through
 * ReelEffectNode learns that it ended. hide cancels the animation at any point without that call.
 * create assembles the node from atlas sprites and a digit label and returns it hidden, or null if
 * any piece is missing.
 */
package com.live.game.games.jackpot;

import com.live.game.games.AssetLoader;
import com.live.game.games.slotmachine.ui.SlotMachineAssets;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.ui.LabelNode;
import com.live.joystick.tween.Easing;

/**
 * 特效处理
 */
public class FreeSpinNode extends ReelEffectNode {

    private LabelNode valueLabel;
    /**
     * 0 means idle, so updateSelf does nothing; 1 means scaling in; 2 means holding before the
     * timed hide.
     */
    private int nodeState = 0;
    /**
     * Seconds spent in the current phase; reset to 0 at each phase change.
     */
    private float elapsedTime;

    private FreeSpinNode() {}

    public void showValue(int value) {
        if (valueLabel != null) {
            valueLabel.setText(Integer.toString(value));
        }
        nodeState = 1;
        elapsedTime = 0.0f;
        setScale(0.0f, 0.0f);
        setVisible(true);
    }

    /**
     * Hides without notifying the listener. Only the timed end calls notifyFinished.
     */
    public void hide() {
        nodeState = 0;
        elapsedTime = 0.0f;
        setVisible(false);
    }

    @Override
    public void updateSelf(float deltaTime) {
        if (nodeState == 0) {
            return;
        }

        elapsedTime += deltaTime;

        float scale = 0.0f;

        switch (nodeState) {
            case 1:
                // Clamping to exactly 0.6 makes the equality test below hold on the frame that
                // crosses it: 0.55 s plus a 0.1 s frame gives 0.65, which is clamped to 0.6, so
                // the ease returns its end value and the phase ends.
                if (elapsedTime > 0.6f) {
                    elapsedTime = 0.6f;
                }
                scale = Easing.ElasticOut.ease(elapsedTime, 0.0f, 1.0f, 0.6f);
                setScale(scale, scale);
                if (elapsedTime == 0.6f) {
                    setScale(1.0f, 1.0f);
                    nodeState = 2;
                    elapsedTime = 0.0f;
                }
                break;
            case 2:
                if (elapsedTime > 1.4f) {
                    elapsedTime = 1.4f;
                }
                if (elapsedTime == 1.4f) {
                    // hide sets the state to 0 before the listener runs, so a listener that calls
                    // showValue again starts a new run that this frame does not undo.
                    hide();
                    notifyFinished();
                }
                break;
        }
    }

    /**
     * 创建node
     */
    public static FreeSpinNode create() {
        Atlas atlas = AssetLoader.loadAtlas("1007/atlas/ui.json");
        // Each missing asset makes create return null before the node is built, so callers must
        // check the result.
        if (atlas == null) {
            return null;
        }

        TextureFrame bgFrame = atlas.getFrame("images/Jigsaw_ui14_2.png");
        if (bgFrame == null) {
            return null;
        }

        SpriteNode backSprite = SpriteNode.createFromFrame(bgFrame);
        if (backSprite == null) {
            return null;
        }

        TextureFrame barFrame = atlas.getFrame("images/Jigsaw_ui14_1.png");
        if (barFrame == null) {
            return null;
        }

        SpriteNode barSprite = SpriteNode.createFromFrame(barFrame);
        if (barSprite == null) {
            return null;
        }

        LabelNode valueLabel = SlotMachineAssets.createFreeDigits();
        if (valueLabel == null) {
            return null;
        }

        TextureFrame starFrame = atlas.getFrame("images/Jigsaw_ui14_3.png");
        if (starFrame == null) {
            return null;
        }

        SpriteNode starSprite = SpriteNode.createFromFrame(starFrame);
        if (starSprite == null) {
            return null;
        }

        FreeSpinNode freeSpin = new FreeSpinNode();

        backSprite.setPosition(7.0f, -37.5f);
        freeSpin.addChild(backSprite);

        barSprite.setPosition(23.0f, -63.5f);
        freeSpin.addChild(barSprite);

        valueLabel.setPosition(-168.0f, 20.5f);
        freeSpin.addChild(valueLabel);
        freeSpin.valueLabel = valueLabel;

        starSprite.setPosition(40.0f, 25.0f);
        freeSpin.addChild(starSprite);

        freeSpin.setPosition(375.0f, 310.0f);
        freeSpin.setVisible(false);

        return freeSpin;
    }
}
