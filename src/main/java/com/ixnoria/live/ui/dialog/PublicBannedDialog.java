/*
 * Shows a full-screen dialog with a title, HTML-formatted content, OK and cancel buttons, a close
 * icon and an optional countdown in days, hours, minutes and seconds. create packs every option
 * into the argument Bundle. onViewCreated reads the options back into fields, applies the cancel
 * lock and hands off to setShowUi, which fills the texts and starts the countdown when asked.
 * Button taps go to listeners the caller sets, and onDismiss stops the timer.
 */
package com.ixnoria.live.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseDialogFragment;
import com.ixnoria.live.databinding.CustemeBannedDialogBinding;

public class PublicBannedDialog extends BaseDialogFragment<CustemeBannedDialogBinding> {

    private View.OnClickListener okOnclicklistener;
    private View.OnClickListener cancelOnclicklistener;

    private static final String TOUCH_CLICK = "TOUCH_CLICK";
    private static final String SINGLE = "SINGLE";
    private static final String SHOW_TIME = "SHOW_TIME";
    private static final String TITLE = "TITLE";
    private static final String CONTENT = "CONTENT";
    private static final String OKBTNTEXT = "OK_TEXT";
    private static final String CANCELBTNTEXT = "CANCEL_TEXT";
    private static final String LONG_TIME = "LONG_TIME";
    private static final String SHOW_CLOSE = "SHOW_CLOSE";
    private String mTitle;
    private String mContent;
    private String mOkBtnText;
    private String mCancelBtnText;
    private long mTime;

