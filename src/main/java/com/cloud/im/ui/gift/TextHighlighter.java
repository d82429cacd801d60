/*
 * Builds a spannable copy of content in which the first match of word is drawn in color, without
 * underline. A click on it passes word to the listener.
 */
package com.cloud.im.ui.gift;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/** Colours the first occurrence of a word in a text and makes it clickable. */
public class TextHighlighter {

    public interface OnTextClickListener {
        void onTextClick(String text);
    }

    public static CharSequence highlight(String content, String word, int color,
                                         OnTextClickListener listener, TextView textView) {
        SpannableString spannable = new SpannableString(content);
        // A null or empty word, or one not found in content, returns the text with no span and
        // leaves the view's movement method unchanged.
        int start = word == null || word.isEmpty() ? -1 : content.indexOf(word);
        if (start < 0) {
            return spannable;
        }
        // For "Send a Rose now" and "Rose", start is 7 and the span covers 7 to 11.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onTextClick(word);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, start + word.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A ClickableSpan receives taps only when LinkMovementMethod is set on the TextView that
        // shows the text.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return spannable;
    }
}
