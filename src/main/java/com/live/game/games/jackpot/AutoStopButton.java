/*
 * Builds a toggle node from four atlas frames and a key area, and keeps its look in step with
 * SlotMachineState. refresh() reads the ready flag and the free-spin count to choose one of four
 * frames and the enabled state. A press of key code 0 arrives through filter(), flips the local
 * flag and reports it to the listener. The frame shown changes only on the next refresh().
 */
package com.live.game.games.jackpot;

import com.live.game.games.AssetLoader;
import com.live.game.games.slotmachine.data.SlotMachineState;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Node;
import com.live.joystick.core.Pointer;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.ui.KeyNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Toggle that switches between AUTO and STOP. refresh() drives how it looks, and each press flips
 * its own on flag locally.
 */
public class AutoStopButton extends Node implements KeyNode.KeyFilter {


    public void setListener(AutoToggleListener listener) {
        this.listener = listener;
    }

    private SpriteNode indicator;
    /**
     * Mirrors isReady() after each refresh(); between refreshes it holds the value flipped by
     * presses.
     */
    private boolean on;
    private AutoToggleListener listener;

    private AutoStopButton() {

    }

    public void refresh() {
        on = SlotMachineState.getInstance().isReady();
        // Pending free spins disable the button; a count of 0 or below enables it.
        boolean enabled = SlotMachineState.getInstance().getFreeCount() <= 0;
        setEnabled(enabled);
        if (indicator != null) {
            // frames: AUTO a/b, STOP a/b; the "b" frame is shown while disabled
            int frame = (on ? 2 : 0) + (enabled ? 0 : 1);
            indicator.showFrame(frame);
        }
    }

    /**
     * Returns true only for key code 0, the one key registered in create(); any other code returns
     * false without touching the flag.
     */
    @Override
    public boolean filter(KeyNode keyElement, Pointer pointer, int keyCode) {
        if (keyCode == 0) {
            // The flip stays local until the next refresh() call overwrites it from isReady().
            on = !on;
            if (listener != null) {
                listener.onToggled(on);
            }
            return true;
        }
        return false;
    }

    public interface AutoToggleListener {
        void onToggled(boolean enabled);
    }

    public static AutoStopButton create() {
        AutoStopButton autoStopButton = new AutoStopButton();

        Atlas uiAtlas = AssetLoader.loadAtlas("1007/atlas/ui.json");
        // Each asset is checked in turn. If the atlas, any of the four frames or the sprite is
        // missing, the button is still returned, but with no indicator or key node, so refresh()
        // skips the frame and no presses reach filter().
        if (uiAtlas != null) {
            List<TextureFrame> frames = new ArrayList<>();
            TextureFrame frameAutoA = uiAtlas.getFrame("images/Jigsaw_AUTOa.png");
            if (frameAutoA != null) {
                frames.add(frameAutoA);
                TextureFrame frameAutoB = uiAtlas.getFrame("images/Jigsaw_AUTOb.png");
                if (frameAutoB != null) {
                    frames.add(frameAutoB);

                    TextureFrame frameStopA = uiAtlas.getFrame("images/Jigsaw_STOPa.png");
                    if (frameStopA != null) {
                        frames.add(frameStopA);

                        TextureFrame frameStopB = uiAtlas.getFrame("images/Jigsaw_STOPb.png");
                        if (frameStopB != null) {
                            frames.add(frameStopB);

                            // The frames are added in the order AUTO a, AUTO b, STOP a, STOP b,
                            // which matches the indices 0 to 3 chosen in refresh().
                            SpriteNode indicatorSprite = SpriteNode.createFromFrames(frames);

                            if (indicatorSprite != null) {
                                autoStopButton.indicator = indicatorSprite;
                                autoStopButton.addChild(indicatorSprite);

                                final KeyNode keyNode = new KeyNode(123.0F, 67.0F);
                                keyNode.addKey(0);
                                keyNode.setKeyFilter(autoStopButton);
                                autoStopButton.addChild(keyNode);
                            }
                        }
                    }
                }
            }
        }

        return autoStopButton;
    }
}
