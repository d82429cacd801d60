/*
 * Shows a jackpot-winner banner that slides in from the left, holds, then slides back out and
 * hides itself. create builds it from one atlas: four pool icons, a coin, an avatar placeholder
 * and two text labels. Callers fill it with setPoolType, setWinnerName, setValue and loadAvatar,
 * then call show. After that, updateSelf runs a per-frame phase machine that moves the node
 * between startX and targetX. A later asynchronous avatar load replaces the placeholder.
 */
package com.live.game.games.jackpot;

import com.live.game.games.AssetLoader;
import com.live.game.games.TextureUtils;
import com.live.game.model.bean.slotmachine.JackpotPoolType;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Node;
import com.live.joystick.core.SimpleTextNode;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.tween.Easing;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 奖池面板
 */
public class JackpotWinBanner extends Node {

    // Panels
    private SpriteNode poolIcons;
    private SimpleTextNode winText;
    private SimpleTextNode valueText;
    private SpriteNode avatarImage;
    private SpriteNode avatarPlaceholder;

    private Easing easing = Easing.ExpoOut;
    /**
     * 0 means idle, so updateSelf does nothing. 1 slides in, 2 holds, 3 slides out; time counts
     * seconds within the current phase.
     */
    private int phase;
    private float time;

    /**
     * The off-screen rest position. show captures it from positionX on the first call only, so
     * later shows always return to that first position.
     */
    private float startX;
    private float targetX;
    private boolean initialized;

    private JackpotWinBanner() {
    }

    public void setTargetX(float x) {
        targetX = x;
    }

    /**
     * Restarts phase 1 from time 0 even if an animation is running. A banner shown mid-slide
     * therefore snaps back to startX and slides in again.
     */
    public void show() {
        if (!initialized) {
            startX = positionX;
            initialized = true;
        }
        phase = 1;
        time = 0;
        setVisible(true);
    }

    @Override
    public void updateSelf(float dt) {
        if (phase == 0) {
            return;
        }

        time += dt;

        float total;
        switch (phase) {
            case 1: {
                total = 0.6f;
                float t = time;
                // Clamping t to total on the frame that passes 0.6 s makes the last eased position
                // exactly targetX rather than overshooting.
                if (time > total) {
                    phase = 2;
                    time = 0;
                    t = total;
                }
                // With the create defaults (startX -149, targetX 149) the banner eases across 298
                // units in 0.6 s.
                float posX = easing.ease(t, startX, targetX - startX, total);
                setPositionX(posX);
                break;
            }
            case 2: {
                // Holds at targetX for 4 s without moving.
                total = 4f;
                if (time > total) {
                    time = 0;
                    phase = 3;
                }
                break;
            }
            case 3: {
                total = 0.6f;
                float t = time;
                // On finishing the slide-out the banner hides and returns to idle, so it stays
                // hidden until the next show.
                if (time > total) {
                    phase = 0;
                    time = 0;
                    setVisible(false);
                    t = total;
                }
                // Mirrors phase 1 by easing from targetX back to startX.
                float posX = easing.ease(t, targetX, startX - targetX, total);
                setPositionX(posX);
                break;
            }
        }
    }

    /**
     * An empty or null name hides the label instead of drawing an empty string. The call is
     * ignored if the banner was not built through create.
     */
    public void setWinnerName(String value) {
        if (winText == null) {
            return;
        }
        if (value == null || value.length() == 0) {
            winText.setVisible(false);
            return;
        }
        winText.setVisible(true);
        // Shortens the name to fit 140 units at font size 20 before measuring, so the position
        // uses the shortened width.
        value = (String) SimpleTextNode.ellipsize(value, 20, 140);
        float width = SimpleTextNode.measureText(value, 20);
        float conrect = 0.5f;
        // Places the label's centre half its width to the right of -39, so longer names grow
        // rightward. For example, a measured width of 100 gives x = 11 and y = -4.5.
        winText.setPosition(-78 * conrect + width / 2, -9 * conrect);
        TextureUtils.invokeWithText(winText, value);
    }

    public void setValue(long value) {
        if (valueText == null) {
            return;
        }
        // The amount is shown as plain digits without grouping. Its x is -22 plus half the
        // measured width, so a width of 60 gives x = 8 and y = 19.5.
        final String text = Long.toString(value);
        final float width = SimpleTextNode.measureText(text, 20);
        float x = -44 * 0.5f + width / 2;
        float y = 39f* 0.5f;
        valueText.setPosition(x, y);
        TextureUtils.invokeWithText(valueText, text);
    }

