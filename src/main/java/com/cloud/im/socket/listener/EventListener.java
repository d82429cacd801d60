package com.cloud.im.socket.listener;

import com.cloud.im.ImStatusListener;
import com.cloud.im.LiveMessageListener;
import com.cloud.im.model.live.LiveMessage;

/**
 * Delivers voice-room events to the app: the current room, its message listeners and the live
 * messages themselves.
 */
public interface EventListener {
    void setRoomId(long roomId);
    void addImStatusListener(ImStatusListener listener);
    void addLiveListener(LiveMessageListener listener);
    void onLiveReceived(LiveMessage data);
    void removeImStatusListener(ImStatusListener listener);
    void removeLiveListener(LiveMessageListener listener);
}
