// Stand-in for the FaceUnity beauty SDK and its demo helpers (com.faceunity, not served; the beauty renderer is not rebuilt):
// FURenderer under its obfuscated name. With no renderer, each frame goes out as it came in (the input texture id).
package com.faceunity;

import android.content.Context;

public class a_2 {
    /** OnTrackingStatusChangedListener */
    public interface f {
        void onTrackStatusChanged(int type, int status);
    }

    private static boolean initialized;
    private final int maxFaces;
    private final String effect;
    private final int inputTextureType;
    private final f trackListener;
    private boolean surfaceCreated;

    /** initFURenderer */
    public static void a(Context context) {
        initialized = true;
    }

    private a_2(a_3 builder) {
        this.maxFaces = builder.maxFaces;
        this.effect = builder.effect;
        this.inputTextureType = builder.inputTextureType;
        // The tracking listener is stored but never called here, unlike the SDK's renderer, which
        // reports face tracking changes to it.
        this.trackListener = builder.listener;
    }

    /** onSurfaceCreated */
    public void b() {
        surfaceCreated = true;
    }

    /** onSurfaceDestroyed */
    public void c() {
        surfaceCreated = false;
    }

    /** Turns beauty on or off; there is no effect to apply either way. */
    public void a(boolean on) {
    }

    /** onDrawFrame(nv21, texture, width, height): the texture comes back unchanged. */
    public int a(byte[] img, int tex, int w, int h) {
        return tex;
    }

    /** onDrawFrame(nv21, width, height): no texture is made. */
    public int a(byte[] img, int w, int h) {
        return 0;
    }

    /** Builder */
    public static class a_3 {
        private int maxFaces = 1;
        private String effect;
        private int inputTextureType;
        private f listener;

        public a_3(Context context) {
        }

        /** maxFaces */
        public a_3 a(int maxFaces) {
            this.maxFaces = maxFaces;
            return this;
        }

        /** the effect bundle */
        public a_3 c(String effect) {
            this.effect = effect;
            return this;
        }

        /** inputTextureType */
        public a_3 b(int type) {
            this.inputTextureType = type;
            return this;
        }

        public a_3 a(f listener) {
            this.listener = listener;
            return this;
        }

        public a_2 a() {
            return new a_2(this);
        }
    }
}
