/*
 * Shows the new-user VIP subscription screen when the user qualifies and the popup cooldown has
 * passed, and records each show in three trackers. shouldShowNewUserVip gates the flow.
 * showNewUserVipPopup then launches SubscriptionActivity and stores the current time in
 * AdSettings, and the next check measures the interval from that time.
 */
package com.ixnoria.live.helper;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.data.AdSettings;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.firebase.FirebaseTracker;
import com.ixnoria.live.ui.me.bean.UserDetail;
import com.ixnoria.live.ui.subscription.SubscriptionActivity;
import com.ixnoria.live.util.NavigationHistory;
import com.ixnoria.stats.analytics.tracker.StatsTracker;

public class VipPopupHelper {
    private static final VipPopupHelper INSTANCE = new VipPopupHelper();

    public static VipPopupHelper getInstance() {
        return INSTANCE;
    }

    public void showNewUserVipPopup() {
        if (shouldShowNewUserVip()) {
            FirebaseTracker.getInstance().track("vip_buy_new_user_window_show");
            StatsTracker.getInstance().track("vip_buy_new_user_window_show");
            MobclickAgent.onEvent(SocialApplication.getContext(), "vip_popup_show");
            // The popup type is 6 around the launch and is reset to 0 once start returns.
            UserManager.getInstance().setPopupType(6);
            String name = "";
            if (UserManager.getInstance().getUserInfo().getIsOpenDiscount() == 1) {
                if (UserManager.getInstance().getNewUserGuideFlag() != 1) {
                    name = "vip_new_guide";
                }
            } else {
                if (UserManager.getInstance().getDefaultGuideFlag() != 1) {
                    name = "vip_default_guide";
                }
            }
            // A page is pushed to the navigation history only when a name was chosen; with an
            // empty name the history is left as it is.
            if (!TextUtils.isEmpty(name)) {
                NavigationHistory.getInstance().pushPage(name);
            }
            SubscriptionActivity.start(SocialApplication.getContext(), SubscriptionActivity.FROM_NEW_USER);
            AdSettings.getInstance().setLastPopupTime(System.currentTimeMillis());
            UserManager.getInstance().setPopupType(0);
        }
    }

    /**
     * Requires a non-member of type 1 whose guide flag is 1, using the new-user flag when
     * discounts are open and the default flag otherwise.
     */
    private boolean shouldShowNewUserVip() {
        UserDetail user = UserManager.getInstance().getUserInfo();
        if (user.getType() != 1) {
            return false;
        }
        if (user.getType() == 1 && user.getMembership() == 1) {
            return false;
        }
        if (user.getIsOpenDiscount() == 1) {
            if (UserManager.getInstance().getNewUserGuideFlag() != 1) {
                return false;
            }
        } else {
            if (UserManager.getInstance().getDefaultGuideFlag() != 1) {
                return false;
            }
        }
        long last = AdSettings.getInstance().getLastPopupTime();
        // No recorded show yet means the first popup is allowed at once.
        if (last == 0) {
            return true;
        }
        // The L suffixes keep the product in long arithmetic. With a 24-hour interval the limit is
        // 86,400,000 ms, so a popup shown 25 hours ago (90,000,000 ms) allows another.
        return System.currentTimeMillis() - last > AdSettings.getInstance()
                .getPopupIntervalHours() * 60L * 60L * 1000L;
    }
}