    /**
     * timeLong is the countdown length in milliseconds; content must not be null, because
     * setShowUi calls replace on it directly.
     */
    public static PublicBannedDialog create(FragmentManager fm, boolean single, boolean touchClick, boolean showTime, long timeLong, String title, String content, String okBtnText, String cancelBtnText, boolean showClose) {
        PublicBannedDialog dialog = new PublicBannedDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SINGLE, single);
        bundle.putBoolean(TOUCH_CLICK, touchClick);
        bundle.putBoolean(SHOW_TIME, showTime);
        bundle.putString(TITLE, title);
        bundle.putString(CONTENT, content);
        bundle.putString(CANCELBTNTEXT, cancelBtnText);
        bundle.putString(OKBTNTEXT, okBtnText);
        bundle.putBoolean(SHOW_CLOSE, showClose);
        bundle.putLong(LONG_TIME, timeLong);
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
        return R.layout.custeme_banned_dialog;
    }

    @Override
    public PublicBannedDialog show() {
        show(mFragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            boolean single = arguments.getBoolean(SINGLE);
            boolean showTime = arguments.getBoolean(SHOW_TIME);
            mTitle = arguments.getString(TITLE);
            mContent = arguments.getString(CONTENT);
            mOkBtnText = arguments.getString(OKBTNTEXT);
            mCancelBtnText = arguments.getString(CANCELBTNTEXT);
            mTime = arguments.getLong(LONG_TIME);
            boolean touchClick = arguments.getBoolean(TOUCH_CLICK);
            // touchClick locks the dialog: it cannot be cancelled, outside touches are ignored,
            // and the listener returns true for the back key so the key is consumed.
            if (touchClick) {
                setCancelable(false);
                getDialog().setCanceledOnTouchOutside(false);
                getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
            }
            // The fields must be filled first, because setShowUi reads mTitle, mContent, mTime and
            // both button texts.
            setShowUi(single, showTime);
            // A tap does nothing until the caller sets a listener, and no button here dismisses
            // the dialog by itself.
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
            // When hidden, the icon is INVISIBLE rather than GONE, so it keeps its space in the
            // layout.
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
     * showLoginType decides whether the time row is shown with a countdown started from mTime or
     * removed from the layout.
     */
    public void setShowUi(boolean single, boolean showLoginType) {

        if (showLoginType) {
            mBinding.llTimeItem.setVisibility(View.VISIBLE);
            initTime(mTime);
        } else {
            mBinding.llTimeItem.setVisibility(View.GONE);
        }

        mBinding.tvTitle.setText(mTitle);
        // Html.fromHtml treats a plain newline as ordinary whitespace, so each newline becomes
        // <br> first; "line1\nline2" then shows on two lines.
        mContent = mContent.replace("\n", "<br>");
        mBinding.tvContent.setText(Html.fromHtml(mContent));
        mBinding.tvOk.setText(mOkBtnText);
        mBinding.tvCancel.setText(mCancelBtnText);
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        // Same full-screen setup as in the other dialogs: zero decor padding, MATCH_PARENT size,
        // attributes written back after configWindow, and a plain ColorDrawable background.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            configWindow(window);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    private View.OnClickListener imgClickListener;

    public void setImgClickListener(View.OnClickListener imgClickListener) {
        this.imgClickListener = imgClickListener;
    }

    /**
     * Kept so that onDismiss can cancel it; each call to initTime replaces it.
     */
    CountDownTimer countDownTimer;

    public void initTime(long timeLong) {
        // Ticks every 1000 ms until timeLong milliseconds have passed.
        countDownTimer = new CountDownTimer(timeLong, 1000) {
            long overageDay;
            long overageHour;
            long overageMinute;
            long overageSecond;
            // Milliseconds in a minute and in a second, used to split what remains after days and
            // hours.
            long min = 60 * 1000;
            long sec = 1000;
            long countTime;

            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining milliseconds by repeated divide and subtract: 90,061,000 ms
                // gives 1 day with 3,661,000 left, then 1 hour with 61,000 left, then 1 minute
                // with 1,000 left, then 1 second.
                if (!getActivity().isFinishing()) {

                    //所差的天数
                    overageDay = millisUntilFinished / (24 * 60 * 60 * 1000);
                    //去除天数，剩下时间的毫秒数
                    countTime = millisUntilFinished - overageDay * (24 * 60 * 60 * 1000);
                    //所差的小时数
                    overageHour = countTime / (60 * 60 * 1000);
                    //去除小时，剩下时间的毫秒数
                    countTime = countTime - overageHour * (60 * 60 * 1000);
                    //所差的分钟数
                    overageMinute = countTime / min;
                    //去除分钟，剩下时间的毫秒数
                    countTime = countTime - overageMinute * min;
                    //所差的秒数
                    overageSecond = countTime / sec;
                    // Values under 10 get a leading zero so each field shows two digits, so 1
                    // becomes "01" and 23 stays "23"; a day count of 100 or more shows three
                    // digits.
                    if (overageDay < 10) {
                        mBinding.tvDayText.setText("0" + String.valueOf(overageDay));
                    } else {
                        mBinding.tvDayText.setText(String.valueOf(overageDay));
                    }

                    if (overageHour < 10) {
                        mBinding.tvHourText.setText("0" + String.valueOf(overageHour));
                    } else {
                        mBinding.tvHourText.setText(String.valueOf(overageHour));
                    }

                    if (overageMinute < 10) {
                        mBinding.tvMinuteText.setText("0" + String.valueOf(overageMinute));
                    } else {
                        mBinding.tvMinuteText.setText(String.valueOf(overageMinute));
                    }

                    if (overageSecond < 10) {
                        mBinding.tvSecondText.setText("0" + String.valueOf(overageSecond));
                    } else {
                        mBinding.tvSecondText.setText(String.valueOf(overageSecond));
                    }

                }
            }


            @Override
            public void onFinish() {
                // At the end each field shows a single "0", not the two-digit form onTick uses.
                mBinding.tvDayText.setText(String.valueOf(0));
                mBinding.tvHourText.setText(String.valueOf(0));
                mBinding.tvMinuteText.setText(String.valueOf(0));
                mBinding.tvSecondText.setText(String.valueOf(0));
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the ticks so they no longer write to the views after dismissal, and nulls the
        // field so a second dismiss skips the cancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }
}
