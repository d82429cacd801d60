/*
 * Collects a display name, either as one step of sign-up or to edit the current user's name,
 * chosen by the start_type extra (1 means edit). In sign-up mode it draws a weighted progress bar,
 * stores the trimmed name in the shared RegisterInfo singleton, and opens the email step or the
 * gender step next. In edit mode it pre-fills the field from the MeInfo singleton and writes the
 * new name back there. Then it either sends a profile update through ApiClient or just posts an
 * EventBus message and closes. A text watcher strips digits as the user types and keeps the
 * continue button's enabled state and background in step with the field.
 */
package com.ixnoria.live.ui.register.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.databinding.FirstNameActivityBinding;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.me.bean.MeInfo;
import com.ixnoria.live.ui.register.bean.RegisterInfo;
import com.ixnoria.live.util.DateUtils;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;
import java.util.UUID;

public class RegisterFirstNameActivity extends BaseActivity<FirstNameActivityBinding> {
    /**
     * Shared sign-up state; the nickname written here is read by later steps of the flow.
     */
    RegisterInfo registerInfo;
    MeInfo meInfo;
    /**
     * Read once in initView; 1 selects edit mode, and any other value, including the default 0
     * when the extra is missing, selects the sign-up step.
     */
    int start_type;
    /**
     * Kept so the error handler of the update request can dispose its own subscription.
     */
    Disposable subscribe;
    public static void start(Context context, int start_type) {
        context.startActivity(new Intent(context, RegisterFirstNameActivity.class)
        .putExtra("start_type",start_type)
        );
    }

