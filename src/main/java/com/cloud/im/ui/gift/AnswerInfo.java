package com.cloud.im.ui.gift;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/** Text of a notice or answer, which may carry simple HTML markup (bold, colours, line breaks). */
public class AnswerInfo {

    /** The text with its markup applied, at sizeSp. */
    public static CharSequence formatText(Context context, String text, int sizeSp) {
        // Null text shows as empty. Legacy mode separates block elements such as paragraphs with
        // blank lines.
        Spanned html = Html.fromHtml(text == null ? "" : text, Html.FROM_HTML_MODE_LEGACY);
        SpannableString out = new SpannableString(html);
        // INCLUSIVE_INCLUSIVE also sizes text inserted at either end.
        out.setSpan(new AbsoluteSizeSpan(sizeSp, true), 0, out.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return out;
    }
}
