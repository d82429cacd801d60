package com.ixnoria.live.zego.log;

import android.util.Log;

/** Log lines of the video parts, tagged with the class they come from ("format", args...). */
public class AppLogger {
    private static final AppLogger instance = new AppLogger();

    public static AppLogger getInstance() {
        return instance;
    }

    public void log(Class<?> from, String format, Object... args) {
        // With no args the format is logged as is, so a message containing % is not parsed.
        Log.i(from.getSimpleName(), args.length == 0 ? format : String.format(format, args));
    }

    /**
     * Same as log, at info level.
     */
    public void info(Class<?> from, String format, Object... args) {
        log(from, format, args);
    }

    /**
     * Same formatting rule as log, at warning level.
     */
    public void warn(Class<?> from, String format, Object... args) {
        Log.w(from.getSimpleName(), args.length == 0 ? format : String.format(format, args));
    }
}
