/*
 * Shows a panel with the highest bidder's name, bet, avatar and a countdown. The action button and
 * pulsing arrow are shown only when that bidder is the current user. showHighestBid and
 * showWaitAward both feed showBidder, which fills the panel and starts a fade-in. updateSelf runs
 * per frame with dt: it counts down, refreshes the wait text, steps the state machine and scales
 * the arrow. Touching the button hides the panel and tells the listener. create returns null if
 * the atlas or any of its five frames is missing.
 */
package com.live.game.games.sicbo2;

import com.live.game.event.GameManager;
import com.live.game.games.AssetLoader;
import com.live.game.games.TextureUtils;
import com.live.game.model.bean.PlayerInfo;
import com.live.game.model.bean.g1000.RoomState;
import com.live.game.model.bean.g1000.WaitAwardNotice;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Callback;
import com.live.joystick.core.Color2;
import com.live.joystick.core.Node;
import com.live.joystick.core.RenderWindow;
import com.live.joystick.core.SimpleTextNode;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.log.Log2;
import com.live.joystick.tween.Easing;
import com.live.joystick.ui.JoystickButton;
import com.live.joystick.ui.TouchNode;

import java.util.Locale;

public class DiceShaker extends Node implements JoystickButton.OnTouchListener {
    private DiceShakerListener listener;

    private JoystickButton actionButton;
    private SimpleTextNode nameLabel;
    private SimpleTextNode betLabel;
    private SimpleTextNode waitLabel;
    private SpriteNode pulseSprite;
    private SpriteNode avatarFrame;
    private SpriteNode avatarImage;

    /**
     * Seconds left, clamped at 0 by updateSelf.
     */
    private float countdown;
    private float stateTime;
    /**
     * 0 is hidden, 1 fades in over 0.3 s, 2 holds until the countdown ends, and 3 fades out over
     * 0.06 s.
     */
    private int state;
    private float pulseTime;

    private DiceShaker() {
    }

    public void setListener(DiceShakerListener l) {
        listener = l;
    }

    private void resetState() {
        setVisible(true);
        setOpacity(1f);

        // Every reset restarts the fade-in from state 1 with zeroed timers.
        state = 1;
        stateTime = 0;
        pulseTime = 0;
    }

    public void show() {
        resetState();
        // Leaves timers and state reset but keeps the panel hidden; it only appears when
        // showBidder calls resetState again.
        setVisible(false); //force hiding myself
    }

    public void showHighestBid(RoomState state) {
        if (state == null) {
            return;
        }

        showBidder(state.maxBetUsr, state.maxBetNum, state.leftTime);
    }

    public void showWaitAward(WaitAwardNotice notice) {
        if (notice == null) {
            Log2.error("HighestBidderNode", "invalid NotifyWaitAwardBrd");

            return;
        }

        showBidder(notice.maxBetUsr, notice.betSum, notice.waitTime);
    }

    private void showBidder(PlayerInfo maxBetUsr, long maxNum, float _countdown) {
        if (maxBetUsr == null) {
            return;
        }

        // Nothing is shown for a zero bet or an already expired countdown, and the previous panel
        // state is left as it was.
        if (maxNum <= 0 || _countdown <= 0f) {
            return;
        }

        resetState();

        countdown = _countdown;
        setBidderName(maxBetUsr.userName);
        setBet(Long.toString(maxNum));
        setAvatar(maxBetUsr.avatar);
        // The first text truncates the countdown, but updateSelf then shows countdown + 1
        // truncated, so 4.3 s left reads 5s.
        setWait(formatWait((int) _countdown));

        boolean manual = (maxBetUsr.uid == GameManager.getInstance().getUserId());

        actionButton.setVisible(manual);
        pulseSprite.setVisible(manual);
    }

    private String formatWait(int wait) {
        return AssetLoader.localize("string_sicbo_wait_highest_bidder") + String.format(Locale.ENGLISH, "    %ds", wait);
    }

    private void setBidderName(String name) {
        if (nameLabel == null) {
            return;
        }

        // The text is measured at size 26 because the labels use font 52 at scale 0.5, and is cut
        // to 230 px; the label then shifts right by half its width.
        final String shortened = (String) SimpleTextNode.ellipsize(name, 26, 230f);
        float offset = SimpleTextNode.measureText(shortened, 26);
        nameLabel.setPositionX(offset / 2);

        RenderWindow window = GameManager.getInstance().getRenderWindow();
        if (window != null) {
            // Only the text change is posted to the render window, while the position is set at
            // once; with no window the text is not updated.
            window.postTask(new Callback() {
                @Override
                public void call() {
                    nameLabel.setText(AssetLoader.localize("string_sicbo_name") + "  " + shortened);
                }
            });
        }
    }

    private void setBet(String bet) {
        if (betLabel == null) {
            return;
        }

        final String shortened = (String) SimpleTextNode.ellipsize(bet, 26, 230f);
        float offset = SimpleTextNode.measureText(shortened, 26);
        betLabel.setPositionX(offset / 2 + 5);

        RenderWindow window = GameManager.getInstance().getRenderWindow();
        if (window != null) {
            window.postTask(new Callback() {
                @Override
                public void call() {
                    betLabel.setText(AssetLoader.localize("string_sicbo_betting") + "  " + shortened);
                }
            });
        }
    }

    private void setWait(String wait) {
        if (waitLabel == null) {
            return;
        }

        waitLabel.setText(wait);
    }

    private void setAvatar(String url) {
        if (avatarImage != null) {
            removeChild(avatarImage);
            avatarImage = null;
        }

        // The placeholder frame stays visible until a texture arrives, and setAvatarImage then
        // hides it.
        TextureUtils.setVisible(avatarFrame, true);

        TextureUtils.loadAvatar(url, true, new TextureUtils.TextureCallback() {
            @Override
            public void onTexture(SpriteNode sprite) {
                setAvatarImage(sprite);
            }
        });
    }

