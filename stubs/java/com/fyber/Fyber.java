// Stand-in for the Fyber SDK (com.fyber, not served; the offer wall service is not rebuilt): Fyber.with(appId, activity)
// (obfuscated a) .withUserId (a) .withSecurityToken (b) .start (b). Starting records the credentials; there is no
// service to reach.
package com.fyber;

import android.app.Activity;

public final class Fyber {
    private static volatile Fyber started;
    private final String appId;
    private final Activity activity;
    private String userId;
    private String securityToken;

    private Fyber(String appId, Activity activity) {
        this.appId = appId;
        this.activity = activity;
    }

    /** with(appId, activity) */
    public static Fyber a(String appId, Activity activity) {
        return new Fyber(appId, activity);
    }

    /** withUserId */
    public Fyber a(String userId) {
        this.userId = userId;
        return this;
    }

    /** withSecurityToken */
    public Fyber b(String securityToken) {
        this.securityToken = securityToken;
        return this;
    }

    /** start */
    public Settings b() {
        // This only records the builder. Fyber's start sets up the SDK; nothing is set up here.
        started = this;
        return new Settings();
    }

    /** The SDK's shared configuration (its renamed internals, app.core). */
    public static app.core.AppConfig a() {
        return app.core.AppConfig.instance;
    }

    public static boolean isStarted() {
        return started != null;
    }

    /** The SDK's settings; a is the one used before the SDK is set up. */
    public static class Settings {
        public static final Settings a = new Settings();
    }
}
