/*
 * Unpacks each entry of a zip file under a target folder and refuses any entry whose path would
 * resolve outside it. File entries are copied through one buffer that is shared by all entries.
 */
package com.ixnoria.live.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Unpacks zip files. */
public class ZipUtils {

    /** Unpacks the zip at {@code zipPath} into the folder {@code destDir}. */
    public static void unzip(String zipPath, String destDir) throws IOException {
        File dest = new File(destDir);
        String destCanonical = dest.getCanonicalPath();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                // The canonical path resolves "..", so an entry "../x.txt" for target /data/out
                // gives /data/x.txt and is refused; the separator is appended so that a sibling
                // such as /data/outer does not count as inside /data/out.
                String outCanonical = out.getCanonicalPath();
                if (!outCanonical.equals(destCanonical)
                        && !outCanonical.startsWith(destCanonical + File.separator)) {
                    throw new IOException("Zip entry is outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are made first because a file entry can come before its folder
                // entry, or without one.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    copy(zip, os, buffer);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
