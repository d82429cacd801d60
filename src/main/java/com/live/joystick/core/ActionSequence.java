/*
 * Runs child actions one after another: each step advances only the head of the list, removes it
 * once it reports finished, and finishes the sequence when the list is empty. The listener's start
 * and stop callbacks and pause handling follow the same lifecycle as a single action.
 */
package com.live.joystick.core;

import com.live.joystick.log.Log2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActionSequence extends Action {
    private List<Action> actions;

    public ActionSequence() {
        actions = new ArrayList<>();
    }

    public ActionSequence add(Action action) {
        if (action == null) {
            Log2.error("JKActionSequence", "adding invalid action");
            return this;
        }
        if (action.getDuration() < 0) {
            Log2.warn("JKActionSequence", "adding a endless action into sequence");
        }
        this.actions.add(action);
        return this;
    }

    @Override
    public void start(Node node) {
        // Duration is made effectively unbounded, so the sequence ends only through finish() when
        // its children run out, never by elapsed time.
        duration = Float.MAX_VALUE;
    }

    @Override
    public void step(Node node, float deltaSeconds) {
        if (!isStarted()) {
            markStarted();
            start(node);
            if (getListener() != null)
                getListener().onTimerStart(this);
        }

        if (isFinished()) {
            if (getListener() != null)
                getListener().onTimerStop(this);
            return;
        }

        if (isPaused()) {
            remainingDelay -= deltaSeconds;
            return;
        }

        update(node, deltaSeconds);

        if (actions.isEmpty())
            finish();
    }

    @Override
    public void update(Node node, float deltaSeconds) {
        elapsed = 0;/// reset
        for (Iterator<Action> it = actions.iterator(); it.hasNext(); ) {
            Action action = it.next();
            // Only the first child is stepped per call; the return below stops the loop after it.
            action.step(node, deltaSeconds);
            if (action.isFinished()) it.remove();
            return;
        }
        finish();
    }
}
