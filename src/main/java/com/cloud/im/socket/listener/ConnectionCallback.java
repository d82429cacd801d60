/*
 * Reports whether a connection attempt succeeded, or its failure code and message.
 */
package com.cloud.im.socket.listener;

public interface ConnectionCallback {
    void onConnected();

    void onFailed(int code, String message);
}
