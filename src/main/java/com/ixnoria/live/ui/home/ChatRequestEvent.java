/*
 * Immutable carrier of a request type, a user id and an IM conversation. All three are set once in
 * the constructor and exposed only through getters.
 */
package com.ixnoria.live.ui.home;

import com.cloud.im.model.IMConversation;

public class ChatRequestEvent {
    private int type;

    private long userId;

    private IMConversation targetUser;

    /**
     * targetUser may be null here, since nothing checks it.
     */
    public ChatRequestEvent(int type, long userId, IMConversation targetUser) {
        this.type = type;
        this.userId = userId;
        this.targetUser = targetUser;
    }

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public IMConversation getTargetUser() {
        return targetUser;
    }
}
