/*
 * Carries the flat and perspective matrices and the alpha that Node.render passes from parent to
 * child; reset restores identity and full opacity.
 */
package com.live.joystick.core;

import android.opengl.Matrix;

public class RenderState2 {
    public float flatMatrix[] = new float[16];
    public float perspectiveMatrix[] = new float[16];
    public float alpha;

    public RenderState2() {
        reset();
    }

    public void reset(){
        Matrix.setIdentityM(flatMatrix, 0);
        Matrix.setIdentityM(perspectiveMatrix, 0);
        alpha = 1.0f;
    }

}
