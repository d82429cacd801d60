package com.ixnoria.live.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A one-line text that scrolls when it is longer than its width. */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the scroll forever.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * A marquee only runs on a focused view, so this one always claims focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
