// Stand-in for the Umeng common SDK (com.umeng, not served): init is recorded; there is no service behind it.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;
    private static boolean initialized;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        initialized = true;
    }
}
