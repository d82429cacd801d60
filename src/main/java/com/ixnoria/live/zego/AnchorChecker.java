/*
 * Reports whether the current user counts as an anchor, meaning the stored user info has type 5 or
 * 6.
 */
package com.ixnoria.live.zego;

import com.ixnoria.live.ui.me.bean.UserDetail;
import com.ixnoria.live.preferences.UserManager;

public class AnchorChecker {
    public static boolean isAnchor() {
        UserDetail info = UserManager.getInstance().getUserInfo();
        return info.getType() == 5 || info.getType() == 6;
    }
}
