/*
 * Robolectric shadows, named in a test's @Config, that let GL-based game views start without a
 * GPU. Gles answers integer queries with 4096 for the maximum texture size and 0 otherwise. Utils
 * drops every bitmap upload. Surfaces runs the real TextureView attach and detach code through a
 * reflector and invents a SurfaceTexture around them, giving it to the view's listener after the
 * first layout and taking it back on detach.
 */
package com.live.joystick.core;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.view.TextureView;
import android.view.ViewTreeObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLES20;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * A GPU that draws nothing, for Robolectric: texture views get their surface once attached and
 * laid out, and textures get names and sizes but no pixels, so the games' nodes are built as on
 * a device.
 */
public class HeadlessGl {

    @Implements(GLES20.class)
    public static class Gles extends ShadowGLES20 {
        @Implementation
        protected static void glGetIntegerv(int pname, int[] params, int offset) {
            // Only the single slot at offset is written, so a query that returns several values
            // gets just the first one set.
            params[offset] = pname == GLES20.GL_MAX_TEXTURE_SIZE ? 4096 : 0;
        }
    }

    @Implements(GLUtils.class)
    public static class Utils {
        /**
         * Empty, so textures keep their names and sizes but no pixel data is ever uploaded.
         */
        @Implementation
        protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
        }
    }

    @Implements(TextureView.class)
    public static class Surfaces extends ShadowTextureView {
        @RealObject
        private TextureView view;
        private SurfaceTexture surface;

        @Implementation
        protected void onAttachedToWindow() {
            // @Direct calls TextureView's own method rather than this shadow, so normal attach
            // behaviour still happens.
            reflector(TextureViewReflector.class, view).onAttachedToWindow();
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // A one-shot listener, removed on its first call so later layouts don't fire
                    // it again.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    TextureView.SurfaceTextureListener listener = view.getSurfaceTextureListener();
                    // If no listener is set by the first layout, the view never gets a surface
                    // from this shadow, because the layout listener is already gone. Waiting for
                    // layout makes the width and height passed below the laid-out size.
                    if (surface == null && listener != null && view.isAttachedToWindow()) {
                        surface = new SurfaceTexture(false);
                        listener.onSurfaceTextureAvailable(surface, view.getWidth(), view.getHeight());
                    }
                }
            });
        }

        @Implementation
        protected void onDetachedFromWindowInternal() {
            TextureView.SurfaceTextureListener listener = view.getSurfaceTextureListener();
            if (surface != null && listener != null) {
                listener.onSurfaceTextureDestroyed(surface);
            }
            // Cleared so that attaching the view again creates a fresh surface.
            surface = null;
            reflector(TextureViewReflector.class, view).onDetachedFromWindowInternal();
        }
    }

    @ForType(TextureView.class)
    interface TextureViewReflector {
        @Direct
        void onAttachedToWindow();

        @Direct
        void onDetachedFromWindowInternal();
    }
}
