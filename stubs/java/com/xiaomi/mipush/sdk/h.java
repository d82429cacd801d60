// Stand-in for the Xiaomi MiPush SDK (com.xiaomi, not served; the push service is not rebuilt): MiPushClient.registerPush. Registration is
// recorded; with no push service no register result (and so no token) ever arrives.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class h {
    private static String appId;

    public static void a(Context context, String appId, String appKey) {
        h.appId = appId;
    }
}
