/*
 * Draws the row of four chip-value buttons and the repeat button below the table, and tracks which
 * chip rank is chosen. Tapping a chip button selects its rank: the rank goes into the shared
 * SicBoState as result code and round id, and is saved to preferences. restoreBetRank() reads it
 * back from preferences at creation. Only the selected rank's background sprite is shown. The
 * repeat button reports through RecommendPanelListener.
 */
package com.live.game.games.sicbo2;

import android.content.SharedPreferences;
import android.graphics.PointF;

import com.live.game.event.GameManager;
import com.live.game.games.AssetLoader;
import com.live.game.games.sicbo.data.SicBoState;
import com.live.game.games.sicbo.stats.SicBoSound;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Node;
import com.live.joystick.core.SimpleTextNode;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.log.Log2;
import com.live.joystick.ui.JoystickButton;
import com.live.joystick.ui.TouchNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecommendPanel extends Node implements JoystickButton.OnTouchListener {
    public interface RecommendPanelListener {
        void onRepeat();
    }

    private List<SpriteNode> backgrounds = new ArrayList<>();
    private List<JoystickButton> buttons = new ArrayList<>();
    private JoystickButton repeatButton;
    private RecommendPanelListener repeatListener;

    private RecommendPanel() {

    }

    public void setRepeatListener(RecommendPanelListener listener) {
        repeatListener = listener;
    }

    /**
     * Derives the chosen chip button's centre from the stored result code, e.g. rank 2 gives x =
     * 239.5 + 218 = 457.5 and y = 568, matching the layout in create().
     */
    public static PointF getButtonPosition() {
        PointF result = new PointF();
        result.x = 239.5f + 109 * SicBoState.getInstance().getResultCode();
        result.y = 568;
        return result;
    }

    public void setRepeatEnabled(boolean enabled) {
        repeatButton.setEnabled(enabled);
    }

    /**
     * A saved rank inside 0..buttons.size()-1 overrides the argument, so the argument is only the
     * fallback when no valid rank is stored.
     */
    public void restoreBetRank(int rank) {
        SharedPreferences preferences = GameManager.getInstance().getPreferences();
        if (preferences != null) {
            int target = preferences.getInt("PREF_BET_RANK", -1);
            if (target >= 0 && target < buttons.size()) {
                rank = target;
            }
        }
        selectRank(rank);
    }

    /**
     * Ranks outside the button list only log an error and leave the state and backgrounds
     * unchanged.
     */
    private void selectRank(int rank) {
        if (rank >= 0 && rank < buttons.size()) {
            SicBoState.getInstance().setResultCode(rank);
            // Chip value for the selected rank
            long roundId = 10;
            if (rank == 1) {
                roundId = 100;
            } else if (rank == 2) {
                roundId = 1000;
            } else if (rank == 3) {
                roundId = 10000;
            }
            SicBoState.getInstance().setRoundId(roundId);

            // Exactly one background, the one at the selected index, is left visible.
            for (int i = 0; i < backgrounds.size(); i++) {
                backgrounds.get(i).setVisible(rank == i);
            }
        } else {
            Log2.error("BettingButtonContainer", "invalid index", rank);
        }
    }

    @Override
    public void onTouch(JoystickButton sender) {
        // Id 5 is the repeat button, ids 1-4 select a chip rank
        if (sender.getId() == 5) {
            if (repeatListener != null) {
                repeatListener.onRepeat();
            }
        } else {
            // Button ids start at 1, so id 3 selects rank 2 and stores 1000 as the round id.
            int index = sender.getId() - 1;
            selectRank(index);

            SharedPreferences prefs = GameManager.getInstance().getPreferences();
            if (prefs != null) {
                // apply() writes asynchronously, and the saved rank is read back by restoreBetRank
                // on the next create().
                prefs.edit().putInt("PREF_BET_RANK", index).apply();
            }

            SicBoSound.getInstance().playEffect(9);
        }
    }

    /**
     * Returns null when the atlas or the selection background frame is missing.
     */
    public static RecommendPanel create() {
        Atlas atlas = AssetLoader.loadAtlas("1005/atlas/ui.json");
        if (atlas == null) {
            return null;
        }
        TextureFrame frame1 = atlas.getFrame("images/toubao_UI_couma5.png");
        if (frame1 == null) {
            return null;
        }

        RecommendPanel i = new RecommendPanel();
        // Each rank has an idle and a disabled frame, plus a hidden background placed 12.5 units
        // above the button's centre.
        for (int j = 0; j < 4; ++j) {
            String asset1 = String.format(Locale.ENGLISH, "images/toubao_UI_couma%da.png", j + 1);
            String asset2 = String.format(Locale.ENGLISH, "images/toubao_UI_couma%db.png", j + 1);
            JoystickButton button = JoystickButton.builder()
                    .addFrame(TouchNode.STATE_IDLE, atlas.getFrame(asset1))
                    .addFrame(TouchNode.FLAG_DISABLED, atlas.getFrame(asset2))
                    .build();
            float offsetX = 239.5f + 109 * j;
            button.setPosition(offsetX, 568);

            i.addChild(button);
            i.buttons.add(button);

            button.setId(j + 1);
            button.setTouchListener(i);

            SpriteNode background = SpriteNode.createFromFrame(frame1);
            background.setPosition(offsetX, 555.5f);
            background.setVisible(false);
            i.addChild(background);
            i.backgrounds.add(background);
        }

        i.repeatButton = JoystickButton.builder()
                .addFrame(TouchNode.STATE_IDLE, atlas.getFrame("images/toubao_UI3.png"))
                .addFrame(TouchNode.FLAG_DISABLED, atlas.getFrame("images/toubao_UI3_B.png"))
                .build();
        i.repeatButton.setId(5);
        i.repeatButton.setPosition(686.5f, 566);
        i.addChild(i.repeatButton);
        i.repeatButton.setTouchListener(i);

        // The label shares the repeat button's position so it sits centred on it.
        SimpleTextNode textNode = new SimpleTextNode();
        textNode.setText(AssetLoader.localize("string_sicbo_repeat"));
        textNode.setBold(true);
        textNode.setFontSize(52);
        textNode.setScale(0.5f, 0.5f);
        textNode.setPosition(686.5f, 566);
        i.addChild(textNode);

        // Must run after the buttons exist, because selectRank checks the index against
        // buttons.size().
        i.restoreBetRank(1);
        return i;
    }
}
