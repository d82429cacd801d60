// Stand-in for the Facebook Login SDK (com.facebook). The served facebook-login 8.2.0 fits the calls but needs an
// initialised SDK (a Facebook app id and the init provider that the manifest merger would add; the project has
// neither), without which LoginManager.getInstance() throws. No sign-in service is rebuilt: watches the current profile (which never changes here).
package com.facebook;

public abstract class ProfileTracker {
    private boolean tracking = true;

    public void stopTracking() {
        tracking = false;
    }

    public boolean isTracking() {
        return tracking;
    }
}