    private void setAvatarImage(SpriteNode sprite) {
        if (sprite == null) {
            return;
        }

        // The load callback may come after another setAvatar, so the current image is removed
        // again and the last texture to arrive is the one shown.
        if (avatarImage != null) {
            removeChild(avatarImage);
            avatarImage = null;
        }

        avatarImage = sprite;
        // The image is placed on the placeholder's position, offset by 70 in both x and y.
        avatarImage.setOffset(70, 70);
        avatarImage.setPosition(avatarFrame.getPositionX(), avatarFrame.getPositionY());
        addChild(avatarImage);

        avatarFrame.setVisible(false);
    }

    @Override
    public void onTouch(JoystickButton sender) {
        stateTime = 0;
        // A touch ends the panel at once, skipping any remaining countdown.
        state = 0;
        setVisible(false);

        if (listener != null) {
            listener.onFinished(this);
        }
    }

    @Override
    public void updateSelf(float dt) {
        stateTime += dt;
        countdown -= dt;

        if (countdown < 0) {
            countdown = 0;
        }

        // The + 1 rounds the display up, so at a countdown of 0 it still reads 1s on the same
        // frame that state 2 hides the panel.
        setWait(formatWait((int) (countdown + 1)));

        switch (state) {
            case 1: {
                // Clamping makes stateTime exactly 0.3, so the equality test below succeeds and
                // the fade ends at full opacity.
                if (stateTime > 0.3f) {
                    stateTime = 0.3f;
                }

                setOpacity(Easing.Linear.ease(stateTime, 0, 1f, 0.3f));

                if (stateTime == 0.3f) {
                    state = 2;
                    stateTime = 0;
                }

                break;
            }
            case 2: {
                if (countdown <= 0) {
                    state = 0;
                    stateTime = 0;
                    setVisible(false);
                }

                break;
            }
            case 3: {
                if (stateTime > 0.06f) {
                    stateTime = 0.06f;
                }

                // Eases opacity from 1 down by 1 over 0.06 s, reaching 0 when stateTime is
                // clamped.
                setOpacity(Easing.Linear.ease(stateTime, 1f, -1f, 0.06f));

                if (stateTime == 0.06f) {
                    state = 0;
                    stateTime = 0;
                    setVisible(false);
                }

                break;
            }
        }

        pulseTime += dt;
        // The scale swings between 0.6 and 1.0 with a period of 0.4 s.
        float scale = (float) (0.8f + 0.2f * Math.cos(pulseTime / 0.4f * Math.PI * 2));
        pulseSprite.setScale(scale, scale);
    }

    public static DiceShaker create() {
        Atlas atlas = AssetLoader.loadAtlas("1005/atlas/ui.json");
        if (atlas == null) {
            return null;
        }

        TextureFrame frameBg = atlas.getFrame("images/toubao_UI6.png");
        if (frameBg == null) {
            return null;
        }

        TextureFrame frameAvatar = atlas.getFrame("images/avatar.png");
        if (frameAvatar == null) {
            return null;
        }

        TextureFrame frame0 = atlas.getFrame("images/toubao_UI8.png");
        if (frame0 == null) {
            return null;
        }

        TextureFrame frame1 = atlas.getFrame("images/toubao_UI8b.png");
        if (frame1 == null) {
            return null;
        }

        TextureFrame frameJiantou = atlas.getFrame("images/toubao_UI9.png");
        if (frameJiantou == null) {
            return null;
        }

        DiceShaker instance = new DiceShaker();

        SpriteNode sprite = SpriteNode.createFromFrame(frameBg);
        // The background is offset by (728, 164) relative to the panel origin.
        sprite.setOffset(728, 164);
        instance.addChild(sprite);

        instance.avatarFrame = SpriteNode.createFromFrame(frameAvatar);
        instance.avatarFrame.setPosition(-94, -23);
        instance.addChild(instance.avatarFrame);

        instance.nameLabel = new SimpleTextNode();
        instance.nameLabel.setFontSize(52);
        instance.nameLabel.setScale(0.5f, 0.5f);
        instance.nameLabel.setPositionY(-34);
        instance.addChild(instance.nameLabel);

        instance.betLabel = new SimpleTextNode();
        instance.betLabel.setFontSize(52);
        instance.betLabel.setScale(0.5f, 0.5f);
        instance.betLabel.setPositionY(-4);
        instance.addChild(instance.betLabel);

        instance.waitLabel = new SimpleTextNode();
        instance.waitLabel.setFontSize(52);
        instance.waitLabel.setScale(0.5f, 0.5f);
        instance.waitLabel.setColor(Color2.fromRgbInt(0xF7C769));
        instance.waitLabel.setPositionY(42);
        instance.addChild(instance.waitLabel);

        // The panel itself is the touch listener, so onTouch runs on press.
        instance.actionButton = JoystickButton.builder()
                .addFrame(TouchNode.STATE_IDLE, frame0)
                .addFrame(TouchNode.FLAG_PRESSED, frame1)
                .build();
        instance.actionButton.setPositionY(122);
        instance.addChild(instance.actionButton);
        instance.actionButton.setTouchListener(instance);

        instance.pulseSprite = SpriteNode.createFromFrame(frameJiantou);
        instance.pulseSprite.setPosition(136, 178);
        // The arrow's pivot is set for its per-frame scaling in updateSelf.
        instance.pulseSprite.setPivot(-38, -50);
        instance.addChild(instance.pulseSprite);

        instance.setPosition(375, 223);
        instance.setVisible(false);

        return instance;
    }

    public interface DiceShakerListener {
        void onFinished(DiceShaker sender);
    }
}
