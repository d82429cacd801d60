package com.cloud.im.ui.widget.conversion;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The list that IMConversationAdapterBck was written for: a RecyclerView it can scroll to the top. */
public class IMConversationListBck extends RecyclerView {

    public IMConversationListBck(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void scrollToTop() {
        // Jumps to the first row without animation.
        scrollToPosition(0);
    }
}
