/*
 * Flashes the pay lines that won on a spin and then hides them again. Each winning item's three
 * row indices are packed into a number, and a static table maps that number to a line id from 1 to
 * 21. The id picks the matching pre-loaded line sprite to make visible. updateSelf then blinks the
 * whole view's opacity for one second and calls reset, which hides every line and restores full
 * opacity.
 */
package com.live.game.games.jackpot;

import android.util.SparseIntArray;

import com.live.game.games.AssetLoader;
import com.live.game.model.bean.slotmachine.BetWinItemInfo;
import com.live.joystick.core.Node;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.tween.Easing;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 奖线显示
 */
public class PayLineView extends Node {

    /**
     * Static and filled on the first create call, so every instance shares one code-to-id table.
     */
    private static SparseIntArray lineCodes;
    private List<SpriteNode> lineViews;
    private float time;
    private int phase;

    private PayLineView() {
        lineViews = new ArrayList<>();
    }

    /**
     * Clears any earlier highlight first. An empty or null list only resets the view, leaving it
     * idle.
     */
    public void highlightLines(List<BetWinItemInfo> bonusLines) {
        if (bonusLines == null || bonusLines.isEmpty()) {
            reset();
            return;
        }

        final int lineCount = bonusLines.size();
        reset();

        for (int i = 0; i < lineCount; ++i) {
            BetWinItemInfo item = bonusLines.get(i);

            int lineCode = encodeLine(item.betLineArr);
            // SparseIntArray.get returns 0 for an absent key, and no line uses id 0. Unknown
            // patterns, and the 0 returned by encodeLine for malformed input, are therefore
            // skipped.
            int lineId = lineCodes.get(lineCode);
            if (lineId == 0) {
                continue;
            }

            // Ids are 1-based while lineViews is 0-based. For example, id 4 selects the sprite
            // loaded from Jigsaw_S04.
            int idX = lineId - 1;
            SpriteNode spriteNode = lineViews.get(idX);
            spriteNode.setVisible(true);
        }

        // Starts fully transparent so the first frame of the blink begins dark.
        setOpacity(0);
        time = 0;
        phase = 1;
    }

    public void reset() {
        for (SpriteNode sn : lineViews) {
            sn.setVisible(false);
        }
        time = 0;
        phase = 0;
        setOpacity(1);
    }

    @Override
    public void updateSelf(float dt) {
        if (phase == 0) {
            return;
        }
        time += dt;
        float T = 1;
        if (time > T) {
            time = T;
        }
        float num = 5;
        // Over T = 1 s, h = 1 - cos(5πt) swings between 0 and 2 five times. It peaks at t = 0.2,
        // 0.6 and 1.0, so easing over a duration of 2 maps it onto opacity 0 to 1 and gives two
        // and a half blinks ending bright.
        double h = -Math.cos(time / T * Math.PI * num) + 1.0f;
        float value = Easing.Linear.ease((float) h, 0, 1, 2);
        setOpacity(value);
        // time is clamped to T above, so this equality check fires exactly once. reset then hides
        // the lines and restores opacity 1.
        if (time == T) {
            phase = 0;
            time = 0;
            reset();
        }
    }

    private static int encodeLine(List<Integer> rowList) {
        if (rowList == null || rowList.size() != 3) {
            return 0;
        }
        return rowList.get(0) * 100 + rowList.get(1) * 10 + rowList.get(2);
    }

    public static PayLineView create() {
        if (lineCodes == null) {
            lineCodes = new SparseIntArray();
            lineCodes.put(111, 1);
            lineCodes.put(222, 2);
            lineCodes.put(333, 3);
            lineCodes.put(321, 4);
            lineCodes.put(123, 5);
            lineCodes.put(212, 6);
            lineCodes.put(121, 7);
            lineCodes.put(232, 8);
            lineCodes.put(323, 9);
            lineCodes.put(331, 10);
            lineCodes.put(221, 11);
            lineCodes.put(332, 12);
            lineCodes.put(112, 13);
            lineCodes.put(223, 14);
            lineCodes.put(113, 15);
            lineCodes.put(311, 16);
            lineCodes.put(211, 17);
            lineCodes.put(322, 18);
            lineCodes.put(122, 19);
            lineCodes.put(233, 20);
            lineCodes.put(133, 21);
        }

        List<SpriteNode> spriteNodes = new ArrayList<>();
        int order = 1;
        // Loads S01 through S21 in order and stops at the first missing texture or sprite, so
        // lineViews holds a prefix of the line set.
        while (order <= 21) {
            String path = String.format(Locale.ENGLISH, "1007/images/line/Jigsaw_S%02d.webp", order++);
            TextureFrame textureFrame = AssetLoader.loadTexture(path);
            if (textureFrame == null) {
                break;
            }
            SpriteNode sn = SpriteNode.createFromFrame(textureFrame);
            if (sn == null) {
                break;
            }
            sn.setSrcBlend(0X302);
            spriteNodes.add(sn);
        }

        if (spriteNodes.isEmpty()) {
            return null;
        }
        PayLineView root = new PayLineView();
        root.lineViews.addAll(spriteNodes);

        for (int i = 0; i < spriteNodes.size(); ++i) {
            spriteNodes.get(i).setVisible(false);
            root.addChild(spriteNodes.get(i));
        }

        root.setPosition(375f, 290f);
        return root;
    }
}
