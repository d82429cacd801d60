// Stand-in for the FaceUnity beauty SDK and its demo helpers (com.faceunity, not served; the beauty renderer is not rebuilt): file helpers.
package com.faceunity.d;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class c_2 {
    /** The folder recordings are written to. */
    public static File a(Context context) {
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "record");
        dir.mkdirs();
        return dir;
    }

    /** Copies a file. */
    public static void a(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
    }

    /** Deletes a file or folder. */
    public static boolean a(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) a(child);
        return file.delete();
    }
}
