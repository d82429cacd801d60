// Stand-in for renamed Fyber SDK internals (sdk.core.util, not served): whether the device can run the SDK (API 10 and up).
package sdk.core.util;

import android.content.Context;
import android.os.Build;

public final class DeviceSupport {
    private static DeviceSupport instance;

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= 10;
    }

    public static synchronized DeviceSupport getInstance(Context context) {
        if (instance == null) instance = new DeviceSupport();
        return instance;
    }
}
