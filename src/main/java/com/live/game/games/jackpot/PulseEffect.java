/*
 * Plays a free-spin award panel in four timed phases run by updateSelf: pop-in, count-up, header
 * fade-in, then a hold before hiding and calling notifyFinished. start(durationMs, freeSpins)
 * plays a sound effect, fills the header with the localized free-spin count, zeroes the digit
 * label and restarts the tween toward durationMs, which is also the counted value. phase and
 * phaseTime hold all progress, and phase 0 makes each update return at once.
 */
package com.live.game.games.jackpot;

import com.live.game.games.AssetLoader;
import com.live.game.games.sicbo.stats.SicBoSound;
import com.live.game.games.slotmachine.ui.SlotMachineAssets;
import com.live.game.games.widget.AtlasButton;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Color2;
import com.live.joystick.core.Node;
import com.live.joystick.core.SimpleTextNode;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.tween.Easing;
import com.live.joystick.tween.Tween;
import com.live.joystick.ui.LabelNode;

/**
 * Phase lengths are 0.6s, 1s, 0.4s, then a hold that ends on the first frame past 1s.
 */
public class PulseEffect extends ReelEffectNode {
    private SimpleTextNode label;
    private LabelNode valueText;
    /**
     * Parent of every visible piece except the mask, so the pop-in scales them together while the
     * mask stays full size.
     */
    private Node group;
    private Tween tween;
    private long target;
    /**
     * 0 idle, 1 pop-in, 2 count-up, 3 header fade, 4 hold.
     */
    private int phase;
    /**
     * Seconds within the current phase; each phase resets it to 0 when it moves on.
     */
    private float phaseTime;
    /**
     * Last counted value shown; counting stops once it equals target.
     */
    private long tick;

    private PulseEffect() {
        super();
    }

    /**
     * The header starts at opacity 0 so phase 3 can fade it in, and the digits stay hidden until
     * phase 1 ends.
     */
    public void start(long durationMs, int freeSpins) {
        SicBoSound.getInstance().playEffect(21);
        setDuration(durationMs);
        phase = 1;
        phaseTime = 0;
        tick = 0;
        target = durationMs;
        if(label != null) {
            String header = AssetLoader.localizeFormat("string_slots_any_free_spins", Integer.toString(freeSpins));
            label.setText(header);
            label.setOpacity(0f);
        }
        if(valueText != null) {
            valueText.setText("0");
            valueText.setVisible(false);
        }
        setVisible(true);
        if (tween != null) {
            tween.reset();
            tween.restartTo(durationMs);
        }
    }

    /**
     * Hides without calling notifyFinished, so a caller chaining on this effect is not told it
     * ended.
     */
    public void reset() {
        phase = 0;
        phaseTime = 0f;
        setVisible(false);
    }

    @Override
    public void updateSelf(float dt) {
        if(phase == 0) {
            return;
        }
        phaseTime += dt;
        switch (phase) {
            case 1:{
                // Clamping each phase to its length makes the equality test below exact: 0.59 +
                // 0.016 becomes 0.6 and the phase changes on that frame. Time left over in that
                // frame is dropped, because the next phase starts at 0.
                if(phaseTime > 0.6f) {
                    phaseTime = 0.6f;
                }
                if(group != null) {
                    // ElasticOut takes the group from scale 0 to 1 over 0.6 seconds.
                    float s = Easing.ElasticOut.ease(phaseTime, 0f, 1.0f, 0.6f);
                    group.setScale(s, s);
                }
                if(phaseTime == 0.6f) {
                    phase = 2;
                    phaseTime = 0f;
                    setScale(1.0f, 1.0f);
                    if(valueText != null) {
                        valueText.setVisible(true);
                    }
                }
                break;
            }
            case 2:{
                if(phaseTime > 1f) {
                    phaseTime = 1f;
                }
                // Unlike JackpotEffect there is no snap here: if the tween has not reached target
                // when the second ends, the last tweened value stays on screen.
                if(tick != target) {
                    tween.advance(dt);
                    tick = tween.getCurrent();
                    showValue(tick);
                }
                else {
                    showValue(tick);
                }
                if(phaseTime == 1f) {
                    phase = 3;
                    phaseTime = 0f;
                }
                break;
            }
            case 3:{
                if(phaseTime > 0.4f) {
                    phaseTime = 0.4f;
                }
                // Linear from 0 to 1 over 0.4s, so at phaseTime 0.2 the header is at opacity 0.5.
                float op = Easing.Linear.ease(phaseTime, 0f, 1.0f, 0.4f);
                if(label != null) {
                    label.setOpacity(op);
                }
                if(phaseTime == 0.4f) {
                    phase = 4;
                    phaseTime = 0f;
                }
                break;
            }
            case 4:{
                //delay
                if(phaseTime > 1f) {
                    // This phase has no clamp; the hold ends on the first frame past one second.
                    // Resetting phase to 0 keeps notifyFinished from being called again.
                    phase = 0;
                    phaseTime = 0f;
                    setVisible(false);
                    notifyFinished();
                }
                break;
            }
        }
    }


