package com.cloud.im;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * The Application base of the IM library: keeps the process's application instance for the IM
 * code (getInstance) and a handler on the main thread (mainHandler).
 */
public class IMSApplication extends Application {
    private static IMSApplication instance;
    private Handler mainHandler;

    public static IMSApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so getInstance returns null until onCreate has run.
        instance = this;
    }

    public Handler mainHandler() {
        // Made on first use and then kept.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
