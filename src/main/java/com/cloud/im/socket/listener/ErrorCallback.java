package com.cloud.im.socket.listener;

import com.cloud.im.proto.PbFrame;

/**
 * Reports socket closure, general errors and failures to send a single frame.
 */
public interface ErrorCallback {
    void onClosed();

    void onError(String message);

    void onFrameFailed(PbFrame.Frame frame, String message);

    /**
     * A session has been opened (after a successful handshake).
     */
    void start();
}
