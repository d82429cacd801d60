/*
 * Serializable value holding a user id, an int type and like and hi flags, all set only by the
 * constructor; note the constructor takes isHi before isLike.
 */
package com.ixnoria.live.ui.shortvideo.helper;

import java.io.Serializable;

public class ShortVideoInfo implements Serializable {
    private int type;
    private boolean isLike;
    private boolean isHi;
    private long userId;

    public ShortVideoInfo(int type, boolean isHi, boolean isLike, long userId) {
        this.type = type;
        this.isHi = isHi;
        this.isLike = isLike;
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public boolean isLike() {
        return isLike;
    }

    public boolean isHi() {
        return isHi;
    }

    public long getUserId() {
        return userId;
    }
}
