/*
 * Draws the room kept in FloatViewManager as a small picture in a system overlay window at the
 * bottom-right of the screen. Tapping the picture clears the showing flag, takes the window down
 * and reopens that room's screen. The attached view is held here and also handed to
 * FloatViewManager, so its setVisible can hide or show it, and dismiss clears both references
 * together.
 */
package com.ixnoria.live.ui.audio.floatview;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixnoria.live.R;
import com.ixnoria.live.network.bean.RoomInfo;
import com.ixnoria.live.ui.audio.AudioRoomActivity;

/**
 * The floating view of the room left open (see {@link FloatViewManager}): the room's picture
 * drawn over the app; tapping it returns to the room.
 */
public class FloatViewOverlay {

    private static final FloatViewOverlay INSTANCE = new FloatViewOverlay();

    private View floatView;

    public static FloatViewOverlay getInstance() {
        return INSTANCE;
    }

    public boolean hasFloatPermission(Context context) {
        // Before Android 6.0 overlay windows need no runtime grant, so only newer systems ask
        // Settings.canDrawOverlays.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public void show(Context context) {
        RoomInfo info = FloatViewManager.getInstance().getCurrentInfo();
        // Nothing is drawn without a kept room or the permission, and a second show while a view
        // is attached adds no second window.
        if (info == null || floatView != null || !hasFloatPermission(context)) {
            return;
        }
        // The application context keeps the window, the click and the image load from holding the
        // screen that called show.
        Context app = context.getApplicationContext();
        ImageView view = new ImageView(app);
        view.setImageResource(R.drawable.bg_room_seat);
        view.setContentDescription(info.getName());
        if (info.getHeadPic() != null) {
            Glide.with(app).load(info.getHeadPic()).placeholder(R.drawable.bg_room_seat).into(view);
        }
        view.setOnClickListener(v -> {
            FloatViewManager.getInstance().setShowing(false);
            dismiss();
            // The room reopened is the one captured when the view was drawn, and NEW_TASK is
            // needed to start a screen from the application context.
            Intent intent = AudioRoomActivity.getStartIntent(app, info.getId(), info.getRoomType());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(intent);
        });
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Android 8.0 and later accept only TYPE_APPLICATION_OVERLAY for the overlay windows of
        // ordinary apps.
        lp.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        lp.format = PixelFormat.RGBA_8888;
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // This is 64 dp in pixels: at density 3 the square is 192 px and sits 384 px up from the
        // bottom edge.
        int size = (int) (64 * app.getResources().getDisplayMetrics().density);
        lp.width = size;
        lp.height = size;
        lp.gravity = Gravity.END | Gravity.BOTTOM;
        lp.y = size * 2;
        ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).addView(view, lp);
        floatView = view;
        FloatViewManager.getInstance().setFloatView(view);
    }

    public boolean isAttached() {
        return floatView != null;
    }

    public void dismiss() {
        FloatViewController.getInstance().dismiss(floatView);
        floatView = null;
        FloatViewManager.getInstance().setFloatView(null);
    }

    public void release() {
        dismiss();
    }
}
