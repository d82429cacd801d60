/*
 * Plays the jackpot win panel: a dimming mask, a board sprite, a jackpot icon and a digit label
 * that counts up to a won amount. create() builds the nodes and a one-second Tween. start(target)
 * rewinds the scales, the label and the tween, then marks the effect running. Each frame,
 * updateSelf adds the elapsed seconds to progress and uses it to drive the scale, count and finish
 * steps. Only a finished run calls notifyFinished and sends an EventBus event; reset() stops
 * silently.
 */
package com.live.game.games.jackpot;

import com.live.game.event.EventBus;
import com.live.game.games.AssetLoader;
import com.live.game.games.slotmachine.ui.SlotMachineAssets;
import com.live.game.games.widget.AtlasButton;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.tween.Easing;
import com.live.joystick.tween.Tween;
import com.live.joystick.ui.LabelNode;

/**
 * Runs a 3-second sequence. From 0 to 0.6s the board and icon pop in. From 0.6s to 1.6s the value
 * counts up, then it snaps to the target and holds. At 3s it hides, calls notifyFinished and dispatches
 * EVENT_JACKPOT_WIN_EFFECT_END.
 */
public class JackpotEffect extends ReelEffectNode {

    /**
     * Board sprite that pops in together with marker; null only when create() could not build the
     * icon.
     */
    private SpriteNode view;
    private LabelNode valueText;
    private JackpotIcon marker;
    /**
     * Counts from 0 toward target over one second (duration set in create) and supplies the values
     * shown during the count window.
     */
    private Tween tween;
    private long target;
    /**
     * 0 means idle and updateSelf returns at once; 1 means running.
     */
    private int state = 0;
    /**
     * Seconds since start(), clamped to 3 so the finish test can compare exactly.
     */
    private float progress;
    /**
     * Last value written to the label; once it equals target the tween is no longer advanced.
     */
    private long lastValue = 0;


    private JackpotEffect() {
        super();
    }

    public void start(long target) {
        setDuration(target);
        state = 1;
        progress = 0;
        lastValue = 0;
        this.target = target;
        // The icon is refreshed before its scale is zeroed, so each run starts from the icon's
        // current state.
        if(marker != null) {
            marker.refresh();
        }
        if (view != null) {
            view.setScale(0f, 0f);
        }
        if(marker != null) {
            marker.setScale(0f, 0f);
        }
        if(valueText != null) {
            valueText.setText("0");
            valueText.setVisible(false);
        }
        setVisible(true);
        // The count restarts from the tween's start value toward the new target, matching the "0"
        // just put on the label.
        if (tween != null) {
            tween.reset();
            tween.restartTo(target);
        }
    }

    /**
     * Hides without calling notifyFinished or sending the end event, so anything waiting on this
     * effect is not told.
     */
    public void reset() {
        state = 0;
        lastValue = 0;
        progress = 0;
        setVisible(false);
    }

    @Override
    public void updateSelf(float dt) {
        if(state == 0) {
            return;
        }
        // create() leaves marker, digits and tween unset when the icon cannot be built. In that
        // case the effect ends on the first update.
        if(view == null || valueText == null || marker == null || tween == null) {
            state = 0;
            progress = 0;
            setVisible(false);
            notifyFinished();//next animate
            EventBus.dispatch("EVENT_JACKPOT_WIN_EFFECT_END");
            return;
        }
        progress += dt;
        // Clamping turns any overshoot into exactly 3, e.g. 2.99 + 0.016 becomes 3, so the check
        // at the end of this method fires on that frame and only once per run.
        if(progress > 3f) {
            progress = 3f;
        }
        if (progress < 0.6f) {
            // 0s ~ 0.6s: pop in
            float s = Easing.ElasticOut.ease(progress, 0f, 1.0f, 0.6f);
            view.setScale(s, s);
            marker.setScale(s, s);
        }
        else {
            view.setScale(1f, 1f);
            marker.setScale(1f, 1f);
        }
        if(progress > 0.6f) {
            if(valueText != null) {
                valueText.setVisible(true);
            }
            // The count window is progress 0.6 to 1.6; a frame with progress 1.62 gives 1.02 and
            // goes to the snap branch.
            if(progress - 0.6f < 1f) {
                if(lastValue != target) { // count up for 1s
                    tween.advance(dt);
                    lastValue = tween.getCurrent();
                    showValue(lastValue);
                }
            }
            else {
                // Covers a tween that has not reached target by the end of the window because of
                // frame timing.
                if (lastValue != target) {// snap to the target, then hold until 3s
                    lastValue = target;
                    showValue(lastValue);
                }
            }
        }
        // Both end paths call notifyFinished before sending the event, so listeners of either see
        // the same order.
        if(progress == 3f) {
            state = 0;
            progress = 0;
            setVisible(false);
            notifyFinished();//next animate
            EventBus.dispatch("EVENT_JACKPOT_WIN_EFFECT_END");
        }
    }

    /**
     * Formats with comma grouping, e.g. 1234567 shows as "1,234,567".
     */
    private void showValue(long value) {
        if(valueText == null) {
            return;
        }
        valueText.setText(AtlasButton.formatGrouped(value));
    }

    /**
     * Returns null when the atlas, mask, board frame or digit label is missing; a missing icon
     * still returns a panel, and then its digit label is never added.
     */
    public static JackpotEffect create() {
        Atlas atlas = AssetLoader.loadAtlas("1007/atlas/ui.json");
        if(atlas == null) {
            return null;
        }
        SpriteNode mask = SlotMachineAssets.createBgMask();
        if(mask == null) {
            return null;
        }
        SpriteNode board = null;
        TextureFrame frame = atlas.getFrame("images/Jigsaw_ui11.png");
        if (frame != null) {
            board = SpriteNode.createFromFrame(frame);
        }
        if (board == null) {
            return null;
        }
        LabelNode value = SlotMachineAssets.createWinDigits();
        if(value == null) {
            return null;
        }
        JackpotEffect panel = new JackpotEffect();
        // Children here get absolute positions because the panel itself stays at its default
        // origin.
        mask.setPosition(375f, 310f);
        panel.addChild(mask);

        board.setPosition(374f, 296.5f);
        panel.view = board;
        panel.addChild(board);

        JackpotIcon icon = JackpotIcon.create();
        if(icon != null) {
            icon.setPosition(375f, 220.5f);
            panel.marker = icon;
            panel.addChild(icon);

            value.setPosition(375f, 406.5f);

            value.setText("0");
            panel.valueText = value;
            panel.addChild(value);

            // A one-second duration matches the count window in updateSelf.
            Tween.TweenConfig tc = Tween.defaultConfig();
            tc.duration = 1f;
            panel.tween = new Tween(0, tc);
        }
        panel.setVisible(false);
        return panel;
    }
}
