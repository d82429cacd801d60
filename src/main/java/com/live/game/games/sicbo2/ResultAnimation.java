/*
 * Shows the round result: three dice faces, their sum drawn with digit sprites, and a localized
 * big, small or panther label. showDice fills these in and starts the reveal. updateSelf then
 * shows one more reveal node every 0.16 s until all are visible, holds for 1 s, hides the panel
 * and calls the listener once before dropping it. reset hides the panel and drops the listener
 * without calling it. create builds the layout and returns null if the atlas, background or every
 * digit frame is missing.
 */
package com.live.game.games.sicbo2;

import com.live.game.games.AssetLoader;
import com.live.game.games.sicbo.stats.SicBoViews;
import com.live.game.model.bean.g1000.AwardResult;
import com.live.game.model.bean.g1000.BetArea;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Color2;
import com.live.joystick.core.Node;
import com.live.joystick.core.SimpleTextNode;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.ui.LabelNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ResultAnimation extends Node {
    /**
     * Dice in creation order, at x = 30, -40 and -110.
     */
    private List<SpriteNode> diceSprites = new ArrayList<>();
    /**
     * Reveal order: background, dice 2, 1 and 0, the sum, then the result text, six nodes in all.
     */
    private List<Node> revealNodes = new ArrayList<>();
    private ResultAnimationListener listener;
    private LabelNode sumLabel;
    private SimpleTextNode resultLabel;

    /**
     * 0 is idle, 1 is revealing nodes one by one, and 2 is the 1 s hold before finishing.
     */
    private int state;
    private int revealIndex;
    private float timer;

    private ResultAnimation() {
    }

    public void setListener(ResultAnimationListener l) {
        listener = l;
    }

    public void reset() {
        setVisible(false);
        listener = null;
    }

    public void showDice(AwardResult result) {
        if (result == null) {
            return;
        }

        // The panel becomes visible even when a check below returns early.
        setVisible(true);

        if (diceSprites.isEmpty() || diceSprites.size() < 3) {
            return;
        }

        // Dice values 1 to 6 map to frames 0 to 5.
        diceSprites.get(0).showFrame(result.diceOne - 1);
        diceSprites.get(1).showFrame(result.diceTwo - 1);
        diceSprites.get(2).showFrame(result.diceThree - 1);

        // For example, dice 3, 5 and 6 give the text "14", drawn with the digit frames.
        sumLabel.setText(String.format(Locale.ENGLISH, "%d", result.diceOne + result.diceTwo + result.diceThree));

        if (result.bonusArea == null || result.bonusArea.isEmpty()) {
            // Returning here skips the reveal reset below, so the nodes keep their earlier
            // visibility and the state machine is not restarted.
            return;
        }

        //开奖结果
        if (result.bonusArea.get(0) == BetArea.kBetBig.code) {
            //大
            resultLabel.setText(AssetLoader.localize("string_sicbo_big"));
        } else if (result.bonusArea.get(0) == BetArea.kBetSmall.code) {
            //小
            resultLabel.setText(AssetLoader.localize("string_sicbo_small"));
        } else {
            //豹子
            resultLabel.setText(AssetLoader.localize("string_sicbo_panther"));
        }

        // All nodes are hidden so the reveal starts from an empty panel.
        for (Node node : revealNodes) {
            node.setVisible(false);
        }

        state = 1;
        timer = 0;
        revealIndex = 0;
    }

    @Override
    public void updateSelf(float dt) {
        timer += dt;

        switch (state) {
            case 1: {
                // Once all six nodes are shown, the panel moves to the hold.
                if (revealIndex >= revealNodes.size()) {
                    state = 2;
                    timer = 0;

                    break;
                }

                // Each node needs more than 0.16 s, so six nodes take about 1 s before the 1 s
                // hold.
                if (timer > 0.16f) {
                    timer = 0;

                    revealNodes.get(revealIndex).setVisible(true);
                    revealIndex++;
                }

                break;
            }
            case 2: {
                if (timer >= 1f) {
                    state = 0;
                    timer = 0;

                    setVisible(false);

                    if (listener != null) {
                        listener.onFinished();
                        // The listener is cleared so it fires at most once per setListener.
                        listener = null;
                    }
                }

                break;
            }
        }
    }

    public static ResultAnimation create() {
        Atlas atlas = AssetLoader.loadAtlas("1005/atlas/ui.json");
        if (atlas == null) {
            return null;
        }

        //背景
        TextureFrame frameBg = atlas.getFrame("images/toubao_UI10.png");
        if (frameBg == null) {
            return null;
        }

        // digit frames 0-9 for the sum label
        List<TextureFrame> frames = new ArrayList<>();
        // Missing digit frames are skipped; only if all ten are missing does create fail.
        for (int i = 0; i < 10; i++) {
            TextureFrame frame = atlas.getFrame(String.format(Locale.ENGLISH, "images/jin_%d.png", i));
            if (frame != null) {
                frames.add(frame);
            }
        }

        if (frames.isEmpty()) {
            return null;
        }

        ResultAnimation instance = new ResultAnimation();

        SpriteNode sprite = SpriteNode.createFromFrame(frameBg);
        instance.addChild(sprite);
        instance.revealNodes.add(sprite);

        //3*骰子
        for (int i = 0; i < 3; i++) {
            SpriteNode dice = SicBoViews.createZFrames();
            // Dice are spaced 70 apart, moving leftward from x = 30.
            dice.setPosition(30 - 70 * i, 16);
            instance.diceSprites.add(dice);
            instance.addChild(dice);
        }

        //逆序显示
        for (int i = instance.diceSprites.size() - 1; i >= 0; i--) {
            instance.revealNodes.add(instance.diceSprites.get(i));
        }

        // The charset maps each digit character to the frame at the same position in the list.
        instance.sumLabel = LabelNode.builder().setFrames(frames).setCharset("0123456789").build();
        instance.sumLabel.setPosition(112, 24);
        instance.addChild(instance.sumLabel);
        instance.sumLabel.setText("18");
        instance.revealNodes.add(instance.sumLabel);

        //大/小/豹子
        instance.resultLabel = new SimpleTextNode();
        instance.resultLabel.setBold(true);
        instance.resultLabel.setFontSize(78);
        instance.resultLabel.setScale(0.5f, 0.5f);
        instance.resultLabel.setColor(Color2.fromRgbInt(0xFFE06B));

        instance.resultLabel.setPositionY(-34);
        instance.addChild(instance.resultLabel);
        instance.revealNodes.add(instance.resultLabel);

        instance.setPosition(396, 314);
        instance.setVisible(false);

        return instance;
    }

    public interface ResultAnimationListener {
        void onFinished();
    }
}
