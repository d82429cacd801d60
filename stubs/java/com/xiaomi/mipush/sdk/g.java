// Stand-in for the Xiaomi MiPush SDK (com.xiaomi, not served; the push service is not rebuilt): Logger.setLogger.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class g {
    private static com.xiaomi.a.a.a.a_2 logger;

    public static void a(Context context, com.xiaomi.a.a.a.a_2 newLogger) {
        logger = newLogger;
    }
}
