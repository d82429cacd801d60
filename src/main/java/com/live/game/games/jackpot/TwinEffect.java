/*
 * Starts two CoinShower children and, after one second of updates, hides itself and calls
 * notifyFinished.
 */
package com.live.game.games.jackpot;

public class TwinEffect extends ReelEffectNode {

    private int state = 0;
    private float elapsed = 0;
    CoinShower left;
    CoinShower right;

    private TwinEffect() {
        super();
    }

    /**
     * The run lasts one second no matter what durationMs holds; the value is only passed to
     * setDuration.
     */
    public void start(long durationMs) {
        setDuration(durationMs);
        state = 1;
        elapsed = 0;
        if(left != null) {
            left.start();
        }
        if(right != null) {
            right.start();
        }
        setVisible(true);
    }

    /**
     * Hides without notifyFinished and leaves both showers running.
     */
    public void stop() {
        state = 0;
        elapsed = 0;
        setVisible(false);
    }

    @Override
    public void updateSelf(float dt) {
        if(state == 0) {
            return;
        }
        elapsed += dt;
        // Clamping makes the equality test below exact: 0.99 + 0.02 becomes 1, and the effect ends
        // on that frame.
        if(elapsed > 1f) {
            elapsed = 1;
        }
        if(elapsed == 1) {
            state = 0;
            elapsed = 0;
            setVisible(false);
            notifyFinished();
        }
    }

    public static TwinEffect create() {
        TwinEffect effect = new TwinEffect();
        effect.left = CoinShower.create();
        effect.left.setPosition(590, 500);
        effect.right = CoinShower.create();
        // Puts the right-hand shower at x = 100.
        effect.right.setPosition(259-159, 584);
        effect.addChild(effect.left);
        effect.addChild(effect.right);
        effect.setVisible(false);
        return effect;
    }
}
