// Stand-in for renamed Fyber SDK internals (sdk.core.util, not served): the SDK's user id, made once and kept in the app's preferences.
package sdk.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class ContextUtils {
    public static String getUserId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("FyberPreferences", Context.MODE_PRIVATE);
        String id = prefs.getString("STATE_GENERATED_USERID_KEY", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("STATE_GENERATED_USERID_KEY", id).apply();
        }
        return id;
    }
}
