package com.live.game.games.jackpot;

/**
 * Shows nothing itself; it waits 2 seconds after start(), then hides and calls notifyFinished.
 */
public class DelayEffect extends ReelEffectNode {
    private int state = 0;
    private float elapsed = 0;

    private DelayEffect() {
        super();
    }

    public static DelayEffect create() {
        return new DelayEffect();
    }

    public void start() {
        state = 1;
        elapsed = 0;
        setVisible(true);
    }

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
        // stop() sets state to 0, so notifyFinished runs only once per start().
        if(elapsed >= 2f) {
            stop();
            notifyFinished();
        }
    }
}
