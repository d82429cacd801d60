/*
 * Shows a count in a text node over a background and can flash a "+gain" number near it. setValue
 * and reset write the count text; showGain replaces the number and plays a fade-in, hold, fade-out
 * action sequence on the number label. create builds both labels from the shared UI atlas and
 * returns null when the atlas or the background frame is missing.
 */
package com.live.game.games.sicbo2;

import com.live.game.games.AssetLoader;
import com.live.game.games.widget.AtlasButton;
import com.live.joystick.action.DelayAction;
import com.live.joystick.action.ScalarMoveTo;
import com.live.joystick.core.ActionSequence;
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

public class UserCountLabel extends Node {

    /**
     * Count text; create leaves it hidden, so setValue and reset change the text without showing
     * it.
     */
    private SimpleTextNode resetText;

    private LabelNode numberLabel;

    private UserCountLabel() {
    }

    public void reset() {
        if (resetText != null){
            resetText.setText("0");
        }
    }

    /**
     * Formats with Locale.ENGLISH so the digits stay ASCII whatever the device locale.
     */
    public void setValue(int value) {
        if (resetText != null){
            resetText.setText(String.format(Locale.ENGLISH, "%d", value));
        }
    }

    /**
     * Calling again mid-flash clears the running sequence and starts over from transparent. The
     * timings 0.1, 2 and 0.2 match PlayerSeat's phase machine for its chip gain.
     */
    public void showGain(int gain) {
        if (numberLabel != null) {
            numberLabel.setOpacity(0);
            numberLabel.clearActions();
            String label = AtlasButton.abbreviate(gain);
            numberLabel.setText("+" + label);

            // fade in, hold, fade out
            ActionSequence actions = new ActionSequence();
            ScalarMoveTo a1 = new ScalarMoveTo(1, 0.1f);
            DelayAction a2 = new DelayAction(2);
            ScalarMoveTo a3 = new ScalarMoveTo(0, 0.2f);
            actions.add(a1).add(a2).add(a3);

            numberLabel.addAction(actions);
        }
    }

    public static UserCountLabel create() {
        Atlas altas = AssetLoader.loadAtlas("1005/atlas/ui.json");
        if (altas == null) {
            return null;
        }
        final TextureFrame background = altas.getFrame("images/toubao_UI1.png");
        if (background == null) {
            return null;
        }

        SpriteNode backgroundSprite = SpriteNode.createFromFrame(background);
        backgroundSprite.setBlendFunc(1, 771);

        // Frames are looked up for each charset character in order, the same set PlayerSeat uses
        // for its chip number.
        List<TextureFrame> numberFrames = new ArrayList<>();
        String numberChars = "0123456789,+KMBT";
        for (int i = 0; i < numberChars.length(); i++) {
            numberFrames.add(altas.getFrame(String.format(Locale.ENGLISH, "%s%s%s", "images/", "jin_", numberChars.charAt(i) + ".png")));
        }

        LabelNode numberLabel = LabelNode.builder().setCharset(numberChars).setFrames(numberFrames).build();

        UserCountLabel m = new UserCountLabel();

        m.resetText = new SimpleTextNode();
        m.resetText.setFontSize(40);
        m.resetText.setBold(true);
        m.resetText.setColor(Color2.fromRgbInt(0x91CFA8));
        m.resetText.setScale(0.5f, 0.5f);
        m.resetText.setPosition(20, 3);
        m.resetText.setText("0");
        m.resetText.setVisible(false);

        m.addChild(backgroundSprite);
        m.addChild(m.resetText);

        m.numberLabel = numberLabel;
        m.numberLabel.setScale(0.5f, 0.5f);
        m.numberLabel.setPositionY(-40);
        m.addChild(m.numberLabel);

        m.setPosition(0, 0);

        return m;
    }
}
