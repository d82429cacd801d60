package com.ixnoria.live.util;

import io.reactivex.disposables.Disposable;

/** Ends a running Rx subscription. */
public class RxUtils {

    /** Disposes the subscription unless it is null or already disposed. */
    public static void dispose(Disposable disposable) {
        // Null and already-disposed subscriptions are both skipped, so calling this twice does
        // nothing more.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * disposeSafely and unsubscribe are dispose under other names.
     */
    public static void disposeSafely(Disposable disposable) {
        dispose(disposable);
    }

    public static void unsubscribe(Disposable disposable) {
        dispose(disposable);
    }
}
