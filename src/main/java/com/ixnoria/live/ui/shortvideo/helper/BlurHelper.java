/*
 * Holds a RenderScript context and an RGBA-8888 intrinsic blur script, both built in the private
 * constructor and reachable only through create, plus a static helper that downsizes bitmaps.
 */
package com.ixnoria.live.ui.shortvideo.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurHelper {

    private final RenderScript renderScript;
    private ScriptIntrinsicBlur blurScript;

    private BlurHelper(Context context) {
        this.renderScript = RenderScript.create(context);
        this.blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
    }

    public static BlurHelper create(Context context) {
        return new BlurHelper(context);
    }

    public static Bitmap shrinkBitmap(Bitmap bitmap) {
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Scales both sides to 5 percent without filtering, so a 400 by 600 bitmap becomes 20 by
        // 30.
        matrix.postScale(0.05f, 0.05f);
        return Bitmap.createBitmap(bitmap, 0, 0, srcWidth, srcHeight, matrix, false);
    }

}
