/*
 * Builds a cannon panel: a barrel group whose visible sprite follows the bet rank, eight
 * projectile sprites per rank, a bet-amount label on a background, and two buttons that step the
 * rank down and up. setBetLevels supplies the bet list. The buttons route through onTouch to
 * decreaseRank or increaseRank, which call selectRank to swap the visible barrel, relabel, save
 * the rank to shared preferences and enable or disable the buttons through refreshButtons.
 * aimAndFire turns the barrel toward a screen point and sends a pooled projectile there, handing
 * it back to its pool when the move ends.
 */
package com.live.game.games.cannon;

import android.content.SharedPreferences;

import com.live.game.R;
import com.live.game.event.GameManager;
import com.live.game.games.AssetLoader;
import com.live.game.games.fish.FishGameConfig;
import com.live.game.games.sicbo.stats.SicBoSound;
import com.live.joystick.action.MoveBy;
import com.live.joystick.action.TimedAction;
import com.live.joystick.core.ActionSequence;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Color2;
import com.live.joystick.core.Node;
import com.live.joystick.core.SimpleTextNode;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.tween.Easing;
import com.live.joystick.tween.MathUtils;
import com.live.joystick.ui.JoystickButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 大炮
 */
public class Cannon extends Node implements JoystickButton.OnTouchListener, JoystickButton.OnReleaseListener {

    /**
     * Holds four barrel sprites with ids 1000 to 1003; ranks past 3 share the last. Only the
     * current rank's sprite is visible, and aimAndFire rotates the whole group.
     */
    private Node rankGroup;
    /**
     * Bet amount label; it is a child of the background sprite, so its y of 8 is measured from
     * that sprite.
     */
    private SimpleTextNode rankText;
    private JoystickButton fireButton;
    private JoystickButton addButton;
    /**
     * Four lists, one per barrel rank, each filled with eight hidden projectiles; aimAndFire takes
     * from the front and the end-of-move step appends back, so a list shrinks while shots are in
     * flight.
     */
    private List<List<SpriteNode>> poolByRank;
    /**
     * Scratch buffer for aimAndFire's point conversion; it is static, so every Cannon instance
     * writes the same two floats.
     */
    private static float[] tmpPoint = new float[2];
    /**
     * Stays -1 if buildPanel finds no atlas; otherwise buildPanel sets it to 1.
     */
    private int rank = -1;

    //region 投注
    private List<Long> betLevels;

    public int getRank() {
        return rank;
    }

    /**
     * With no list, or a rank at or past the list size, this yields 0 instead of a bet.
     */
    public long getCurrentBet() {
        if (betLevels != null && rank < betLevels.size()) {
            return betLevels.get(rank);
        } else {
            return 0;
        }
    }

    /**
     * A betRank outside the list, or an empty or null list, leaves the current rank and label as
     * they were; the buttons are refreshed in every case, so an empty list disables both.
     */
    public void setBetLevels(List<Long> betLevels, int betRank) {
        this.betLevels = betLevels;
        if (betLevels != null && !betLevels.isEmpty() && betRank >= 0 && betRank < betLevels.size()) {
            selectRank(betRank, betLevels.get(betRank));
        }
        refreshButtons();
    }

    public Cannon() {
        buildPanel();
    }

