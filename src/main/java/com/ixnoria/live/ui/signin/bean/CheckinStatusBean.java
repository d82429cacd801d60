/*
 * Serializable record of a user's check-in status: a user id, a day count, four card fields, a
 * status code, a time value and a sign flag. No setter or constructor here assigns them; only the
 * sign flag is readable, and toString prints every field.
 */
package com.ixnoria.live.ui.signin.bean;

import java.io.Serializable;

public class CheckinStatusBean implements Serializable {

    private long userId;
    private int nday;
    private int card1;
    private int card2;
    private int card3;
    private int card4;
    private int status;
    private long utime;
    private boolean isSign;


    public boolean isSign() {
        return isSign;
    }


    @Override
    public String toString() {
        return "CheckinStatusBean{" +
                "userId=" + userId +
                ", nday=" + nday +
                ", card1=" + card1 +
                ", card2=" + card2 +
                ", card3=" + card3 +
                ", card4=" + card4 +
                ", status=" + status +
                ", utime=" + utime +
                ", isSign=" + isSign +
                '}';
    }
}
