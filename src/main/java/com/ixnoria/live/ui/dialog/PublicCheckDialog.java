/*
 * Shows a full-screen, non-cancelable rules dialog with a title, formatted content, an OK button,
 * a close icon and an optional check box. create packs the texts and the flag into the fragment
 * arguments and keeps the FragmentManager that show() later uses. onViewCreated reads them back,
 * binds the views and wires the clicks. The OK button does not dismiss on its own, so the dialog
 * closes through the close icon or through whatever the OK listener does. Callers read the box's
 * state through getCheckView.
 */
package com.ixnoria.live.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.cloud.im.ui.gift.AnswerInfo;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseDialogFragment;
import com.ixnoria.live.databinding.PublicCheckDialogBinding;

public class PublicCheckDialog extends BaseDialogFragment<PublicCheckDialogBinding> {

    private String content;//规则文案
    private String title;//标题
    private String btnOKText;//OK文案
    private String checkText;//多选框文案
    private boolean isShowCheck;//为true时隐藏多选框

    private View.OnClickListener okClickListener;//ok按钮点击事件


    /**
     * 外用方法，用于获取Dialog实例
     */
    public static PublicCheckDialog create(FragmentManager fragmentManager, String content,String title, String btnOKText, String checkText, boolean isShowCheck) {
        // The key strings written here must match the reads in onViewCreated exactly, including
        // the capital C in "CheckText".
        PublicCheckDialog dialogGiftList = new PublicCheckDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("btnOKText", btnOKText);
        bundle.putString("CheckText", checkText);
        bundle.putString("title", title);
        bundle.putBoolean("isShowCheck", isShowCheck);
        dialogGiftList.setArguments(bundle);
        dialogGiftList.setFragmentManger(fragmentManager);
        return dialogGiftList;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog_In);
    }

    @Override
    public PublicCheckDialog show() {
        show(mFragmentManager);
        return this;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle extra = getArguments();
        if (extra != null) {
            content = extra.getString("content");
            btnOKText = extra.getString("btnOKText");
            checkText = extra.getString("CheckText");
            title = extra.getString("title");
            isShowCheck = extra.getBoolean("isShowCheck",false);

            setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);//触摸dialog之外的地方，点不消失
            // Returning true for the back key consumes both its down and up events, so back cannot
            // close the dialog.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }



        //显示内容
        mBinding.tvContent.setText(AnswerInfo.formatText(getContext(), content, 16));
        mBinding.tvOk.setText(btnOKText);
        mBinding.tvTitle.setText(title);
        mBinding.tvCheckText.setText(checkText);
        // The box starts unselected each time the view is built; its selected flag is the only
        // place the user's choice is kept.
        mBinding.ivCheck.setSelected(false);


        //多选框点击事件
        mBinding.ivCheck.setOnClickListener(v->{
            mBinding.ivCheck.setSelected(!mBinding.ivCheck.isSelected());
        });

        //close按钮点击事件
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                MobclickAgent.onEvent(getContext(), "bonus_tasks_rules_popup_show");
            }
        });

        //OK按钮点击事件
        mBinding.tvOk.setOnClickListener(v->{
            // The listener is read at click time, so setting it after show() still works; without
            // one, OK does nothing.
            if (okClickListener!=null){
                okClickListener.onClick(v);
            }
        });

        // Example: create(..., true) gives isShowCheck true and removes the whole check row with
        // GONE, so it takes no space.
        if (isShowCheck){
            mBinding.checkLayout.setVisibility(View.GONE);
        }else {
            mBinding.checkLayout.setVisibility(View.VISIBLE);
        }


    }


    public void setOkClickListener(View.OnClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    /**
     * Lets the OK listener call isSelected() to learn whether the user ticked the box.
     */
    public ImageView getCheckView(){
        return mBinding.ivCheck;
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        if (dialog!=null){
            DisplayMetrics metrics = new DisplayMetrics();
            FragmentActivity activity = getActivity();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();

            lp.width  = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;

            configWindow(window);

            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public int setRootView() {
        return R.layout.public_check_dialog;
    }
}
