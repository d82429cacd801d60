/*
 * Holds process-wide configuration: settings, a background thread pool, a device-support helper, a
 * registry of request parameter processors and a builder for app credentials. The no-argument
 * constructor, used for the static default in instance, leaves executor and deviceSupport null.
 * The two-argument constructor creates new settings, an executor and a registry only when
 * DeviceSupport.isSupported() is true; otherwise it logs a device-not-supported error and falls
 * back to Fyber.Settings.a. Both constructors leave appId at the AppCredentials sentinel, so
 * hasAppId is false until appId is reassigned.
 */
package app.core;

import app.executor.BackgroundExecutor;
import app.credentials.AppCredentials;
import app.request.ParamProcessorRegistry;
import sdk.core.util.BuildCheck;
import sdk.core.util.ContextUtils;
import sdk.core.util.DeviceSupport;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieSyncManager;

import androidx.annotation.NonNull;

import com.fyber.Fyber;
import com.fyber.requesters.RequestError;
import com.fyber.utils.FyberLogger;

public class AppConfig {

    /**
     * Main-looper handler; ResponseDispatcher posts to it when it has no handler of its own.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static AppConfig instance = new AppConfig();

    public final Fyber.Settings settings;
    public final BackgroundExecutor executor;

    public final DeviceSupport deviceSupport;

    public AppCredentials appId;
    public AppCredentials.AppCredentialsBuilder appIdBuilder;
    public ParamProcessorRegistry handlerRegistry;

    public AppConfig() {
        settings = Fyber.Settings.a;
        deviceSupport = null;
        executor = null;
        this.appId = AppCredentials.instance;
    }

    public boolean hasAppId() {
        return this.appId != AppCredentials.instance;
    }

    public AppConfig(@NonNull String appId, @NonNull Context ctx) {
        if (DeviceSupport.isSupported()) {
            if (BuildCheck.checkApiLevel(Build.VERSION_CODES.LOLLIPOP)) {
                CookieSyncManager.createInstance(ctx);
            }
            settings = new Fyber.Settings();
            executor = new BackgroundExecutor();
            handlerRegistry = new ParamProcessorRegistry();
        } else {
            FyberLogger.e("Configurations", RequestError.DEVICE_NOT_SUPPORTED.getDescription());
            this.settings = Fyber.Settings.a;
            executor = null;
        }
        this.appId = AppCredentials.instance;
        this.appIdBuilder = new AppCredentials.AppCredentialsBuilder(appId).withUserId(ContextUtils.getUserId(ctx));
        this.deviceSupport = DeviceSupport.getInstance(ctx);
    }
}
