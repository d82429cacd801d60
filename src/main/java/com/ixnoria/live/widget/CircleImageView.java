/*
 * Crops the image to fill the view and clips the view to an oval outline, so the image shows only
 * inside the largest centred circle.
 */
package com.ixnoria.live.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image shown inside a circle (avatars): the view is clipped to the circle that fits its bounds.
 */
public class CircleImageView extends AppCompatImageView {

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Example: a 200×100 view gives size 100, left 50 and top 0, so the circle spans
                // 50,0 to 150,100.
                int size = Math.min(view.getWidth(), view.getHeight());
                int left = (view.getWidth() - size) / 2;
                int top = (view.getHeight() - size) / 2;
                outline.setOval(left, top, left + size, top + size);
            }
        });
        // Without this the outline only shapes the shadow, and the square corners are still drawn.
        setClipToOutline(true);
    }
}
