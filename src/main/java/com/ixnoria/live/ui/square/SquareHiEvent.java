/*
 * Carries the list position, user id and conversation model of a user who was just greeted;
 * SquareAdapter posts it on the EventBus when a hi is sent.
 */
package com.ixnoria.live.ui.square;

import com.cloud.im.model.IMConversation;

public class SquareHiEvent {

    private int position;
    private long userId;
    private IMConversation chatInfo;

    public SquareHiEvent(int position, long userId, IMConversation chatInfo) {
        this.position = position;
        this.userId = userId;
        this.chatInfo = chatInfo;
    }

    public int getPosition() {
        return position;
    }

    public long getUserId() {
        return userId;
    }

    public IMConversation getChatInfo() {
        return chatInfo;
    }
}
