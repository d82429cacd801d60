/*
 * Produces random lowercase hex strings and random ints, each call using a new java.util.Random; a
 * count of zero or less gives an empty string.
 */
package com.ixnoria.live.network.crypto;

import java.util.Random;

public class RandomValues {
    public static String randomHex(int count) {
        char[] hex = "0123456789abcdef".toCharArray();
        Random random = new Random();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < count; i++) {
            int number = random.nextInt(16);
            buffer.append(hex[number]);
        }
        return buffer.toString();
    }

    public static int randomInt(int start, int end) {
        Random random = new Random();
        int randomNumber = random.nextInt(end);
        // With start 5 and end 10, nextInt gives 0 to 9, modulo 6 gives 0 to 5, and adding start
        // gives 5 to 10; end must be positive for nextInt.
        int next_start = randomNumber % (end - start + 1);
        return next_start + start;
    }
}
