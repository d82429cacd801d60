package com.cloud.im;

/**
 * Conversation-list listener, kept by the message dispatcher (IMClient.registerContactListener).
 */
public interface MessageListener {
}
