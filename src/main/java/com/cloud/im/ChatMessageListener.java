package com.cloud.im;

import com.cloud.im.model.newmsg.ChatMessage;

/**
 * One new chat message at a time.
 */
public interface ChatMessageListener {
    /**
     * Called on the main thread, once for each newly stored message, in the order of its batch.
     */
    void onMessageReceived(ChatMessage message);
}
