// Stand-in for the FaceUnity beauty SDK and its demo helpers (com.faceunity, not served; the beauty renderer is not rebuilt): CameraRenderer. No camera is opened, so
// the listener hears of the surface but never gets a camera frame.
package com.faceunity.fulive.a;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class b_2 implements a_2 {
    private final c_2 listener;
    private boolean paused;

    public b_2(Activity activity, GLSurfaceView view, c_2 listener) {
        this.listener = listener;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        listener.onSurfaceCreated();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        listener.onSurfaceChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }

    @Override
    public void a() {
        if (!paused) {
            paused = true;
            listener.onSurfaceDestroy();
        }
    }

    @Override
    public void b() {
        paused = false;
    }

    @Override
    public int g() {
        // This is always 0 because no camera preview exists; a working camera renderer returns the
        // preview height.
        return 0;
    }
}
