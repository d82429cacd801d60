package com.cloud.im.http;

/**
 * Result of an IM HTTP request, called on the main thread.
 */
public interface IMHttpCallback<T> {
    void onSuccess(IMHttpEntity<T> entity);

    /**
     * code is the answer's errcode, an HTTP status, or a negative code set by the client. data may
     * be null.
     */
    void onFailed(int code, String msg, String data);
}
