/*
 * Static logging front end over a swappable printer: each level method builds one message string
 * and passes it, with a fixed tag, to the printer held by a lazily created single instance. The
 * default printer writes through android.util.Log, using the formatted current time as the log tag
 * and choosing the call by level, with unknown levels logged as debug. setPrinter with null
 * restores the default.
 */
package com.live.joystick.log;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Android 日志工具
 * 时间格式: yyyy-MM-dd HH:mm:ss.SSS
 */
public class Log2 {
    /** 默认日期格式 */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);

    /** 默认日志打印器 */
    private final static LogPrinter defaultPrinter = new LogPrinter() {
        @Override
        public void print(int level, String tag, String message) {
            String time = timeFormat.format(new Date());
            switch (level) {
                case Log.VERBOSE:
                    Log.v(time, message);
                    break;
                case Log.INFO:
                    Log.i(time, message);
                    break;
                case Log.WARN:
                    Log.w(time, message);
                    break;
                case Log.ERROR:
                    Log.e(time, message);
                    break;
                case Log.DEBUG:
                default:
                    Log.d(time, message);
                    break;
            }
        }
    };

    /** 实例对象 */
    private static Log2 instance = null;

    /** 日志打印器 */
    private LogPrinter printer;

    private Log2() {
        printer = defaultPrinter;
    }

    private static Log2 getInstance() {
        // Checked again inside the lock, so two threads racing here create only one instance.
        if (instance == null) {
            synchronized (Log2.class) {
                if (instance == null) {
                    instance = new Log2();
                }
            }
        }
        return instance;
    }

    /**
     * 设置日志打印器
     * @param p 日志打印器
     */
    public static void setPrinter(LogPrinter p) {
        getInstance().printer = p == null ? defaultPrinter : p;
    }

    public static void debug(String message, Object... param) {
        log(Log.DEBUG, message, param);
    }

    public static void info(String message, Object... param) {
        log(Log.INFO, message, param);
    }

    public static void warn(String message, Object... param) {
        log(Log.WARN, message, param);
    }

    public static void error(String message, Object... param) {
        log(Log.ERROR, message, param);
    }

    /**
     * Every entry uses the tag JKit, and the level is one of the android.util.Log constants.
     */
    private static void log(int type, String message, Object... param) {
        getInstance().printer.print(type, "JKit",
                buildMessage(message, param));
    }

    private static String buildMessage(String msg, Object... param) {
        // Parameters follow the message, each after a space, with one extra space first: message
        // "a" with params 1 and 2 gives "a  1 2". A null or empty message contributes nothing.
        StringBuilder sb = new StringBuilder();
        if (msg != null && !msg.equals("")) {
            sb.append(msg);
        }
        if (param != null && param.length > 0) {
            sb.append(" ");
            for (Object p : param) {
                sb.append(" ");
                sb.append(p);
            }
        }
        return sb.toString();
    }
}
