// Stand-in for the FaceUnity beauty SDK and its demo helpers (com.faceunity, not served; the beauty renderer is not rebuilt): MediaVideoEncoder. There is no encoder,
// so frames handed to it are dropped.
package com.faceunity.fulive.b.a;

import android.opengl.EGLContext;

public class e extends c_2 {
    public e(d muxer, a_2 listener, int width, int height) {
        super(muxer, listener);
    }

    /** setEglContext */
    public void a(EGLContext context) {
    }

    /** frameAvailableSoon(texture, mvp, tex matrix) */
    public boolean a(int tex, float[] mvpMatrix, float[] texMatrix) {
        return false;
    }
}
