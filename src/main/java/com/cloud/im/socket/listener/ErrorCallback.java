package com.cloud.im.socket.listener;

import com.cloud.im.proto.PbFrame;

/**
 * Tracks sent frames by key until their answers come; also told of socket closure and a new session.
 */
public interface ErrorCallback {
    void onClosed();

    void stopTracking(String key);

    void trackFrame(PbFrame.Frame frame, String key);

    /**
     * A session has been opened (after a successful handshake).
     */
    void start();
}
