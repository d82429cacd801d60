/*
 * Serializable ad settings, of which only award can be read.
 */
package com.ixnoria.live.ui.adsgetcoin.model;

import java.io.Serializable;

public class AdConfig implements Serializable {

    private int award;
    private int enableAd;
    private long updateTime;

    public int getAward() {
        return award;
    }
}
