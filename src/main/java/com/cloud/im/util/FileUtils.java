/*
 * Builds app-owned storage paths and wraps media store queries and small file checks. The
 * directory getters join the application's cache or files directory with a fixed subfolder and a
 * trailing separator, without creating anything on disk. The media helpers look up an image by
 * file path, create empty image entries and resolve a content URI back to a file path. The
 * readiness checks combine fileExists calls to decide whether a gift or music folder can be used.
 */
package com.cloud.im.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.cloud.im.IMSApplication;

import java.io.File;

public class FileUtils {

    public static String getImageCacheDir() {

        return getCacheSubDir("image");
    }

    public static String getVoiceCacheDir() {

        return getCacheSubDir("voice");
    }

    public static String getVideoCacheDir() {

        return getCacheSubDir("video");
    }

    public static String getOtherCacheDir() {

        return getCacheSubDir("other");
    }

    public static String getNetResDir() {

        return IMSApplication.getInstance().getFilesDir().getAbsolutePath() + File.separator + "NetRes" + File.separator;
    }

    public static String getXlogDir() {

        return IMSApplication.getInstance().getFilesDir().getAbsolutePath() + File.separator + "xlog" + File.separator;
    }

    public static String getZipDir() {

        return IMSApplication.getInstance().getFilesDir().getAbsolutePath() + File.separator + "zip" + File.separator;
    }

    public static String getCacheSubDir(String subPath) {

        // E.g. "image" becomes "<cacheDir>/image/"; the trailing separator lets callers append a
        // file name directly.
        return IMSApplication.getInstance().getCacheDir().getAbsolutePath() + File.separator + subPath + File.separator;
    }

    public static Uri findMediaUriByPath(Context context, String filePath) {
        try {
            String selection = MediaStore.MediaColumns.DATA + "=?";
            final String[] projection = new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DISPLAY_NAME};
            // Only the images table is searched, matching the DATA column exactly against the
            // given path.
            final Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, new String[]{filePath}, null);
            Uri uri = null;
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // The first matching row wins: its _ID is appended to the images content URI
                    // and returned after the cursor is closed. No match or any exception returns
                    // null.
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                    uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
                    if (uri != null) {
                        cursor.close();
                        return uri;
                    }
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Uri createMediaUri(Context context) {
        // Inserts an empty row, so the returned URI points to a new image entry that can be filled
        // later. The internal volume is used when external storage is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return context.getContentResolver().insert(
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    public static String getPathFromUri(Context context, Uri uri) {

        String path = "";
        try {
            Cursor cursor = null;
            final String[] projection = new String[]{MediaStore.MediaColumns.DATA};

            cursor = context.getContentResolver().query(uri, projection, null, null, null);

            // Without a cursor the URI's own path is returned. A cursor with no rows throws on
            // getString, which is caught and leaves "".
            if (cursor == null) {
                path = uri.getPath();
            } else {
                cursor.moveToFirst();
                int column_index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                path = cursor.getString(column_index);
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return path;
    }

    public static boolean fileExists(String path) {
        // Null, empty or whitespace-only paths count as missing without touching the file system.
        if (ValueChecks.isEmptyString(path)) {
            return false;
        }

        File file = new File(path);
        return file.exists();
    }

    public static boolean isGiftPackReady(String path) {
        // The pack is ready when the folder and its gift_.webp exist and the zip in NetRes named
        // by StringUtils.hash(path) is absent. A leftover zip keeps the pack not ready.
        return !ValueChecks.isEmptyString(path) &&
                FileUtils.fileExists(path) &&
                FileUtils.fileExists(FileUtils.getGiftFilePath(path)) &&
                !FileUtils.fileExists(FileUtils.getNetResDir() + StringUtils.hash(path) + ".zip");
    }

    public static boolean isMusicReady(String path) {
        return !ValueChecks.isEmptyString(path) &&
                FileUtils.fileExists(path) &&
                FileUtils.fileExists(FileUtils.getMusicFilePath(path));
    }

    public static String getGiftFilePath(String dirPath) {
        return dirPath + File.separator + "gift_.webp";
    }

    public static String getMusicFilePath(String dirPath) {
        return dirPath + File.separator + "music.mp3";
    }

    public static String getFileName(String path) {

        return new File(path).getName();
    }

    public static long getFileSize(String path) {

        // File.length returns 0 when the file does not exist.
        return new File(path).length();
    }

    public static void deleteRecursively(File file) {
        // Children are deleted first because a directory can only be deleted once it is empty.
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursively(child);
            }
        } else {
            file.delete();
        }
        file.delete();
    }
}
