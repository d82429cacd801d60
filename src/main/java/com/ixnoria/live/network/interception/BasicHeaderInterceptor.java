/*
 * OkHttp interceptor that copies each outgoing request, appends device, country, package,
 * platform, location and token headers plus an Authentication value from RequestSigner, and passes
 * the copy down the chain. The country header comes from getCountryCode, which turns the default
 * Locale into an upper-case language code and keeps the region only for Chinese in Hong Kong or
 * Taiwan and Portuguese in Brazil. If building the headers fails, the original request goes out
 * unchanged.
 */
package com.ixnoria.live.network.interception;

import android.text.TextUtils;

import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.network.auth.ApiConfig;
import com.ixnoria.live.network.auth.RequestSigner;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.util.ScreenUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BasicHeaderInterceptor implements Interceptor {
    ApiConfig settings;

    public BasicHeaderInterceptor(ApiConfig settings) {
        this.settings = settings;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder requestBuilder = originalRequest.newBuilder();
        // Nothing in this class adds entries to params, so RequestSigner.sign receives just the
        // method name, an empty map and the literal secret.
        HashMap<String, String> params = new HashMap<>();

        String method = originalRequest.method();

        Request request = null;
        //通用头部
        try {
            //计算Authentication头
            String sign = RequestSigner.sign(method, params, "YOUR_APP_SECRET");
            // addHeader appends rather than replaces, so a header of the same name already on the
            // original request is sent twice.
            request =
                    originalRequest.newBuilder()
                            .addHeader("deviceId", ScreenUtils.getDeviceId(SocialApplication.getContext()))//设备标识
                            .addHeader("country", getCountryCode())//国家
                            .addHeader("package", "com.ixnoria.live")//包名
                            .addHeader("gaid", "")
                            .addHeader("platform", "1")//平台
                            .addHeader("longitude", String.valueOf(UserManager.getInstance().getLongitude()))
                            .addHeader("latitude", String.valueOf(UserManager.getInstance().getLatitude()))
                            .addHeader("token", UserManager.getInstance().getToken())
                            .addHeader("Authentication", sign)//用于校验每个请求的合法性
                            .build();
        } catch (Exception e) {
            // OkHttp rejects a null header value or disallowed characters, so a failure on any
            // single header ends up here and the request goes out with none of these headers.
            e.printStackTrace();
            request = originalRequest;
        }


        return chain.proceed(request);
    }

    private static String getCountryCode() {
        try {
            String lang = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();
            // Worked cases: zh_TW gives ZH-TW, zh_CN gives ZH, pt_BR gives PT-BR, pt_PT gives PT,
            // en_US gives EN; toLanguageTag also keeps a script, so Chinese with a Hant script in
            // Hong Kong gives ZH-HANT-HK.
            if (TextUtils.equals(lang, "zh")) {
                if (TextUtils.equals(country, "HK") || TextUtils.equals(country, "TW")) {
                    lang = Locale.getDefault().toLanguageTag();
                    return lang.toUpperCase();
                } else {
                    return lang.toUpperCase();
                }

            } else if (TextUtils.equals(lang, "pt")) {
                if (TextUtils.equals(country, "BR")) {
                    lang = Locale.getDefault().toLanguageTag();
                    return lang.toUpperCase();
                } else {
                    return lang.toUpperCase();
                }
            } else {
                return lang.toUpperCase();
            }
        } catch (Exception e) {
            // Any exception while reading the Locale falls back to EN.
            return "EN";
        }
    }
}
