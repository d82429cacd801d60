// Stand-in for the FaceUnity beauty SDK and its demo helpers (com.faceunity, not served; the beauty renderer is not rebuilt): the camera renderer (a GLSurfaceView renderer).
// a() = onPause, b() = onResume, g() = the camera preview height.
package com.faceunity.fulive.a;

import android.opengl.GLSurfaceView;

public interface a_2 extends GLSurfaceView.Renderer {
    void a();

    void b();

    int g();
}
