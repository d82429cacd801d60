/*
 * Builds and caches the Retrofit service used to post analytics and answers connectivity questions
 * through ConnectivityManager. getService creates the OkHttp client and Retrofit service on its
 * first call, and later calls return the same static instance. isNetworkAvailable gates uploads in
 * AnalyticsReporter, and getNetworkType labels the connection in each request's common fields.
 */
package com.ixnoria.stats.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import com.ixnoria.stats.StatsManager;
import com.ixnoria.stats.config.ServiceConfig;
import com.ixnoria.stats.network.interception.ServerService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * @value 单例模式 网络请求管理
 */
public final class NetworkManager {

    /**
     * Static cache shared by all callers; stays null until getService first runs.
     */
    private static ServerService service = null;

    private NetworkManager() {
    }

    /**
     * 获取请求接口实例
     *
     * @return REST 接口实例
     */
    public ServerService getService() {
        // Built only once, so StatsManager's debug flag and the base URL are read at first use,
        // and later changes to either do not reach the cached service.
        if (service == null) {
            // Reads and connects each time out after 15 seconds, redirects are not followed, and
            // in debug mode full request and response bodies are logged.
            OkHttpClient okHttpClient =
                    new OkHttpClient.Builder()
                            .readTimeout(15, TimeUnit.SECONDS)
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .addInterceptor(
                                    StatsManager.getInstance().isDebug() ?
                                            new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY) :
                                            new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                            .followRedirects(false)
                            .retryOnConnectionFailure(true)
                            .build();

            // The Gson converter turns the JSON reply into BaseResponse, and the RxJava2 adapter
            // lets sendEvent return an Observable.
            Retrofit retrofit =
                    new Retrofit.Builder()
                            .addConverterFactory(GsonConverterFactory.create())
                            .baseUrl(ServiceConfig.getBaseUrl())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .client(okHttpClient)
                            .build();

            service = retrofit.create(ServerService.class);
        }

        return service;
    }

    /**
     * 网络是否连接
     *
     * @return true or false
     */
    @SuppressWarnings("ConstantConditions")
    public static boolean isNetworkAvailable(Context context) {
        // A null context or no active network both give false.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }

    /**
     * 获取网络类型
     *
     * @return network_wifi | network_mobile
     */
    public static String getNetworkType() {
        // Possible results are network_ethernet, network_wifi, network_mobile, no_network and
        // network_unknown.
        final String network_unknown = "network_unknown";
        ConnectivityManager manager = (ConnectivityManager) StatsManager
                .getInstance().getContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (manager == null) {
            return network_unknown;
        }

        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null) {
            // No active network gives no_network, which differs from network_unknown, the result
            // when the connectivity service itself is missing.
            return "no_network";
        }

        // 以太网
        if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return "network_ethernet";
        }

        // WiFi
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "network_wifi";
        }

        // 移动网络
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Only the listed subtypes count as mobile; a mobile connection with any other subtype
            // falls through and is reported as network_unknown.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    return "network_mobile";
            }
        }

        return network_unknown;
    }


    public static NetworkManager getInstance() {
        // Same lazy holder pattern: one instance, created on first call.
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final NetworkManager instance = new NetworkManager();
    }
}
