package com.cloud.im.socket.listener;

import com.cloud.im.LiveMessageListener;
import com.cloud.im.Message2;
import com.cloud.im.model.live.LiveMessage;

/**
 * Delivers server events to the app, one method for each event kind.
 */
public interface EventListener {
    void onTimeSync(long serverTime);
    void onMessageReceived(Message2 message);
    void onNoticeReceived(LiveMessageListener message);
    void onLiveReceived(LiveMessage data);
    void onMessageRecalled(Message2 message);
    void onNoticeRecalled(LiveMessageListener message);
}
