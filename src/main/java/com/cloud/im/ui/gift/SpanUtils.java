/*
 * Marks every run of digits in a text with a size span and a bold span.
 */
package com.cloud.im.ui.gift;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Shows the numbers of a text (prices) bold at the given size in sp. */
public class SpanUtils {

    public static CharSequence createSpannable(Context context, String text, int sizeSp) {
        SpannableString spannable = new SpannableString(text);
        // Each maximal digit run matches on its own: in "Pay 120 coins" the spans cover 4 to 7,
        // and "1.50" gives two runs, "1" and "50".
        Matcher m = Pattern.compile("\\d+").matcher(text);
        while (m.find()) {
            spannable.setSpan(new AbsoluteSizeSpan(sizeSp, true), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
