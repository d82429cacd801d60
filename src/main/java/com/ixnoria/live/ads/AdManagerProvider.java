/*
 * Hands out one process-wide AdManager, created and initialized on first request under a lock
 * unless suspended is nonzero. Also decides from membership or a config flag whether the user
 * skips ads.
 */
package com.ixnoria.live.ads;

import android.app.Activity;

import com.ixnoria.live.preferences.UserManager;

public class AdManagerProvider {

    private static final Object lock = new Object();
    private static AdManager instance;

    public static AdManager getInstance(Activity activity) {
        synchronized (lock) {

            // While suspended is nonzero and no instance exists, getInstance returns null, so
            // callers need a null check.
            if (instance == null && suspended == 0) {
                instance = new AdManagerImpl( activity );
                instance.initialize();
            }
            return instance;
        }
    }

    public static void reset() {
        // The old manager is neither destroyed nor guarded by the lock, and the next getInstance
        // builds and initializes a new one.
        instance = null;
    }

    public static int suspended;

    public static boolean isAdFree() {
        // Either a membership value of 1 or an ad-free flag of 1 turns ads off.
        return UserManager.getInstance().getUserInfo().getMembership() == 1 || UserManager.getInstance().getConfigInfo().getAdFreeFlag() == 1;
    }

    /**
     * All methods default to no-ops, so subclasses override only the events they need.
     */
    public static abstract class AdEventListener {
        public void onLoaded(boolean success) {
        }

        public void onBeforeHidden() {

        }

        public void onHidden(boolean clicked) {
        }

        public void onDisplayFailed() {
        }

        public void onClicked() {
        }

    }
}
