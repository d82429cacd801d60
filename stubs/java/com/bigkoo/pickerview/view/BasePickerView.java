// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served), a small working replacement built on the
// framework NumberPicker: the base of the pickers. It shows the custom
// layout above the wheels inside the decor view it was given (or the activity's content), d() = show,
// e() = isShowing, f() = dismiss, a(boolean) = setKeyBackCancelable.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.CustomListener;

public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout content;
    private final ViewGroup decorView;
    private final FrameLayout root;
    private boolean showing;
    private boolean keyBackCancelable = true;

    protected BasePickerView(Context context, ViewGroup decorView, int layoutRes, CustomListener customListener) {
        this.context = context;
        this.decorView = decorView != null ? decorView : ((Activity) context).findViewById(android.R.id.content);
        root = new FrameLayout(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, content, false);
            content.addView(custom);
            if (customListener != null) customListener.customLayout(custom);
        }
        root.setFocusableInTouchMode(true);
        root.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && keyBackCancelable && showing) {
                f();
                return true;
            }
            return false;
        });
    }

    public void a(boolean keyBackCancelable) {
        this.keyBackCancelable = keyBackCancelable;
    }

    /**
     * The view is added and removed at once, without the slide animation the real picker plays.
     */
    public void d() {
        if (showing) return;
        showing = true;
        decorView.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.requestFocus();
    }

    public boolean e() {
        return showing;
    }

    public void f() {
        if (!showing) return;
        showing = false;
        decorView.removeView(root);
    }

    /** returnData: hands the current selection to the select listener. */
    public abstract void m();

    protected View clickView() {
        return root;
    }
}
