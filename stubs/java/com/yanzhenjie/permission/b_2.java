// Stand-in for AndPermission 2.x (com.yanzhenjie.permission, not served): AndPermission under its obfuscated name
// (a = with).
package com.yanzhenjie.permission;

import android.content.Context;

import androidx.fragment.app.Fragment;

public final class b_2 {
    public static AndPermission a(Context context) {
        return AndPermission.with(context);
    }

    public static AndPermission a(Fragment fragment) {
        return AndPermission.with(fragment);
    }
}
