/*
 * Collects an email, either as a sign-up step or to add one to the profile, and leaves continue
 * enabled only while the field holds text that DateUtils.isEmail accepts. Modes 1 and 2 prefill
 * the field from MeInfo, and on continue save it back there with status 5 and post an event string
 * that differs by mode. Sign-up mode stores the email in the shared RegisterInfo, which the
 * birthday step later reads and sends, then opens the gender step. Skip opens the gender step
 * without writing an email.
 */
package com.ixnoria.live.ui.register.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.databinding.FirstEmailActivityBinding;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.me.bean.MeInfo;
import com.ixnoria.live.ui.register.bean.RegisterInfo;
import com.ixnoria.live.util.DateUtils;
import com.ixnoria.live.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class RegisterEmailActivity extends BaseActivity<FirstEmailActivityBinding> {

    MeInfo meInfo;

    /**
     * 1 and 2 are the profile modes; any other value, including the default 0, is sign-up.
     */
    int start_type;
    RegisterInfo registerInfo;

    public static void start(Context mContext, int start_type) {
        mContext.startActivity(new Intent(mContext, RegisterEmailActivity.class).putExtra("start_type", start_type));
    }


    @Override
    protected int getContentView() {
        return R.layout.first_email_activity;
    }

    @Override
    protected boolean needCheckIMConnect() {
        return false;
    }

    @Override
    protected void initView() {
        systemBar();

        start_type = getIntent().getIntExtra("start_type", 0);


        if (start_type == 1) {
            mBinding.llProgress.setVisibility(View.INVISIBLE);
            mBinding.tvTitle.setText(R.string.add_email);
            mBinding.tvSkip.setVisibility(View.INVISIBLE);
        } else if (start_type == 2) {
            mBinding.llProgress.setVisibility(View.INVISIBLE);
            mBinding.tvTitle.setText(R.string.add_email);
            mBinding.tvSkip.setVisibility(View.INVISIBLE);
        } else {
            mBinding.llProgress.setVisibility(View.VISIBLE);
            mBinding.tvTitle.setText(R.string.your_email);
            mBinding.tvSkip.setVisibility(View.VISIBLE);
            MobclickAgent.onEvent(this, "login_name_page_show");
        }

        // This flag settles the final skip visibility and replaces what the branch above set: with
        // 1 it shows only in sign-up mode, and any other value hides it with GONE in every mode.
        if (UserManager.getInstance().getRegisterAddEmailSkipShow() == 1) {

            mBinding.tvSkip.setVisibility(View.VISIBLE);

            if (start_type == 1 || start_type == 2) {
                //隐藏跳过按钮
                mBinding.tvSkip.setVisibility(View.INVISIBLE);
            } else {
                //显示跳过按钮
                mBinding.tvSkip.setVisibility(View.VISIBLE);
            }


        } else {
            mBinding.tvSkip.setVisibility(View.GONE);
        }


        mBinding.imgBack.setOnClickListener(this::onClick);
        mBinding.tvContinueBtn.setOnClickListener(this::onClick);
        mBinding.tvSkip.setOnClickListener(this::onClick);

        registerInfo = RegisterInfo.getInstance();
        meInfo = MeInfo.getInstance();


        // Profile modes start from getUrl, which is where onClick writes the email back.
        if (start_type == 1) {
            mBinding.edtEmail.setText(meInfo.getUrl());
        } else if (start_type == 2) {
            mBinding.edtEmail.setText(meInfo.getUrl());
        }


        // Only emptiness is checked for the starting state; the format check runs once the text
        // changes.
        if (TextUtils.isEmpty(mBinding.edtEmail.getText().toString())) {
            mBinding.tvContinueBtn.setBackgroundResource(R.drawable.login_register_btn_n);
            mBinding.tvContinueBtn.setEnabled(false);
        } else {
            mBinding.tvContinueBtn.setBackgroundResource(R.drawable.login_register_btn_s);
            mBinding.tvContinueBtn.setEnabled(true);
        }

        mBinding.edtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.i("TAG", "beforeTextChanged--------------->");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Three states: empty text disables the button with no error, text that isEmail
                // refuses disables it and shows the error, and accepted text enables it and hides
                // the error.
                if (s.toString().length() > 0) {
                    if (DateUtils.isEmail(s.toString())) {
                        mBinding.tvContinueBtn.setEnabled(true);
                        mBinding.tvContinueBtn.setBackgroundResource(R.drawable.login_register_btn_s);
                        mBinding.tvEmailError.setVisibility(View.GONE);
                    } else {
                        mBinding.tvContinueBtn.setEnabled(false);
                        mBinding.tvContinueBtn.setBackgroundResource(R.drawable.login_register_btn_n);
                        mBinding.tvEmailError.setVisibility(View.VISIBLE);
                    }
                } else {
                    mBinding.tvContinueBtn.setEnabled(false);
                    mBinding.tvContinueBtn.setBackgroundResource(R.drawable.login_register_btn_n);
                    mBinding.tvEmailError.setVisibility(View.GONE);
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.i("TAG", "afterTextChanged--------------->");

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_continue_btn:
                // Profile modes return before touching RegisterInfo, so the sign-up data stays as
                // it was; mode 1 posts EVENT_ME_UPDATE_EMAIL and mode 2 posts
                // EVENT_ME_USERNAME_ADD_EAMIL.
                if (start_type == 1) {
                    meInfo.setUrl(mBinding.edtEmail.getText().toString().trim());
                    meInfo.setStatus(5);
                    EventBus.getDefault().post("EVENT_ME_UPDATE_EMAIL");
                    finish();
                    return;
                } else if (start_type == 2) {
                    meInfo.setUrl(mBinding.edtEmail.getText().toString().trim());
                    meInfo.setStatus(5);

                    EventBus.getDefault().post("EVENT_ME_USERNAME_ADD_EAMIL");
                    finish();
                    return;
                }

                // Trimmed like the profile paths; the birthday step uses this value for its
                // progress bar layout and sends it in the registration request.
                registerInfo.email = mBinding.edtEmail.getText().toString().trim();

                RegisterGenderActivity.start(this);

                break;
            case R.id.tv_skip:
                // Skip does not write registerInfo.email.
                RegisterGenderActivity.start(this);
                break;
        }

    }
}
