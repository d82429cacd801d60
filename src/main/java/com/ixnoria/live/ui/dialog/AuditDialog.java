/*
 * Shows a configurable confirm dialog. create packs the title, content, button texts and flags
 * into the fragment arguments, and onViewCreated reads them back to fill the bound views and wire
 * the clicks. The ok, cancel and close views each forward to a listener field set through the
 * setters. None of these clicks dismisses the dialog, so the listener has to. Because the lambdas
 * read the fields at click time, the setters work whether they are called before or after show.
 * setDialogSize stretches the window to the full screen with no decor padding.
 */
package com.ixnoria.live.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseDialogFragment;
import com.ixnoria.live.databinding.AuditDialogBinding;

public class AuditDialog extends BaseDialogFragment<AuditDialogBinding> {
    /**
     * Argument keys that are written in create and read back in onViewCreated.
     */
    private final static String SINGLE = "SINGLE";
    private final static String TITLE = "TITLE";
    private final static String CONTENT = "CONTENT";
    private final static String CANCELBTNTEXT = "CANCEL_TEXT";
    private final static String OKBTNTEXT = "OK_TEXT";
    private final static String TOUCH_CLICK = "TOUCH_CLICK";
    private final static String SHOW_CLOSE = "SHOW_CLOSE";
    private final static String OK_CLICK = "OK_CLICK";
    private final static String HIDE_CONTENT = "HIDE_CONTENT";
    /**
     * Filled from the arguments in onViewCreated and then used by setShowUi, which must run after
     * they are copied.
     */
    private String mTitle;
    private String mContent;
    private String mOkBtnText;
    private String mCancelBtnText;

    private View.OnClickListener okOnclicklistener;
    private View.OnClickListener cancelOnclicklistener;
    private View.OnClickListener imgClickListener;

    /**
     * The hideContent parameter is written to the arguments as HIDE_CONTENT, so the content view
     * is hidden when it is true.
     */
    public static AuditDialog create(FragmentManager fragmentManager, boolean single, boolean touch_click, String title,
                                     String content, String ok_text, String cancel_text, boolean showClose, boolean hideContent,boolean okClick) {
        AuditDialog dialog = new AuditDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SINGLE, single);
        bundle.putBoolean(TOUCH_CLICK, touch_click);
        bundle.putString(TITLE, title);
        bundle.putString(CONTENT, content);
        bundle.putString(CANCELBTNTEXT, cancel_text);
        bundle.putString(OKBTNTEXT, ok_text);
        bundle.putBoolean(SHOW_CLOSE, showClose);
        bundle.putBoolean(HIDE_CONTENT, hideContent);
        bundle.putBoolean(OK_CLICK, okClick);
        dialog.setArguments(bundle);
        // The no-argument show passes this stored manager to show(FragmentManager).
        dialog.setFragmentManger(fragmentManager);
        return dialog;
    }

    @Override
    public int setRootView() {
        return R.layout.audit_dialog;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only when it is called before the dialog is built, which is why it
        // sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog_In);
    }

    @Override
    public AuditDialog show() {
        show(mFragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments nothing is filled and no click is wired, so the views keep their
        // layout defaults.
        if (bundle != null) {
            boolean isSingleBtn = bundle.getBoolean(SINGLE);
            mTitle = bundle.getString(TITLE);
            mContent = bundle.getString(CONTENT);
            mOkBtnText = bundle.getString(OKBTNTEXT);
            mCancelBtnText = bundle.getString(CANCELBTNTEXT);
            boolean isTouch = bundle.getBoolean(TOUCH_CLICK);
            boolean isOkClick = bundle.getBoolean(OK_CLICK);
            // When TOUCH_CLICK is true, outside taps and the back key no longer close the dialog,
            // so only the ok, cancel and close views can act.
            if (isTouch) {
                setCancelable(false);
                getDialog().setCanceledOnTouchOutside(false);
                // Returning true consumes every KEYCODE_BACK event, both down and up, while all
                // other keys pass on to normal handling.
                getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                    // 是否触发按键为back键或者返回键
                    return keyCode == KeyEvent.KEYCODE_BACK;


                });


            }
            // When OK_CLICK is false, the ok button is disabled and gets the other background, so
            // its click handler cannot run while it stays disabled.
            if (isOkClick) {
                mBinding.tvOk.setBackgroundResource(R.drawable.login_register_btn_s);
                mBinding.tvOk.setEnabled(true);
            } else {
                mBinding.tvOk.setBackgroundResource(R.drawable.login_register_btn_n);
                mBinding.tvOk.setEnabled(false);
            }
            boolean hideConttent = bundle.getBoolean(HIDE_CONTENT);
            if(hideConttent){
                mBinding.tvContent.setVisibility(View.GONE);
            }

            // setShowUi reads mTitle, mContent and the button texts, so this call has to come
            // after they are copied above.
            setShowUi(isSingleBtn);
            mBinding.tvOk.setOnClickListener(v -> {
                if (okOnclicklistener != null) {
                    okOnclicklistener.onClick(v);
                }

            });
            mBinding.tvCancel.setOnClickListener(v -> {
                if (cancelOnclicklistener != null) {
                    cancelOnclicklistener.onClick(v);
                }
            });
            boolean showClose = bundle.getBoolean(SHOW_CLOSE);
            // INVISIBLE rather than GONE keeps the icon's space in the layout when it is hidden.
            mBinding.ivClose.setVisibility(showClose ? View.VISIBLE : View.INVISIBLE);
            mBinding.ivClose.setOnClickListener(v -> {
                if (imgClickListener != null) {
                    imgClickListener.onClick(v);
                }
            });
        }
    }


    public void setOKOnclickListener(View.OnClickListener listener) {
        this.okOnclicklistener = listener;
    }

    public void setCancelOnclickListener(View.OnClickListener listener) {
        this.cancelOnclicklistener = listener;
    }


    /**
     * A true flag shows the cancel button beside ok, and false removes it from the layout.
     * Newlines in the content become <br> before HTML parsing, because Html.fromHtml treats raw
     * newlines as whitespace. For example "A\nB" is shown on two lines. mContent itself is
     * overwritten with the converted text.
     */
    public void setShowUi(boolean single) {
        if (single) {
            mBinding.tvCancel.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvCancel.setVisibility(View.GONE);
        }
        mBinding.tvTitle.setText(mTitle);
        mContent = mContent.replace("\n", "<br>");
        mBinding.tvContent.setText(Html.fromHtml(mContent));
        mBinding.tvOk.setText(mOkBtnText);
        mBinding.tvCancel.setText(mCancelBtnText);
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // 获取屏幕宽、高用
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // -1 equals MATCH_PARENT, so the window fills the screen in both directions. The empty
            // ColorDrawable set below is transparent, so only the layout draws the background.
            lp.width = -1;
            lp.height = -1;
            configWindow(window);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    public void setImgClickListener(View.OnClickListener imgClickListener) {
        this.imgClickListener = imgClickListener;
    }
}
