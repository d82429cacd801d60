/*
 * Builds a general confirm dialog with a title, HTML-formatted content, an OK button, an optional
 * second button and an optional close icon. Each create overload writes its options into the
 * arguments Bundle and keeps the FragmentManager for show(). onViewCreated reads them back,
 * applies the cancel behavior and visibility, binds the texts through setShowUi and wires the
 * three buttons to caller-supplied listeners. None of the buttons dismisses the dialog itself, so
 * each listener decides whether to close it. Listeners can be set before or after show(), since
 * each is looked up only when clicked.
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
import com.ixnoria.live.databinding.CustemeDialogBinding;

/**
 * @Description: 单按钮或双按钮弹框工具类
 */
public class PublicDialog extends BaseDialogFragment<CustemeDialogBinding> {

    private static final String SINGLE = "SINGLE";//为true时显示取消按钮
    private static final String TOUCH_CLICK = "TOUCH_CLICK";//为true时不能点击外部或返回键取消
    private static final String TITLE = "TITLE";//标题
    private static final String CONTENT = "CONTENT";//内容
    private static final String OKBTNTEXT = "OK_TEXT";//OK按钮文字
    private static final String CANCELBTNTEXT = "CANCEL_TEXT";//Cancel按钮文字
    private static final String SHOW_CLOSE = "SHOW_CLOSE";//是否显示关闭按钮
    /**
     * Only the longest create overload stores this key.
     */
    private static final String HIDE_CONTENT = "HIDE_CONTENT";

    private String mTitle;//标题
    private String mContent;//内容
    private String mOkBtnText;//OK按钮文字
    private String mCancelBtnText;//Cancel按钮文字

    private View.OnClickListener okOnclicklistener;//ok按钮点击事件
    private View.OnClickListener imgClickListener;//关闭按钮点击事件
    private View.OnClickListener cancelOnclicklistener;//Cancel按钮点击事件


