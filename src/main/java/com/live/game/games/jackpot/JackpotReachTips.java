/*
 * Short banner that announces the jackpot pool just reached. refresh picks the tip text matching
 * the pool code from SlotMachineState and starts a fade. updateSelf runs the fade as a state
 * machine: 0.2 s fade-in, 1 s hold, then 0.8 s fade-out before the banner is hidden. create builds
 * the background and up to four localized tip texts, each tagged with an id that refresh compares
 * against the pool code.
 */
package com.live.game.games.jackpot;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

import com.live.game.games.AssetLoader;
import com.live.game.games.slotmachine.data.SlotMachineState;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Color2;
import com.live.joystick.core.Node;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextNodes;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.tween.Easing;

public class JackpotReachTips extends Node {
    /**
     * 当前状态: 0 无, 1 淡入, 2 停留, 3 淡出
     */
    private int state;
    /**
     * 时间
     */
    private float timer;
    /**
     * 各奖池的提示文本, id 为奖池类型
     */
    private List<SpriteNode> tipViews = new ArrayList<>();

    private JackpotReachTips() {
    }

    public void refresh() {
        int type = SlotMachineState.getInstance().resolvePoolType().code;
        // A negative pool code hides the banner at once, with no animation.
        if (type < 0) {
            setVisible(false);
            return;
        }

        // Ids run from 1 to 4 in mini, big, mega, colossal order, so only a pool code in that
        // range shows a text. Any other non-negative code plays the animation over the bare
        // background.
        for (int i = 0; i < tipViews.size(); i++) {
            SpriteNode v = tipViews.get(i);
            boolean b = v.getId() == type;
            v.setVisible(b);
        }

        // play animation
        setVisible(true);
        // Calling refresh again during the animation restarts it from full transparency.
        state = 1;
        timer = 0;
        setOpacity(0);
    }

    @Override
    public void updateSelf(float dt) {
        if (state == 0) {
            return;
        }

        timer += dt;
        switch (state) {
            case 1: {
                float duration = 0.2f;
                if (timer > duration) {
                    timer = duration;
                }
                float opacity = Easing.Linear.ease(timer, 0, 1, duration);
                setOpacity(opacity);
                if (timer == duration) {
                    timer = 0;
                    state = 2;
                }
                break;
            }
            case 2: {
                float duration = 1.0f;
                // Any time past the hold is dropped when the timer resets, so the fade-out always
                // starts at full opacity.
                if (timer >= duration) {
                    timer = 0;
                    state = 3;
                }
                break;
            }
            case 3: {
                float duration = 0.8f;
                if (timer > duration) {
                    timer = duration;
                }
                // Begin 1 and change -1 ease the opacity from 1 down to 0.
                float opacity = Easing.Linear.ease(timer, 1, -1, duration);
                setOpacity(opacity);
                // The banner is hidden and the state machine idles only once the fade-out has run
                // its full 0.8 seconds.
                if (timer == duration) {
                    setVisible(false);
                    timer = 0;
                    state = 0;
                }
                break;
            }
            default:
                break;
        }
        if (state == 0) {
            timer = 0;
            state = 0;
        }
    }

    public static JackpotReachTips create() {
        Atlas atlas = AssetLoader.loadAtlas("1007/atlas/ui.json");
        if (atlas == null) return null;

        // background
        TextureFrame bgFrame = atlas.getFrame("images/Jigsaw_ui16.png");
        if (bgFrame == null) return null;
        SpriteNode bg = SpriteNode.createFromFrame(bgFrame);
        if (bg == null) return null;
        bg.setSrcBlend(GLES20.GL_SRC_ALPHA);

        // strings
        String miniTips = AssetLoader.localize("string_slots_jackpot_reach_mini_tips");
        String bigTips = AssetLoader.localize("string_slots_jackpot_reach_big_tips");
        String megaTips = AssetLoader.localize("string_slots_jackpot_reach_mega_tips");
        String colossalTips = AssetLoader.localize("string_slots_jackpot_reach_colossal_tips");

        List<String> tips = new ArrayList<>();
        tips.add(miniTips);
        tips.add(bigTips);
        tips.add(megaTips);
        tips.add(colossalTips);

        JackpotReachTips ret = new JackpotReachTips();
        ret.addChild(bg);

        // tips
        for (int i = 0; i < tips.size(); i++) {
            SpriteNode st = TextNodes.builder()
                    .setText(tips.get(i))
                    .setColor(Color2.fromRgbInt(3538960))
                    .setTextSize(30)
                    .setWidth(440)
                    .setWrap(true)
                    .build();
            // A text that fails to build is skipped, but ids still follow the list index, so the
            // remaining texts keep their pool mapping.
            if (st == null) continue;
            st.setSrcBlend(GLES20.GL_SRC_ALPHA);
            st.setId(i + 1);
            st.setVisible(false);
            // The text is built at size 30 and 440 wide, then drawn at half scale.
            st.setScale(0.5f, 0.5f);
            st.setPosition(-4.0f, 0);
            ret.tipViews.add(st);
            ret.addChild(st);
        }
        ret.setPosition(168.5f, 57.0f);
        ret.setVisible(false);
        return ret;
    }
}
