/*
 * Holds an app ID, a user ID and a security token, with a static sentinel instance and a builder
 * that takes an app ID and an optional user ID. toString prints each field and shows N/A for the
 * user ID or token when b_2.b returns false for it.
 */
package app.credentials;

import androidx.annotation.NonNull;

import com.fyber.utils.b_2;

public class AppCredentials {

    /**
     * Shared sentinel that AppConfig.hasAppId compares by identity; its userId is not final, so a
     * write to it is seen by every holder of the sentinel.
     */
    public static AppCredentials instance = new AppCredentials("", "", null);

    public final String appId;
    public final String securityToken;
    public String userId;

    public AppCredentials(String appId, String userId, String securityToken) {
        this.appId = appId;
        this.userId = userId;
        this.securityToken = null;
    }

    @Override
    public String toString() {
        return String.format("AppId - %s\nUserId - %s\nSecurityToken - %s",
                appId,
                b_2.b(userId) ? userId : "N/A",
                b_2.b(securityToken) ? securityToken : "N/A");
    }

    public static class AppCredentialsBuilder {

        public String userId;
        public String securityToken;
        public String appId;

        public AppCredentialsBuilder(@NonNull String appId) {
            this.appId = b_2.c(appId);
        }

        public AppCredentialsBuilder withUserId(String userId) {
            this.userId = userId;
            return this;
        }
    }

    public AppCredentials(AppCredentialsBuilder builder) {
        this.appId = builder.appId;
        this.userId = builder.userId;
        this.securityToken = builder.securityToken;
    }
}
