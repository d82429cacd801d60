/*
 * RGBA color with each channel held as a float in 0..1, made only through static factories that
 * clamp their inputs. fromRgbInt unpacks the low 24 bits of a packed int. toArgbInt packs the four
 * channels back into one int with rounding, and writeTo copies them into a float array at a given
 * offset. A set of shared named constants is built through the same factories when the class
 * initializes.
 */
package com.live.joystick.core;

import com.live.joystick.tween.MathUtils;

public class Color2 {

    /**
     * Channels default to opaque black; each factory overwrites the color channels, and only
     * fromRgbaFloats can set alpha to anything other than 1.
     */
    private float red = 0f;
    private float green = 0f;
    private float blue = 0f;
    private float alpha = 1f;

    /**
     * Takes red from bits 16-23, green from 8-15 and blue from 0-7, dividing each by 255; the top
     * byte is ignored, so alpha stays 1. For 0x00FF8000, red is 255/255 = 1.0, green is 128/255 ≈
     * 0.502 and blue is 0.
     */
    public static Color2 fromRgbInt(int rgb) {
        Color2 c = new Color2();
        c.red   = ((rgb & 0x00FF0000) >> 16) / 255f;
        c.green = ((rgb & 0x0000FF00) >> 8) / 255f;
        c.blue  = (rgb & 0x000000FF) / 255f;
        c.red   = MathUtils.clamp(c.red, 0.0f, 1.0f);
        c.green = MathUtils.clamp(c.green, 0.0f, 1.0f);
        c.blue  = MathUtils.clamp(c.blue, 0.0f, 1.0f);
        return c;
    }

    /**
     * Inputs outside 0..1 are clamped rather than rejected, so 1.5 becomes 1.0 and -0.2 becomes
     * 0.0; alpha is always set opaque.
     */
    public static Color2 fromRgbFloats(float r, float g, float b) {
        Color2 c = new Color2();
        c.red   = MathUtils.clamp(r, 0.0f, 1.0f);
        c.green = MathUtils.clamp(g, 0.0f, 1.0f);
        c.blue  = MathUtils.clamp(b, 0.0f, 1.0f);
        c.alpha = 1.0f;
        return c;
    }

    public static Color2 fromRgbaFloats(float r, float g, float b, float a) {
        Color2 c = new Color2();
        c.red   = MathUtils.clamp(r, 0.0f, 1.0f);
        c.green = MathUtils.clamp(g, 0.0f, 1.0f);
        c.blue  = MathUtils.clamp(b, 0.0f, 1.0f);
        c.alpha = MathUtils.clamp(a, 0.0f, 1.0f);
        return c;
    }

    public float getRed() {
        return red;
    }

    public float getGreen() {
        return green;
    }

    public float getBlue() {
        return blue;
    }

    public float getAlpha() {
        return alpha;
    }

    /**
     * Writes four consecutive floats in R, G, B, A order starting at offset, so arr needs at least
     * offset + 4 elements or an ArrayIndexOutOfBoundsException is thrown.
     */
    public void writeTo(float[] arr, int offset) {
        arr[offset] = red;
        arr[offset + 1] = green;
        arr[offset + 2] = blue;
        arr[offset + 3] = alpha;
    }

    /**
     * Each channel is scaled to 0..255 and rounded by adding 0.5 before truncation, then shifted
     * into A, R, G, B byte order. Red 0.5 gives (int)(127.5 + 0.5) = 128; an opaque color puts 255
     * in the top byte, so the returned int is negative.
     */
    public int toArgbInt() {
        return ((int)((alpha * 255.0f) + 0.5f) << 24)
             | ((int)((red * 255.0f) + 0.5f) << 16)
             | ((int)((green * 255.0f) + 0.5f) << 8)
             | (int)((blue * 255.0f) + 0.5f);
    }

    /**
     * Private so every instance goes through a factory that clamps its channels.
     */
    private Color2() {
        // Can't instantiate directly
    }

