/*
 * Counts the app's started activities and reports to one listener: each resume is passed on as a
 * foreground event, and a stop that drops the count to zero is passed on as a background event.
 */
package com.ixnoria.live.ui.audio.floatview;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells its listener when an activity of the app comes to the front, and when the last visible
 * one is stopped (the app goes to the background).
 */
public class FloatViewLifecycleHelper {

    public interface ActivityStateListener {
        void onForeground(Activity activity);

        void onBackground(Activity activity);
    }

    /**
     * Activities started since register and not yet stopped, shared by the callbacks below.
     */
    private int started;

    public void register(Application application, ActivityStateListener listener) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                started++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Fires on every resume, including moves between activities, not only on return
                // from the background.
                listener.onForeground(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                started--;
                if (started <= 0) {
                    // Without this clamp, a stop of an activity started before register would
                    // leave the count negative, and a later stop could report background while an
                    // activity is still started.
                    started = 0;
                    listener.onBackground(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
