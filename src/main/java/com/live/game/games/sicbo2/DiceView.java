/*
 * Animates a dice cup over a bowl: shaking with the cup lifted away, revealing three dice faces,
 * and covering them again. create assembles base, three dice, lid, cup and shadow sprites.
 * startShake, showResult, startCover and reset set the state field and sprite visibility, and
 * updateSelf, fed per-frame dt, interpolates the node's scale and the cup's opacity and height for
 * the current state. Shaking moves from state 1 to 2 after 0.8 s, covering returns to idle after
 * 0.8 s, and the result state pulses the shadow until another call changes state.
 */
package com.live.game.games.sicbo2;

import com.live.game.games.sicbo.stats.SicBoSound;
import com.live.game.games.sicbo.stats.SicBoViews;
import com.live.game.model.bean.g1000.AwardResult;
import com.live.joystick.core.Node;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.tween.Easing;

import java.util.ArrayList;
import java.util.List;

public class DiceView extends Node {

    /**
     * Scale bounds shared by all instances: the view rests at endScale (0.8), grows to startScale
     * (1.0) while shaking and shrinks back while covering.
     */
    private static float startScale = 1.0f;
    private static float endScale = 0.8f;
    private SpriteNode lidSprite;
    private SpriteNode cupSprite;
    private SpriteNode shadowSprite;
    private SpriteNode baseSprite;

    // 0: idle, 1: shaking, 2: shaken, 3: result shown, 4: covering
    private int state = 0;
    /**
     * Seconds since the last state change; the easing calls clamp it to each phase's length.
     */
    private float stateTime = 0;

    /**
     * Three dice in the order diceOne, diceTwo, diceThree of an AwardResult; create either fills
     * all three or returns null.
     */
    private List<SpriteNode> diceSprites = new ArrayList<>();

    private DiceView() {
    }

    /**
     * Ignored while shaking or just shaken, so repeated calls do not restart the looping sound or
     * the animation. From any other state it starts the looping effect, snaps the scale to 0.8 and
     * puts the cup back at y -15, fully opaque.
     */
    public void startShake() {
        if (state == 1){
            return;
        }
        if (state == 2){
            return;
        }
        SicBoSound.getInstance().playEffectWithLoop(2, -1);
        state = 1;
        stateTime = 0;
        setScale(endScale, endScale);
        cupSprite.setOpacity(1.0f);
        cupSprite.setVisible(true);
        cupSprite.setPositionY(-15);
        baseSprite.setVisible(true);

        lidSprite.setVisible(false);
        shadowSprite.setOpacity(0);
    }

    /**
     * Jumps straight to state 3 from any state and hides cup and lid. The shadow becomes visible
     * at opacity 0 so updateSelf can pulse it.
     */
    public void showResult(AwardResult awardResult) {
        state = 3;
        stateTime = 0;

        cupSprite.setVisible(false);
        cupSprite.setOpacity(0);

        lidSprite.setVisible(false);

        baseSprite.setVisible(true);

        shadowSprite.setOpacity(0);
        shadowSprite.setVisible(true);

        int[] diceFaces = new int[]{awardResult.diceOne, awardResult.diceTwo, awardResult.diceThree};

        for (int i = 0; i < 3; i++) {
            SpriteNode sprite = diceSprites.get(i);
            sprite.setVisible(true);
            // Faces 1..6 map to frames 0..5.
            sprite.showFrame(diceFaces[i] - 1);
        }
    }

    /**
     * Shows the cup fully transparent; updateSelf then fades it in while moving it down from -135
     * toward -15.
     */
    public void startCover() {
        state = 4;
        stateTime = 0;

        cupSprite.setVisible(true);
        cupSprite.setOpacity(0);

        lidSprite.setVisible(false);

        baseSprite.setVisible(true);

        shadowSprite.setVisible(false);
    }

    /**
     * Restores the cup's resting pose and idles, without touching dice, shadow, scale or
     * stateTime.
     */
    public void reset() {
        cupSprite.setPositionY(-15);
        cupSprite.setOpacity(1.0f);

        lidSprite.setVisible(false);

        baseSprite.setVisible(true);

        state = 0;
    }

