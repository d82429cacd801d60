package com.ixnoria.live.ui.shortvideo;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap on the CPU with a box blur run three times over rows and columns (close to a
 * gaussian blur of the given radius).
 */
public final class BitmapBlur {

    /**
     * Holds static helpers only and cannot be instantiated.
     */
    private BitmapBlur() {
    }

    /**
     * @param radius       blur radius in pixels; below 1 the bitmap comes back unchanged
     * @param canReuseInBitmap whether the given bitmap may be blurred in place
     */
    public static Bitmap fastBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        // The caller's bitmap is changed only when reuse is allowed and it is mutable. Otherwise
        // an ARGB_8888 copy is blurred, and that copy is returned even for a radius below 1.
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable()
                ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1 || bitmap == null) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // Each pass blurs rows from pixels into tmp, then columns from tmp back into pixels, so
        // the result ends in pixels.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, tmp, w, h, radius, true);
            boxBlur(tmp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Averages each pixel with its neighbours within {@code r} along a row or a column. */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            long a = 0, red = 0, g = 0, b = 0;
            int count = 0;
            // The window starts as pixels 0..r, clipped to the line. Example: with r=2, the pixel
            // at i=0 averages 3 pixels and a middle pixel averages 5.
            for (int i = -r; i <= r; i++) {
                if (i >= 0 && i < len) {
                    int p = src[index(line, i, w, horizontal)];
                    // Alpha uses >>> so it stays in 0..255. The other channels are masked after a
                    // signed shift.
                    a += p >>> 24; red += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF;
                    count++;
                }
            }
            for (int i = 0; i < len; i++) {
                dst[index(line, i, w, horizontal)] = (int) (a / count) << 24 | (int) (red / count) << 16
                        | (int) (g / count) << 8 | (int) (b / count);
                int out = i - r;
                if (out >= 0) {
                    int p = src[index(line, out, w, horizontal)];
                    a -= p >>> 24; red -= (p >> 16) & 0xFF; g -= (p >> 8) & 0xFF; b -= p & 0xFF;
                    count--;
                }
                int in = i + r + 1;
                if (in < len) {
                    int p = src[index(line, in, w, horizontal)];
                    a += p >>> 24; red += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF;
                    count++;
                }
            }
        }
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