    /**
     * Built in textual order when the class initializes; with no setters on the class, these
     * shared instances cannot be altered through it.
     */
    public static final Color2 RED = Color2.fromRgbFloats(1, 0, 0);
	public static final Color2 BLUE = Color2.fromRgbFloats(0, 0, 1);
	public static final Color2 GREEN = Color2.fromRgbFloats(0, 1, 0);
	public static final Color2 WHITE = Color2.fromRgbFloats(1, 1, 1);
	public static final Color2 BLACK = Color2.fromRgbFloats(0, 0, 0);
	public static final Color2 TRANSPARENT = Color2.fromRgbaFloats(0, 0, 0, 0);
	public static final Color2 GRAY = Color2.fromRgbFloats(0.5019608f, 0.5019608f, 0.5019608f);
	public static final Color2 MEDIUM_BLUE = Color2.fromRgbFloats(0, 0, 0.8039216f);
	public static final Color2 AQUAMARINE = Color2.fromRgbFloats(0.49803922f, 1, 0.83137256f);
	public static final Color2 FOREST_GREEN = Color2.fromRgbFloats(0.13333334f, 0.54509807f, 0.13333334f);
	public static final Color2 MEDIUM_ORCHID = Color2.fromRgbFloats(0.70980394f, 0.49411765f, 0.8627451f);
	public static final Color2 DIM_GRAY = Color2.fromRgbFloats(0.27450982f, 0.27450982f, 0.27450982f);
	public static final Color2 SAPPHIRE = Color2.fromRgbFloats(0.03137255f, 0.29803923f, 0.61960787f);
	public static final Color2 BLUE_MID = Color2.fromRgbFloats(0, 0.49803922f, 1);
	public static final Color2 TEAL = Color2.fromRgbFloats(0, 0.5019608f, 0.5019608f);
	public static final Color2 CHARTREUSE = Color2.fromRgbFloats(0.49803922f, 1, 0);
	public static final Color2 ROSE_VIOLET = Color2.fromRgbFloats(1, 0.46666667f, 1);
	public static final Color2 ANTIQUE_ROSE = Color2.fromRgbFloats(0.8f, 0.53333336f, 0.6f);
	public static final Color2 CYAN = Color2.fromRgbFloats(0, 1, 1);
	public static final Color2 MAROON = Color2.fromRgbFloats(0.5019608f, 0, 0);
	public static final Color2 TAN = Color2.fromRgbFloats(0.7647059f, 0.6901961f, 0.5686275f);
	public static final Color2 NAVY = Color2.fromRgbFloats(0, 0, 0.5019608f);
	public static final Color2 CORAL = Color2.fromRgbFloats(1, 0.49803922f, 0.3137255f);
	public static final Color2 IVORY = Color2.fromRgbFloats(1, 1, 0.9411765f);
	public static final Color2 BEIGE = Color2.fromRgbFloats(0.9607843f, 0.9607843f, 0.8627451f);
	public static final Color2 BURLYWOOD = Color2.fromRgbFloats(0.8235294f, 0.7058824f, 0.54901963f);
	public static final Color2 SILVER = Color2.fromRgbFloats(0.7529412f, 0.7529412f, 0.7529412f);
	public static final Color2 OLIVE = Color2.fromRgbFloats(0.5019608f, 0.5019608f, 0);
	public static final Color2 LAWN_GREEN = Color2.fromRgbFloats(0.7490196f, 1, 0);
	public static final Color2 INDIGO = Color2.fromRgbFloats(0.29411766f, 0, 0.50980395f);
	public static final Color2 CRIMSON = Color2.fromRgbFloats(0.8627451f, 0.078431375f, 0.23529412f);
	public static final Color2 WHEAT = Color2.fromRgbFloats(0.9607843f, 0.87058824f, 0.7019608f);
	public static final Color2 GOLD = Color2.fromRgbFloats(1, 0.84313726f, 0);
	public static final Color2 GOLDENROD = Color2.fromRgbFloats(0.85490197f, 0.64705884f, 0.1254902f);
	public static final Color2 SALMON = Color2.fromRgbFloats(0.98039216f, 0.5019608f, 0.44705883f);
	public static final Color2 MAGENTA = Color2.fromRgbFloats(0.9882353f, 0.05882353f, 0.7529412f);
	public static final Color2 MAUVE = Color2.fromRgbFloats(0.8784314f, 0.6901961f, 1);
	public static final Color2 DARK_PLUM = Color2.fromRgbFloats(0.5176471f, 0.19215687f, 0.4745098f);
	/**
	 * Aliases MAGENTA instead of making a new color, so both names refer to the same object.
	 */
	public static final Color2 DEFAULT_COLOR = MAGENTA;
}
