package com.ixnoria.live.util;

import java.util.Locale;

/** Prices as the purchase reports send them: two decimals, with a dot. */
public class PriceFormatter {
    public static String format(float price) {
        // Locale.US forces the dot: 9.5f gives "9.50", never "9,50".
        return String.format(Locale.US, "%.2f", price);
    }
}
