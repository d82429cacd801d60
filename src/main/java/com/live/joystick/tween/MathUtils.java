package com.live.joystick.tween;

import java.util.Random;

/**
 * Math helpers of the engine: clamping, angles, distances, random ranges and buffer growth.
 */
public class MathUtils {
    private static final Random random = new Random();

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static double sin(double radians) {
        return Math.sin(radians);
    }

    public static double cos(double radians) {
        return Math.cos(radians);
    }

    /**
     * Heading in degrees [0, 360) of the vector (x, y), measured from screen up (0, -1) clockwise,
     * so a vector pointing right gives 90.
     */
    public static float angleOf(float y, float x) {
        // y comes first as in atan2; +90 moves atan2's x-axis origin to screen up, so (1, 0) gives
        // 90 and (0, -1) gives 0.
        float deg = (float) Math.toDegrees(Math.atan2(y, x)) + 90f;
        // The raw range is (-90, 270], so only negatives need wrapping.
        return deg < 0 ? deg + 360f : deg;
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Doubles the capacity until it holds required.
     */
    public static int growCapacity(int capacity, int required) {
        // Never below 16; capacity 10 with required 40 goes 16, 32, 64.
        int c = Math.max(capacity, 16);
        while (c < required) c *= 2;
        return c;
    }

    public static boolean isNotPowerOfTwo(int n) {
        // Zero and negatives count as not a power of two; 64 & 63 is 0, while 48 & 47 is 32.
        return n <= 0 || (n & (n - 1)) != 0;
    }

    /**
     * Even-odd test against count vertices stored as x,y pairs.
     */
    public static boolean isPointInPolygon(float x, float y, float[] points, int count) {
        boolean inside = false;
        // j trails i, so each edge joins vertex i to the one before it, wrapping to the last;
        // points needs at least 2 × count values.
        for (int i = 0, j = count - 1; i < count; j = i++) {
            float xi = points[i * 2], yi = points[i * 2 + 1];
            float xj = points[j * 2], yj = points[j * 2 + 1];
            // The straddle test excludes horizontal edges, so yj - yi is never zero in the
            // division.
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) inside = !inside;
        }
        return inside;
    }

    /** Random value in [min, max). */
    public static int randomInt(int min, int max) {
        // An empty or reversed range returns min instead of throwing.
        return max <= min ? min : min + random.nextInt(max - min);
    }

    /** Random value in [min, max). */
    public static long randomLong(long min, long max) {
        return max <= min ? min : min + (long) (random.nextDouble() * (max - min));
    }

    /** Random value in [min, max). */
    public static float randomFloat(float min, float max) {
        // No range check: with max below min the value lies between max and min.
        return min + random.nextFloat() * (max - min);
    }
}
