package com.ixnoria.live.ui.me.bean;

import android.content.Context;

import java.util.Locale;

/**
 * The index letter of a language name for the side bar and the sort (IndexComparator): its first
 * letter in upper case, or "#" when the name does not start with a latin letter.
 */
public class LanguageInitialHelper {

    public LanguageInitialHelper(Context context) {
    }

    public String getInitial(String name) {
        if (name == null || name.isEmpty()) {
            return "#";
        }
        // The English locale keeps case mapping off device rules; "i" always becomes "I".
        String first = name.substring(0, 1).toUpperCase(Locale.ENGLISH);
        char c = first.charAt(0);
        // Only A–Z counts; "é" upper-cases to "É" and gets "#".
        return c >= 'A' && c <= 'Z' ? first : "#";
    }
}
