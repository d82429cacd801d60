/*
 * Event object carrying a say-hi action: a type, a user id, an IM conversation, a status and an
 * optional count.
 */
package com.ixnoria.live.ui.home;

import com.cloud.im.model.IMConversation;

public class HomeSayHiEvent {

    private int type;

    private long userId;

    private IMConversation targetUser;

    private int status;

    private int count;

    /**
     * The pos argument is stored as status and read back through getStatus. count stays 0 with
     * this constructor.
     */
    public HomeSayHiEvent(int type, long userId, IMConversation targetUser, int pos) {
        this.type = type;
        this.userId = userId;
        this.targetUser = targetUser;
        this.status = pos;

    }

    public HomeSayHiEvent(int type, long userId, IMConversation targetUser, int pos, int count) {
        this.type = type;
        this.userId = userId;
        this.targetUser = targetUser;
        this.status = pos;
        this.count = count;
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

    public int getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }
}
