package com.cloud.im.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Names and archives of downloaded resources: a resource "…/name.zip" unpacks into the folder "name".
 */
public class StringUtils {

    /**
     * The folder name of a resource: its file name without ".zip", e.g. "http://h/a/gift1.zip" → "gift1".
     */
    public static String getZipName(String path) {
        // Without a '/' the whole path is the name, since lastIndexOf gives -1. A null path gives
        // "".
        String name = path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
        // Only a lower-case ".zip" suffix is cut: "a/G.ZIP" stays "G.ZIP".
        return name.endsWith(".zip") ? name.substring(0, name.length() - 4) : name;
    }

    /**
     * Key of a resource folder or archive: the same name its zip was given.
     */
    public static String hash(String path) {
        // Gives the same value as getZipName, not a digest. Folders and archives of one resource
        // must therefore share one zip name.
        return getZipName(path);
    }

    /**
     * Also the zip name, not an MD5 digest.
     */
    public static String md5(String url) {
        return getZipName(url);
    }

    public static String toFileName(String url) {
        return getZipName(url);
    }

    /**
     * Unpacks the archive into targetDir; entries that would land outside it are refused.
     */
    public static void unzip(String zipPath, String targetDir) throws IOException {
        File root = new File(targetDir);
        root.mkdirs();
        // The trailing separator stops a sibling such as "/x/gift10" from passing the check for
        // the root "/x/gift1".
        String rootPath = root.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            byte[] buf = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(root, entry.getName());
                // Canonical paths resolve "..", so an entry like "../a" is refused before anything
                // is written for it.
                if (!out.getCanonicalPath().startsWith(rootPath)) {
                    throw new IOException("bad zip entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Not every archive lists its folders before their files, so each file's parent is
                // created here.
                out.getParentFile().mkdirs();
                // An existing file of the same name is overwritten.
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    // read stops at the end of the current entry, not the end of the archive.
                    while ((n = in.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                }
            }
        }
    }

    /**
     * Packs every file under srcDir into one archive.
     */
    public static void zip(String srcDir, String zipPath) throws IOException {
        File root = new File(srcDir);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            // Entry names are relative to srcDir; the folder itself is not part of them.
            add(out, root, "");
        }
    }

    private static void add(ZipOutputStream out, File file, String prefix) throws IOException {
        // Null when the file is not a readable directory: nothing is added. Empty folders get no
        // entry.
        File[] children = file.listFiles();
        if (children == null) {
            return;
        }
        byte[] buf = new byte[8192];
        for (File child : children) {
            if (child.isDirectory()) {
                // Zip entry names always use '/', whatever the platform separator.
                add(out, child, prefix + child.getName() + "/");
                continue;
            }
            out.putNextEntry(new ZipEntry(prefix + child.getName()));
            try (InputStream in = new FileInputStream(child)) {
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            out.closeEntry();
        }
    }
}
