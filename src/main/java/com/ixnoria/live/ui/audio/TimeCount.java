/*
 * Pairs a long time value with an int count, both fixed at construction and read through getters.
 */
package com.ixnoria.live.ui.audio;

public class TimeCount {

    private long time;
    private int count;

    public TimeCount(long time, int count) {
        this.time = time;
        this.count = count;
    }

    public long getTime() {
        return time;
    }

    public int getCount() {
        return count;
    }
}
