/*
 * Holds a day count and an unlock time, readable only through getters.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;

public class UnlockInfo implements Serializable {
    private int days;
    private long UnlockTime;


    public int getDays() {
        return days;
    }

    public long getUnlockTime() {
        return UnlockTime;
    }

}
