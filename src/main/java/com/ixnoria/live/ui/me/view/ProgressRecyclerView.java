/*
 * A RecyclerView that cannot be scrolled by dragging, because it neither intercepts touches nor
 * consumes them itself, so it moves only when code scrolls it.
 */
package com.ixnoria.live.ui.me.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ProgressRecyclerView extends RecyclerView {

    public ProgressRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ProgressRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning false here still lets touches reach the item views; only the list's own drag
        // handling is disabled.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
