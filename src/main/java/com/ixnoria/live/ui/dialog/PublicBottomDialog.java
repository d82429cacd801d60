/*
 * Shows a dialog built on BaseBottomDialogFragment with a title, HTML-formatted content, an OK
 * button, an optional cancel button and an optional close icon. create stores the options in the
 * argument Bundle. onViewCreated reads them back, locks cancelling when asked, fills the views
 * through setShowUi and forwards taps to listeners the caller sets.
 */
package com.ixnoria.live.ui.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseBottomDialogFragment;
import com.ixnoria.live.databinding.CustemeDialogBottomBinding;

public class PublicBottomDialog extends BaseBottomDialogFragment<CustemeDialogBottomBinding> {

    private View.OnClickListener okOnclicklistener;
    private View.OnClickListener cancelOnclicklistener;

    private static final String TOUCH_CLICK = "TOUCH_CLICK";
    private static final String SINGLE = "SINGLE";
    private static final String TITLE = "TITLE";
    private static final String CONTENT = "CONTENT";
    private static final String OKBTNTEXT = "OK_TEXT";
    private static final String CANCELBTNTEXT = "CANCEL_TEXT";
    private static final String SHOW_CLOSE = "SHOW_CLOSE";
    private String mTitle;
    private String mContent;
    private String mOkBtnText;
    private String mCancelBtnText;

    /**
     * This overload stores no showClose value, so getBoolean later returns false and the close
     * icon is made INVISIBLE.
     */
    public static PublicBottomDialog create(FragmentManager fm, boolean single, boolean touchClick, String title, String content, String okBtnText, String cancelBtnText) {
        PublicBottomDialog dialog = new PublicBottomDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SINGLE, single);
        bundle.putBoolean(TOUCH_CLICK, touchClick);
        bundle.putString(TITLE, title);
        bundle.putString(CONTENT, content);
        bundle.putString(CANCELBTNTEXT, cancelBtnText);
        bundle.putString(OKBTNTEXT, okBtnText);
        dialog.setArguments(bundle);
        dialog.setFragmentManger(fm);
        return dialog;
    }

    public static PublicBottomDialog create(FragmentManager fm, boolean single, boolean touchClick, String title, String content, String okBtnText, String cancelBtnText, boolean showClose) {
        PublicBottomDialog dialog = new PublicBottomDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SINGLE, single);
        bundle.putBoolean(TOUCH_CLICK, touchClick);
        bundle.putString(TITLE, title);
        bundle.putString(CONTENT, content);
        bundle.putString(CANCELBTNTEXT, cancelBtnText);
        bundle.putString(OKBTNTEXT, okBtnText);
        bundle.putBoolean(SHOW_CLOSE, showClose);
        dialog.setArguments(bundle);
        dialog.setFragmentManger(fm);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog_In);
    }

    @Override
    public int setRootView() {
        return R.layout.custeme_dialog_bottom;
    }

    public PublicBottomDialog show() {
        show(mFragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            boolean single = arguments.getBoolean(SINGLE);
            mTitle = arguments.getString(TITLE);
            mContent = arguments.getString(CONTENT);
            mOkBtnText = arguments.getString(OKBTNTEXT);
            mCancelBtnText = arguments.getString(CANCELBTNTEXT);
            boolean touchClick = arguments.getBoolean(TOUCH_CLICK);
            // The lock blocks cancelling and outside touches, and the back key is consumed because
            // the listener returns true for it.
            if (touchClick) {
                setCancelable(false);
                getDialog().setCanceledOnTouchOutside(false);
                getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
            }
            // setShowUi uses the fields filled above, and mContent must not be null because
            // replace is called on it.
            setShowUi(single);
            // Taps are only forwarded, so the caller's listener must dismiss the dialog if it
            // should close.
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

            boolean showClose = arguments.getBoolean(SHOW_CLOSE);
            mBinding.ivClose.setVisibility(showClose ? View.VISIBLE : View.INVISIBLE);
            mBinding.ivClose.setOnClickListener(v -> {
                if (imgClickListener != null) {
                    imgClickListener.onClick(v);
                }
            });

        }

    }

    public void setOKOnclickListener(View.OnClickListener onclickListener) {
        this.okOnclicklistener = onclickListener;
    }

    public void setCancelOnclickListener(View.OnClickListener onclickListener) {
        this.cancelOnclicklistener = onclickListener;
    }

    /**
     * The cancel button is shown only when single is true; otherwise it is GONE and its space is
     * removed.
     */
    public void setShowUi(boolean single) {

        if (single) {
            mBinding.tvCancel.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvCancel.setVisibility(View.GONE);
        }

        mBinding.tvTitle.setText(mTitle);
        // Newlines become <br> because Html.fromHtml would otherwise render them as plain spaces.
        mContent = mContent.replace("\n", "<br>");
        mBinding.tvContent.setText(Html.fromHtml(mContent));
        mBinding.tvOk.setText(mOkBtnText);
        mBinding.tvCancel.setText(mCancelBtnText);
    }

    /**
     * Set through setImgClickListener; a tap on the close icon is ignored while it is null.
     */
    private View.OnClickListener imgClickListener;

    public void setImgClickListener(View.OnClickListener imgClickListener) {
        this.imgClickListener = imgClickListener;
    }
}
