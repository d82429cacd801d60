/*
 * Animates one spinning coin that is thrown upward from its parent's origin, falls under gravity
 * while its scale eases, and hides itself once it drops past y = 20. launch() picks a random tilt,
 * speed and fade value and resets progress. updateSelf() then moves the coin each frame while the
 * node is visible.
 */
package com.live.game.games.jackpot;

import android.graphics.PointF;

import com.live.game.games.slotmachine.ui.SlotMachineAssets;
import com.live.joystick.core.Node;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.tween.Easing;
import com.live.joystick.tween.MathUtils;

public class CoinParticle extends Node {

    private float progress;
    private PointF velocity = new PointF();
    private SpriteNode sprite;
    private float fadeDuration;

    public static CoinParticle create() {
        SpriteNode jbzNode = SlotMachineAssets.createJbzSprite();
        if (jbzNode == null) {
            return null;
        }

        jbzNode.setRepeatCount(-1);
        jbzNode.setLoopType(0);
        jbzNode.setFrameDuration(0.1f);
        // A random starting frame keeps the particles from spinning in step.
        jbzNode.showFrame(MathUtils.randomInt(0, jbzNode.getFrameCount()));

        CoinParticle result = new CoinParticle();
        result.sprite = jbzNode;
        result.addChild(result.sprite);

        return result;
    }

    private CoinParticle() {

    }

    public void launch() {
        sprite.setLoopType(1);
        sprite.setRepeatCount(-1);

        setScale(1.f, 1.f);
        setPosition(0, 0);
        // The tilt lies within 16 degrees either side of straight up. Negative values are wrapped
        // into 344 to 360, which gives the same sine and cosine.
        float lAngle = MathUtils.randomFloat(0, 32.f) - 16.f;
        if (lAngle < 0.f) {
            lAngle += 360.f;
        }
        setRotation(MathUtils.randomFloat(0, 360f));

        float v = MathUtils.randomFloat(320f, 440f);
        // An angle of 0 gives a velocity of (0, -v), straight up along negative y.
        velocity.set((float) MathUtils.sin(Math.toRadians(lAngle)) * v, (-1.f * v * (float) MathUtils.cos(Math.toRadians(lAngle))));
        fadeDuration = MathUtils.randomFloat(0.5f, 0.6f);
        progress = 0.f;
        setVisible(true);
    }

    public void reset() {
        sprite.setRepeatCount(0);
    }

    @Override
    public void updateSelf(float tpf) {
        if (!isVisible()) {
            return;
        }

        progress += tpf;
        float x = getPositionX();
        float y = getPositionY();
        x += velocity.x * tpf;
        // Gravity adds 980 units per second to the downward speed. A coin thrown straight up at
        // 400 comes back to y = 0 after about 0.82 s.
        velocity.y += 98.f * 10.f * tpf;
        y += velocity.y * tpf;
        setPositionX(x);
        setPositionY(y);

        // Progress is capped at 1 to match the easing's duration argument of 1.
        if (progress > 1.f) {
            progress = 1.f;
        }
        float scale = Easing.Linear.ease(progress, 1.f, fadeDuration - 1.f, 1.f);
        setScale(scale, scale);
        if (getPositionY() > 20.f) {
            setVisible(false);
        }
    }
}
