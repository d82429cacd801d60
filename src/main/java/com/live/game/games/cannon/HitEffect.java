/*
 * Draws hit feedback: coins that scatter and then fly to a destination, explosions with two looks,
 * and a stretched lightning sprite that hands off to a BonusEffect when it ends. Each kind has its
 * own pool of at most 128 sprites, grown lazily as children of this node. Coin and lightning
 * entries are free when hidden. Explosion entries carry an EffectState and are free when not in
 * use, because an explosion may wait hidden through a delay before it shows.
 */
package com.live.game.games.cannon;

import com.live.game.games.AssetLoader;
import com.live.game.games.fish.FishGameConfig;
import com.live.joystick.action.DelayAction;
import com.live.joystick.action.MoveToEased;
import com.live.joystick.action.TimedAction;
import com.live.joystick.core.ActionSequence;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Node;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.log.Log2;
import com.live.joystick.tween.MathUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class HitEffect extends Node {

    /**
     * Attached as user data to each explosion sprite. type selects which of the two frame sets the
     * sprite holds, and inUse marks it taken from playExplosion until its hide step runs.
     */
    private static class EffectState {
        private int type;
        private boolean inUse;
    }
    private List<SpriteNode> coinSprites = new CopyOnWriteArrayList<>();
    private List<SpriteNode> explosionSprites = new ArrayList<>();
    private List<SpriteNode> fishSprites = new ArrayList<>();

    public HitEffect() {

    }

    /**
     * Coins start on a random circle 20 to 50 units around the source and fly at 1000 units per
     * second, each waiting 0.02 s longer than the one before. For example, the coin at index 4
     * that is 500 units from the destination waits 0.08 s and flies for 0.5 s. If the pool runs
     * out, the rest of the count is skipped.
     */
    public void burstCoins(float srcX, float srcY, float dstX, float dstY, int count) {
        if (count <= 0) {
            return;
        }
        for (int index = 0; index < count; ++index) {
            SpriteNode coin = obtainCoin();
            if (null == coin) {
                return;
            }
            float dAngle = MathUtils.randomFloat(0, 6.2831855f);
            float dis = MathUtils.randomFloat(20f, 50f);
            float tx = (float)(srcX + dis*MathUtils.cos(dAngle));
            float ty = (float)(srcY + dis*MathUtils.sin(dAngle));
            float flyTime = MathUtils.distance(dstX, dstY, tx, ty)/1000f;

            coin.setPosition(tx, ty);
            coin.setVisible(true);
            coin.clearActions();
            ActionSequence as = new ActionSequence();
            as.add(new DelayAction(index*0.02f));
            as.add(new MoveToEased(dstX, dstY, flyTime));
            as.add(new TimedAction() {
                @Override
                public void performStep(Node target) {
                    target.setVisible(false);
                }
            });
            coin.addAction(as);
        }
    }

    public void playExplosion(final float tx, final float ty, int skillId, int bulletType, int level, float delay) {
        int type = 0;
        // && binds before ||, so type 0 covers bullet type 0 below level 6 and all of bullet type
        // 2. Bullet type 0 at level 7 gets type 1.
        if (bulletType == 0 && level < 6 || bulletType == 2) {
            type = 0;
        } else {
            type = 1;
        }
        final SpriteNode spriteNode = obtainExplosion(type);
        if (null == spriteNode) {
            return;
        }
        spriteNode.clearActions();
        final EffectState state = (EffectState) spriteNode.getUserData();
        // Marked taken now, before the delay, because obtainExplosion picks by this flag and would
        // otherwise give the same sprite to another explosion during the wait.
        state.inUse = true;
        // Scale grows by 0.15 per skill id except for bullet type 2, which stays at 1. Skill id 2
        // with bullet type 1 gives 1.3.
        float ks = 0.15f*skillId*((bulletType != 2) ? 1 : 0) + 1f;
        final float scale = ks;
        ActionSequence as = new ActionSequence();
        as.add(new DelayAction(delay));
        as.add(new TimedAction(){
            @Override
            public void performStep(Node target) {
                // The sprite shows only if this layer itself is visible at the moment the delay
                // ends.
                spriteNode.setVisible(HitEffect.this.visible);
                spriteNode.setPosition(tx, ty);
                spriteNode.setScale(scale, scale);
                spriteNode.showFrame(0);
                spriteNode.setRepeatCount(2);
            }
        });
        as.add(new TimedAction(0.31f) {
            @Override
            public void performStep(Node target) {
                spriteNode.setVisible(false);
                state.inUse = false;
            }
        });
        spriteNode.addAction(as);
    }

    public void playLightning(float cx, float cy, float tx, float ty, BonusEffect be) {
        if (null == be) {
            return;
        }
        SpriteNode sprite = obtainFish();
        if (null == sprite) {
            Log2.warn("EffectLayerNode", "无法获取闪电节点");
            return;
        }
        float w = tx-cx;
        float h = ty-cy;
        // The sprite sits at the midpoint of the two points, so a line from (0, 0) to (100, 200)
        // is placed at (50, 100).
        float x = w/2f + cx;
        float y = h/2f + cy;
        // A negative angle is wrapped once by adding 360.
        float angle = MathUtils.angleOf(h, w) - 90f;
        if (angle < 0f) {
            angle += 360f;
        }
        // Scale is the span divided by 724, so a 362-unit span draws at half size.
        float scale = MathUtils.distance(cx, cy, tx, ty) / 724f;
        sprite.setPosition(x, y);
        sprite.setRotation(angle);
        sprite.setVisible(true);
        sprite.showFrame(0);
        sprite.setRepeatCount(2);
        sprite.setScale(scale, scale);
        sprite.clearActions();
        // After 1.12 s the bonus burst appears at the target and this sprite hides, which frees it
        // for reuse.
        sprite.addAction(new TimedAction(1.12f) {
            @Override
            public void performStep(Node target) {
                be.spawnAt(tx, ty);
                target.setVisible(false);
            }
        });
    }

    /**
     * Coin sprites use a single frame from the UI atlas. Returns null when the pool already holds
     * 128 visible coins or the atlas is missing.
     */
    private SpriteNode obtainCoin() {
        for (SpriteNode sprite : coinSprites) {
            if (!sprite.isVisible()) {
                return sprite;
            }
        }
        if (coinSprites.size() >= 128) {
            return null;
        }
        Atlas atlas = AssetLoader.loadAtlas(FishGameConfig.uiAtlasPath);
        if (null == atlas) {
            return null;
        }
        SpriteNode sprite = SpriteNode.createFromFrame(atlas.getFrame("images/silver_coin.png"));
        sprite.setVisible(false);
        addChild(sprite);
        coinSprites.add(sprite);
        return sprite;
    }

    /**
     * Reuses only a free sprite of the requested type, while both types count toward the shared
     * cap of 128.
     */
    private SpriteNode obtainExplosion(int type) {
        for (SpriteNode sprite : explosionSprites) {
            EffectState state = (EffectState) sprite.getUserData();
            if (null != state && !state.inUse && state.type == type) {
                return sprite;
            }
        }
        if (explosionSprites.size() >= 128) {
            return null;
        }
        Atlas atlas = AssetLoader.loadAtlas(FishGameConfig.uiAtlasPath);
        if (null == atlas) {
            return null;
        }
        List<TextureFrame> frames = new ArrayList<>();
        for (int i = 0; i < 4; ++i) {
            TextureFrame frame = null;
            // Type 0 uses the tx5 frames and type 1 uses the tx6 frames, lettered a to d. Missing
            // frames are skipped.
            if (type == 0) {
                frame = atlas.getFrame(String.format(Locale.ENGLISH, "images/explosion/ppy_tx5_%s.png", "abcd".charAt(i)));
            } else {
                frame = atlas.getFrame(String.format(Locale.ENGLISH, "images/explosion/ppy_tx6_%s.png", "abcd".charAt(i)));
            }
            if (null != frame) {
                frames.add(frame);
            }
        }
        SpriteNode sprite = SpriteNode.createFromFrames(frames);
        sprite.setZOrder(100);
        sprite.setVisible(false);
        sprite.setLoopType(3);
        sprite.setRepeatCount(1);
        sprite.setFrameDuration(0.14f);
        addChild(sprite);
        explosionSprites.add(sprite);

        EffectState state = new EffectState();
        state.type = type;
        state.inUse = false;
        sprite.setUserData(state);
        return sprite;
    }

    private SpriteNode obtainFish() {
        for (SpriteNode sprite : fishSprites) {
            if (!sprite.isVisible()) {
                return sprite;
            }
        }
        if (fishSprites.size() >= 128) {
            return null;
        }
        SpriteNode sprite = createFishSprite();
        if (null != sprite) {
            fishSprites.add(sprite);
            addChild(sprite);
            sprite.setVisible(false);
        }
        return sprite;
    }

    private static SpriteNode createFishSprite() {
        Atlas atlas = AssetLoader.loadAtlas(FishGameConfig.fishAtlasPath);
        if (null != atlas) {
            List<TextureFrame> frames = new ArrayList<>();
            for (int i = 0; i < 14; ++i) {
                // Each character of the digit string names one frame suffix, so the 14 steps move
                // back and forth through S1_1 to S1_6 instead of playing each frame once.
                TextureFrame frame = atlas.getFrame(String.format(Locale.ENGLISH, "fish_hd/S1_%s.png", "12345434543456".charAt(i)));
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
                // 14 frames at 0.08 s each last 1.12 s, the same time playLightning waits before
                // hiding the sprite.
                sprite.setFrameDuration(0.08f);
                return sprite;
            }
        }
        return null;
    }
}
