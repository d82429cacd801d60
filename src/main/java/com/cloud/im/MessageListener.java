package com.cloud.im;

/**
 * Conversation-list listener, kept by the message dispatcher (IMClient.handleNewMessage).
 */
public interface MessageListener {
}