    @Override
    public void updateSelf(float dt) {
        stateTime += dt;

        float t = stateTime;

        switch (state) {
            case 1: {
                // Scale eases linearly from 0.8 to 1.0 over the first 0.5 s, then holds at 1.0.
                float sacleFactor = Easing.Linear.ease(Math.min(stateTime, 0.5f), endScale, startScale - endScale, 0.5f);
                setScale(sacleFactor, sacleFactor);

                // After 0.3 s the lid animation replaces the base; the visibility check makes this
                // switch happen once per shake.
                if (!lidSprite.isVisible() && stateTime > 0.3f) {
                    lidSprite.setVisible(true);
                    lidSprite.setRepeatCount(-1);
                    baseSprite.setVisible(false);
                }

                Easing moveTo = Easing.CubicIn;
                // The cup fade starts 0.3 s in: nt is floored at 0, so at 0.55 s nt is 0.25,
                // halfway through the 0.5 s fade from 1 to 0.
                float nt = stateTime - 0.3f;
                nt = nt < 0 ? 0 : nt;
                float cupAlpha = moveTo.ease(Math.min(nt, 0.5f), 1.0f, -1.0f, 0.5f);
                cupSprite.setOpacity(cupAlpha);

                Easing cupMoveTo = Easing.CubicOut;
                // Meanwhile the cup rises from y -15 by -120 to -135 with a cubic ease-out over
                // 0.8 s.
                float rt = cupMoveTo.ease(Math.min(stateTime, 0.8f), -15, -120, 0.80f);
                cupSprite.setPositionY(rt);
                // State 2 has no branch in this switch, so nothing animates until another call
                // changes state.
                if (stateTime > 0.8f) {
                    state = 2;
                    stateTime = 0;
                }

                break;
            }
            case 3: {
                // Shadow opacity follows 0.6 + 0.4·sin(2πt), between 0.2 and 1.0 with a one-second
                // period; t = 0.25 gives 1.0 and t = 0.75 gives 0.2.
                float alpha = (float) (Math.sin(t * Math.PI * 2) * 0.4f + 0.6f);
                shadowSprite.setOpacity(alpha);
                break;
            }
            case 4: {
                // Reverse of the shake: scale goes from 1.0 to 0.8 over 0.5 s, and the cup fades
                // in with a cubic ease-out starting 0.5 s in.
                float sacleFactor = Easing.Linear.ease(Math.min(stateTime, 0.5f), startScale, endScale - startScale, 0.5f);
                setScale(sacleFactor, sacleFactor);

                float nt = stateTime - 0.5f;
                nt = nt < 0 ? 0 : nt;
                float cupAlpha = Easing.CubicOut.ease(Math.min(nt, 0.5f), 0.0f, 1.0f, 0.5f);
                cupSprite.setOpacity(cupAlpha);

                Easing cupMoveTo = Easing.Linear;
                // The cup moves linearly from -135 by +120 to -15 over 0.8 s.
                float rt = cupMoveTo.ease(Math.min(stateTime, 0.8f), -135, 120, 0.80f);
                cupSprite.setPositionY(rt);

                // State 0 has no branch, so the pose computed on this last frame stays until the
                // next call.
                if (stateTime > 0.8f) {
                    state = 0;
                    stateTime = 0;
                }
            }
        }
    }

    public static DiceView create() {
        SpriteNode base = SicBoViews.createBowlImage2();
        if (base == null) {
            return null;
        }


        // Fixed offsets for the three dice around the view's centre, indexed like diceSprites.
        float[] diceX = new float[]{25, -25, 3};
        float[] diceY = new float[]{-20, -24, 3};

        List<SpriteNode> diceSprites = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            SpriteNode diceSprite = SicBoViews.createDiceFrames();
            // A die that fails to load refuses the view; showResult needs all three.
            if (diceSprite == null) {
                // Releases the dice built so far and the base before giving up.
                for (SpriteNode created : diceSprites) {
                    created.release();
                }
                base.release();
                return null;
            }
            diceSprite.setPosition(diceX[i], diceY[i]);
            diceSprites.add(diceSprite);
        }

        if (diceSprites.isEmpty()) {
            base.release();
            return null;
        }

        SpriteNode lid = SicBoViews.createBowlFrames();
        if (lid == null) {
            base.release();
            return null;
        }
        lid.setVisible(false);

        SpriteNode cup = SicBoViews.createBowlImage3();
        if (cup == null) {
            base.release();
            lid.release();
            return null;
        }
        cup.setPositionY(-15);

        SpriteNode shadow = SicBoViews.createBowlImage1();
        if (shadow == null) {
            base.release();
            lid.release();
            cup.release();
            return null;
        }
        shadow.setVisible(false);

        shadow.setPositionY(-24);

        DiceView m = new DiceView();
        m.baseSprite = base;
        m.diceSprites.addAll(diceSprites);
        m.lidSprite = lid;
        m.cupSprite = cup;
        m.shadowSprite = shadow;
        m.shadowSprite.setBlendFunc(1, 771);

        m.addChild(base);
        for (SpriteNode sprite : diceSprites) {
            m.addChild(sprite);
        }
        m.addChild(lid);
        m.addChild(cup);
        m.addChild(shadow);

        // Starts at the resting scale 0.8, the same scale startShake snaps to.
        m.setScale(endScale, endScale);

        return m;
    }
}
