package com.ixnoria.stats.analytics.util;

import com.ixnoria.live.preferences.UserManager;

/** The signed-in user the events belong to. */
final class UserUtils {

    /**
     * Needs a signed-in user, because getUserInfo() is dereferenced.
     */
    static long getUid() {
        return UserManager.getInstance().getUserInfo().getUserId();
    }
}
