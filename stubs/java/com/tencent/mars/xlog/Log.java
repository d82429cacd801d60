package com.tencent.mars.xlog;

/**
 * Stand-in for Tencent Mars xlog's Log (not served by the registry; a native file logger). The IM
 * code's LogUtils writes every line here besides logcat; with no native logger behind it the lines
 * are dropped (logcat keeps them).
 */
public class Log {
    public static void d(String tag, String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void w(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }
}
