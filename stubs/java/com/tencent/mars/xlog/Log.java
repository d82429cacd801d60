package com.tencent.mars.xlog;

import com.cloud.im.util.FileUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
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

    private static synchronized void write(String level, String tag, String msg) {
        try {
            File dir = new File(FileUtils.getXlogDir());
            dir.mkdirs();
            try (FileWriter out = new FileWriter(new File(dir, "ims.xlog"), true)) {
                out.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date())
                        + " " + level + "/" + tag + ": " + msg + "\n");
            }
        } catch (IOException | RuntimeException e) {
            // No application yet (no files dir) or no room: the line stays in logcat only.
        }
    }
}
