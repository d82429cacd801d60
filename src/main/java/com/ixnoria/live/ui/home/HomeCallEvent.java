/*
 * Event object carrying a call request: a user id, a type and a non-null IM conversation, with an
 * optional int extra.
 */
package com.ixnoria.live.ui.home;

import androidx.annotation.NonNull;

import com.cloud.im.model.IMConversation;

public class HomeCallEvent {

    /**
     * Public and static, so one value is shared by every HomeCallEvent and can be changed from
     * anywhere.
     */
    public static String tag = "";

    private int type;

    private long userId;

    private IMConversation targetUser;
    private int extra;
    /**
     * extra stays 0 when this constructor is used.
     */
    public HomeCallEvent(long userId, int type, @NonNull IMConversation targetUser) {
        this.type = type;
        this.userId = userId;
        this.targetUser = targetUser;
    }

    public HomeCallEvent(long userId, int type, @NonNull IMConversation targetUser,int extra) {
        this.type = type;
        this.userId = userId;
        this.targetUser = targetUser;
        this.extra = extra;
    }

    public int getExtra() {
        return extra;
    }

    public int getType() {
        return type;
    }

    public IMConversation getTargetUser() {
        return targetUser;
    }

    @Override
    public String toString() {
        // Prints under the label IMCallEvent and leaves out extra.
        return "IMCallEvent{" +
                "type=" + type +
                ", userId=" + userId +
                ", targetUser=" + targetUser +
                '}';
    }
}
