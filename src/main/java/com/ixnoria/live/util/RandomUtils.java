package com.ixnoria.live.util;

import java.util.Random;

/** Random numbers and ids. */
public class RandomUtils {
    private static final Random random = new Random();
    private static final String ALPHANUMERIC = "abcdefghijklmnopqrstuvwxyz0123456789";

    /** A number from {@code min} to {@code max}, both included. */
    public static int randomInt(int min, int max) {
        // max must be at least min, or nextInt throws. min 1 and max 6 give 1 + nextInt(6), so
        // 1..6. A span wider than Integer.MAX_VALUE overflows.
        return min + random.nextInt(max - min + 1);
    }

    /** Eight random letters and digits. */
    public static String randomAlphanumeric() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            // There are 36 symbols, so 36^8 ≈ 2.8 × 10^12 ids are possible. Random is not meant
            // for secrets.
            sb.append(ALPHANUMERIC.charAt(random.nextInt(ALPHANUMERIC.length())));
        }
        return sb.toString();
    }
}
