/*
 * Checks runtime permissions against the application context. Each feature helper lists the
 * permissions it needs, and hasPermissions returns true only when every one of them is granted.
 */
package com.cloud.im.util;

import android.Manifest.permission;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.core.content.ContextCompat;

import com.cloud.im.IMSApplication;

public class PermissionUtils {

    public static boolean hasStoragePermission() {
        final String state = Environment.getExternalStorageState();
        // Storage counts as unavailable when external storage is not mounted, before any
        // permission is checked. Otherwise both read and write must be granted.
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }

        String[] permissions = {permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE};
        return hasPermissions(IMSApplication.getInstance(), permissions);
    }

    public static boolean hasCameraPermission() {
        String[] permissions = {permission.CAMERA};
        return hasPermissions(IMSApplication.getInstance(), permissions);
    }

    public static boolean hasAudioPermission() {
        String[] permissions = {permission.RECORD_AUDIO, permission.WAKE_LOCK};

        return hasPermissions(IMSApplication.getInstance(), permissions);
    }

    public static boolean hasPermissions(@NonNull Context context, @Size(min=1) @NonNull String... permissions) {
        // Before Android M, permissions are granted at install time, so the check always passes
        // there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (context == null) {
            // 没有 context 就无法检查权限，按未授权处理
            return false;
        }
        // Stops at the first permission that is not granted. An empty array returns true because
        // the loop never runs.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

}
