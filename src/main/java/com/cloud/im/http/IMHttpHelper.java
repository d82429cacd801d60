/*
 * Sends form POST and query-string GET requests through one shared OkHttp client and turns each
 * reply into an IMHttpEntity delivered to an IMHttpCallback on the main thread. postAsync and
 * getAsync build the request from IMConfig.apiBaseUrl plus a path, enqueue it, and route transport
 * errors, non-2xx codes and missing bodies to handleResponseFailed. A 2xx body goes to
 * handleResponseSuccess, which parses the JSON envelope, checks its success flag and, given a
 * class, fills the typed bean and list before posting onSuccess. Codes -1000 to -1003 mark
 * failures detected on the client side.
 */
package com.cloud.im.http;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.cloud.im.IMConfig;
import com.cloud.im.http.interceptor.LoggingInterceptor;
import com.cloud.im.util.JsonUtils;
import com.cloud.im.util.ValueChecks;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description 网络请求工具类
 */
public class IMHttpHelper {

    /**
     * Shared by every request, so the logging interceptor and the 60-second connect, read and
     * write timeouts apply to all calls.
     */
    private static OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new LoggingInterceptor())
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * Bound to the main looper; OkHttp runs enqueue callbacks on its own threads, so every
     * callback invocation is posted through this handler.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Sends params as a form-encoded POST to IMConfig.apiBaseUrl + path. Entries with a null value are
     * dropped. Results arrive on the main thread; a null callback means the result is discarded.
     */
    public static <T> void postAsync(@NonNull String path, @NonNull Map<String, String> params, final IMHttpCallback<T> callback, final Class<T> clazz) {

        // Null values are skipped rather than sent as empty fields; fields follow the map's key
        // iteration order.
        FormBody.Builder builder = new FormBody.Builder();
        for (String key : params.keySet()) {
            String param = params.get(key);
            if (param != null) {
                builder.add(key, param);
            }
        }

        Request request = new Request.Builder().url(IMConfig.apiBaseUrl + path)
                .post(builder.build()).build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // -1000 marks a transport failure such as a timeout or refused connection, with
                // the exception message passed as msg.
                handleResponseFailed(callback, -1000, e.getMessage(), null);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and closes the body, so it can be read only once; the logging
                // interceptor only peeks a copy, so this read still gets the full body.
                // isSuccessful is true for codes 200 to 299.
                if (response.body() != null && response.isSuccessful()) {
                    handleResponseSuccess(response.body().string(), callback, clazz);
                } else {
                    if (response.body() == null) {
                        handleResponseFailed(callback, -1001, "body is null", null);
                    } else {
                        // A non-2xx reply with a body forwards the HTTP status code and reason
                        // phrase; the body itself is not parsed.
                        handleResponseFailed(callback, response.code(), response.message(), null);
                    }
                }
            }
        });
    }

    public static <T> void getAsync(@NonNull String url, @NonNull Map<String, String> params, final IMHttpCallback<T> callback, final Class<T> clazz) {

        // For params {a=1, b=null, c=x} and url "/list", the loop yields apiBaseUrl +
        // "/list?a=1&c=x&", and the trailing '&' is trimmed below.
        StringBuilder builder = new StringBuilder(IMConfig.apiBaseUrl + url);
        if (params.size() > 0) {
            builder.append("?");
        }
        for (String key : params.keySet()) {
            String param = params.get(key);
            if (param != null) {
                builder.append(key);
                builder.append('=');
                builder.append(param);
                builder.append('&');
            }
        }
        String realUrl = builder.toString();
        // Drops the separator left after the last appended pair.
        if (realUrl.endsWith("&")) {
            realUrl = realUrl.substring(0, realUrl.length() - 1);
        }


        Request request = new Request.Builder().url(realUrl).get().build();

        // Response handling mirrors postAsync, with the same local failure codes.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handleResponseFailed(callback, -1000, e.getMessage(), null);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() != null && response.isSuccessful()) {
                    handleResponseSuccess(response.body().string(), callback, clazz);
                } else {
                    if (response.body() == null) {
                        handleResponseFailed(callback, -1001, "body is null", null);
                    } else {
                        handleResponseFailed(callback, response.code(), response.message(), null);
                    }
                }
            }
        });
    }


    /**
     * Accepts only text wrapped in braces, so a top-level array or plain text fails with -1003 and
     * empty input with -1002. The envelope is parsed once; on success that same object goes to
     * onSuccess after bean and list are filled, and on failure its errcode, errmsg and data are
     * forwarded.
     */
    public static <T> void handleResponseSuccess(String json, final IMHttpCallback<T> callback, Class<T> clazz) {
        if (ValueChecks.isNotEmptyString(json)) {
            if (json.startsWith("{") && json.endsWith("}")) {
                final IMHttpEntity entity = JsonUtils.parseObject(json, IMHttpEntity.class);
                if (entity != null) {
                    if (entity.isSuccessful()) {

                        // A null clazz leaves bean and list untouched, for callers that need only
                        // the envelope.
                        if (clazz != null) {
                            entity.bean = entity.parseBean(clazz);
                            entity.list = entity.parseList(clazz);
                        }

                        if (callback != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(entity);
                                }
                            });
                        }

                    } else {
                        handleResponseFailed(callback, entity.getErrcode(), entity.getErrmsg(), entity.getData());
                    }

                } else {
                    handleResponseFailed(callback, -1002, "null entity", null);
                }
            } else {
                handleResponseFailed(callback, -1003, "invalid json", null);
            }
        } else {
            handleResponseFailed(callback, -1002, "null json", null);
        }
    }

    /**
     * The raw IMHttpCallback type lets both generic methods share this; a null callback drops the
     * failure. Failures are posted to the main thread too, so callers see the same threading for
     * both outcomes.
     */
    public static void handleResponseFailed(final IMHttpCallback callback, final int code, final String msg, final String data) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailed(code, msg, data);
                }
            });
        }
    }


}
