package com.ixnoria.live.zego.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The layer over the live video that holds the call's top controls. */
public class OverLayerTopView extends FrameLayout {

    /**
     * Only the attrs constructor exists, so the view is created from layout XML.
     */
    public OverLayerTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
