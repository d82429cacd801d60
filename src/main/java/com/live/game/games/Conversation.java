package com.live.game.games;

import com.live.game.GameAppListener;
import com.live.game.event.GameManager;
import com.live.game.network.NetworkMessage;

/**
 * A game screen: builds its scene on first activation, shows its loading overlay (onPause) until
 * the room is entered, passes every network result on to onNetworkMessage and releases its
 * resources when disposed.
 */
public abstract class Conversation extends BaseGameController {
    /**
     * Set once the enter/create reply has been applied.
     */
    protected boolean entered;
    /**
     * Kept apart from entered: it stays true across reconnects, so the scene is built only once.
     */
    private boolean created;

    /**
     * Builds the scene's nodes; runs once, on the render thread.
     */
    protected abstract void onCreateScene();

    /**
     * Shows the overlay and blocks the game's input.
     */
    protected void onPause() {
    }

    /**
     * Hides the overlay and gives input back to the game.
     */
    protected void onResume() {
    }

    /**
     * Runs after the base class has disposed, in dispose.
     */
    protected void releaseResources() {
    }

    /**
     * Gets every response after the base class has handled it. By default it does nothing.
     */
    public void onNetworkMessage(int cmd, NetworkMessage msg) {
    }

    /**
     * Touches reach the scene only while input is enabled.
     */
    protected void setInputEnabled(boolean enabled) {
        getScene().setEnabled(enabled);
    }

    /**
     * The engine has no swipe-back gesture of its own; the host screen keeps its behaviour.
     */
    protected void disableSwipeBack(boolean disable) {
    }

    /**
     * The overlay stays up until the room is entered, and while the app reports the socket down.
     */
    protected void refreshState() {
        // With no listener the overlay stays up even after entering.
        GameAppListener listener = GameManager.getInstance().getListener();
        if (entered && listener != null && listener.onGameGetSocketState()) {
            onResume();
        } else {
            onPause();
        }
    }

    /**
     * The room is entered: heartbeats start, input and the game come back.
     */
    protected void hideLoading() {
        // Failures are reset, so misses from before entering do not count toward the next ones.
        heartbeatEnabled = true;
        heartbeatFailures = 0;
        setInputEnabled(true);
        onResume();
    }

    /**
     * Called once a second by the screen's timer.
     */
    protected void tickFrame() {
        sendHeartbeat();
    }

    @Override
    protected void onActivate() {
        // The first activation only builds the scene. Later ones set the overlay from the current
        // state.
        if (!created) {
            created = true;
            onCreateScene();
        } else {
            refreshState();
        }
    }

    @Override
    protected void onLeave() {
        // Leaving always shows the overlay; the next activation decides again.
        onPause();
    }

    @Override
    protected void onReconnect() {
        // A reconnect needs a new enter reply, so entered is cleared and the overlay shows until
        // that reply arrives.
        resetState();
    }

    @Override
    protected void resetState() {
        entered = false;
        refreshState();
    }

    @Override
    public void onResponse(int code, NetworkMessage message) {
        // The base class sees the response first, subclasses after it.
        super.onResponse(code, message);
        onNetworkMessage(code, message);
    }

    @Override
    public void dispose() {
        // Base disposal first, then this screen's own resources.
        super.dispose();
        releaseResources();
    }
}
