// Stand-in for the FaceUnity beauty SDK and its demo helpers (com.faceunity, not served; the beauty renderer is not rebuilt): GlUtil.
package com.faceunity.b.a;

import android.content.Context;

public class d {
    /** getSupportGLVersion: GLES 2, which every device has. */
    public static int a(Context context) {
        return 2;
    }
}
