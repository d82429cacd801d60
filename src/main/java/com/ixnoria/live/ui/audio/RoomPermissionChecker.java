/*
 * Returns true only for a user whose membership equals 1 while the network is available. Without
 * network it shows a toast and returns false whatever the membership.
 */
package com.ixnoria.live.ui.audio;

import android.content.Context;

import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.subscription.SubscriptionActivity;
import com.ixnoria.live.util.ToastUtils;

public class RoomPermissionChecker {

    public static boolean checkCanCreateRoom(Context context) {
        if (UserManager.getInstance().getUserInfo().getMembership() == 1) {
            if (NetworkUtil.isNetworkAvailable(context)) {
                return true;
            } else {
                ToastUtils.show(1000);
                return false;
            }
        }
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtils.show(1000);
            return false;
        }
        // A non-member with network is sent to the subscription screen, and the caller still gets
        // false.
        SubscriptionActivity.start(context);
        return false;
    }
}
