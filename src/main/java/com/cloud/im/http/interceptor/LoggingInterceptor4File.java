/*
 * Logs file-transfer requests and responses with timing, using the constructor flag to decide
 * whether the response body is included. Uploads peek up to 2 MB of the reply and log it as text;
 * downloads log only whether the call succeeded, leaving the body unread so the caller can stream
 * it. Requests are logged by URL and headers only, never by body.
 */
package com.cloud.im.http.interceptor;

import com.cloud.im.util.LogUtils;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class LoggingInterceptor4File implements Interceptor {
    /**
     * Fixed at construction; selects which of the two response log formats intercept writes.
     */
    private boolean isUpload;

    public LoggingInterceptor4File(boolean isUpload) {
        this.isUpload = isUpload;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        final long startNs = System.nanoTime();

        LogUtils.debug("http", String.format("发送请求 %s %n发送header: %s", request.url(), request.headers()));

        Response response = chain.proceed(request);
        final long endNs = System.nanoTime();

        if (isUpload) {
            ResponseBody brandNew = response.peekBody(1024 * 1024 * 2);
            LogUtils.debug("http", String.format(Locale.ENGLISH, "接收响应: %s %n返回json: %s %n返回time: %.1fms %n返回header: %s",
                    response.request().url(), brandNew.string(),
                    (endNs - startNs) / 1e6d, response.headers()));
        } else {
            // The 返回body slot receives response.isSuccessful() rather than body text, so a binary
            // download is never copied into memory for logging.
            LogUtils.debug("http", String.format(Locale.ENGLISH, "接收响应: %s %n返回body: %s %n返回time: %.1fms %n返回header: %s",
                    response.request().url(), response.isSuccessful(),
                    (endNs - startNs) / 1e6d, response.headers()));
        }

        return response;
    }

    private static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null) {
                request.writeTo(buffer);
            } else {
                return "";
            }
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}
