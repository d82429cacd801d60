/*
 * Base response callback that times a request, optionally logs its outcome, and posts the
 * resulting NetworkMessage to the render window's task queue for the listener. The listener is
 * held weakly, so a collected listener just misses its reply.
 */
package com.live.game.network;

import com.live.game.event.GameManager;
import com.live.joystick.core.Callback;
import com.live.joystick.core.RenderWindow;
import com.live.joystick.log.Log2;

import java.lang.ref.WeakReference;
import java.util.Locale;

public abstract class NetworkCallback implements ResponseCallback {

    /**
     * Weak, so a pending request does not keep its listener reachable; a collected listener makes
     * get() return null, and delivery then does nothing.
     */
    public WeakReference<NetworkListener> listenerRef;
    public long startTime;
    public long duration;

    public NetworkCallback(NetworkListener listener) {
        this.listenerRef = new WeakReference<>(listener);
        // Timing starts at construction, so duration covers the whole request lifetime once
        // updateDuration runs.
        startTime = System.currentTimeMillis();
    }

    protected void updateDuration() {
        duration = System.currentTimeMillis() - startTime;
    }

    /**
     * Splits milliseconds into seconds and remainder, for example 1234 gives 1s234ms and 234 gives
     * 234ms; a negative value gives a fixed placeholder text.
     */
    protected static String formatDuration(long duration) {
        if (duration < 0) {
            return "hello, time traveller";
        }
        long seconds = duration / 1000;
        long milliSeconds = duration % 1000;
        if (seconds != 0) {
            return String.format(Locale.ENGLISH, "%ds%dms", seconds, milliSeconds);
        }
        return String.format(Locale.ENGLISH, "%dms", milliSeconds);
    }

    @Override
    public void onSuccess(int requestCode, byte[] response) {
        // Logs only when a subclass overrides shouldLog to return true; the base class delivers
        // nothing on success, so subclasses must deliver their own result.
        if (shouldLog(requestCode)) {
            updateDuration();
            Log2.debug("[NETWORK]","request success,", MCCmd.forNumber(requestCode), "duration=", formatDuration(duration));
        }
    }

    @Override
    public void onFailure(int requestCode, int rpcErrorCode, String s) {
        if (shouldLog(requestCode)) {
            updateDuration();
            Log2.info("[NETWORK]","request failed,", MCCmd.forNumber(requestCode), "errCode=", rpcErrorCode, "msg=", s,
                    "duration=", formatDuration(duration));
        }
        // The default failure result carries the RPC error code and text, with flag false.
        deliverMessage(requestCode, new NetworkMessage(rpcErrorCode, s));
    }

    /**
     * The message is delivered only as a task posted to the render window; if there is no window,
     * the message is dropped.
     */
    protected void deliverMessage(int requestCode, NetworkMessage message) {
        RenderWindow window = GameManager.getInstance().getRenderWindow();
        if (window != null) {
            // The weak reference is read here, so the task holds either a strong listener
            // reference or null.
            window.postTask(new MessageDispatchTask(listenerRef.get(), requestCode, message));
        }
    }

    public boolean shouldLog(int requestCode) {
        return false;
    }

    /**
     * Runs on whichever thread executes the window's posted tasks, and skips the call when the
     * listener is already gone.
     */
    private static class MessageDispatchTask implements Callback {
        private NetworkListener listener;
        private int requestCode;
        private NetworkMessage message;

        MessageDispatchTask(NetworkListener listener, int requestCode, NetworkMessage message) {
            this.listener = listener;
            this.requestCode = requestCode;
            this.message = message;
        }

        @Override
        public void call() {
            NetworkListener dispatch = this.listener;
            if (dispatch != null) {
                dispatch.onResponse(this.requestCode, this.message);
            }
        }
    }
}
