/*
 * Displays the number of free spins left as a badge with digits, driven entirely by EventBus
 * events. The constructor subscribes to two events and release() unsubscribes from both, so every
 * instance has to be released. EVENT_UPDATE_FREE_SPIN_NUMBER carries the count and decides whether
 * the node is shown. EVENT_SHOULD_EXEC_FREE_ADD_ANIMATION calls playFreeAddAnimation().
 */
package com.live.game.games.jackpot;

import com.live.game.event.EventBus;
import com.live.game.event.EventHandler;
import com.live.game.games.AssetLoader;
import com.live.game.games.slotmachine.ui.SlotMachineAssets;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Node;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.log.Log2;
import com.live.joystick.ui.LabelNode;

public class FreeSpinsCounter extends Node implements EventHandler {

    @Override
    public void release() {
        super.release();
        EventBus.unregister("EVENT_UPDATE_FREE_SPIN_NUMBER", this);
        EventBus.unregister("EVENT_SHOULD_EXEC_FREE_ADD_ANIMATION", this);
    }


    private FreeSpinsCounter() {
        EventBus.register("EVENT_UPDATE_FREE_SPIN_NUMBER", this);
        EventBus.register("EVENT_SHOULD_EXEC_FREE_ADD_ANIMATION", this);
    }

    @Override
    public void onEvent(String event, Object... args) {
        if ("EVENT_UPDATE_FREE_SPIN_NUMBER".equals(event)) {
            // A count sent as anything other than an Integer in the first argument is ignored, and
            // the last number shown stays in place.
            if (args != null && args.length > 0 && args[0] instanceof Integer) {
                updateNumber((int) args[0]);
            }
        } else if ("EVENT_SHOULD_EXEC_FREE_ADD_ANIMATION".equals(event)) {
            playFreeAddAnimation();
        }
    }

    public void playFreeAddAnimation() {
        Log2.error("FreeSpinsNumberNode", "TODO: 做 free 缩小位移动画");
    }

    private LabelNode label;

    private void updateNumber(int number) {
        Log2.warn("FreeSpinsNumberNode", "there are", number, "left");

        // A count of zero or below hides the whole counter and leaves the label text unchanged.
        if (number <= 0) {
            setVisible(false);
            return;
        }

        // Any positive count shows the node and writes the digits; for example, 3 shows "3".
        setVisible(true);
        if (label != null) {
            label.setText(Integer.toString(number));
        }
    }

    public static FreeSpinsCounter create() {
        // The atlas, both frames, both sprites and the digit label must all load; if any of them
        // is missing, create() returns null.
        Atlas atlas = AssetLoader.loadAtlas("1007/atlas/ui.json");
        if (atlas != null) {
            TextureFrame counterBgFrame = atlas.getFrame("images/Jigsaw_ui14_5.png");
            if (counterBgFrame != null) {
                final SpriteNode backgroundSprite = SpriteNode.createFromFrame(counterBgFrame);
                if (backgroundSprite != null) {
                    TextureFrame badgeFrame = atlas.getFrame("images/Jigsaw_ui14_1.png");
                    if (badgeFrame != null) {
                        SpriteNode badgeSprite = SpriteNode.createFromFrame(badgeFrame);
                        if (badgeSprite != null) {
                            badgeSprite.setOffset(79, 52);
                            badgeSprite.setPosition(-31, -5);
                            LabelNode digits = SlotMachineAssets.createFreeDigits();
                            if (digits != null) {
                                digits.setPosition(26.5f, -3.5f);
                                // The digits are drawn at 40 percent scale with 2 units between
                                // digits, to the right of the badge placed at x -31.
                                digits.setScale(0.4f, 0.4f);
                                digits.setSpacing(2.f);
                                digits.setText("0");

                                FreeSpinsCounter freeSpinsCounter = new FreeSpinsCounter();
                                freeSpinsCounter.label = digits;
                                freeSpinsCounter.addChild(backgroundSprite);
                                freeSpinsCounter.addChild(badgeSprite);
                                freeSpinsCounter.addChild(digits);
                                // The counter starts hidden at (375, 108) and appears only on the
                                // first positive count event.
                                freeSpinsCounter.setVisible(false);
                                freeSpinsCounter.setPosition(375, 108);
                                return freeSpinsCounter;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }
}
