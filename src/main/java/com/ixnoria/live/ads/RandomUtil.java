/*
 * Returns a pseudo-random int from aStart to aEnd inclusive; aEnd must be positive.
 */
package com.ixnoria.live.ads;

import java.util.Random;

public class RandomUtil {

    public static int randomInt(int aStart, int aEnd) {
        Random random = new Random();
        return random.nextInt(aEnd) % (aEnd - aStart + 1) + aStart;
    }
}
