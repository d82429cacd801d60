package com.ixnoria.live.ads;

import com.ixnoria.live.preferences.UserManager;

/**
 * Whether the lists may mix native ads in: the remote config gives them a place (a show rate) and
 * the user is not ad-free.
 */
public class AdEligibility {

    public static boolean isAdEnabled() {
        // A show rate of 0 or below turns ads off for everyone.
        return UserManager.getInstance().getHotAdShowRate() > 0 && !AdManagerProvider.isAdFree();
    }
}
