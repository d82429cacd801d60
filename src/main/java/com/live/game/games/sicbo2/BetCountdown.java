/*
 * Shows the betting countdown banner: it slides in, reveals its message and timer, counts whole
 * seconds down, then hides and notifies its listener. start() arms the timer and sets phase 1, and
 * updateSelf() advances a phase machine on each frame. Phase 1 slides the banner in, phase 2 grows
 * the message and timer ring, phase 3 waits for the time to run out, and phase 4 fades out. hide()
 * and start() both go through resetState(), which zeroes the scales that the phases animate up
 * from.
 */
package com.live.game.games.sicbo2;

import com.live.game.games.AssetLoader;
import com.live.game.games.sicbo.stats.SicBoSound;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Color2;
import com.live.joystick.core.Node;
import com.live.joystick.core.SimpleTextNode;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.tween.Easing;
import com.live.joystick.ui.LabelNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BetCountdown extends Node {
    public interface BetCountdownListener {
        void onFinished();
    }

    private SpriteNode background;
    private SimpleTextNode messageLabel;
    private Node timerRing;
    private LabelNode countdownText;
    private BetCountdownListener listener;
    /**
     * Animation phase: 0 idle, 1 slide-in, 2 reveal, 3 waiting, 4 fade-out.
     */
    private int phase;
    /**
     * Seconds spent in the current phase; each phase sets it back to 0 when it hands over to the
     * next.
     */
    private float phaseTime;
    private float remainingTime;
    /**
     * Set once the three-second warning sound has played, so it plays at most once per start.
     */
    private boolean finished;

    private BetCountdown() {

    }

    public void setListener(BetCountdownListener listener) {
        this.listener = listener;
    }

    private void resetState() {
        finished = false;
        setVisible(true);
        setPosition(0, 92);
        setOpacity(1);
        // Zero scales make phases 1 and 2 grow the timer ring, message and background from
        // nothing.
        timerRing.setScale(0, 0);
        messageLabel.setScaleX(0);
        background.setScaleX(0);
        phase = 0;
        phaseTime = 0;
    }

    public void hide() {
        resetState();
        setVisible(false);
    }

    /**
     * countdown is in seconds and goes straight into remainingTime; the slide-in starts on the
     * next update.
     */
    public void start(float countdown) {
        resetState();
        phase = 1;
        phaseTime = 0;
        setMessage(AssetLoader.localize("string_sicbo_start_bet"));
        remainingTime = countdown;
    }

    /**
     * Keeps the timer ring beside the message: the ring's x becomes half the label's offset X
     * minus 20, so an offset of 300 puts it at 130.
     */
    private void setMessage(String message) {
        if (messageLabel != null && timerRing != null) {
            messageLabel.setText(message);
            float x = messageLabel.getOffsetX();
            x = x / 2 - 20;
            timerRing.setPositionX(x);
        }
    }

    @Override
    public void updateSelf(float deltaTime) {
        float angle = 0;
        phaseTime += deltaTime;
        remainingTime -= deltaTime;
        if (remainingTime < 0) {
            remainingTime = 0;
        }

        // Truncates toward zero and shows 0 as 1, so 12.3 s shows "12" and 0.7 s shows "01".
        int value = (int) remainingTime;
        if (value == 0) {
            value = 1;
        }
        if (value == 3 && !finished) {
            SicBoSound.getInstance().playEffect(6);
            finished = true;
        }
        countdownText.setText(String.format(Locale.ENGLISH, "%02d", value));

        switch (phase) {
            case 1: {
                // Clamping to exactly 0.4 lets the equality test below end the phase on the frame
                // that overshoots.
                if (phaseTime > 0.4f) {
                    phaseTime = 0.4f;
                }
                // Easing follows (time, start, change, duration), so x runs from 0 to 375 with a
                // slight overshoot while the background widens from 0 to 1.
                float position = Easing.BackOut.ease(phaseTime, 0, 375, 0.4f);
                float opacity = Easing.CubicIn.ease(phaseTime, 0, 1, 0.4f);
                background.setScaleX(opacity);
                setPositionX(position);
                if (phaseTime == 0.4f) {
                    phaseTime = 0;
                    phase = 2;
                }
                break;
            }
            case 2: {
                if (phaseTime > 0.2f) {
                    phaseTime = 0.2f;
                }
                // The timer ring scales to full size while the message only reaches 0.5, its
                // normal half-size scale.
                float opacity = Easing.QuadOut.ease(phaseTime, 0, 1, 0.2f);
                float scale = Easing.QuadOut.ease(phaseTime, 0, 0.5f, 0.2f);
                messageLabel.setScaleX(scale);
                timerRing.setScale(opacity, opacity);
                if (phaseTime == 0.2f) {
                    phase = 3;
                    phaseTime = 0;
                }
                break;
            }
            case 3: {
                // The banner stays up until remainingTime hits 0; hide() runs before the callback,
                // so the listener sees it already hidden.
                if (remainingTime <= 0) {
                    phase = 0;
                    phaseTime = 0;
                    hide();
                    if (listener != null) {
                        listener.onFinished();
                    }
                }
                break;
            }
            case 4: {
                if (phaseTime > 0.1f) {
                    phaseTime = 0.1f;
                }
                // Opacity eases from 1 down to 0 over 0.1 s before the same hide-and-notify step
                // as phase 3.
                float opacity = Easing.CubicOut.ease(phaseTime, 1, -1, 0.1f);
                setOpacity(opacity);
                if (phaseTime == 0.1f) {
                    phase = 0;
                    phaseTime = 0;
                    hide();
                    if (listener != null) {
                        listener.onFinished();
                    }
                }
                break;
            }
        }

        // Shake the timer during the last seconds
        if (remainingTime < 3) {
            // phaseTime/0.2 gives one full swing every 0.2 s, with an amplitude of 12.
            angle = (float) (Math.sin(phaseTime / 0.2f * Math.PI * 2) * 12);
        }
        timerRing.setRotation(angle);
    }

    /**
     * Returns null if the atlas, either frame or every digit image is missing; absent digits are
     * skipped.
     */
    public static BetCountdown create() {
        Atlas atlas = AssetLoader.loadAtlas("1005/atlas/ui.json");
        if (atlas == null) {
            return null;
        }
        TextureFrame frame1 = atlas.getFrame("images/toubao_UI6.png");
        if (frame1 == null) {
            return null;
        }
        TextureFrame frame2 = atlas.getFrame("images/toubao_UI7.png");
        if (frame2 == null) {
            return null;
        }
        List<TextureFrame> digits = new ArrayList<>();
        for (int i = 0; i < 10; ++i) {
            TextureFrame digit = atlas.getFrame(String.format(Locale.ENGLISH, "images/time_%d.png", i));
            if (digit != null) {
                digits.add(digit);
            }
        }
        if (digits.isEmpty()) {
            return null;
        }

        BetCountdown node = new BetCountdown();
        node.background = SpriteNode.createFromFrame(frame1);
        node.background.setOffset(507, 121);
        node.addChild(node.background);

        node.messageLabel = new SimpleTextNode();
        node.messageLabel.setColor(Color2.fromRgbInt(0xF7C769));
        node.messageLabel.setFontSize(68);
        node.messageLabel.setScale(0.5f, 0.5f);
        node.messageLabel.setPositionX(-22);
        node.addChild(node.messageLabel);

        node.timerRing = new Node();
        node.timerRing.setPositionY(-4);
        SpriteNode ringSprite = SpriteNode.createFromFrame(frame2);
        node.timerRing.addChild(ringSprite);
        // The digit font maps the characters "0" to "9" onto the loaded time frames, in order.
        node.countdownText = LabelNode.builder()
                .setCentered(false)
                .setCharset("0123456789")
                .setFrames(digits)
                .build();
        node.countdownText.setPositionY(4);
        node.timerRing.addChild(node.countdownText);
        node.addChild(node.timerRing);

        node.setPosition(0, 92);
        node.setVisible(false);

        return node;
    }
}
