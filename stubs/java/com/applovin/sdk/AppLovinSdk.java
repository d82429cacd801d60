// Stand-in for the AppLovin MAX SDK (com.applovin, not served; the ad service is not rebuilt): init completes at once (there is no
// service to reach), with an empty configuration.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private String mediationProvider;
    private boolean initialized;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public void setMediationProvider(String provider) {
        this.mediationProvider = provider;
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        INSTANCE.initialized = true;
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(() -> ""));
    }
}
