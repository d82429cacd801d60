package com.ixnoria.live.network;

import android.content.Context;

import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.auth.ApiKeyProvider;
import com.ixnoria.live.network.config.ApiConfig;
import com.ixnoria.live.network.interception.BasicHeaderInterceptor;
import com.ixnoria.live.network.interception.HeaderInterceptor;
import com.ixnoria.live.network.interception.ServerService;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.util.ScreenUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of the app's API (ServerService): the API host of the settings
 * (UserManager.getApiUrl) with the signing header interceptor, and the upload host with the basic
 * one. A client is kept per host, so changing the setting moves the next call to the new host.
 */
public class ApiClient {
    /** The key the interceptor encrypts the "data" parameter with (AES, 16 bytes). */
    private static final String DATA_KEY = "YOUR_APP_AES_KEY";
    /**
     * Keyed by normalized base URL, with an "upload " prefix so an upload client and an API client
     * on the same host stay apart. Entries are never removed.
     */
    private static final Map<String, ServerService> services = new ConcurrentHashMap<>();

    public static ServerService getInstance() {
        // The setting is read on every call, so a changed API URL takes effect on the next call.
        return service(UserManager.getInstance().getApiUrl(), false);
    }

    public static ServerService getApi() {
        return getInstance();
    }

    public static ServerService getService() {
        return getInstance();
    }

    public static ServerService getApiService() {
        return getInstance();
    }

    /** The API on the config's base URL. */
    public static ServerService getService(ApiConfig config) {
        return service(config.baseUrl, false);
    }

    /** The API on the config's host. */
    public static ServerService create(ApiConfig config) {
        return service(config.host, false);
    }

    /** The upload host of the settings. */
    public static ServerService getUploadApi(ApiConfig config) {
        return service(UserManager.getInstance().getUploadUrl(), true);
    }

    public static String getClientVersion() {
        return ScreenUtils.getVersionName(SocialApplication.getContext());
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    private static ServerService service(String baseUrl, boolean upload) {
        String url = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        // computeIfAbsent on a ConcurrentHashMap builds each client at most once, even when
        // several threads ask for a new host together.
        return services.computeIfAbsent((upload ? "upload " : "") + url, key -> {
            Interceptor headers = upload
                    ? new BasicHeaderInterceptor(com.ixnoria.live.network.auth.ApiConfig.create(null))
                    : new HeaderInterceptor(new ApiKeyProvider(DATA_KEY));
            // A server slower than 15 s to connect or 30 s to answer fails the call with a
            // timeout.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(headers)
                    .build();
            return new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ServerService.class);
        });
    }
}
