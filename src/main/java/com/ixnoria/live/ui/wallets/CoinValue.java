/*
 * Wraps a single int set at construction and exposes it read-only through getValue.
 */
package com.ixnoria.live.ui.wallets;

public class CoinValue {
    private int value;

    public CoinValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
