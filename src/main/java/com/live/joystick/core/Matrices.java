/*
 * Provides one shared 4x4 identity matrix, filled once at class load.
 */
package com.live.joystick.core;

import android.opengl.Matrix;

public class Matrices {

    public static final float[] IDENTITY_MATRIX = new float[16];

    static {
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
    }
}
