/*
 * One seat on the leaderboard: a clickable area, a placeholder avatar that a loaded image can
 * replace, a name line and a chip-gain number that flashes in and out. Callers fill the seat
 * through setUid, setAvatar and setUserName, and taps reach filter, which passes the seat to the
 * registered listener. showChipGain arms a phase machine that updateSelf advances each frame: fade
 * in over 0.1 s, hold for 2 s, fade out over 0.2 s, then idle with the number transparent.
 */
package com.live.game.games.sicbo2;

import android.graphics.PointF;

import com.live.game.games.AssetLoader;
import com.live.game.games.TextureUtils;
import com.live.game.games.widget.AtlasButton;
import com.live.game.event.GameManager;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Callback;
import com.live.joystick.core.Color2;
import com.live.joystick.core.Node;
import com.live.joystick.core.Pointer;
import com.live.joystick.core.RenderWindow;
import com.live.joystick.core.SimpleTextNode;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.tween.Easing;
import com.live.joystick.ui.KeyNode;
import com.live.joystick.ui.LabelNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlayerSeat extends Node implements KeyNode.KeyFilter {

    /**
     * Receives seat clicks; when it is null, taps still return true from filter but nobody is
     * notified.
     */
    private PlayerSeatListener listener;

    /**
     * Slot number assigned by TopFiveBoard; it is only stored and read back here.
     */
    private int seatIndex;

    /**
     * Player id for lookups; TopFiveBoard.findByUid treats 0 as no player.
     */
    private long uid;

    private SimpleTextNode nameLabel;

    private LabelNode chipLabel;

    private SpriteNode avatarSprite;

    /**
     * Loaded avatar image; while it is present, avatarSprite is hidden.
     */
    private SpriteNode frameSprite;

    // 0: idle, 1: fade in, 2: hold, 3: fade out
    private int phase = 0;

    /**
     * Seconds in the current phase, clamped to the phase length during fades.
     */
    private float elapsed;

    private PlayerSeat() {
    }

    public void setListener(PlayerSeatListener seatClickedValue) {
        listener = seatClickedValue;
    }

    public void setSeatIndex(int index) {
        seatIndex = index;
    }

    public int getSeatIndex() {
        return seatIndex;
    }

    public void setUid(long gameUid) {
        uid = gameUid;
    }

    public long getUid() {
        return uid;
    }

    /**
     * A null or empty name hides the label and keeps the old text. Otherwise the name is
     * ellipsized and set through a task posted to the render window; with no render window, the
     * text is not updated.
     */
    public void setUserName(String value) {
        if (value == null || value.length() == 0) {
            nameLabel.setVisible(false);
            return;
        }

        nameLabel.setVisible(true);

        final String text = (String) SimpleTextNode.ellipsize(value, 17, 80);
        RenderWindow renderer = GameManager.getInstance().getRenderWindow();
        if (renderer != null) {
            renderer.postTask(new Callback() {
                @Override
                public void call() {
                    nameLabel.setText(text);
                }
            });
        }

    }

    /**
     * Drops any previously loaded image and shows the placeholder until the load calls back. The
     * callback goes through setFrame, which ignores a null result, so the placeholder then stays.
     */
    public void setAvatar(String url) {

        if (frameSprite != null) {
            removeChild(frameSprite);
            frameSprite = null;
        }
        if (avatarSprite != null) {
            avatarSprite.setVisible(true);
        }

        TextureUtils.loadAvatar(url, true, new TextureUtils.TextureCallback() {
            @Override
            public void onTexture(SpriteNode frameSprite) {
                setFrame(frameSprite);
            }
        });
    }

    @Override
    public void updateSelf(float dt) {

        // Idle seats return early, so elapsed does not grow between shows.
        if (phase == 0) {
            return;
        }

        elapsed += dt;
        switch (phase) {
            case 1: {
                // Clamp, then compare: with dt 0.04 the times are 0.04, 0.08, then 0.12 clamped to
                // 0.1, which gives full opacity and moves to the hold phase.
                if (elapsed > 0.1f) {
                    elapsed = 0.1f;
                }
                Easing moveTo = Easing.Linear;
                float alpha = moveTo.ease(elapsed, 0, 1, 0.1f);
                chipLabel.setOpacity(alpha);
                if (elapsed == 0.1f) {
                    elapsed = 0;
                    phase = 2;
                }
                break;
            }
            case 2: {
                if (elapsed > 2) {
                    elapsed = 0;
                    phase = 3;
                }
                break;
            }
            case 3: {
                if (elapsed > 0.2f) {
                    elapsed = 0.2f;
                }
                Easing moveTo = Easing.Linear;
                // Opacity runs from 1 down by 1 to 0 over 0.2 s; once the phase ends, the explicit
                // 0 below fixes the final value.
                float alpha = moveTo.ease(elapsed, 1, -1, 0.2f);
                chipLabel.setOpacity(alpha);
                if (elapsed == 0.2f) {
                    elapsed = 0;
                    phase = 0;
                    chipLabel.setOpacity(0);
                }
                break;
            }
        }
    }

    /**
     * Restarts the flash even mid-show, and clearActions drops any action still running on the
     * label. The text is "+" followed by abbreviate(value), drawn from the charset 0-9 , + K M B
     * T.
     */
    public void showChipGain(int value) {
        if (chipLabel != null) {
            chipLabel.setOpacity(0);
            chipLabel.clearActions();
            String label = AtlasButton.abbreviate(value);
            chipLabel.setText("+" + label);
            phase = 1;
            elapsed = 0;
        }
    }

    /**
     * Only one loaded image stays attached: any older one is removed first. The new one is then
     * offset and placed at the placeholder's y of -7.
     */
    private void setFrame(SpriteNode frame) {
        if (frame == null) {
            return;
        }

        if (frameSprite != null) {
            removeChild(frameSprite);
            frameSprite = null;
        }

        frameSprite = frame;
        frameSprite.setOffset(70, 70);
        frameSprite.setPositionY(-7);
        addChild(frameSprite);
        if (avatarSprite != null) {
            avatarSprite.setVisible(false);
        }
    }

    @Override
    public boolean filter(KeyNode key, Pointer pointer, int eventType) {
        if (eventType == 0) {
            if (listener != null) {
                listener.onSeatClicked(this);
            }
            return true;
        }
        return false;
    }

    /**
     * Where the local player's chips fly from: the middle of the coin button at the bottom left.
     */
    public static PointF position() {
        return new PointF(9 + AtlasButton.width / 2, 620 - 8 - AtlasButton.height / 2);
    }

    /**
     * Missing frames do not abort here: without a background there is no touch area, and without
     * the avatar frame there is no placeholder. Number frames are looked up for each charset
     * character in order.
     */
    public static PlayerSeat create() {
        Atlas altas = AssetLoader.loadAtlas("1005/atlas/ui.json");
        if (altas == null) {
            return null;
        }

        final TextureFrame background = altas.getFrame("images/toubao_TOPUI1.png");
        final TextureFrame avatarFrame = altas.getFrame("images/avatar.png");

        List<TextureFrame> numberFrames = new ArrayList<>();
        String numberChars = "0123456789,+KMBT";
        for (int i = 0; i < numberChars.length(); i++) {
            numberFrames.add(altas.getFrame(String.format(Locale.ENGLISH, "%s%s%s", "images/", "jin_", numberChars.charAt(i) + ".png")));
        }

        LabelNode numberLabel = LabelNode.builder().setCharset(numberChars).setFrames(numberFrames).build();

        PlayerSeat seat = new PlayerSeat();

        if (background != null) {
            KeyNode keyNode = new KeyNode(background.getFrameWidth(), background.getFrameHeight());
            seat.addChild(keyNode);
            keyNode.setKeyFilter(seat);
        }

        if (avatarFrame != null) {
            seat.avatarSprite = SpriteNode.createFromFrame(avatarFrame);
            seat.avatarSprite.setPositionY(-7);
            seat.addChild(seat.avatarSprite);
        }

        SimpleTextNode labelNode = new SimpleTextNode();
        labelNode.setFontSize(34);
        labelNode.setScale(0.5f, 0.5f);
        labelNode.setColor(Color2.fromRgbInt(0xF2F599));
        labelNode.setPositionY(35);
        seat.addChild(labelNode);
        seat.nameLabel = labelNode;

        seat.chipLabel = numberLabel;
        seat.chipLabel.setZOrder(10);
        seat.chipLabel.setScale(0.5f, 0.5f);
        seat.chipLabel.setPositionX(45);
        seat.chipLabel.setAlignment(1);
        seat.addChild(numberLabel);

        return seat;
    }

    /**
     * Callback for taps on a seat; the tapped seat is passed so the handler can read its uid or
     * index.
     */
    public interface PlayerSeatListener {
        void onSeatClicked(PlayerSeat seat);
    }
}
