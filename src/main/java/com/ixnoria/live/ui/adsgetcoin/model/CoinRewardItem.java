/*
 * One reward entry whose four int values are fixed at construction and read through getters. a()
 * returns the stored item type.
 */
package com.ixnoria.live.ui.adsgetcoin.model;

import com.chad.library.adapter.base.b.b_2;

public class CoinRewardItem implements b_2 {

    private int itemType;
    private int amount;
    private int awardCount;
    private int limit;


    /**
     * The values are stored as given, with no checks. All four are ints, so passing them in the
     * wrong order still compiles.
     */
    public CoinRewardItem(int itemType, int amount, int awardCount, int limit) {
        this.itemType = itemType;
        this.amount = amount;
        this.awardCount = awardCount;
        this.limit = limit;
    }


    // View type of this entry for the multi-type adapter.
    @Override
    public int a() {
        return itemType;
    }


    public int getAwardCount() {
        return awardCount;
    }

    public int getAmount() {
        return amount;
    }

    public int getLimit() {
        return limit;
    }
}
