package com.ixnoria.live.util;

import android.content.Context;
import android.webkit.MimeTypeMap;

import java.io.File;

/** Files of the app: its cache folder and the videos kept there by name. */
public class FileUtil {

    /** The app's cache folder for media (created when missing). */
    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "media");
        // The result of mkdirs is not read. It is false when the folder already exists, too.
        dir.mkdirs();
        return dir;
    }

    /** Where the video saved under {@code name} is kept. */
    public static String getLocalFilePath(String name) {
        // ".mp4" is always appended, so name must come without an extension. The application
        // context is used, not a caller's.
        return new File(getCacheDir(com.cloud.im.IMSApplication.getInstance()), name + ".mp4").getPath();
    }

    public static boolean hasLocalFile(String name) {
        return new File(getLocalFilePath(name)).isFile();
    }

    public static long getFileSize(File file) {
        // A missing file has length 0, the same as a null file.
        return file == null ? 0 : file.length();
    }

    /** The extension of a path ("jpg"), or "" when it has none. */
    public static String getFileType(String path) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(path);
        return ext == null ? "" : ext;
    }
}
