// Stand-in for the FaceUnity beauty SDK and its demo helpers (com.faceunity, not served; the beauty renderer is not rebuilt): file name helpers.
package com.faceunity.d;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class d {
    /** Makes the directory. */
    public static void a(String dir) {
        new File(dir).mkdirs();
    }

    /** A time stamp for file names. */
    public static String b() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }
}
