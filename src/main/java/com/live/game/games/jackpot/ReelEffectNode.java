package com.live.game.games.jackpot;

import com.live.joystick.core.Node;

/**
 * 特效处理
 */
public abstract class ReelEffectNode extends Node {

    private long duration;
    private com.live.game.games.jackpot.ReelEffectNode.EffectListener listener;

    protected void setDuration(long duration) {
        this.duration = duration;
    }

    public void setListener(EffectListener listener) {
        this.listener = listener;
    }

    /**
     * Subclasses call this when their effect ends. It notifies the listener set through setListener,
     * if there is one.
     */
    protected void notifyFinished() {
        if (this.listener != null) {
            this.listener.onFinished(this);
        }
    }

    public interface EffectListener {
        void onFinished(com.live.game.games.jackpot.ReelEffectNode node);
    }

}
