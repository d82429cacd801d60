package com.ixnoria.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** The looping video behind the gem store's style-3 dialog: it fills the size its layout gives it. */
public class FixedTextureVideoView extends VideoView {

    public FixedTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size comes only from the layout's specs, ignoring the video's aspect ratio; an
        // unspecified spec gives 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
