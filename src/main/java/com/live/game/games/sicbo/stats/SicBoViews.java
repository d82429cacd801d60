/*
 * Creates the sprites for the sic bo scene. The background comes from its own image and every
 * other sprite from the shared ui atlas. Still images come back as single-frame nodes; the shaker
 * animation and the X and Z sets come back as multi-frame nodes built from whichever numbered
 * frames the atlas contains. Every atlas-based method returns null when the atlas fails to load.
 * The multi-frame methods and createBowlImage1 also return null when no frame is found, so callers
 * must check the result.
 */
package com.live.game.games.sicbo.stats;

import com.live.game.games.AssetLoader;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 说明: 游戏场景辅助创建类
 */
public class SicBoViews {
    //创建背景
    public static SpriteNode createBackground() {
        // The background covers the whole 750x620 scene with its centre at 375,310 and is drawn
        // without blending.
        TextureFrame frame = AssetLoader.loadTexture("1005/images/bj.webp");
        SpriteNode background = SpriteNode.createFromFrame(frame);
        background.setOffset(750, 620);
        background.setPosition(375, 310);
        background.setBlendEnabled(false);
        return background;
    }

    //创建骰盒停放时图像
    public static SpriteNode createBowlImage3() {
        // Loads the third resting shaker image; only a missing atlas is checked here, not a
        // missing frame.
        Atlas atlas = AssetLoader.loadAtlas("1005/atlas/ui.json");
        if (atlas == null) return null;
        TextureFrame frame = atlas.getFrame("images/toubao_toubei_3.png");
        SpriteNode bowlImage = SpriteNode.createFromFrame(frame);
        return bowlImage;
    }

    //创建骰盒停放时图像
    public static SpriteNode createBowlImage2() {
        // Loads the second resting shaker image; as with the third, only a missing atlas is
        // checked.
        Atlas atlas = AssetLoader.loadAtlas("1005/atlas/ui.json");
        if (atlas == null) return null;
        TextureFrame frame = atlas.getFrame("images/toubao_toubei_2.png");
        SpriteNode bowlImage = SpriteNode.createFromFrame(frame);
        return bowlImage;
    }

    //创建骰盒摇动效果
    public static SpriteNode createBowlFrames() {
        Atlas atlas = AssetLoader.loadAtlas("1005/atlas/ui.json");
        if (atlas != null) {
            List<TextureFrame> frames = new ArrayList<>();
            // The shaker animation uses frames DH1 to DH10. Missing frames are skipped, which
            // shortens the animation, and Locale.ENGLISH keeps the frame names in ASCII digits on
            // every device locale.
            for (int i = 1; i <= 10; i++) {
                TextureFrame frame = atlas.getFrame(String.format(Locale.ENGLISH, "images/toubao_toubei_DH%d.png", i));
                if (frame != null) {
                    frames.add(frame);
                }
            }
            if (!frames.isEmpty()) {
                SpriteNode bowlAnim = SpriteNode.createFromFrames(frames);
                // At 0.03 seconds per frame, a full set of 10 frames takes about 0.3 seconds per
                // cycle.
                bowlAnim.setFrameDuration(0.03f);
                bowlAnim.setLoopType(1);
                return bowlAnim;
            }
        }
        return null;
    }

    //创建骰盒图像
    public static SpriteNode createBowlImage1() {
        Atlas atlas = AssetLoader.loadAtlas("1005/atlas/ui.json");
        if (atlas != null) {
            TextureFrame frame = atlas.getFrame("images/toubao_toubei_1.png");
            // Unlike the second and third images, this one returns null when the frame is missing
            // from the atlas.
            if (frame != null) {
                return SpriteNode.createFromFrame(frame);
            }
        }
        return null;
    }

    public static SpriteNode createDiceFrames() {
        Atlas atlas = AssetLoader.loadAtlas("1005/atlas/ui.json");
        if (atlas != null) {
            List<TextureFrame> frames = new ArrayList<>();
            // Frames X1 to X6 are kept in number order, so when all six exist, frame n sits at
            // index n−1. One missing frame shifts every later frame down by one.
            for (int i = 1; i <= 6; i++) {
                TextureFrame frame = atlas.getFrame(String.format(Locale.ENGLISH, "images/X%d.png", i));
                if (frame != null) {
                    frames.add(frame);
                }
            }
            if (!frames.isEmpty()) {
                // No frame duration or loop type is set here, unlike the shaker animation, so the
                // caller decides how these frames are shown.
                SpriteNode diceFrames = SpriteNode.createFromFrames(frames);
                return diceFrames;
            }
        }
        return null;
    }

    public static SpriteNode createZFrames() {
        Atlas atlas = AssetLoader.loadAtlas("1005/atlas/ui.json");
        if (atlas != null) {
            List<TextureFrame> frames = new ArrayList<>();
            // The bound i < 7 covers Z1 to Z6, the same range as the X frames, and missing frames
            // shift the later indices in the same way.
            for (int i = 1; i < 7; i++) {
                TextureFrame frame = atlas.getFrame(String.format(Locale.ENGLISH, "images/Z%d.png", i));
                if (frame != null) {
                    frames.add(frame);
                }
            }
            if (!frames.isEmpty()) {
                SpriteNode zFrames = SpriteNode.createFromFrames(frames);
                return zFrames;
            }
        }
        return null;
    }
}
