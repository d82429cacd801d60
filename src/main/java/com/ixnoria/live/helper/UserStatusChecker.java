/*
 * Reads game-user flags from the cached server config and combines them with the user's membership
 * for the VIP check.
 */
package com.ixnoria.live.helper;

import android.text.TextUtils;

import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.network.bean.ConfigInfo;

public class UserStatusChecker {
    public static boolean isVipProfileComplete() {
        ConfigInfo configInfo = UserManager.getInstance().getConfigInfo();
        // True only when all four hold: game flag 1, both game URLs non-empty and membership 1; a
        // member with an empty banner URL gets false.
        return configInfo.getIsGameUser() == 1
                && !TextUtils.isEmpty(configInfo.getCatGameBannerUrl())
                && !TextUtils.isEmpty(configInfo.getCatGameUrl())
                && UserManager.getInstance().getUserInfo().getMembership() == 1;
    }
    public static boolean isGameUser() {
        ConfigInfo configInfo = UserManager.getInstance().getConfigInfo();
        return configInfo.getIsGameUser() == 1;
    }
}
