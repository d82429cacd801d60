package com.cloud.im;

import com.cloud.im.model.newmsg.ChatMessage;

/**
 * One new chat message at a time.
 */
public interface MessageListener2 {
    void onMessageReceived(ChatMessage message);
}
