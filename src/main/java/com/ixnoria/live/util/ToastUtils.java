package com.ixnoria.live.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cloud.im.IMSApplication;
import com.ixnoria.live.R;

/**
 * The app's toasts: a message with its icon (success, failure, …) shown near the top, and the
 * message of a server status code (string "toast_error_CODE", else the generic service error).
 */
public class ToastUtils {

    /** Shows {@code text} with the icon {@code iconRes}; long when {@code longDuration}. */
    public static void show(boolean longDuration, String text, int iconRes) {
        // With no separate line, the text is shown as the title.
        showToast(longDuration, text, null, iconRes, null);
    }

    public static void showToast(boolean longDuration, String text, int iconRes) {
        show(longDuration, text, iconRes);
    }

    /** A title and a line of text with an icon; a tap runs {@code onClick} when there is one. */
    public static View showToast(boolean longDuration, String title, String text, int iconRes,
                                 View.OnClickListener onClick) {
        Context context = IMSApplication.getInstance();
        TextView view = new TextView(context);
        // Without text only the title shows. With text, title and text are on separate lines.
        view.setText(TextUtils.isEmpty(text) ? title : title + "\n" + text);
        view.setGravity(Gravity.CENTER_VERTICAL);
        // The icon goes left of the text. 0 shows none.
        view.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        view.setCompoundDrawablePadding(ScreenUtils.dp2px(8));
        int pad = ScreenUtils.dp2px(12);
        view.setPadding(pad, pad, pad, pad);
        if (onClick != null) {
            view.setOnClickListener(onClick);
        }
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        // Top, centred, 60dp below the top edge.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, ScreenUtils.dp2px(60));
        toast.show();
        return view;
    }

    /** The message tab's ad prompt: the toast above, handed back so that the caller can restyle it. */
    public static View buildAdView(boolean longDuration, String title, String text, int iconRes, int durationMs,
                                   View.OnClickListener onClick) {
        return showToast(longDuration, title, text, iconRes, onClick);
    }

    /**
     * showToast(int) and showError are show(int) under other names.
     */
    public static void showToast(int code) {
        show(code);
    }

    /** The message of the server status {@code code}, with the failure icon. */
    public static void show(int code) {
        Context context = IMSApplication.getInstance();
        // Looked up by name: code 401 reads "toast_error_401". An unknown code shows
        // service_error.
        int id = context.getResources().getIdentifier("toast_error_" + code, "string", context.getPackageName());
        show(false, context.getString(id != 0 ? id : R.string.service_error), R.drawable.icon_new_fault);
    }

    public static void showError(int code) {
        show(code);
    }
}
