/*
 * Static helpers around GLES20 that release nullable disposables, drain GL's error queue into the
 * log, guess at an emulator from build strings, and check ints against the enum sets GLES20
 * accepts for buffer usage, draw mode and blending.
 */
package com.live.joystick.tween;

import android.opengl.GLES20;
import android.os.Build;

import com.live.joystick.core.Disposable;
import com.live.joystick.log.Log2;

/**
 * GL helpers: releasing disposables, error checks and enum validation.
 */
public class GlUtils {

    public static void release(Disposable disposable) {
        if (disposable != null) disposable.dispose();
    }

    public static void checkGlErrors(String tag) {
        int error;
        // glGetError returns one queued flag per call, so the loop runs until GL_NO_ERROR to log
        // every pending error and leave the queue empty.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log2.error(tag, "gl error:", error);
        }
    }

    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK");
    }

    public static boolean isBufferUsage(int usage) {
        return usage == GLES20.GL_STATIC_DRAW || usage == GLES20.GL_DYNAMIC_DRAW || usage == GLES20.GL_STREAM_DRAW;
    }

    public static boolean isPrimitiveMode(int mode) {
        // GL_POINTS through GL_TRIANGLE_FAN are the consecutive values 0 to 6 in GLES 2.0, so one
        // range test covers all seven modes.
        return mode >= GLES20.GL_POINTS && mode <= GLES20.GL_TRIANGLE_FAN;
    }

    public static boolean isValidBlendSrcFactor(int factor) {
        // GL_SRC_ALPHA_SATURATE is accepted only as a source factor, so the source set is the
        // destination set plus it.
        return isValidBlendDstFactor(factor) || factor == GLES20.GL_SRC_ALPHA_SATURATE;
    }

    public static boolean isValidBlendDstFactor(int factor) {
        switch (factor) {
            case GLES20.GL_ZERO:
            case GLES20.GL_ONE:
            case GLES20.GL_SRC_COLOR:
            case GLES20.GL_ONE_MINUS_SRC_COLOR:
            case GLES20.GL_DST_COLOR:
            case GLES20.GL_ONE_MINUS_DST_COLOR:
            case GLES20.GL_SRC_ALPHA:
            case GLES20.GL_ONE_MINUS_SRC_ALPHA:
            case GLES20.GL_DST_ALPHA:
            case GLES20.GL_ONE_MINUS_DST_ALPHA:
            case GLES20.GL_CONSTANT_COLOR:
            case GLES20.GL_ONE_MINUS_CONSTANT_COLOR:
            case GLES20.GL_CONSTANT_ALPHA:
            case GLES20.GL_ONE_MINUS_CONSTANT_ALPHA:
                return true;
            default:
                return false;
        }
    }
}
