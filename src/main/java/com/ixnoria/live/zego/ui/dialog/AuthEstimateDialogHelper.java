/*
 * Static shortcut that builds an AuthEstimateDialog from the given manager, ids, call type, score
 * and mobile, then shows it at once.
 */
package com.ixnoria.live.zego.ui.dialog;

import androidx.fragment.app.FragmentManager;

public class AuthEstimateDialogHelper {

    public static void showAuthEstimateDialog(FragmentManager manager, String userId, String callId, String callType, String score, String mobile) {
        AuthEstimateDialog.create(manager, userId, callId, callType, score, mobile).show();
    }
}
