package com.live.joystick.tween;

import android.view.View;
import android.view.ViewGroup;

import com.live.joystick.core.JKGLTextureView;

/**
 * Adds and removes the engine's texture view in a host view group, found again by its tag.
 */
public class TextureViewAttacher {

    public static JKGLTextureView attachTextureView(String tag, ViewGroup parent, int width, int height) {
        JKGLTextureView view = new JKGLTextureView(parent.getContext());
        // The tag is the only handle detachTextureView uses to find the view again.
        view.setTag(tag);
        view.setRenderSize(width, height);
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public static void detachTextureView(String tag, ViewGroup parent) {
        View view = parent.findViewWithTag(tag);
        // With several views under the same tag only the first found is removed; no match is
        // ignored.
        if (view != null) parent.removeView(view);
    }
}