    /**
     * Any code that matches none of the four pool types falls back to frame 0, the same frame used
     * for the mini pool.
     */
    public void setPoolType(int type) {
        int showFrame = 0;
        if (type == JackpotPoolType.kMini.code) {
            showFrame = 0;
        }
        else if (type == JackpotPoolType.kBig.code) {
            showFrame = 1;
        }
        else if (type == JackpotPoolType.kMega.code) {
            showFrame = 2;
        }
        else if (type == JackpotPoolType.kColossal.code) {
            showFrame = 3;
        }

        if (poolIcons != null) {
            poolIcons.showFrame(showFrame);
        }
    }

    /**
     * Shows the placeholder first; applyAvatar hides it again once the texture arrives through the
     * callback.
     */
    public void loadAvatar(String url) {
        if (avatarPlaceholder == null) {
            return;
        }

        avatarPlaceholder.setVisible(true);

        TextureUtils.loadAvatar(url, true, new TextureUtils.TextureCallback() {
            @Override
            public void onTexture(SpriteNode texture) {
                applyAvatar(texture);
            }
        });
    }

    /**
     * A null texture leaves the placeholder in place. A non-null one replaces any avatar added by
     * an earlier load, so repeated loads never stack children.
     */
    private void applyAvatar(SpriteNode node) {
        if(node == null) {
            return;
        }

        if(avatarImage != null) {
            this.removeChild(avatarImage);
            avatarImage = null;
        }

        avatarImage = node;
        // Uses the same offset and position as the placeholder so the loaded image covers exactly
        // the same spot.
        avatarImage.setOffset(62f, 62f);
        avatarImage.setPosition(-90f, 6.5f);
        this.addChild(avatarImage);

        if(avatarPlaceholder != null) {
            avatarPlaceholder.setVisible(false);
        }
    }

    /**
     * Returns null if the atlas or any required frame or sprite is missing, so callers must check
     * the result.
     */
    public static JackpotWinBanner create() {
        final String cacheKey = "1007/atlas/ui.json";
        Atlas atlas = AssetLoader.loadAtlas(cacheKey);
        if (atlas == null) {
            return null;
        }

        List<TextureFrame> poolTextures = new ArrayList<>();
        String typeKey = "abcd";
        // Looks up one icon per letter of typeKey. A missing frame is skipped rather than failing,
        // and only an empty list aborts creation.
        for (int i = 0; i < 4; ++i) {
            char tc = typeKey.charAt(i);
            String filename = String.format(Locale.ENGLISH, "images/Jigsaw_ui17%s.png", tc);
            TextureFrame tf = atlas.getFrame(filename);
            if (tf != null) {
                poolTextures.add(tf);
            }
        }
        if (poolTextures.isEmpty()) {
            return null;
        }

        SpriteNode poolIcons = SpriteNode.createFromFrames(poolTextures);
        if (poolIcons == null) {
            return null;
        }

        TextureFrame tfCoin = atlas.getFrame("images/silver_coin.png");
        if (tfCoin == null) {
            return null;
        }
        SpriteNode coinIcon = SpriteNode.createFromFrame(tfCoin);
        if (coinIcon == null) {
            return null;
        }
        coinIcon.setOffset(24f, 24f);
        coinIcon.setPosition(-37f, 20.5f);

        TextureFrame tfAvatar = atlas.getFrame("images/avatar_circular.png");
        if (tfAvatar == null) {
            return null;
        }

        SpriteNode avatarPlaceholder = SpriteNode.createFromFrame(tfAvatar);
        if (avatarPlaceholder == null) {
            return null;
        }
        avatarPlaceholder.setOffset(62f, 62f);
        avatarPlaceholder.setPosition(-90f, 6.5f);

        SimpleTextNode labelText = new SimpleTextNode();
        // Font 40 drawn at scale 0.5 appears at size 20, the size setWinnerName and setValue measure
        // with.
        labelText.setFontSize(40);
        labelText.setScale(0.5f, 0.5f);

        SimpleTextNode valueText = new SimpleTextNode();
        valueText.setFontSize(40);
        valueText.setScale(0.5f, 0.5f);

        JackpotWinBanner root = new JackpotWinBanner();
        root.setOffset(298f, 149f);
        root.addChild(poolIcons);
        root.addChild(coinIcon);
        root.addChild(avatarPlaceholder);
        root.addChild(labelText);
        root.addChild(valueText);

        root.poolIcons = poolIcons;
        root.winText = labelText;
        root.valueText = valueText;
        root.avatarPlaceholder = avatarPlaceholder;
        root.setTargetX(149f);
        // Starts one panel width (298) left of targetX, at x = -149, so show slides it in from
        // -149 to 149.
        root.setPosition(root.targetX - 298f, 74.5f);
        return root;
    }
}
