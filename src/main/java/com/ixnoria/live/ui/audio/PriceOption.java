/*
 * Immutable price tier holding a price, a number of days, a discount value and an optional
 * original price, all exposed through getters.
 */
package com.ixnoria.live.ui.audio;

public class PriceOption {
    private long price;
    private int days;
    private int discount;
    private long originalPrice;

    /**
     * Leaves originalPrice at 0, so callers cannot tell it apart from a real original price of
     * zero.
     */
    public PriceOption(long price, int days, int discount) {
        this.price = price;
        this.days = days;
        this.discount = discount;
    }

    public PriceOption(long price, int days, int discount, long originalPrice) {
        this.price = price;
        this.days = days;
        this.discount = discount;
        this.originalPrice = originalPrice;
    }

    public long getPrice() {
        return price;
    }

    public int getDays() {
        return days;
    }

    public int getDiscount() {
        return discount;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }
}
