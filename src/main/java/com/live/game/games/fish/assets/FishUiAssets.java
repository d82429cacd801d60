/*
 * Builds UI scene nodes from frames of the fish atlas that AssetLoader loads: a two-frame animated
 * toggle sprite, a single-frame icon sprite and a digit label. Each factory loads the atlas itself
 * and returns null when the atlas or any frame it needs is missing, so callers must check for
 * null.
 */
package com.live.game.games.fish.assets;

import com.live.game.games.AssetLoader;
import com.live.game.games.fish.FishGameConfig;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.ui.LabelNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * ui 资源
 */
public class FishUiAssets {

    public static SpriteNode createLangToggle() {
        Atlas atlas = AssetLoader.loadAtlas(FishGameConfig.fishAtlasPath);
        if (atlas != null) {
            List<TextureFrame> frames = new ArrayList<>();
            TextureFrame a, b;
            a = atlas.getFrame("fish_hd/lang_a.png");
            b = atlas.getFrame("fish_hd/lang_b.png");
            // Both frames must be present; if either is missing, no node is built and the method
            // falls through to return null.
            if (a != null && b != null) {
                frames.add(a);
                frames.add(b);
                SpriteNode node = SpriteNode.createFromFrames(frames);
                node.setFrameDuration(0.5f);
                node.setLoopType(1);
                node.setRepeatCount(-1);
                return node;
            }
        }
        return null;
    }

    public static SpriteNode createBekeIcon() {
        Atlas atlas = AssetLoader.loadAtlas(FishGameConfig.fishAtlasPath);
        if (atlas != null) {
            TextureFrame bekeTextureFrame = atlas.getFrame("fish_hd/UI_beke.png");
            if (bekeTextureFrame != null) {
                return SpriteNode.createFromFrame(bekeTextureFrame);
            }
        }
        return null;
    }

    public static LabelNode createBackgroundAnimation() {
        Atlas atlas = AssetLoader.loadAtlas(FishGameConfig.fishAtlasPath);
        if (atlas != null) {
            List<TextureFrame> glyphs = new ArrayList<>();
            TextureFrame textureFrame;
            for (int i = 0; i < 10; i++) {
                // Locale.ENGLISH keeps the formatted digits ASCII, so the names are
                // fish_hd/bk_0.png to fish_hd/bk_9.png whatever the device locale is.
                textureFrame = atlas.getFrame(String.format(Locale.ENGLISH, "fish_hd/bk_%d.png", i));
                if (textureFrame != null) {
                    glyphs.add(textureFrame);
                }
            }
            // All ten frames are required, and glyphs keeps the order bk_0 to bk_9, which matches
            // the order of the charset "0123456789". The label is built hidden.
            if (glyphs.size() == 10) {
                return LabelNode.builder()
                        .setFrames(glyphs)
                        .setCharset("0123456789")
                        .setAlignment(0)
                        .setVisible(false)
                        .setSpacing(11f)
                        .build();
            }
        }
        return null;
    }

}
