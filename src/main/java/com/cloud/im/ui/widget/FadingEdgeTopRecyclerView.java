/*
 * RecyclerView that fades its content only at the top edge: init enables vertical fading with a
 * 60px edge length, and the bottom strength is forced to zero.
 */
package com.cloud.im.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class FadingEdgeTopRecyclerView extends RecyclerView {
    public FadingEdgeTopRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public FadingEdgeTopRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FadingEdgeTopRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setVerticalFadingEdgeEnabled(true);
        setFadingEdgeLength(60);
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        // Top strength is left to the superclass calculation.
        return super.getTopFadingEdgeStrength();
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        // Zero strength means no fade is drawn at the bottom edge.
        return 0f;
    }
}
