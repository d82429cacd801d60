/*
 * Serializable player profile of uid, avatar and user name.
 */
package com.live.game.model.bean;

import java.io.Serializable;

public final class PlayerInfo implements Serializable {
    public long uid;
    public String avatar;
    public String userName;

    @Override
    public String toString() {
        // Log text is labelled GameUserInfo; the strings are wrapped in quotes, so a null prints
        // as 'null'.
        return "GameUserInfo{" +
                "uid=" + uid +
                ", avatar='" + avatar + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
