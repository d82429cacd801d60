/*
 * Logs each request's URL and headers, plus the decoded form body for POSTs, then logs the
 * response URL, body, elapsed time and headers before returning the response unchanged.
 * bodyToString serialises the request body into a separate buffer so it can be logged without
 * altering what is sent.
 */
package com.cloud.im.http.interceptor;

import com.cloud.im.util.LogUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        final long startNs = System.nanoTime();

        // Form bodies are percent-encoded, so they are decoded as UTF-8 before logging.
        if ("POST".equals(request.method())) {
            String requestParams = bodyToString(request.body());
            LogUtils.debug("http",
                    String.format("发送请求 %s %n发送header>> %sRequestParams:%s", request.url(),
                            request.headers(), URLDecoder.decode(requestParams, "UTF-8")));
        } else {
            LogUtils.debug("http", String.format("发送请求 %s %n发送header: %s", request.url(), request.headers()));
        }

        Response response = chain.proceed(request);
        final long endNs = System.nanoTime();
        // peekBody copies at most 2,097,152 bytes without consuming the real body, so the caller
        // can still read it; longer bodies appear truncated in the log.
        ResponseBody brandNew = response.peekBody(1024 * 1024 * 2);

        // Elapsed nanoseconds divided by 1e6 give milliseconds, so 12,345,678 ns prints as 12.3ms;
        // Locale.ENGLISH keeps a dot as the decimal separator.
        LogUtils.debug("http", String.format(Locale.ENGLISH, "接收响应: %s %n返回json: %s %n返回time: %.1fms %n返回header: %s",
                response.request().url(), brandNew.string(),
                (endNs - startNs) / 1e6d, response.headers()));

        return response;
    }

    private static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            // A null body logs as an empty string, and a write failure logs a fixed marker instead
            // of throwing.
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
