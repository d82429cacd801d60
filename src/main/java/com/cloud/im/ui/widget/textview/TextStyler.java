/*
 * Builder that styles part of a TextView's current text. with creates it; range, bold, size and
 * duration only store values. apply reads the text, clamps the range and copies the text with new
 * spans back into the view. It then fades the view in when a duration is set. apply must be called
 * after the text is set, because it styles whatever text the view holds at that moment.
 */
package com.cloud.im.ui.widget.textview;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/** Styles a range of a TextView's text (bold, size in sp) and fades the text in. */
public class TextStyler {
    private final TextView textView;
    private int start;
    private int end;
    private boolean bold;
    private int sizeSp;
    private long duration;

    private TextStyler(TextView textView) {
        this.textView = textView;
    }

    public static TextStyler with(TextView textView) {
        return new TextStyler(textView);
    }

    public TextStyler range(int start, int end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public TextStyler bold(boolean bold) {
        this.bold = bold;
        return this;
    }

    public TextStyler size(int sizeSp) {
        this.sizeSp = sizeSp;
        return this;
    }

    public TextStyler duration(long duration) {
        this.duration = duration;
        return this;
    }

    public void apply() {
        CharSequence text = textView.getText();
        // For a text of length 5, range(3, 10) gives s = 3 and e = 5. range(7, 2) gives s = 5 and
        // e = 5, an empty span.
        int s = Math.max(0, Math.min(start, text.length()));
        int e = Math.max(s, Math.min(end, text.length()));
        // Copying into a SpannableString keeps the spans already on the text.
        SpannableString spannable = new SpannableString(text);
        if (bold) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (sizeSp > 0) {
            // Passing true makes the size density-independent pixels. A size of 0 or less adds no
            // span.
            spannable.setSpan(new AbsoluteSizeSpan(sizeSp, true), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
        if (duration > 0) {
            // Alpha is reset to 0 and then animated, so the whole view fades in, not just the
            // range. With a duration of 0 the alpha is left as it was.
            textView.setAlpha(0f);
            textView.animate().alpha(1f).setDuration(duration).start();
        }
    }
}
