package com.live.joystick.tween;

import android.graphics.SurfaceTexture;
import android.view.View;
import android.view.ViewGroup;

import com.live.joystick.core.JKGLTextureView;

/**
 * Adds and removes the engine's texture view in a host view group, found again by its tag.
 */
public class TextureViewAttacher {

    public static JKGLTextureView attachTextureView(String tag, ViewGroup parent, int width, int height) {
        JKGLTextureView view = new JKGLTextureView(parent.getContext());
        view.setTag(tag);
        view.setRenderSize(width, height);
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (!parent.isHardwareAccelerated()) {
            // Such a window never makes the view's surface; the engine then runs without drawing.
            view.post(() -> {
                if (view.getParent() != null) {
                    view.onSurfaceTextureAvailable(new SurfaceTexture(false), view.getWidth(), view.getHeight());
                }
            });
        }
        return view;
    }

    public static void detachTextureView(String tag, ViewGroup parent) {
        View view = parent.findViewWithTag(tag);
        if (view != null) {
            parent.removeView(view);
            if (!parent.isHardwareAccelerated() && view instanceof JKGLTextureView) {
                // The platform reports no surface end here either; the render thread stops.
                ((JKGLTextureView) view).onSurfaceTextureDestroyed(null);
            }
        }
    }
}
