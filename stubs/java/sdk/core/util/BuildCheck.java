// Stand-in for renamed Fyber SDK internals (sdk.core.util, not served): small checks.
package sdk.core.util;

import android.os.Build;

import java.util.Map;

public final class BuildCheck {
    public static boolean isNotEmpty(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    public static boolean checkApiLevel(int level) {
        return Build.VERSION.SDK_INT >= level;
    }
}
