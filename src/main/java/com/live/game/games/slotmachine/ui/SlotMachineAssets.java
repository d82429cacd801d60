/*
 * Factory methods that build the slot machine's sprites, digit labels and spin buttons from frames
 * of one UI atlas, loading the atlas anew on each call. Each method returns null when the atlas or
 * a frame it needs is missing, so callers must check the result. Digit labels pair each charset
 * character with the frame at the same index, and each frame name is built from the character
 * itself.
 */
package com.live.game.games.slotmachine.ui;

import com.live.game.games.AssetLoader;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.ui.JoystickButton;
import com.live.joystick.ui.LabelNode;
import com.live.joystick.ui.TouchNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SlotMachineAssets {

    public static SpriteNode createJigsawDi() {
        // Null comes back when the atlas, the frame or the sprite cannot be obtained.
        Atlas atlas = AssetLoader.loadAtlas("1007/atlas/ui.json");
        if (atlas != null) {
            TextureFrame frame = atlas.getFrame("images/Jigsaw_di.png");
            if (frame != null) {
                SpriteNode sprite = SpriteNode.createFromFrame(frame);
                if (sprite == null) {
                    return null;
                }
                sprite.setPosition(375.0F, 290.0F);
                return sprite;
            }
        }
        return null;
    }

    public static SpriteNode createBgMask() {
        Atlas atlas = AssetLoader.loadAtlas("1007/atlas/ui.json");
        if (atlas != null) {
            TextureFrame frame = atlas.getFrame("images/bg_mask.png");
            if (frame != null) {
                SpriteNode sprite = SpriteNode.createFromFrame(frame);
                if (sprite == null) {
                    return null;
                }

                // Only an offset is set here, with no position, unlike the two other background
                // sprites.
                sprite.setOffset(750.0F, 620.0F);
                return sprite;
            }
        }
        return null;
    }

    public static SpriteNode createJigsawDing() {
        Atlas atlas = AssetLoader.loadAtlas("1007/atlas/ui.json");
        if (atlas != null) {
            TextureFrame frame = atlas.getFrame("images/Jigsaw_ding.png");
            if (frame != null) {
                SpriteNode sprite = SpriteNode.createFromFrame(frame);
                if (sprite == null) {
                    return null;
                }
                sprite.setOffset(750.0F, 620.0F);
                sprite.setPosition(375.0F, 310.0F);
                return sprite;
            }
        }
        return null;
    }

    public static LabelNode createGoldDigits() {
        Atlas atlas = AssetLoader.loadAtlas("1007/atlas/ui.json");
        if (atlas == null) {
            return null;
        }
        // Fifteen glyphs, each read from images/gold_<glyph>.png, for example images/gold_K.png.
        // The list order matches the charset, so glyph i uses frame i.
        String glyphs = "0123456789,.KMB";
        List<TextureFrame> frames = new ArrayList<>();
        for (int i = 0; i < glyphs.length(); ++i) {
            String path = String.format(Locale.ENGLISH, "images/gold_%s.png", glyphs.charAt(i));
            TextureFrame fm = atlas.getFrame(path);
            // One missing glyph frame aborts the whole label, so a built label always has exactly
            // one frame per glyph.
            if (fm == null) {
                return null;
            }
            frames.add(fm);
        }

        return LabelNode.builder()
                .setCharset(glyphs)
                .setFrames(frames)
                .setSpacing(1.0F)
                .build();
    }

    public static LabelNode createWinDigits() {
        Atlas atlas = AssetLoader.loadAtlas("1007/atlas/ui.json");
        if (atlas == null) {
            return null;
        }

        // Eleven glyphs are read from images/win_<glyph>.png, and unlike the gold label, no
        // spacing is set.
        String glyphs = "0123456789,";
        List<TextureFrame> frames = new ArrayList<>();
        for (int i = 0; i < glyphs.length(); ++i) {
            String path = String.format(Locale.ENGLISH, "images/win_%s.png", glyphs.charAt(i));
            TextureFrame fm = atlas.getFrame(path);
            if (fm == null) {
                return null;
            }
            frames.add(fm);
        }
        return LabelNode.builder()
                .setCharset(glyphs)
                .setFrames(frames)
                .build();
    }

    public static LabelNode createFreeDigits() {
        Atlas atlas = AssetLoader.loadAtlas("1007/atlas/ui.json");
        if (atlas == null) {
            return null;
        }

        String glyphs = "0123456789";
        List<TextureFrame> frames = new ArrayList<>();
        for (int i = 0; i < glyphs.length(); ++i) {
            String path = String.format(Locale.ENGLISH, "images/free_%s.png", glyphs.charAt(i));
            TextureFrame fm = atlas.getFrame(path);
            // Missing frames are skipped here rather than aborting, so the list can hold fewer
            // than ten frames. Null is returned only when none load.
            if (fm != null) {
                frames.add(fm);
            }
        }
        if (!frames.isEmpty()) {
            return LabelNode.builder()
                    .setCharset(glyphs)
                    .setFrames(frames)
                    .build();
        }
        return null;
    }

    public static JoystickButton createSpinAnimation() {
        Atlas atlas = AssetLoader.loadAtlas("1007/atlas/ui.json");
        if (atlas != null) {
            // Both frames are required: the first is registered for the idle state and the second
            // for the disabled flag.
            TextureFrame fm1 = atlas.getFrame("images/Jigsaw_SPINa.png");
            if (fm1 == null) {
                return null;
            }
            TextureFrame fm2 = atlas.getFrame("images/Jigsaw_SPINb.png");
            if (fm2 == null) {
                return null;
            }
            return JoystickButton.builder()
                    .addFrame(TouchNode.STATE_IDLE, fm1)
                    .addFrame(TouchNode.FLAG_DISABLED, fm2)
                    .build();
        }
        return null;
    }

    public static JoystickButton createSpinFrame() {
        Atlas atlas = AssetLoader.loadAtlas("1007/atlas/ui.json");
        if (atlas != null) {
            // Only an idle frame is registered for this button.
            TextureFrame tf = atlas.getFrame("images/Jigsaw_SPINc.png");
            if (tf == null) {
                return null;
            }
            return JoystickButton.builder()
                    .addFrame(TouchNode.STATE_IDLE, tf)
                    .build();
        }
        return null;
    }

    public static SpriteNode createJbzSprite() {
        Atlas atlas = AssetLoader.loadAtlas("1007/atlas/ui.json");
        if (atlas != null) {
            List<TextureFrame> frames = new ArrayList<>();

            // Looks up images/j1/jbz1.png through jbz8.png, since the name uses i + 1 and
            // numbering starts at 1. Missing frames are skipped, so the sprite may get fewer than
            // eight, and null comes back only when none exist.
            for (int i = 0; i < 8; ++i) {
                TextureFrame fm = atlas.getFrame(String.format(Locale.ENGLISH, "images/j1/jbz%d.png", i + 1));
                if (fm != null) {
                    frames.add(fm);
                }
            }
            if (!frames.isEmpty()) {
                return SpriteNode.createFromFrames(frames);
            }
        }
        return null;
    }

}
