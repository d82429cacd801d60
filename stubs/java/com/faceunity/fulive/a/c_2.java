// Stand-in for the FaceUnity beauty SDK and its demo helpers (com.faceunity, not served; the beauty renderer is not rebuilt): OnRendererStatusListener.
package com.faceunity.fulive.a;

public interface c_2 {
    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    int onDrawFrame(byte[] cameraNv21Byte, int cameraTextureId, int cameraWidth, int cameraHeight,
                    float[] texMatrix, float[] mvpMatrix, long timeStamp);

    void onSurfaceDestroy();
}