    /**
     * When the UI atlas fails to load, this returns before creating any node, leaving every view
     * field null and rank at -1.
     */
    private void buildPanel() {
        Atlas ui = AssetLoader.loadAtlas(FishGameConfig.uiAtlasPath);
        if (ui == null) {
            return;
        }

        rankGroup = new Node();
        // Pivot y 20 plus position y 12 puts the barrel's turning point at local y 32; aimAndFire
        // measures angles from there and launches projectiles from it.
        rankGroup.setPivotY(20);
        rankGroup.setPositionY(12);
        {
            for (int i = 0; i < 4; i++) {
                List<TextureFrame> list = new ArrayList<>(4);
                for (int j = 0; j < 4; j++) {
                    // Barrel frames are a1 to a4 of each of the four cannon images; the projectile
                    // pools below use a5 and a6.
                    TextureFrame f = ui.getFrame(String.format(Locale.ENGLISH, "images/cannon/ppy_pao%d_a%d.png", i + 1, j + 1));
                    list.add(f);
                }
                SpriteNode spr = SpriteNode.createFromFrames(list);
                spr.setVisible(false);
                // Repeat count starts at 0; aimAndFire sets it to 2 on the visible barrel at each
                // shot.
                spr.setRepeatCount(0);
                spr.setLoopType(1);
                spr.setFrameDuration(0.1f);
                // Ids 1000 to 1003 are the ones getRankSprite looks up.
                spr.setId(1000 + i);
                rankGroup.addChild(spr);
            }
        }
        poolByRank = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            poolByRank.add(new ArrayList<>());
            List<TextureFrame> list = new ArrayList<>(2);
            for (int j = 0; j < 2; j++) {
                TextureFrame f = ui.getFrame(String.format(Locale.ENGLISH, "images/cannon/ppy_pao%d_a%d.png", i + 1, j + 5));
                list.add(f);
            }
            // Eight projectiles per rank cap how many shots of that rank can be in flight; a ninth
            // aimAndFire call fires nothing and returns 0.
            for (int j = 0; j < 8; j++) {
                SpriteNode spr = SpriteNode.createFromFrames(list);
                spr.setVisible(false);
                spr.setFrameDuration(0.1f);
                poolByRank.get(i).add(spr);
                addChild(spr);
            }
        }
        addChild(rankGroup);

        //region 数字标签  
        SpriteNode bg = SpriteNode.createFromFrame(ui.getFrame("images/cannon/ppy_pao1_b.png"));
        bg.setPositionY(28);
        addChild(bg);
        rankText = new SimpleTextNode();
        rankText.setPositionY(8);
        rankText.setFontSize(44);
        rankText.setScale(0.5f, 0.5f);
        rankText.setColor(Color2.WHITE);
        rankText.setText("0");
        bg.addChild(rankText);
        //endregion

        //region Button  
        fireButton = JoystickButton.builder()
                .addFrame(JoystickButton.STATE_IDLE, ui.getFrame("images/button/ppy_jian_b.png"))
                .addFrame(JoystickButton.FLAG_PRESSED, ui.getFrame("images/button/ppy_jian_c.png"))
                .addFrame(JoystickButton.FLAG_DISABLED, ui.getFrame("images/button/ppy_jian_a.png"))
                .build();
        fireButton.setPosition(-88, 31);
        addChild(fireButton);
        fireButton.setHoldEnabled(true);
        fireButton.setTouchListener(this);
        fireButton.setReleaseListener(this);
        // Id 2000 makes onTouch lower the rank when this button is used; refreshButtons disables
        // it at rank 0.
        fireButton.setId(2000);


        addButton = JoystickButton.builder()
                .addFrame(JoystickButton.STATE_IDLE, ui.getFrame("images/button/ppy_jia_b.png"))
                .addFrame(JoystickButton.FLAG_PRESSED, ui.getFrame("images/button/ppy_jia_c.png"))
                .addFrame(JoystickButton.FLAG_DISABLED, ui.getFrame("images/button/ppy_jia_a.png"))
                .build();
        addButton.setPosition(88, 31);
        addChild(addButton);
        addButton.setHoldEnabled(true);
        addButton.setTouchListener(this);
        addButton.setReleaseListener(this);
        // Id 2001 makes onTouch raise the rank; refreshButtons disables it at the last bet level.
        addButton.setId(2001);
        //endregion  

