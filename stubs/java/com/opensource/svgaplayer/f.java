// Stand-in for SVGAPlayer-Android (not served): SVGAVideoEntity (obfuscated name f), the parsed movie: its view box,
// frame rate, frame count and the images it carries.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds no sprites or audio, unlike SVGAPlayer's entity.
 */
public class f {
    public float width;
    public float height;
    public int fps = 20;
    public int frames;
    public final Map<String, Bitmap> images = new LinkedHashMap<>();
}
