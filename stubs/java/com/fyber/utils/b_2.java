// Stand-in for the Fyber SDK (com.fyber, not served; the offer wall service is not rebuilt): StringUtils.
package com.fyber.utils;

public final class b_2 {
    /** nullOrEmpty */
    public static boolean a(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** notNullNorEmpty */
    public static boolean b(String s) {
        return !a(s);
    }

    /** trim, keeping null */
    public static String c(String s) {
        return s == null ? null : s.trim();
    }
}
