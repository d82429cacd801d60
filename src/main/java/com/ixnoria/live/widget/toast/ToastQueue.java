/*
 * Shows toasts in sequence. show() posts to the main thread, so the queue and the showing flag are
 * touched only there. next() shows the head toast and schedules itself after that toast's delay.
 * An empty queue clears showing, so the next show() restarts the chain.
 */
package com.ixnoria.live.widget.toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.ArrayDeque;

/** Shows toasts one after the other: each stays {@code millis} before the next one shows. */
public class ToastQueue {
    private static final ToastQueue instance = new ToastQueue();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<Object[]> queue = new ArrayDeque<>();
    private boolean showing;

    public static ToastQueue getInstance() {
        return instance;
    }

    public void show(Toast toast, long millis) {
        handler.post(() -> {
            queue.add(new Object[]{toast, millis});
            if (!showing) {
                next();
            }
        });
    }

    private void next() {
        Object[] item = queue.poll();
        showing = item != null;
        if (item != null) {
            ((Toast) item[0]).show();
            // The delay sets when the next toast appears, not how long this toast itself stays on
            // screen.
            handler.postDelayed(this::next, (Long) item[1]);
        }
    }
}
