/*
 * Bottom-styled menu dialog for a conversation with three actions: the clean and mark buttons pass
 * their taps to listeners the caller sets, and cancel closes the dialog. Callers build it with
 * create, which stores the FragmentManager for the argument-less show. They then attach listeners
 * and call show. Each button reads its listener field only at tap time, so a listener set before
 * or after showing is the one used.
 */
package com.ixnoria.live.ui.message.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseDialogFragment;
import com.ixnoria.live.databinding.ImDialogConvMenuBinding;

public class ConversationMenuDialog  extends BaseDialogFragment<ImDialogConvMenuBinding> {

    /**
     * 清除会话
     */
    private View.OnClickListener celanListener;

    /**
     * 标记已读
     */
    private View.OnClickListener markListener;

    /**
     * Always sets an empty arguments Bundle, so the non-null branch in onViewCreated runs for
     * every instance built here and the dialog becomes non-cancelable.
     */
    public static ConversationMenuDialog create(FragmentManager fragmentManager){
        ConversationMenuDialog dialog = new ConversationMenuDialog();
        dialog.setArguments(new Bundle());
        dialog.setFragmentManger(fragmentManager);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog_In);
    }

    @Override
    public ConversationMenuDialog show() {
        // Uses the manager saved by create; returning this lets creation, listener setup and
        // showing be chained.
        show(mFragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            // Returning true for KEYCODE_BACK consumes the back key, so back does not close the
            // menu; other keys return false and pass on.
            getDialog().setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
                return keyCode == KeyEvent.KEYCODE_BACK;
            });
        }
        // With a null listener the button does nothing, and the dialog stays open after clean or
        // mark unless the listener itself dismisses it.
        mBinding.clean.setOnClickListener(view1 -> {
            if (celanListener != null) {
                celanListener.onClick(view1);
            }
        });
        mBinding.mark.setOnClickListener(view1 -> {
            if (markListener != null) {
                markListener.onClick(view1);
            }
        });

        // Cancel is the only built-in way out, since outside touches and back are blocked above.
        mBinding.cancel.setOnClickListener(view1 -> dismiss());

    }

    public void setCleanListener(View.OnClickListener listener) {
        this.celanListener = listener;
    }

    public void setMarkListener(View.OnClickListener listener) {
        this.markListener = listener;
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            Window dialogWindow = getDialog().getWindow();
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // MATCH_PARENT in both directions plus zero decor padding makes the window cover the
            // whole screen, so the layout decides where the menu sits.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            configWindow(dialogWindow);
            dialogWindow.setAttributes(lp);
            // A ColorDrawable built without a color has color 0, which is fully transparent, so
            // only the inflated layout is drawn.
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public int setRootView() {
        return R.layout.im_dialog_conv_menu;
    }

}