    /**
     * 外用方法，用于获取Dialog实例
     */
    public static PublicDialog create(FragmentManager fragmentManager, boolean isSingle, boolean touchClickCannel, String mTitle,
                                      String mContent, String okBtnText, String cancelBtnText) {

        // SHOW_CLOSE and HIDE_CONTENT stay unset, so both read as false: the close icon is
        // INVISIBLE and the content shows.
        PublicDialog dialogGiftList = new PublicDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SINGLE, isSingle);
        bundle.putBoolean(TOUCH_CLICK, touchClickCannel);
        bundle.putString(TITLE, mTitle);
        bundle.putString(CONTENT, mContent);
        bundle.putString(CANCELBTNTEXT, cancelBtnText);
        bundle.putString(OKBTNTEXT, okBtnText);
        dialogGiftList.setArguments(bundle);
        dialogGiftList.setFragmentManger(fragmentManager);
        return dialogGiftList;
    }

    public static PublicDialog create(FragmentManager fragmentManager, boolean isSingle, boolean touchClickCannel, String mTitle,
                                      String mContent, String okBtnText, String cancelBtnText, boolean showClose) {

        // Adds the close-icon flag to the shorter overload; HIDE_CONTENT stays unset and reads as
        // false.
        PublicDialog dialogGiftList = new PublicDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SINGLE, isSingle);
        bundle.putBoolean(TOUCH_CLICK, touchClickCannel);
        bundle.putString(TITLE, mTitle);
        bundle.putString(CONTENT, mContent);
        bundle.putString(CANCELBTNTEXT, cancelBtnText);
        bundle.putString(OKBTNTEXT, okBtnText);
        bundle.putBoolean(SHOW_CLOSE, showClose);
        dialogGiftList.setArguments(bundle);
        dialogGiftList.setFragmentManger(fragmentManager);
        return dialogGiftList;
    }

    public static PublicDialog create(FragmentManager fragmentManager, boolean isSingle, boolean touchClickCannel, String mTitle,
                                      String mContent, String okBtnText, String cancelBtnText, boolean showClose, boolean hideContent) {

        PublicDialog dialogGiftList = new PublicDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SINGLE, isSingle);
        bundle.putBoolean(TOUCH_CLICK, touchClickCannel);
        bundle.putString(TITLE, mTitle);
        bundle.putString(CONTENT, mContent);
        bundle.putString(CANCELBTNTEXT, cancelBtnText);
        bundle.putString(OKBTNTEXT, okBtnText);
        bundle.putBoolean(SHOW_CLOSE, showClose);
        bundle.putBoolean(HIDE_CONTENT, hideContent);
        dialogGiftList.setArguments(bundle);
        dialogGiftList.setFragmentManger(fragmentManager);
        return dialogGiftList;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, hence onCreate.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog_In);
    }

    @Override
    public PublicDialog show() {
        show(mFragmentManager);
        return this;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle extra = getArguments();
        // All setup depends on the arguments; without them the layout keeps its default texts and
        // no click handlers are attached.
        if (extra != null) {
            boolean isSingle = extra.getBoolean(SINGLE);
            mTitle = extra.getString(TITLE);
            mContent = extra.getString(CONTENT);
            mOkBtnText = extra.getString(OKBTNTEXT);
            mCancelBtnText = extra.getString(CANCELBTNTEXT);
            boolean isTouchClickCannel = extra.getBoolean(TOUCH_CLICK);
            // With the flag false, the dialog keeps the cancel behavior that the dialog and its
            // theme give by default.
            if (isTouchClickCannel) {
                setCancelable(false);  //不能通过点击返回键来取消对话框的显示
                getDialog().setCanceledOnTouchOutside(false);//触摸dialog之外的地方，点不消失
                // Returning true for the back key consumes both its down and up events, so back
                // cannot close the dialog.
                getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
            }

            boolean isHideContent = extra.getBoolean(HIDE_CONTENT);
            if (isHideContent) {
                mBinding.tvContent.setVisibility(View.GONE);
            }

            // setShowUi reads mTitle, mContent and the button texts, so it must run after they are
            // read from the Bundle above.
            setShowUi(isSingle);

            mBinding.tvOk.setOnClickListener(v -> {
                if (this.okOnclicklistener != null) {
                    this.okOnclicklistener.onClick(v);
                }
            });

            mBinding.tvCancel.setOnClickListener(v -> {
                if (this.cancelOnclicklistener != null) {
                    this.cancelOnclicklistener.onClick(v);
                }
            });

            boolean isShowClose = extra.getBoolean(SHOW_CLOSE);
            // INVISIBLE rather than GONE keeps the icon's space in the layout; its listener is
            // attached either way, but a hidden view gets no taps.
            if (isShowClose) {
                mBinding.ivClose.setVisibility(View.VISIBLE);
            } else {
                mBinding.ivClose.setVisibility(View.INVISIBLE);
            }
            mBinding.ivClose.setOnClickListener(v -> {
                if (this.imgClickListener != null) {
                    this.imgClickListener.onClick(v);
                }
            });

        }
    }


    public void setOKOnclickListener(View.OnClickListener onclicklistener) {
        this.okOnclicklistener = onclicklistener;
    }

    public void setCancelOnclickListener(View.OnClickListener onclicklistener) {
        this.cancelOnclicklistener = onclicklistener;
    }


    /**
     * A true flag shows the Cancel button and false removes it with GONE; e.g. create(fm, false,
     * ...) yields a dialog with only OK.
     */
    public void setShowUi(boolean isSingle) {
        if (isSingle) {
            mBinding.tvCancel.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvCancel.setVisibility(View.GONE);
        }
        mBinding.tvTitle.setText(mTitle);
        // mContent must be non-null here. Newlines become <br> because Html.fromHtml treats raw
        // line breaks as plain whitespace; e.g. "a\nb" then renders on two lines.
        mContent = mContent.replace("\n", "<br>");
        mBinding.tvContent.setText(Html.fromHtml(mContent));
        mBinding.tvOk.setText(mOkBtnText);
        mBinding.tvCancel.setText(mCancelBtnText);
    }


    @Override
    public void setDialogSize(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();

            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;

            configWindow(window);

            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public int setRootView() {
        return R.layout.custeme_dialog;
    }


    /**
     * Handles taps on the close icon, which can receive them only when SHOW_CLOSE was passed as
     * true.
     */
    public void setImgClickListener(View.OnClickListener imgClickListener) {
        this.imgClickListener = imgClickListener;
    }
}
