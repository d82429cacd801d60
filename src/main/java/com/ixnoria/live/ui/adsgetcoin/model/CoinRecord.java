/*
 * One serializable coin transaction. The list adapter reads bizType for the label and icon,
 * diamond for the "+" amount, and ctime for the shown time.
 */
package com.ixnoria.live.ui.adsgetcoin.model;

import java.io.Serializable;

public class CoinRecord implements Serializable {

    private int bizType;
    private long ctime;
    private int diamond;
    private int currencyType;
    private int intoutType;
    private long userId;
    private long fromUid;
    private String headPic;


    public int getBizType() {
        return bizType;
    }

    public long getCtime() {
        return ctime;
    }

    public int getDiamond() {
        return diamond;
    }
}
