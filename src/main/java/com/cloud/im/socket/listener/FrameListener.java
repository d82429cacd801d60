/*
 * Takes responses and pushes as bytes, and reports whether a frame id is pending or acked.
 */
package com.cloud.im.socket.listener;

public interface FrameListener<T> {
    void onResponse(int code, String message, byte[] data);
    void onPush(int cmd, byte[] data);
    boolean isPending(int frameId);
    boolean isAcked(int frameId);
}
