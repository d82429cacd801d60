package com.cloud.im.ui.span;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Builds the coloured text of a message row: plain coloured parts, a part with highlighted
 * words (the @names), and small images (gift icons) loaded into the text.
 */
public class SpannableTextBuilder extends SpannableStringBuilder {

    /**
     * Forwards to appendText. Null text is skipped.
     */
    public SpannableTextBuilder append(String text, int color) {
        return appendText(text, color);
    }

    public SpannableTextBuilder appendText(String text, int color) {
        if (text == null) {
            return this;
        }
        // The colour span covers only the text just appended.
        int start = length();
        append(text);
        setSpan(new ForegroundColorSpan(color), start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** Where {@code highlight} occurs in {@code content}, the line already built at the end, it is drawn in {@code color}. */
    public SpannableTextBuilder appendHighlight(String content, String highlight, int color) {
        // This acts only when the built text currently ends with content, so call it right after
        // appending content. Otherwise nothing changes.
        if (content == null || !toString().endsWith(content)) {
            return this;
        }
        int start = length() - content.length();
        // Only the first occurrence is coloured. A null or empty highlight colours nothing.
        int at = highlight == null || highlight.isEmpty() ? -1 : content.indexOf(highlight);
        if (at >= 0) {
            setSpan(new ForegroundColorSpan(color), start + at, start + at + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /** Appends an image of width x height dp; it shows once {@code url} has loaded into {@code view}. */
    public SpannableTextBuilder appendImage(Context context, TextView view, String url, int width, int height) {
        float density = context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels, truncating. For example 20 dp at density 2.75 gives 55 px.
        int w = (int) (width * density);
        int h = (int) (height * density);
        // The transparent placeholder has the final size, so the line keeps the image's space
        // before it loads.
        Drawable placeholder = new ColorDrawable(Color.TRANSPARENT);
        placeholder.setBounds(0, 0, w, h);
        int start = length();
        // A single space holds the place of the image span.
        append(" ");
        ImageSpan span = new ImageSpan(placeholder);
        setSpan(span, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A null or empty url leaves the transparent placeholder in place for good.
        if (url != null && !url.isEmpty()) {
            Glide.with(context).load(url).into(new CustomTarget<Drawable>(w, h) {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    resource.setBounds(0, 0, w, h);
                    // The span's position is looked up at load time because the text may have
                    // changed since. A result of -1 means the span is gone, and nothing is
                    // redrawn.
                    int s = getSpanStart(span);
                    if (s >= 0) {
                        removeSpan(span);
                        setSpan(new ImageSpan(resource), s, s + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The text is set again so the view draws the new image span.
                        view.setText(SpannableTextBuilder.this);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
        return this;
    }
}
