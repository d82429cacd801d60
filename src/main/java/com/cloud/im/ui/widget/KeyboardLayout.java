/*
 * Infers soft keyboard visibility from layout passes by tracking the window y-position of
 * focusView. The first layout with focusView visible records that position as the resting baseline
 * and reports STATE_HIDE. A position above the baseline reports STATE_SHOW, and a return to it
 * reports STATE_HID_ED. A waiting mode counts layout passes and reports hidden once the count
 * passes a threshold.
 */
package com.cloud.im.ui.widget;

import android.view.View;

public class KeyboardLayout extends FitSystemLayout {
    private static final String TAG = "KeyboardLayout";

    public interface OnKeyboardStateListener {
        int STATE_HIDE = -1;
        int STATE_HID_ED = -2;
        int STATE_SHOW = -3;

        void onStateChanged(int state);
    }

    private boolean keyboardVisible;
    private boolean initialized;
    private int baseTop;
    private View focusView;
    private int[] location = new int[2];
    private boolean skipNextLayout;
    private OnKeyboardStateListener stateListener;
    private boolean waitingForKeyboard;
    private int layoutCounter;
    private int layoutThreshold;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (focusView == null) {
            // Nothing is tracked while focusView is null.
            return;
        }
        focusView.getLocationInWindow(location);
        int currentTop = location[1];
        if (!initialized && focusView.getVisibility() == View.VISIBLE) {
            initialized = true;
            baseTop = currentTop;
            if (null != stateListener) {
                stateListener.onStateChanged(OnKeyboardStateListener.STATE_HIDE);
            }
        }

        // A smaller y means the view was pushed up. This fires on every layout pass while the view
        // stays raised, not only the first one.
        if (initialized && !waitingForKeyboard && baseTop > currentTop) {
            keyboardVisible = true;
            if (null != stateListener) {
                stateListener.onStateChanged(OnKeyboardStateListener.STATE_SHOW);
            }

        }

        //监听键盘关闭
        if (initialized && keyboardVisible && baseTop == currentTop) {
            // skipNextLayout absorbs one return to the baseline and leaves keyboardVisible set.
            if (!skipNextLayout) {
                keyboardVisible = false;
                if (null != stateListener) {
                    stateListener.onStateChanged(OnKeyboardStateListener.STATE_HID_ED);
                }
            } else {
                skipNextLayout = false;
            }
        }

        if (waitingForKeyboard) {
            ++layoutCounter;
            // Reports hidden after layoutThreshold + 1 counted passes, then leaves waiting mode
            // and resets the count.
            if (layoutCounter > layoutThreshold) {
                if (null != stateListener) {
                    stateListener.onStateChanged(OnKeyboardStateListener.STATE_HID_ED);
                }
                waitingForKeyboard = false;
                layoutCounter = 0;
            }
        }
    }


}
