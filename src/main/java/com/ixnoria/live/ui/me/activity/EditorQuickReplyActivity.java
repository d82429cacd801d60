/*
 * Lets the user write a quick reply of at most 50 characters and submit it to the server. A
 * TextWatcher keeps the stored text, the character counter and the submit button state in step,
 * and cuts longer input down to 50 characters. Submitting empty text does nothing; otherwise a
 * loading dialog shows while the text is sent. Status 200 finishes the screen, and codes 60001 to
 * 60004 each show their own error toast. The dialog is dismissed on any result or error, and again
 * in onDestroy if it is still showing.
 */
package com.ixnoria.live.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.databinding.EditorQuickReplyActivityBinding;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.widget.CommonLoadingDialog;
import com.ixnoria.live.widget.ToastHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class EditorQuickReplyActivity extends BaseActivity<EditorQuickReplyActivityBinding> {

    private CommonLoadingDialog mCommonLoadingDialog;

    /**
     * Latest full text of the edit field, refreshed on every change; this is what gets submitted.
     */
    private String description;
    private Disposable disposable;

    public static void start(Context context) {
        context.startActivity(new Intent(context, EditorQuickReplyActivity.class));
    }

    @Override
    protected void initView() {
        mCommonLoadingDialog = CommonLoadingDialog.create(getSupportFragmentManager());
        systemBar();
        initClick();
        initEdit();
    }

    private void initClick() {
        mBinding.imgBack.setOnClickListener(v -> finish());
        mBinding.tvSubmit.setOnClickListener(v -> {
            // Guards against empty text even though the button is also disabled in that state.
            if (TextUtils.isEmpty(description)) {
                return;
            }
            requestAddQuickReply();
        });
    }

    private void initEdit() {
        mBinding.edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs before the length check, so the enabled state follows the current text.
                checkEnable(s.toString());
                Editable editable = mBinding.edit.getText();
                int len = editable.length();
                mBinding.tvFz.setText(String.valueOf(len));
                // For example, pasting up to 58 characters shows a toast, keeps the first 50, and
                // moves the cursor from 58 to 50; setText re-enters this method with 50
                // characters, which refreshes the counter and the description.
                if (len > 50) {
                    ToastHelper.show(getString(R.string.out_limit));
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, 50);
                    mBinding.edit.setText(newStr);
                    editable = mBinding.edit.getText();
                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Empty text disables the button and swaps in the _n background; any other text enables it.
     */
    private void checkEnable(String trim) {
        description = trim;
        mBinding.tvSubmit.setEnabled(!TextUtils.isEmpty(description));
        if (mBinding.tvSubmit.isEnabled()) {
            mBinding.tvSubmit.setBackgroundResource(R.drawable.voice_bg);
        } else {
            mBinding.tvSubmit.setBackgroundResource(R.drawable.voice_bg_n);
        }
    }

    private void requestAddQuickReply() {
        mCommonLoadingDialog.show();
        // Sends a random UUID and the current time along with the text.
        disposable = ApiClient.getApi().addQuickReply(UUID.randomUUID().toString(), System.currentTimeMillis(), description)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginResponse -> {
                    if (loginResponse.getStatus() == 200) {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "qucik_reply_add_confirm_click");
                        finish();
                    } else if (loginResponse.getStatus() == 60001) {
                        ToastUtils.showToast(false, getString(R.string.input_exceeded), R.drawable.icon_new_fault);
                    } else if (loginResponse.getStatus() == 60002) {
                        ToastUtils.showToast(false, getString(R.string.not_allowed), R.drawable.icon_new_fault);
                    } else if (loginResponse.getStatus() == 60003) {
                        ToastUtils.showToast(false, getString(R.string.over_limit), R.drawable.icon_new_fault);
                    } else if (loginResponse.getStatus() == 60004) {
                        ToastUtils.showToast(false, getString(R.string.repeated_content), R.drawable.icon_new_fault);
                    }
                    mCommonLoadingDialog.dismissAllowingStateLoss();
                    RxUtils.dispose(disposable);
                }, throwable -> {
                    // Errors are silent apart from closing the dialog.
                    mCommonLoadingDialog.dismissAllowingStateLoss();
                    RxUtils.dispose(disposable);
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog when the screen goes away while a request is still pending.
        if (mCommonLoadingDialog != null && mCommonLoadingDialog.isShow()) {
            mCommonLoadingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.editor_quick_reply_activity;
    }

    @Override
    protected void initData() {

    }
}
