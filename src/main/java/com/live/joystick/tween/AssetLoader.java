/*
 * Reads an asset whole into a byte array through one private reader, then turns the bytes into a
 * UTF-8 string or a decoded bitmap, so both public methods share its null handling.
 */
package com.live.joystick.tween;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.live.joystick.log.Log2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads files from the app's assets; null (logged) when the context or the file is missing.
 */
public class AssetLoader {

    public static String readText(Context context, String path) {
        byte[] data = readBytes(context, path);
        return data == null ? null : new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }

    public static Bitmap decodeBitmap(Context context, String path) {
        byte[] data = readBytes(context, path);
        // BitmapFactory.decodeByteArray returns null for bytes it cannot decode, so a caller gets
        // null then too.
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    private static byte[] readBytes(Context context, String path) {
        if (context == null || path == null) return null;
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            Log2.error("JKAssetLoader", "cannot read asset:", path);
            return null;
        }
    }
}