    private void showValue(long value) {
        if(valueText == null) {
            return;
        }
        valueText.setText(AtlasButton.formatGrouped(value));
    }

    /**
     * Returns null when the atlas, mask, any of the three frames or the digit label is missing;
     * otherwise every field is set.
     */
    public static PulseEffect create() {
        Atlas atlas = AssetLoader.loadAtlas("1007/atlas/ui.json");
        if(atlas == null) {
            return null;
        }
        SpriteNode mask = SlotMachineAssets.createBgMask();
        if(mask == null) {
            return null;
        }

        SpriteNode dark = null;
        TextureFrame frame = atlas.getFrame("images/Jigsaw_ui14_1.png");
        if(frame != null) {
            dark = SpriteNode.createFromFrame(frame);
            if(dark != null) {
                dark.setPosition(2f-78f, -101.5f-1f);//Left
            }
        }
        if(dark == null) {
            return null;
        }

        SpriteNode light = null;
        frame = atlas.getFrame("images/Jigsaw_ui14_4.png");
        if(frame != null) {
            light = SpriteNode.createFromFrame(frame);
            if(light != null) {
                light.setPosition(127.5f, -101.5f+0.5f);//Right
            }
        }
        if(light == null) {
            return null;
        }

        SpriteNode bg = null;
        frame = atlas.getFrame("images/Jigsaw_ui14_6.png");
        if(frame != null) {
            bg = SpriteNode.createFromFrame(frame);
            if(bg != null) {
                bg.setPosition(0f, -27.5f);//bg
            }
        }
        if(bg == null) {
            return null;
        }

        LabelNode value = SlotMachineAssets.createWinDigits();
        if(value == null) {
            return null;
        }
        value.setPosition(0, 0);

        // Drawn at font size 60 and scaled by 0.5, so it appears at size 30, 81 units above the
        // digits.
        SimpleTextNode textNode = new SimpleTextNode();
        textNode.setFontSize(60);
        textNode.setScale(0.5f, 0.5f);
        textNode.setColor(Color2.fromRgbInt(0x9907A5));
        textNode.setPosition(0, 81);


        PulseEffect panel = new PulseEffect();
        // The mask keeps the panel origin, so after setPosition(375, 310) it sits where
        // JackpotEffect places its mask.
        panel.addChild(mask);
        panel.group = new Node();
        panel.addChild(panel.group);
        panel.group.addChild(bg);
        panel.group.addChild(dark);
        panel.group.addChild(light);
        panel.group.addChild(value);
        panel.group.addChild(textNode);
        panel.valueText = value;
        panel.valueText.setText("0");
        panel.label = textNode;
        Tween.TweenConfig value1 = Tween.defaultConfig();
        // One second, the same length as phase 2.
        value1.duration = 1f;
        panel.tween = new Tween(0, value1);
        // Children are positioned relative to this point, unlike JackpotEffect, which positions
        // its children absolutely.
        panel.setPosition(375f, 310);
        panel.setVisible(false);
        return panel;
    }
}
