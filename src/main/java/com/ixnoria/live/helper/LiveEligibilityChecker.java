/*
 * Decides whether the current user may use live matching from the cached user type and the server
 * config's isOpenLivingMatch and livingMatchAbTest values.
 */
package com.ixnoria.live.helper;

import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.network.bean.ConfigInfo;

public class LiveEligibilityChecker {
    private static final LiveEligibilityChecker INSTANCE = new LiveEligibilityChecker();

    public static LiveEligibilityChecker getInstance() {
        return INSTANCE;
    }

    private LiveEligibilityChecker() {
    }

    public boolean isLiveEligible() {
        ConfigInfo configInfo = UserManager.getInstance().getConfigInfo();
        int type = UserManager.getInstance().getUserInfo().getType();
        // Only users of type 1 qualify. Then isOpenLivingMatch 0 means off and 2 means on. A value
        // of 1 means on only when livingMatchAbTest is 1, and any other value gives false.
        if (type != 1) {
            return false;
        }
        if (configInfo.getIsOpenLivingMatch() == 0) {
            return false;
        } else if (configInfo.getIsOpenLivingMatch() == 1
                && configInfo.getLivingMatchAbTest() == 1) {
            return true;
        } else if (configInfo.getIsOpenLivingMatch() == 2) {
            return true;
        } else {
            return false;
        }
    }
}