    @Override
    protected int getContentView() {
        return R.layout.first_name_activity;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        registerInfo = RegisterInfo.getInstance();
        systemBar();
        start_type = getIntent().getIntExtra("start_type",0);

        // INVISIBLE rather than GONE keeps the progress bar's space in the layout, so the edit
        // screen lines up with the sign-up screens.
        if (start_type == 1){
            mBinding.llProgress.setVisibility(View.INVISIBLE);
        }else {
            mBinding.llProgress.setVisibility(View.VISIBLE);
            MobclickAgent.onEvent(RegisterFirstNameActivity.this, "login_name_page_show");
            // With the registration email step switched on and no email yet, an extra email step
            // follows this one, so the bar has 5 units and this page fills 4 of them; otherwise 4
            // units with 3 filled.
            if (UserManager.getInstance().getRegisterAddEmailShow() == 1 && TextUtils.isEmpty(registerInfo.email)){
                mBinding.llProgress.setWeightSum(5f);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, 4, 4f);
                mBinding.viewPStart.setLayoutParams(layoutParams);

                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, 4, 1f);
                mBinding.viewPEnd.setLayoutParams(layoutParams1);
            }else {
                mBinding.llProgress.setWeightSum(4f);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, 4, 3f);
                mBinding.viewPStart.setLayoutParams(layoutParams);

                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, 4, 1f);
                mBinding.viewPEnd.setLayoutParams(layoutParams1);
            }

        }
        mBinding.imgBack.setOnClickListener(this::onClick);
        mBinding.tvContinueBtn.setOnClickListener(this::onClick);
        mBinding.tvSkip.setOnClickListener(this::onClick);
        meInfo = MeInfo.getInstance();
        // Only edit mode pre-fills the field; in sign-up mode it starts empty, so the check below
        // leaves the continue button disabled.
        if (start_type == 1){
            mBinding.edtName.setText(meInfo.getUserName());
        }
        if (TextUtils.isEmpty(mBinding.edtName.getText().toString())) {
            mBinding.tvContinueBtn.setBackgroundResource(R.drawable.login_register_btn_n);
            mBinding.tvContinueBtn.setEnabled(false);

        }else {
            mBinding.tvContinueBtn.setBackgroundResource(R.drawable.login_register_btn_s);
            mBinding.tvContinueBtn.setEnabled(true);
        }
        // Only an Enter key-down event hides the keyboard and consumes the action; IME actions
        // that arrive with a null event return false so the default handling still runs.
        mBinding.edtName.setOnEditorActionListener((v, actionId, event) -> {
            if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
                LogUtils.d("TAG","editor action");//点这HIDE软键盘（回车或enter）
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                return true;
            } return false;
        });
        mBinding.edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.v("TAG","beforeTextChanged--------------->");
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                // For example "Ann3" becomes "Ann". setText then fires this callback again with
                // text that has no digits, so the replace-and-toast branch does not repeat, and
                // the cursor moves to the end, position 3.
                String editable = DateUtils.removeDigits(str);
                LogUtils.v("TAG","onTextChanged--------------->" + s + " editable " + editable);
                if(!str.equals(editable)){//过滤掉数字
                    mBinding.edtName.setText(editable);
                    mBinding.edtName.setSelection(editable.length());
                    ToastUtils.showToast(false,getString(R.string.name_cant_contain_num), R.drawable.icon_new_fault);
                }
                // Text over 31 characters only shows a toast here; the emptiness check that
                // follows decides the button's final state on every change.
                if (s.toString().length() >31){
                    ToastUtils.showToast(false,getString(R.string.name_is_too_long), R.drawable.icon_new_fault);
                }else {
                    mBinding.tvContinueBtn.setEnabled(true);
                    mBinding.tvContinueBtn.setBackgroundResource(R.drawable.login_register_btn_s);
                }
                if (s.toString().length() <= 0) {
                    mBinding.tvContinueBtn.setEnabled(false);
                    mBinding.tvContinueBtn.setBackgroundResource(R.drawable.login_register_btn_n);
                }else {
                    mBinding.tvContinueBtn.setEnabled(true);
                    mBinding.tvContinueBtn.setBackgroundResource(R.drawable.login_register_btn_s);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.v("TAG","afterTextChanged--------------->");
            }
        });
    }

    @Override
    protected boolean needCheckIMConnect() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }



    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_skip:
                RegisterGenderActivity.start(this);
                break;

            case R.id.tv_continue_btn:
                // Taps that CommonUtils.isTooFrequent(2000L) flags are dropped, so a fast double
                // tap does not open two screens or send two requests.
                if (CommonUtils.isTooFrequent(2000L)) {
                    return;
                }
                // The limit is checked on the untrimmed text, so 31 characters are refused even
                // when some of them are spaces.
                if (mBinding.edtName.getText().toString().length() > 30){
                    ToastUtils.showToast(false,getString(R.string.name_is_too_long), R.drawable.icon_new_fault);
                    return;
                }
                // Edit mode updates the cached MeInfo with the trimmed name and status 1 before
                // any network call is made.
                if (start_type == 1){
                    //修改名字
                    meInfo.setUserName(mBinding.edtName.getText().toString().trim());
                    meInfo.setStatus(1);
                    // Only accounts of type 12 send the change to the server. Other types post
                    // EVENT_ME_USERNAME and close at once.
                    if (UserManager.getInstance().getUserInfo().getType() == 12) {
                        requestEditor();
                        // This event is posted right after the request starts, before any
                        // response, and requestEditor's success and failure-status path posts it
                        // again.
                        EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
                    }else {
                        EventBus.getDefault().post("EVENT_ME_USERNAME");
                        finish();
                    }
                }else {
                    registerInfo.nickname = mBinding.edtName.getText().toString().trim();
                    // With the email step switched on, a user without an email goes to the email
                    // step first, matching the 5-unit progress bar set in initView.
                    if (UserManager.getInstance().getRegisterAddEmailShow() == 1 ){
                        if (TextUtils.isEmpty(registerInfo.email)){
                            RegisterEmailActivity.start(this,0);
                        }else {
                            RegisterGenderActivity.start(this);
                        }
                    }else {
                        RegisterGenderActivity.start(this);
                    }

                    // This screen is not finished after the next step opens, so pressing back
                    // returns here with the typed name still in the field.
                    MobclickAgent.onEvent(RegisterFirstNameActivity.this, "login_name_continue");
                }


                break;
                default:
                break;
        }
    }

    /**
     * Sends the cached user name and birthday, with null for the other fields, a fresh random UUID
     * and the current time in milliseconds. A status of 200 shows a success toast and closes the
     * screen. Any other status shows an error toast and keeps the screen open. Both cases reset
     * MeInfo's status to 0 and post EVENT_ME_UPDATE_USER_INFO. A thrown error only shows a toast,
     * so the status stays 1 and no event is posted.
     */
    private void requestEditor() {// 修改用户资料
        URLDecoder.decode(meInfo.getUrl());

        subscribe = ApiClient.getInstance().updateInfo(null, null, meInfo.getUserName(), null, meInfo.getBirthday(),
                UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    LogUtils.d("response ","updateInfo suc");
                    if (response.getStatus() != 200) {
                        ToastUtils.showToast(false,getString(R.string.update_userinfo_error), R.drawable.icon_new_error);
                        meInfo.setStatus(0);
                    } else {
                        ToastUtils.showToast(false,getString(R.string.update_userinof_suc), R.drawable.icon_new_correct);
                        meInfo.setStatus(0);
                        finish();
                    }
                    EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
                }, throwable -> {
                    ToastUtils.showToast(false,getString(R.string.update_userinfo_error), R.drawable.icon_new_error);
                    RxUtils.dispose(subscribe);

                });
    }
}
