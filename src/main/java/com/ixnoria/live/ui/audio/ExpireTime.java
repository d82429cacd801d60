/*
 * Event carrying a room's remaining time in milliseconds, posted on EventBus after renewal.
 */
package com.ixnoria.live.ui.audio;

public class ExpireTime {
    private long expireTime;

    public ExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
