/*
 * Text editor screen shared by two flows, chosen by the startType extra. With startType 1 it edits
 * an evaluation message; on submit it posts the text as an EditTextEvent on EventBus and closes.
 * With any other value it edits the user's About Me, prefilled from UserManager, and sends it to
 * the server through requestDate. A TextWatcher keeps description in step with the field, enables
 * submit only for non-empty text, updates the counter and cuts input to 500 characters, and submit
 * masks sensitive words before either path.
 */
package com.ixnoria.live.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.databinding.EditextActivityBinding;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.SensitiveWordFilter;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.widget.ToastHelper;
import com.ixnoria.live.zego.ui.event.EditTextEvent;
import com.ixnoria.live.preferences.UserManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class MeEditextActivity extends BaseActivity<EditextActivityBinding> {
    /**
     * 1 selects the evaluation flow; the intent default of 0 selects About Me.
     */
    int startType;
    Disposable subscribe;
    /**
     * Latest field text, written only by checkEnable from the TextWatcher; submit reads this field
     * rather than the EditText.
     */
    private String description;

    public static void start(Context context, int startType) {
        Intent intent = new Intent(context, MeEditextActivity.class);
        intent.putExtra("startType", startType);
        context.startActivity(intent);
    }


    @Override
    protected int getContentView() {
        return R.layout.editext_activity;
    }

    @Override
    protected void initView() {
        systemBar();
        startType = getIntent().getIntExtra("startType", 0);
        mBinding.imgBack.setOnClickListener(view -> onClick(view));

        mBinding.tvSubmit.setOnClickListener(view -> onClick(view));
        initEdit();
        if (startType == 1) {
            mBinding.tvTitle.setText(R.string.edit_evaluation);
            mBinding.edit.setHint(new SpannableString(getString(R.string.auth_message_hint)));
        } else {
            // initEdit has already attached the watcher, so this setText fills description and
            // enables submit when the saved text is not empty.
            mBinding.edit.setText(UserManager.getInstance().getUserInfo().getDescription());
            mBinding.tvTitle.setText(R.string.about_me);
            mBinding.edit.setHint(new SpannableString(getString(R.string.about_me_hint)));
        }


    }

    private void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_submit:
                // The filter is initialised on every submit, before it is queried.
                SensitiveWordFilter.init(this);
                // Detection checks the upper-cased text while replacement runs on the original
                // text, both with the mode value 2.
                if (SensitiveWordFilter.containsSensitiveWord(description.toUpperCase(), 2)) {
                    description = SensitiveWordFilter.replaceSensitiveWords(description, "*", 2);
                    // Writing the masked text back fires the watcher, which stores it in
                    // description again; the cursor is then moved to the end.
                    mBinding.edit.setText(description);
                    mBinding.edit.setSelection(description.length());
                }
                if (startType != 1) {

                    requestDate();
                } else {
                    EditTextEvent event = new EditTextEvent();
                    event.setText(description);
                    EventBus.getDefault().post(event);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void requestDate() {
        // Sends description as the new About Me text; only a status of 200 closes the screen, and
        // any other status leaves it open with an error toast.
        subscribe = ApiClient.getInstance().profileMeAbout(UUID.randomUUID().toString(), System.currentTimeMillis(), description)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    LogUtils.d("response ", "updateInfo suc");
                    if (response.getStatus() != 200) {
                        ToastUtils.showToast(false, getString(R.string.update_userinfo_error), R.drawable.icon_new_error);
                    } else {
                        ToastUtils.showToast(false, getString(R.string.update_userinof_suc), R.drawable.icon_new_correct);
                        finish();
                    }
                    // The update event is posted after both the success and the error status.
                    EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
                }, throwable -> RxUtils.dispose(subscribe));
    }

    private void initEdit() {

        mBinding.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs first, so description and the submit state reflect the text before any
                // trimming below.
                checkEnable(s.toString());
                //设置可输入的文字数目
                Editable editable = mBinding.edit.getText();
                int len = editable.length();
                mBinding.tvFz.setText(String.valueOf(len));
                // Example: pasting into 495 characters to reach 510 keeps the first 500, and a
                // cursor at 510 is pulled back to 500.
                if (len > 500) {
                    ToastHelper.show(getString(R.string.out_limit));
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, 500);
                    // This re-enters onTextChanged with 500 characters, which refreshes
                    // description and the counter without cutting again.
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
     * Empty text disables submit, so the submit path sees only text the watcher has stored.
     */
    private void checkEnable(String enable) {
        description = enable;
        mBinding.tvSubmit.setEnabled(!TextUtils.isEmpty(description));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
