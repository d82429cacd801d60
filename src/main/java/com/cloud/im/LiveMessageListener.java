package com.cloud.im;

import com.cloud.im.model.live.LiveMessage;

/**
 * Voice-room messages of the current room, called on the main thread.
 */
public interface LiveMessageListener {
    /**
     * One call for each message; no batches.
     */
    void onLiveMsgReceived(LiveMessage message);
}
