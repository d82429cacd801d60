/*
 * Overrides the base window sizing to make the dialog full-width and as tall as its content,
 * pinned to the bottom edge.
 */
package com.ixnoria.live.base;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.ViewDataBinding;

/** A dialog docked to the bottom of the screen, as wide as the screen. */
public abstract class BaseBottomDialogFragment<B extends ViewDataBinding> extends BaseDialogFragment<B> {

    @Override
    public void setDialogSize(Dialog dialog) {
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        // Clearing the decor padding lets MATCH_PARENT reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Still applies the base transparent background, so the layout draws its own.
        configWindow(window);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
    }
}