        rank = 1;
        // Starts at rank 1 and passes the number 1 as the label amount, so the label reads 1 until
        // selectRank writes a real bet.
        updateRankText(1);
        SpriteNode selectedRank = getRankSprite(rank);
        if (selectedRank != null) {
            selectedRank.setVisible(true);
        }
    }

    /**
     * Integer division truncates: 1_500_000 gives 1M, 25_999 gives 25K, 10_000 gives 10K and 9_999
     * stays 9999.
     */
    private static String formatBetAmount(long betAmount) {
        if (betAmount >= 1_000_000) {
            return (betAmount / 1_000_000) + "M";
        } else if (betAmount >= 10_000) {
            return (betAmount / 1_000) + "K";
        } else {
            return String.valueOf(betAmount);
        }
    }

    /**
     * Clamps to 0 and above. Ranks past 3 reuse the fourth barrel sprite. The label shows diff as
     * given, and the rank is saved to preferences.
     */
    private void selectRank(int r, long diff) {
        if (r < 0) r = 0;

        // Visibility is swapped only when the rank changes; the label and saved preference below
        // update even when it does not.
        if (rank != r) {
            SpriteNode cur = getRankSprite(rank);
            if (cur != null) {
                cur.setVisible(false);
            }
            rank = r;
            cur = getRankSprite(rank);
            if (cur != null) {
                cur.setVisible(true);
            }
        }

        updateRankText(diff);

        SharedPreferences pref = GameManager.getInstance().getPreferences();
        if (pref != null) {
            // Saves the clamped rank under PREF_USER_BETTING_RANK with apply, which writes to disk
            // in the background.
            pref.edit().putInt("PREF_USER_BETTING_RANK", rank).apply();
        }
        refreshButtons();
    }

    private SpriteNode getRankSprite(int rank) {
        // Ranks above 3 all map to id 1003. The starting rank of -1 maps to 999, an id buildPanel
        // never gives, so the result is null and the callers' null checks skip the visibility
        // change.
        int id = 1000 + Math.min(rank, 3);
        if (rankGroup != null
                && rankGroup.getChildById(id) instanceof SpriteNode
        ) {
            return (SpriteNode) rankGroup.getChildById(id);
        } else {
            return null;
        }
    }

    private void refreshButtons() {
        // Without bet levels both buttons are off; otherwise fireButton is off at rank 0 and
        // addButton is off at the last index, e.g. rank 2 with three levels.
        if (betLevels == null || betLevels.isEmpty()) {
            addButton.setEnabled(false);
            fireButton.setEnabled(false);
        } else {
            if (rank == 0) {
                fireButton.setEnabled(false);
            } else {
                fireButton.setEnabled(true);
            }
            if (rank >= betLevels.size() - 1) {
                addButton.setEnabled(false);
            } else {
                addButton.setEnabled(true);
            }
        }
    }

    /**
     * The text shown is shortened by formatBetAmount; selectRank passes the bet amount of the
     * chosen rank.
     */
    private void updateRankText(long rankDiff) {
        if (rankText != null) {
            rankText.setText(formatBetAmount(rankDiff));
        }
    }

    /**
     * Reads PREF_USER_AUTO_FIRE, falling back to false when the key or the preferences are
     * missing.
     */
    private boolean isAutoFire() {
        SharedPreferences pref = GameManager.getInstance().getPreferences();
        if (pref != null) {
            return pref.getBoolean("PREF_USER_AUTO_FIRE", false);
        } else {
            return false;
        }
    }

    /**
     * Does nothing at the top level or without levels; with auto-fire on it only shows a warning
     * toast and keeps the rank.
     */
    private void increaseRank() {
        if (betLevels == null || betLevels.isEmpty() || rank >= betLevels.size() - 1) {
            return;
        }
        if (isAutoFire()) {
            GameManager.getInstance().showToastRes(R.string.string_auto_betting_manual_warning);
            return;
        }
        int nextRank = rank + 1;
        selectRank(nextRank, betLevels.get(nextRank));
    }

    /**
     * Stops at rank 0 and, like increaseRank, is blocked with a toast while auto-fire is on.
     */
    private void decreaseRank() {
        if (betLevels == null || betLevels.isEmpty() || rank <= 0) {
            return;
        }
        if (isAutoFire()) {
            GameManager.getInstance().showToastRes(R.string.string_auto_betting_manual_warning);
            return;
        }
        int nextRank = rank - 1;
        selectRank(nextRank, betLevels.get(nextRank));
    }

    @Override
    public void onRelease(JoystickButton button) {
        // A release goes through the same handling as a touch, so it also changes the rank and
        // plays the sound.
        onTouch(button);
    }

    @Override
    public void onTouch(JoystickButton button) {
        // Only ids 2000 and 2001 change the rank; the sound effect after the switch plays for any
        // id.
        switch (button.getId()) {
            case 2000:
                decreaseRank();
                break;
            case 2001:
                increaseRank();
                break;
            default:
                // Unknown button type
                break;
        }
        SicBoSound.getInstance().playEffect(16);
    }
    //endregion 投注


    public float aimAndFire(float x, float y) {
        // Converts the screen point into this node's local space in place, so tmpPoint holds the
        // target for the rest of the method.
        tmpPoint[0] = x;
        tmpPoint[1] = y;
        screenToLocal(tmpPoint, 0, tmpPoint, 0);
        // angle from the barrel pivot to the target, in degrees
        float dx = tmpPoint[0] - rankGroup.getPositionX() - rankGroup.getPivotX();
        float dy = tmpPoint[1] - rankGroup.getPositionY() - rankGroup.getPivotY();
        // Takes atan(-dy/dx) in whole degrees, then 90 minus it. dx 10, dy -10: atan(1) is 45, rot
        // 45. dx 10, dy 10: -45, rot 135. dx -10, dy -10: -45, rot 135, then the dx < 0 branch
        // adds 180 for 315. dx 0 gives 90, rot 0.
        int rot = (int) (dx == 0 ? 90 : (Math.atan((double) -dy / dx) / Math.PI * 180));
        rot = 90 - rot;
        if (rot >= 90 && dx < 0) {
            rot += 180;
        }
        rankGroup.setRotation(rot);

        // Sets the visible barrel's repeat count to 2 on each shot, up from the 0 set in
        // buildPanel.
        SpriteNode pendingFire = getRankSprite(rank);
        if (pendingFire != null) {
            pendingFire.setRepeatCount(2);
        }

        // Ranks past the last pool share it, e.g. rank 5 uses pool 3.
        int r = rank >= poolByRank.size() ? (poolByRank.size() - 1) : rank;
        List<SpriteNode> pool = poolByRank.get(r);
        // All eight of this rank's projectiles are in flight: no shot is made, and 0 is returned
        // as the travel time.
        if (pool.isEmpty()) {
            return 0;
        }
        SpriteNode sprite = pool.get(0);
        pool.remove(0);

        // Launches from x 0 at the barrel pivot height, 32 with buildPanel's values.
        sprite.setPosition(0, rankGroup.getPositionY() + rankGroup.getPivotY());

        sprite.setRotation(rot);
        sprite.setVisible(true);
        sprite.setRepeatCount(2);
        sprite.setLoopType(3);

        float x0 = sprite.getPositionX();
        float y0 = sprite.getPositionY();
        // Travel time is distance divided by 1600, so a target 800 away gives 0.5; the same t is
        // the move duration and the return value.
        float t = MathUtils.distance(x0, y0, tmpPoint[0], tmpPoint[1])
                / 1600.0f;
        ActionSequence sequence = new ActionSequence();
        MoveBy action = new MoveBy(tmpPoint[0] - x0, tmpPoint[1] - y0, t);
        action.setEasing(Easing.CubicOut);
        sequence.add(action);
        // Runs after the move: hides the sprite and appends it to the pool captured above, which
        // stays the firing rank's pool even if the rank changes meanwhile.
        sequence.add(new TimedAction() {
            @Override
            public void performStep(Node target) {
                sprite.setVisible(false);
                pool.add(sprite);
            }
        });
        sprite.addAction(sequence);
        return t;
    }
}
