/*
 * Getter-only record of a gift: id, image, count and a diamond value kept as a double, so
 * fractional amounts survive parsing.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;

public class GiftItem implements Serializable{

    private double diamond;
    private int giftId;
    private String giftImage;
    private int num;

    public int getGiftId() {
        return giftId;
    }

    public double getDiamond() {
        return diamond;
    }

    public String getGiftImage() {
        return giftImage;
    }

    public int getNum() {
        return num;
    }
}
