package com.ixnoria.live.util;

/** Text shown as it came from the server. */
public class StringUtils {

    /** The text with its escaped line breaks ("\n" written as two characters) made real; null gives "". */
    public static String format(String text) {
        // Replaces the two characters backslash and n: "a\\nb" becomes a, a line break, then b.
        return text == null ? "" : text.replace("\\n", "\n");
    }
}
