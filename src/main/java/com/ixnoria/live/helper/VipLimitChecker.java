/*
 * Gates the say-hi action against a daily limit. checkDailyLimit returns false once a user of type
 * 1 without membership 1 has used up a positive limit, and true otherwise. When it blocks, it
 * shows a pay guide dialog on the top activity. The dialog's button clicks are tracked, and OK
 * opens the subscription page.
 */
package com.ixnoria.live.helper;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cloud.im.util.LogUtils;
import com.ixnoria.live.R;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.firebase.FirebaseTracker;
import com.ixnoria.live.ui.dialog.PayGuideDialog;
import com.ixnoria.live.ui.me.bean.UserDetail;
import com.ixnoria.live.ui.subscription.SubscriptionActivity;
import com.ixnoria.live.util.lifecycle.ActivityStack;
import com.ixnoria.stats.analytics.tracker.StatsTracker;

public class VipLimitChecker {

    public static boolean checkDailyLimit() {
        UserDetail user = UserManager.getInstance().getUserInfo();
        long limit = UserManager.getInstance().getSayHiUpperLimitFrequency();
        // A limit of 0 or less turns the check off. With a limit of 20, 19 uses today allow the
        // action, while 20 block it.
        if (user != null && user.getType() == 1
                && user.getMembership() != 1
                && limit > 0) {
            long today = UserManager.getInstance().getSayHiFrequencyToday();
            LogUtils.debug("vip limit", "limit = " + limit);
            LogUtils.debug("vip limit", "today = " + today);
            if (today >= limit) {
                Activity activity = ActivityStack.getInstance().getTopActivity();
                // The dialog and its tracking need a FragmentActivity on top, but false is
                // returned whether or not the dialog is shown.
                if (activity instanceof FragmentActivity) {
                    PayGuideDialog.create(((FragmentActivity) activity).getSupportFragmentManager())
                            .show()
                            .setOnClickListener(v -> onPayGuideClick(activity, v));
                    FirebaseTracker.getInstance().logEvent("SayHi_Upper_limit_window_show");
                    StatsTracker.getInstance().track("SayHi_Upper_limit_window_show");
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Cancel and OK clicks are both logged to Firebase and the stats tracker. OK also opens the
     * subscription page with 6, and clicks on other views are ignored.
     */
    private static void onPayGuideClick(Activity activity, View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                FirebaseTracker.getInstance().logEvent("SayHi_Upper_limit_window_cancel");
                StatsTracker.getInstance().track("SayHi_Upper_limit_window_cancel");
                break;
            case R.id.tv_ok:
                SubscriptionActivity.start(activity, 6);
                FirebaseTracker.getInstance().logEvent("SayHi_Upper_limit_window_confirm");
                StatsTracker.getInstance().track("SayHi_Upper_limit_window_confirm");
                break;
            default:
                break;
        }
    }
}
