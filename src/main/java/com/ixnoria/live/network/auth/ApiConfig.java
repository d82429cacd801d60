/*
 * Bundles per-request identity values; create fills them from the current user's ID, fixed app and
 * version strings, the clock and a new random UUID, and stores the caller's extra string
 * unchanged.
 */
package com.ixnoria.live.network.auth;

import com.ixnoria.live.preferences.UserManager;

import java.util.UUID;

public class ApiConfig {
    public long userId;
    public String appId;
    public String version;
    public String timestamp;
    public String nonce;
    public String extra;

    public static ApiConfig create(String extra) {
        ApiConfig apiConfig = new ApiConfig();
        // Reads the user ID through the UserManager singleton on every call, so it reflects the
        // user info held at the moment create runs.
        apiConfig.userId = UserManager.getInstance().getUserInfo().getUserId();
        apiConfig.appId = "YOUR_APP_ID";
        apiConfig.version = "1";
        apiConfig.timestamp = String.valueOf(System.currentTimeMillis());
        apiConfig.nonce = UUID.randomUUID().toString();
        apiConfig.extra = extra;
        return apiConfig;
    }
}
