/*
 * Assembles a bet control from a background sprite, a minus and a plus JoystickButton, a digit
 * label and a top sprite, all taken from the shared UI atlas. refresh() copies the line bet from
 * SlotMachineState into the label and sets which buttons may be pressed. Nothing here listens for
 * state changes, so refresh() has to be called again whenever that state changes. Touches and
 * releases of either button go to one outside listener, and the ids 2011 (decrease) and 2010
 * (increase) set in create() tell the two buttons apart.
 */
package com.live.game.games.jackpot;

import com.live.game.games.AssetLoader;
import com.live.game.games.slotmachine.ui.SlotMachineAssets;
import com.live.game.games.slotmachine.data.SlotMachineState;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Node;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.ui.JoystickButton;
import com.live.joystick.ui.LabelNode;
import com.live.joystick.ui.TouchNode;

import java.util.List;

public class BetStepper extends Node implements JoystickButton.OnTouchListener, JoystickButton.OnReleaseListener {

    private JoystickButton decreaseButton;
    private JoystickButton increaseButton;
    private LabelNode counterLabel;

    public void setListener(JoystickButton.OnTouchListener listener) {
        this.listener = listener;
    }

    private JoystickButton.OnTouchListener listener;

    private BetStepper() {

    }

    /**
     * The label shows getLineBet(). The buttons are then either locked, or limited at the
     * two ends of getBetRanks().
     */
    public void refresh() {
        long current = SlotMachineState.getInstance().getLineBet();
        if (counterLabel != null) {
            counterLabel.setText(Long.toString(current));
        }

        // The label is updated even when the buttons are missing; the enable logic below needs
        // both of them.
        if (decreaseButton == null || increaseButton == null) {
            return;
        }

        // Betting is frozen while the jackpot is on, while the machine is ready, or while free
        // spins remain.
        boolean locked = SlotMachineState.getInstance().isJackpotEnabled() ||
                SlotMachineState.getInstance().isReady() ||
                SlotMachineState.getInstance().getFreeCount() > 0;

        if (locked) {
            decreaseButton.setEnabled(false);
            increaseButton.setEnabled(false);
        } else {
            // update decrease/increase button enable state
            decreaseButton.setEnabled(true);
            increaseButton.setEnabled(true);
            int index = SlotMachineState.getInstance().getIndex();
            List<Long> betRanks = SlotMachineState.getInstance().getBetRanks();
            // Example with five ranks: index 0 disables minus, index 4 (size - 1) disables plus,
            // and index 2 leaves both enabled.
            if (index == 0) {
                decreaseButton.setEnabled(false);
            } else if (index >= betRanks.size() - 1) {
                increaseButton.setEnabled(false);
            }
        }
    }

    @Override
    public void onTouch(JoystickButton button) {
        if (listener != null) {
            listener.onTouch(button);
        }
    }

    /**
     * A release is also passed on through the listener's onTouch, so the listener gets one call
     * for each touch and one for each release.
     */
    @Override
    public void onRelease(JoystickButton button) {
        if (listener != null) {
            listener.onTouch(button);
        }
    }

    public static BetStepper create() {
        // A missing atlas, frame, sprite or button makes create() return null, so callers must
        // check the result before adding the node.
        Atlas uiAtlas = AssetLoader.loadAtlas("1007/atlas/ui.json");
        if (uiAtlas == null) {
            return null;
        }

        TextureFrame betFrame = uiAtlas.getFrame("images/Jigsaw_ui2.png");
        if (betFrame == null) {
            return null;
        }

        SpriteNode betButton = SpriteNode.createFromFrame(betFrame);
        if (betButton == null) {
            return null;
        }

        TextureFrame minusAFrame = uiAtlas.getFrame("images/Jigsaw_ui3a.png");
        if (minusAFrame == null) {
            return null;
        }

        TextureFrame minusBFrame = uiAtlas.getFrame("images/Jigsaw_ui3b.png");
        if (minusBFrame == null) {
            return null;
        }

        // The b frame serves for both the pressed and the disabled flag, so a locked button looks
        // the same as a held one.
        JoystickButton leftButton = JoystickButton.builder()
                .addFrame(TouchNode.STATE_IDLE, minusAFrame)
                .addFrame(TouchNode.FLAG_PRESSED, minusBFrame)
                .addFrame(TouchNode.FLAG_DISABLED, minusBFrame)
                .build();

        if (leftButton == null) {
            return null;
        }

        TextureFrame plusAFrame = uiAtlas.getFrame("images/Jigsaw_ui4a.png");
        if (plusAFrame == null) {
            return null;
        }

        TextureFrame plusBFrame = uiAtlas.getFrame("images/Jigsaw_ui4b.png");
        if (plusBFrame == null) {
            return null;
        }

        JoystickButton rightButton = JoystickButton.builder()
                .addFrame(TouchNode.STATE_IDLE, plusAFrame)
                .addFrame(TouchNode.FLAG_PRESSED, plusBFrame)
                .addFrame(TouchNode.FLAG_DISABLED, plusBFrame)
                .build();

        if (rightButton == null) {
            return null;
        }

        TextureFrame beetFrame = uiAtlas.getFrame("images/Jigsaw_ui1.png");
        if (beetFrame == null) {
            return null;
        }

        SpriteNode beetSprite = SpriteNode.createFromFrame(beetFrame);
        if (beetSprite == null) {
            return null;
        }

        BetStepper betStepper = new BetStepper();
        betStepper.addChild(betButton);

        betStepper.decreaseButton = leftButton;
        // This id, and 2010 on the plus button, are what the shared listener receives to tell the
        // two buttons apart.
        betStepper.decreaseButton.setId(2011);
        betStepper.decreaseButton.setTouchListener(betStepper);
        betStepper.decreaseButton.setReleaseListener(betStepper);
        betStepper.decreaseButton.setHoldEnabled(true);
        betStepper.decreaseButton.setName("decrease");
        // The buttons sit 74 units to either side of the centre, both at 6.5 on y.
        leftButton.setPosition(-74.f, 6.5f);
        betStepper.addChild(leftButton);

        betStepper.increaseButton = rightButton;
        betStepper.increaseButton.setId(2010);
        betStepper.increaseButton.setTouchListener(betStepper);
        betStepper.increaseButton.setReleaseListener(betStepper);
        betStepper.increaseButton.setHoldEnabled(true);
        rightButton.setPosition(74.f, 6.5f);
        betStepper.addChild(rightButton);

        betStepper.counterLabel = SlotMachineAssets.createGoldDigits();
        // The digit label is optional. When it is null, refresh() skips the text update.
        if (betStepper.counterLabel != null) {
            betStepper.counterLabel.setPositionY(-2);
            // The label shows 0 until the first refresh() writes the real line bet.
            betStepper.counterLabel.setText("0");
            betStepper.addChild(betStepper.counterLabel);
        }

        beetSprite.setPosition(0, 19.5f);
        betStepper.addChild(beetSprite);
        return betStepper;
    }
}
