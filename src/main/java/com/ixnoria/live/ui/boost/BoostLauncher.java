/*
 * Logs a boost_profile analytics event, then opens BoostActivity only when the stored user's
 * supportBoost flag is not 1.
 */
package com.ixnoria.live.ui.boost;

import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.preferences.UserManager;

public class BoostLauncher {

    public static void openBoost() {
        MobclickAgent.onEvent(SocialApplication.getContext(), "boost_profile");
        if (UserManager.getInstance().getUserInfo().getSupportBoost() != 1) {
            BoostActivity.start(SocialApplication.getContext());
        }
    }

}
