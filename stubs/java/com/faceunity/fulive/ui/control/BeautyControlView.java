// Stand-in for the FaceUnity demo's beauty control panel (com.faceunity.fulive.ui.control, not served): an empty panel,
// since there is no beauty renderer for it to drive.
package com.faceunity.fulive.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BeautyControlView extends FrameLayout {
    public BeautyControlView(Context context) {
        super(context);
    }

    public BeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BeautyControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
