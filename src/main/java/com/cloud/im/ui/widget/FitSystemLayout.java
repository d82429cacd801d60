package com.cloud.im.ui.widget;

import android.widget.FrameLayout;

import com.cloud.im.IMSApplication;

/**
 * Frame that lays its content out inside the system windows (status and navigation bars), the
 * base of KeyboardLayout, which is built in code with no arguments.
 */
public class FitSystemLayout extends FrameLayout {

    /**
     * This is the only constructor, so the view is built in code and never inflated from XML.
     */
    public FitSystemLayout() {
        super(IMSApplication.getInstance());
        // Content is padded to stay clear of the status and navigation bars.
        setFitsSystemWindows(true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
