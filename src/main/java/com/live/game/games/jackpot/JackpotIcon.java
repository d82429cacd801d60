/*
 * Shows a badge for the jackpot pool that SlotMachineState currently resolves, drawn over a fixed
 * background, and hides itself when the pool is Unknown. create loads four pool frames and records
 * which frame index belongs to which pool code. refresh reads the pool type, and showFrame looks
 * up that index. The icon starts hidden, so refresh must be called before it appears.
 */
package com.live.game.games.jackpot;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import com.live.game.games.AssetLoader;
import com.live.game.games.slotmachine.data.SlotMachineState;
import com.live.game.model.bean.slotmachine.JackpotPoolType;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Node;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;

public class JackpotIcon extends Node {
    /**
     * 奖池类型->帧索引
     */
    private SparseIntArray frameIndexByType;

    /**
     * 图标
     */
    private SpriteNode iconView;

    private JackpotIcon() {
    }

    public void refresh() {
        JackpotPoolType pt = SlotMachineState.getInstance().resolvePoolType();
        if (pt == JackpotPoolType.Unknown) {
            setVisible(false);
        } else {
            setVisible(true);
            showPool(pt);
        }
    }

    private void showPool(JackpotPoolType pt) {
        showFrame(pt.code);
    }

    private void showFrame(int type) {
        if (frameIndexByType == null) {
            return;
        }

        // SparseIntArray returns 0 for a missing key, so a pool code that was never registered
        // shows frame 0, the kMini frame.
        int frameIdx = frameIndexByType.get(type);
        if (iconView != null) {
            iconView.showFrame(frameIdx);
            iconView.applyFrameSize();
        }
    }

    public static JackpotIcon create() {
        Atlas atlas = AssetLoader.loadAtlas("1007/atlas/ui.json");
        if (atlas == null) {
            return null;
        }

        TextureFrame bgFrame = atlas.getFrame("images/Jigsaw_ui21.png");
        if (bgFrame == null) return null;
        SpriteNode bg = SpriteNode.createFromFrame(bgFrame);
        if (bg == null) return null;

        List<TextureFrame> frames = new ArrayList<>();

        // pool
        List<Integer> poolTypeList = new ArrayList<>();
        poolTypeList.add(JackpotPoolType.kMini.code);
        poolTypeList.add(JackpotPoolType.kBig.code);
        poolTypeList.add(JackpotPoolType.kMega.code);
        poolTypeList.add(JackpotPoolType.kColossal.code);

        // texture frames
        List<String> resm = new ArrayList<>();
        resm.add("images/Jigsaw_ui10.png");
        resm.add("images/Jigsaw_ui9.png");
        resm.add("images/Jigsaw_ui8.png");
        resm.add("images/Jigsaw_ui7.png");

        // pool -> frame index
        SparseIntArray fidx = new SparseIntArray();

        for (int i = 0; i < resm.size(); i++) {
            String path = resm.get(i);
            TextureFrame frame = atlas.getFrame(path);
            // Any missing pool frame makes create return null instead of leaving a gap that would
            // shift the indices.
            if (frame == null) return null;
            frames.add(frame);
            int pt = poolTypeList.get(i);
            fidx.put(pt, i);
        }

        JackpotIcon ret = new JackpotIcon();
        ret.setVisible(false);
        ret.addChild(bg);

        ret.iconView = SpriteNode.createFromFrames(frames);
        ret.frameIndexByType = fidx;
        ret.addChild(ret.iconView);
        return ret;
    }
}
