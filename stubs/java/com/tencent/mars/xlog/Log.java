package com.tencent.mars.xlog;

import com.cloud.im.util.FileUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for Tencent Mars xlog's Log (not served by the registry; a native file logger). The IM
 * code's LogUtils writes every line here besides logcat; as a small replacement of the file logger
 * each line is appended, as text, to a file in the app's xlog directory, the folder LogUploader zips.
 */
public class Log {
    public static void d(String tag, String msg) {
        write("D", tag, msg);
    }

    public static void i(String tag, String msg) {
        write("I", tag, msg);
    }

    public static void w(String tag, String msg) {
        write("W", tag, msg);
    }

    public static void e(String tag, String msg) {
        write("E", tag, msg);
    }

    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
    private static File file;
    private static Writer out;

    private static synchronized void write(String level, String tag, String msg) {
        try {
            File current = new File(FileUtils.getXlogDir(), "ims.xlog");
            // Kept open; opened again when the folder changed or the file was removed
            if (out == null || !current.equals(file) || !current.exists()) {
                if (out != null) {
                    out.close();
                }
                current.getParentFile().mkdirs();
                file = current;
                out = new FileWriter(current, true);
            }
            // Lines are plain text, unlike Mars xlog, which writes its own compressed binary
            // format.
            out.write(TIME.format(new Date()) + " " + level + "/" + tag + ": " + msg + "\n");
            out.flush();
        } catch (IOException | RuntimeException e) {
            // No application yet (no files dir) or no room: the line stays in logcat only.
        }
    }
}
