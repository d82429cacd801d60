/*
 * Builds a tappable score button from an atlas: a coin icon on the left, an arrow on the right and
 * a label showing the player's GameManager score in abbreviated form. A KeyNode the size of the
 * button sends key code 0 through filter() to the ClickListener. Each instance listens for
 * SCORE_UPDATED and refreshes its label through a task posted to the render window; release()
 * drops that subscription. The static helpers abbreviate large values with a letter suffix or
 * group them with commas, and the jackpot effects use the grouped form for their digits.
 */
package com.live.game.games.widget;

import com.live.game.event.EventBus;
import com.live.game.event.EventHandler;
import com.live.game.event.GameManager;
import com.live.game.games.AssetLoader;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Callback;
import com.live.joystick.core.Color2;
import com.live.joystick.core.Node;
import com.live.joystick.core.Pointer;
import com.live.joystick.core.RenderWindow;
import com.live.joystick.core.SimpleTextNode;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.ui.KeyNode;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class AtlasButton extends Node implements EventHandler, KeyNode.KeyFilter {

    private static Color2 font = Color2.WHITE;
    private static int fontSize = 28;
    /**
     * Shared by every instance and read only inside create(), so changing them affects only
     * buttons built afterwards.
     */
    public static float width = 216, height = 52;
    private float[] pos = new float[2];

    public interface ClickListener {
        void onClick(AtlasButton sender);
    }

    private ClickListener listener;

    public void setClickListener(ClickListener listener) {
        this.listener = listener;
    }

    SpriteNode coinImage;
    SimpleTextNode label;
    SpriteNode arrowImage;
    KeyNode button;

    /**
     * Created lazily by getFormat() and shared by all callers of formatGrouped.
     */
    private static NumberFormat numberFormat;
    private static DecimalFormat decimalFormat;

    private AtlasButton() {
        super();
        // Each instance subscribes at construction, so its label follows score changes until
        // release().
        EventBus.register("SCORE_UPDATED", this);
    }

    @Override
    public void release() {
        super.release();
        EventBus.unregister("SCORE_UPDATED", this);
    }

    public static AtlasButton create(String atlas) {
        return create(atlas, "images/");
    }

    public static AtlasButton create(String atlas, String imageFolder) {
        Atlas icons = AssetLoader.loadAtlas(atlas);
        if(icons == null) {
            return null;
        }
        // A null or empty folder falls back to "images/".
        String folder = imageFolder == null || imageFolder.length() <= 0 ? "images/" : imageFolder;
        TextureFrame coinFrame = icons.getFrame(folder + "silver_coin.png");
        if(coinFrame == null) {
            return null;
        }

        TextureFrame arrowFrame = icons.getFrame(folder + "arrow.png");
        if(arrowFrame == null) {
            return null;
        }

        AtlasButton button = new AtlasButton();
        button.coinImage = SpriteNode.createFromFrame(coinFrame);
        // The coin's left edge sits at x = 0, and every piece is centred vertically on the button
        // height.
        button.coinImage.setPosition(coinFrame.getFrameWidth() / 2.0f, height / 2.0f);

        button.arrowImage = SpriteNode.createFromFrame(arrowFrame);
        // The arrow's left edge sits at the arrow's own width plus 5 in from the right edge.
        button.arrowImage.setPosition(width - arrowFrame.getFrameWidth() - 5, height / 2.0f);

        button.label = new SimpleTextNode();
        // Drawn at 56 and scaled by 0.5, so it appears at size 28.
        button.label.setFontSize(fontSize * 2);
        button.label.setScale(0.5f, 0.5f);
        button.label.setColor(font);
        button.label.setPosition(width / 2.0f + 6f, height / 2.0f);

        button.button = new KeyNode(width, height);
        // Key code 0 is the only key registered, and it is the code filter() treats as a click.
        button.button.addKey(0);
        button.button.setPosition(width / 2.0f - 36, height / 2.0f);
        button.button.setKeyFilter(button);
        button.addChild(button.button);

        button.addChild(button.coinImage);
        button.addChild(button.arrowImage);
        button.addChild(button.label);
        // The label gets the current score at creation; later values arrive only through
        // SCORE_UPDATED.
        button.label.setText(button.formatScore());
        return button;
    }

    private static DecimalFormat getFormat() {
        if(numberFormat == null) {
            numberFormat = NumberFormat.getNumberInstance(Locale.ENGLISH);
        }
        if(decimalFormat == null) {
            // The cast depends on the English number instance being a DecimalFormat; "#,###" gives
            // comma grouping and no decimals.
            decimalFormat = (DecimalFormat) numberFormat;
            decimalFormat.applyPattern("#,###");
        }
        return decimalFormat;
    }

    private static final String abbr = "KMGTPEZY";
    /**
     * While the text is longer than 8 characters, it divides by 1000 and appends the next letter
     * of abbr. For example, 123456789 has 9 digits and becomes "123456K", which stops the loop. A
     * minus sign counts toward the length, and even the largest long only reaches the fourth
     * letter.
     */
    public static String abbreviate(long score) {
        String rs = Long.toString(score);
        int index = -1;
        while(rs.length() > 8) {
            score = score / 1000;
            rs = Long.toString(score) + abbr.charAt(++index);
        }
        return rs;
    }

    public static String formatGrouped(long score) {
        return getFormat().format(score);
    }

    private String formatScore() {
        long coins = GameManager.getInstance().getScore();
        return abbreviate(coins);
    }


    @Override
    public boolean filter(KeyNode key, Pointer pointer, int code) {
        if(listener != null) {
            if (code == 0) {
                listener.onClick(this);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onEvent(String event, Object... args) {
        if("SCORE_UPDATED".equals(event)) {
            RenderWindow window = GameManager.getInstance().getRenderWindow();
            if(window != null) {
                // The label is changed inside a task posted to the render window rather than in
                // the event call; if there is no window, the update is dropped.
                window.postTask(new Callback() {
                    @Override
                    public void call() {
                        label.setText(formatScore());
                    }
                });
            }
        }
    }
}
