// Stand-in for AndPermission 2.x (com.yanzhenjie.permission, not served): a small working replacement. with(ctx)
// .runtime() (a) .permission(..) (a) .onGranted (a) .onDenied (b) .start (B_) checks the permissions and asks the user
// for the missing ones through a headless fragment of the activity, then calls back with the result;
// .overlay() (b) does the same for drawing over other apps (start = e()).
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AndPermission {
    private final Context context;

    AndPermission(Context context) {
        this.context = context;
    }

    public static AndPermission with(Context context) {
        return new AndPermission(context);
    }

    public static AndPermission with(Fragment fragment) {
        return new AndPermission(fragment.requireActivity());
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return denied(context, Arrays.asList(permissions)).isEmpty();
    }

    /** runtime() */
    public Runtime a() {
        return new Runtime(context);
    }

    /** overlay() */
    public Overlay b() {
        return new Overlay(context);
    }

    static List<String> denied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            // Only checkSelfPermission is consulted here; AndPermission's standard checker also
            // asks AppOpsManager.
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) denied.add(p);
        }
        return denied;
    }

    static FragmentActivity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) return (FragmentActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static final class Runtime {
        private final Context context;
        private final List<String> permissions = new ArrayList<>();
        private Action<? super List<String>> granted;
        private Action<? super List<String>> denied;

        Runtime(Context context) {
            this.context = context;
        }

        public Runtime permission(String... permissions) {
            this.permissions.addAll(Arrays.asList(permissions));
            return this;
        }

        public Runtime a(String... permissions) {
            return permission(permissions);
        }

        public Runtime a(String[]... groups) {
            for (String[] group : groups) permission(group);
            return this;
        }

        /** onGranted */
        public Runtime a(Action<? super List<String>> action) {
            this.granted = action;
            return this;
        }

        /** onDenied */
        public Runtime b(Action<? super List<String>> action) {
            this.denied = action;
            return this;
        }

        /** start */
        public void B_() {
            List<String> missing = AndPermission.denied(context, permissions);
            FragmentActivity activity = activity(context);
            if (missing.isEmpty()) {
                deliver(Collections.emptyList());
            } else if (activity == null || activity.isFinishing()) {
                // When no FragmentActivity is behind the context, the missing permissions go
                // straight to onDenied with no prompt; AndPermission instead asks through its own
                // activity.
                deliver(missing);
            } else {
                RequestFragment.start(activity, fragment -> fragment.requestPermissions(missing.toArray(new String[0]), RequestFragment.CODE),
                        () -> deliver(AndPermission.denied(context, permissions)));
            }
        }

        private void deliver(List<String> missing) {
            if (missing.isEmpty()) {
                if (granted != null) granted.onAction(new ArrayList<>(permissions));
            } else if (denied != null) {
                denied.onAction(missing);
            }
        }
    }

    public static final class Overlay {
        private final Context context;
        private Action<? super Void> granted;
        private Action<? super Void> denied;

        Overlay(Context context) {
            this.context = context;
        }

        /** onGranted */
        public Overlay a(Action<? super Void> action) {
            this.granted = action;
            return this;
        }

        /** onDenied */
        public Overlay b(Action<? super Void> action) {
            this.denied = action;
            return this;
        }

        /** start */
        public void e() {
            FragmentActivity activity = activity(context);
            // The same fallback applies: with no FragmentActivity, the result is reported at once
            // from canDrawOverlays, with no settings screen shown.
            if (Settings.canDrawOverlays(context) || activity == null || activity.isFinishing()) {
                deliver();
                return;
            }
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
            RequestFragment.start(activity, fragment -> fragment.startActivityForResult(intent, RequestFragment.CODE), this::deliver);
        }

        private void deliver() {
            Action<? super Void> action = Settings.canDrawOverlays(context) ? granted : denied;
            if (action != null) action.onAction(null);
        }
    }
}
