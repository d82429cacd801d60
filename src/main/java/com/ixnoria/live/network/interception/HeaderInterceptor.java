/*
 * OkHttp interceptor that rewrites urlencoded POST bodies and GET query strings so the data
 * parameter carries its DataCipher-encrypted form, collects the resulting pairs in params, signs
 * them with the HTTP method, and adds a fixed set of version, device, locale, location, token and
 * signature headers. The body or query is split on & and = by hand, each piece URL-decoded, and
 * the pairs rebuilt through FormBody or HttpUrl.Builder, which encode them again. Other methods or
 * content types keep their body and URL and only get headers.
 */
package com.ixnoria.live.network.interception;

import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.cloud.im.util.DeviceInfo;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.network.auth.ApiKeyProvider;
import com.ixnoria.live.network.auth.RequestSigner;
import com.ixnoria.live.network.crypto.DataCipher;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.util.CountryUtils;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.util.ScreenUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class HeaderInterceptor implements Interceptor {
    private ApiKeyProvider config;

    public HeaderInterceptor(ApiKeyProvider config) {
        this.config = config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder requestBuilder = originalRequest.newBuilder();

        // Decoded name/value pairs, with data already encrypted, that feed RequestSigner.sign; a
        // repeated name keeps only its last value in this map.
        Map<String, String> params = new HashMap<>();
        String method = originalRequest.method();

        // Only urlencoded forms are rewritten; a JSON or multipart POST skips both branches, keeps
        // its body and is signed with an empty map.
        if (originalRequest.method().equals("POST") && originalRequest.body().contentType().subtype().equals("x-www-form-urlencoded")) {
            String bodyStr = readBody(originalRequest.body());
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
            method = "POST";
            // The body is split before each part is decoded, so an encoded '&' or '=' inside a
            // value stays part of that value.
            if(!TextUtils.isEmpty(bodyStr)) {
                String[] arr = bodyStr.split("&");
                for (String s : arr) {
                    // Worked cases: "page=2" gives two parts and is kept; "flag" and "flag=" both
                    // give one part, since split drops trailing empty strings, and become flag
                    // with an empty value; "a=b=c" gives three parts, matches neither branch and
                    // is dropped.
                    String[] sArr = s.split("=");
                    for (int i = 0; i < sArr.length; i++) {
                        sArr[i] = URLDecoder.decode(sArr[i], "UTF-8");
                    }
                    if(sArr.length == 2) {
                        if("data".equals(sArr[0])) {
                            // The encrypted text goes into both the new body and params, so the
                            // signature covers the encrypted value rather than the plaintext.
                            sArr[1] = DataCipher.encryptSafely(sArr[1], config.getValue());
                            builder.add(sArr[0], sArr[1]);
                            params.put(sArr[0], sArr[1]);
                        }else{
                            LogUtils.log("param-headerinterceptor", sArr[0] + " --- " + sArr[1]);
                            builder.add(sArr[0], sArr[1]);
                            params.put(sArr[0], sArr[1]);
                        }
                    }else if(sArr.length == 1){
                        params.put(sArr[0], "");
                        builder.add(sArr[0], "");
                    }
                }
            }
            //重新生成请求参数
            String rebuiltBody = readBody(builder.build());
            LogUtils.log("headerinterceptor", rebuiltBody);
            // The rebuilt, re-encoded text replaces the original body and is declared as a UTF-8
            // urlencoded form.
            requestBuilder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), rebuiltBody));
        } else if (originalRequest.method().equals("GET")) {
            String encodedQuery = originalRequest.url().encodedQuery();
            // Starting from the original URL keeps every query parameter unless a branch below
            // removes or replaces it.
            HttpUrl.Builder builder = originalRequest.url().newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            method = "GET";
            // a URL without a query string yields null here; each part is decoded after the split
            String queryString = encodedQuery == null ? "" : encodedQuery;

            if(!TextUtils.isEmpty(queryString)) {
                String[] arr = queryString.split("&");
                for (String s : arr) {
                    String[] sArr = s.split("=");
                    for (int i = 0; i < sArr.length; i++) {
                        sArr[i] = URLDecoder.decode(sArr[i], "UTF-8");
                    }
                    if(sArr.length == 2) {
                        if("data".equals(sArr[0])) {
                            sArr[1] = DataCipher.encryptSafely(sArr[1], config.getValue());
                            // Removing before adding means that if data appears twice, each pass
                            // wipes the previous result and only the last occurrence's encrypted
                            // value remains.
                            builder.removeAllQueryParameters(sArr[0]);
                            builder.addQueryParameter(sArr[0], sArr[1]);
                            params.put(sArr[0], sArr[1]);
                        }else{
                            params.put(sArr[0], sArr[1]);
                        }
                    }else if(sArr.length == 1){
                        // A bare name such as "flag" or "flag=" is removed from the URL and,
                        // unlike the POST branch, not added to params.
                        builder.removeAllQueryParameters(sArr[0]);
                    }
                }
            }
            requestBuilder.url(builder.build());
        }

        Request request = null;
        //通用头部
        try {
            //计算Authentication头
            String sign = RequestSigner.sign(method, params, "YOUR_APP_SECRET");
            request =
                    requestBuilder
                            .addHeader("apiVersion", "2")//协议版本号
                            .addHeader("versionCode", ScreenUtils.getVersionCode(SocialApplication.getContext()))//App版本号
                            .addHeader("deviceId", ScreenUtils.getDeviceId(SocialApplication.getContext()))//设备标识
                            .addHeader("country", CountryUtils.getCountryCode(SocialApplication.getContext()).toUpperCase())//国家
                            .addHeader("package", "com.ixnoria.live")//包名
                            .addHeader("gaid", UserManager.getInstance().getGaid())
                            .addHeader("appsflyerId", AppsFlyerLib.getInstance().getAppsFlyerUID(SocialApplication.getContext()))
                            .addHeader("platform", "1")//平台
                            .addHeader("longitude", String.valueOf(UserManager.getInstance().getLongitude()))
                            .addHeader("latitude", String.valueOf(UserManager.getInstance().getLatitude()))
                            .addHeader("token", UserManager.getInstance().getToken())
                            .addHeader("Authentication", sign)//用于校验每个请求的合法性
                            .addHeader("languageCode", DeviceInfo.getLocaleString())//语言
                            .addHeader("language", DeviceInfo.getLocaleString())//语言
                            .build();
        } catch (Exception e) {
            // Each addHeader call changes requestBuilder in place, so after a failure partway
            // through, the request still carries the rewritten body or URL and every header added
            // before the failing call; if sign itself throws, none are added.
            e.printStackTrace();
            request = requestBuilder.build();
        }


        return chain.proceed(request);
    }

    /**
     * Writes the body into an okio Buffer and returns it as UTF-8 text; a null body gives an empty
     * string, and an IOException gives the literal text "did not work" instead of being thrown.
     */
    private static String readBody(RequestBody body) {
        try {
            final Buffer buffer = new Buffer();
            String text = "";
            if (body != null) {
                body.writeTo(buffer);
                text = buffer.readUtf8();
            }
            return text;
        } catch (final IOException e) {
            return "did not work";
        }
    }
}
