/*
 * Infers soft keyboard show and hide events from changes in the visible window height. A global
 * layout listener on the activity's decor view compares each new visible height with the last
 * recorded one and reports the difference to the KeyboardListener. observe is the entry point: it
 * builds the observer and attaches the listener.
 */
package com.cloud.im.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightObserver {

    private int lastHeight;

    private View rootView;

    private KeyboardListener listener;

    public KeyboardHeightObserver(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                //当前可视区域高度
                int height = rect.height();

                System.out.println("" + height);

                // The first layout only records a baseline; a visible height of 0 leaves the
                // baseline unset.
                if (lastHeight == 0) {
                    lastHeight = height;
                    return;
                }

                //键盘没有变化
                if (lastHeight == height) {
                    return;
                }

                // Changes of 200 pixels or less are ignored and leave the baseline untouched,
                // which filters out small layout shifts. E.g. 1920 then 1100 reports
                // onKeyboardShown(820), and going back to 1920 reports onKeyboardHidden(820).
                if (lastHeight - height > 200) { //键盘弹起

                    int keyboardHeight = lastHeight - height;
                    if (listener != null) {
                        listener.onKeyboardShown(keyboardHeight);
                    }

                    lastHeight = height;

                } else if (height - lastHeight > 200) { //键盘隐藏

                    int keyboardHeight = height - lastHeight;
                    if (listener != null) {
                        listener.onKeyboardHidden(keyboardHeight);
                    }

                    lastHeight = height;
                }

            }
        });
    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {
        /**
         * 键盘弹起
         *
         * @param height 键盘高度
         */
        void onKeyboardShown(int height);
        /**
         * 键盘隐藏
         *
         * @param height 键盘高度
         */
        void onKeyboardHidden(int height);
    }

    public static void observe(Activity activity, KeyboardListener listener) {
        // The listener is set after registration, but it is read only when a later layout pass
        // runs, so the first event still reaches it.
        new KeyboardHeightObserver(activity).setListener(listener);
    }

}
