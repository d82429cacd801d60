/*
 * Keeps the text size set at construction as the largest. On each text or size change it measures
 * the whole text with a copy of the paint and steps the size down 1 px at a time until the text
 * fits the inner width or the size reaches about half.
 */
package com.ixnoria.live.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A one-line field whose text shrinks, down to half its size, so that a long entry stays whole
 * inside the field's width.
 */
public class AutoSizeEditText extends AppCompatEditText {
    private float maxSize;

    public AutoSizeEditText(Context context) {
        this(context, null);
    }

    public AutoSizeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AutoSizeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit(w);
    }

    private void fit(int width) {
        int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // If this runs before the constructor has stored maxSize, the value is still 0; before
        // layout the width leaves no room. Both cases skip.
        if (maxSize == 0 || available <= 0) {
            return;
        }
        // A copy, so that measuring at trial sizes leaves the view's own paint unchanged.
        Paint paint = new Paint(getPaint());
        float size = maxSize;
        paint.setTextSize(size);
        String text = getText() == null ? "" : getText().toString();
        // Example: with maxSize 40 px the loop stops at 20 px, even if the text is still too wide.
        while (size > maxSize / 2 && paint.measureText(text) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
