/*
 * Groups twelve CoinParticle children and runs them as one burst through a two-state timer: state
 * 1 while the burst runs, state 0 when idle. The shower starts hidden, so updateSelf() does
 * nothing until start() makes it visible. When the timer reaches one second, it hides every
 * particle and itself, notifies the finish listener and then resets each particle.
 */
package com.live.game.games.jackpot;

import com.live.joystick.core.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * Twelve coin particles launched together. The shower hides itself one second after start().
 */
public class CoinShower extends Node {

    public interface ShowerFinishListener {
        void onFinished();
    }

    private List<CoinParticle> particles;
    private ShowerFinishListener listener;

    private int state;
    private float timer;

    private CoinShower() {

    }

    public void start() {
        // The timer and state are reset before launching, so calling start() again during a burst
        // restarts the one-second window.
        state = 1;
        timer = 0.f;
        launchParticles();
        setVisible(true);
    }

    private void launchParticles() {
        if (particles != null) {
            for (int i = 0; i < particles.size(); i++) {
                CoinParticle p = particles.get(i);
                p.launch();
            }
        }
    }

    private void hideParticles() {
        if (particles != null) {
            for (int i = 0; i < particles.size(); i++) {
                particles.get(i).setVisible(false);
            }
        }
    }

    @Override
    public void updateSelf(float tpf) {
        if (!isVisible()) {
            return;
        }

        timer += tpf;
        switch (state) {
            case 1:
                // Particles that have already fallen past their limit hide themselves in their own
                // update; this step hides any that are still in flight.
                if (timer >= 1.f) {
                    state = 0;
                    timer = 0.f;
                    hideParticles();
                    setVisible(false);
                    if (listener != null) {
                        listener.onFinished();
                    }

                    for (int i = 0; i < particles.size(); i++) {
                        particles.get(i).reset();
                    }
                }
                break;
            case 0:
                break;
            default:
        }
    }

    public static CoinShower create() {
        CoinShower coinShower = new CoinShower();
        coinShower.particles = new ArrayList<CoinParticle>(12);
        for (int i = 0; i < 12; i++) {
            CoinParticle coinParticle = CoinParticle.create();
            coinShower.addChild(coinParticle);
            coinShower.particles.add(coinParticle);
        }
        coinShower.setVisible(false);
        return coinShower;
    }
}
