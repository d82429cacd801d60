/*
 * Plays short animated bursts at given world positions from a pool of at most 64 sprites, each a
 * child of this node. spawnAt takes a hidden sprite or creates one, restarts its animation and
 * schedules a timed action that hides it again. A hidden sprite counts as free, so visibility
 * alone tracks which pool entries are busy.
 */
package com.live.game.games.cannon;

import com.live.game.games.AssetLoader;
import com.live.game.games.fish.FishGameConfig;
import com.live.joystick.action.TimedAction;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Node;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BonusEffect extends Node {

    private List<SpriteNode> sprites = new ArrayList<>();

    private BonusEffect() {

    }

    public void spawnAt(float worldX, float worldY) {
        final SpriteNode sprite = obtainSprite();
        // When all 64 sprites are visible, or no sprite could be built, the spawn is dropped
        // silently.
        if (null == sprite) {
            return;
        }
        sprite.setPosition(worldX, worldY);
        sprite.setVisible(true);
        // Resetting the frame and repeat count lets a recycled sprite replay from the start.
        sprite.showFrame(0);
        sprite.setRepeatCount(2);
        // Clearing first drops any hide action left over from an earlier spawn, so it cannot hide
        // this new burst early.
        sprite.clearActions();
        sprite.addAction(new TimedAction(0.31f) {

            @Override
            public void performStep(Node target) {
                sprite.setVisible(false);
            }
        });
    }

    private SpriteNode obtainSprite() {
        for (SpriteNode sprite : sprites) {
            if (!sprite.isVisible()) {
                return sprite;
            }
        }
        if (sprites.size() >= 64) {
            return null;
        }
        SpriteNode sprite = createSprite();
        if (null != sprite) {
            sprites.add(sprite);
            addChild(sprite);
        }
        return sprite;
    }

    /**
     * Collects the frames S2_1 to S2_4 from the fish atlas and skips any that are missing. Returns
     * null if the atlas or every frame is missing.
     */
    private static SpriteNode createSprite() {
        Atlas atlas = AssetLoader.loadAtlas(FishGameConfig.fishAtlasPath);
        if (null != atlas) {
            List<TextureFrame> frames = new ArrayList<>();
            for (int i = 0; i < 4; ++i) {
                TextureFrame frame = atlas.getFrame(String.format(Locale.ENGLISH, "fish_hd/S2_%d.png", i + 1));
                if (null != frame) {
                    frames.add(frame);
                }
            }
            if (!frames.isEmpty()) {
                SpriteNode sprite = SpriteNode.createFromFrames(frames);
                sprite.setSrcBlend(770);
                sprite.setVisible(false);
                sprite.setLoopType(3);
                sprite.setRepeatCount(1);
                sprite.setFrameDuration(0.14f);
                return sprite;
            }
        }
        return null;
    }

    public static BonusEffect create() {
        BonusEffect effect = new BonusEffect();
        return effect;
    }
}
