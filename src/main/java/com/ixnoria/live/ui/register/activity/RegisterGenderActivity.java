/*
 * Gender step of the sign-up flow, reached from the name or email step and leading to the birthday
 * step. The progress bar weights depend on the same email-step condition the name screen uses. The
 * two option rows set manOrWomen to 1 or 2 and redraw the icons through setViewCheck. Continue
 * writes the choice into RegisterInfo.gender as a string and logs it with the analytics event.
 * Skip opens the birthday step without writing gender, and back closes the screen.
 */
package com.ixnoria.live.ui.register.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.databinding.RegisterGenderActivityBinding;
import com.ixnoria.live.ui.register.bean.RegisterInfo;

import java.util.HashMap;
import java.util.Map;

public class RegisterGenderActivity extends BaseActivity<RegisterGenderActivityBinding> {

    private RegisterInfo registerInfo;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RegisterGenderActivity.class));
    }

    /**
     * Starts at 1, so continuing without tapping either row stores "1". initView never calls
     * setViewCheck, so the first visual selection comes from the layout.
     */
    private int manOrWomen = 1;

    @Override
    protected int getContentView() {
        return R.layout.register_gender_activity;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        registerInfo = RegisterInfo.getInstance();
        systemBar();
        mBinding.tvContinueBtn.setOnClickListener(this::onBtnClick);
        mBinding.rlManBg.setOnClickListener(this::onBtnClick);
        mBinding.rlWomanBg.setOnClickListener(this::onBtnClick);
        mBinding.imgBack.setOnClickListener(this::onBtnClick);
        mBinding.tvSkip.setOnClickListener(this::onBtnClick);
        MobclickAgent.onEvent(RegisterGenderActivity.this, "login_gender_page_show");
        // Either way this page fills 2 units: 2 of 5 with the email step still ahead, or 2 of 4
        // without it.
        if (UserManager.getInstance().getRegisterAddEmailShow() == 1 && TextUtils.isEmpty(registerInfo.email)){
            mBinding.llProgress.setWeightSum(5f);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, 4, 2f);
            mBinding.viewPStart.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, 4, 3f);
            mBinding.viewPEnd.setLayoutParams(layoutParams1);
        }else {
            mBinding.llProgress.setWeightSum(4f);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, 4, 2f);
            mBinding.viewPStart.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, 4, 2f);
            mBinding.viewPEnd.setLayoutParams(layoutParams1);
        }

    }

    @Override
    protected boolean needCheckIMConnect() {
        return false;
    }

    public void onBtnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_man_bg:
                //选择男
                manOrWomen = 1;
                setViewCheck();
                break;
            case R.id.rl_woman_bg:
                //选择女
                manOrWomen = 2;
                setViewCheck();

                break;
            case R.id.tv_continue_btn:
                if (CommonUtils.isTooFrequent(2000L)) {
                    return;
                }
                // startActivity only queues the new screen, and the gender is assigned later in
                // this same handler, so RegisterInfo already holds it when the birthday screen
                // starts.
                RegisterBirthdayActivity.start(this,0);
                registerInfo.gender = String.valueOf(manOrWomen);
                Map<String, String> map = new HashMap<>();
                // The analytics map carries the stored value, "1" or "2", under the key "type".
                map.put("type",registerInfo.gender);
                MobclickAgent.onEvent(SocialApplication.getContext(), "login_gender_continue",map);
                //继续


                break;
            // Skip leaves registerInfo.gender as it was, empty or set by an earlier visit to this
            // screen.
            case R.id.tv_skip:
                RegisterBirthdayActivity.start(this,0);
                break;

            case R.id.img_back:
                finish();
                break;
        }


    }

    //设置选中效果
    private void setViewCheck() {


        // Any value other than 1 takes the woman branch. Each branch shows one check mark and
        // hides the other, so exactly one option looks selected.
        if (manOrWomen == 1) {
            mBinding.imgManIcon.setBackground(getDrawable(R.drawable.genter_man_icon_s));
            mBinding.imgManCheck.setVisibility(View.VISIBLE);

            mBinding.imgWomenIcon.setBackground(getDrawable(R.drawable.genter_woman_icon_n));
            mBinding.imgWomenCheck.setVisibility(View.GONE);
        } else {
            mBinding.imgWomenIcon.setBackground(getDrawable(R.drawable.genter_woman_icon_s));
            mBinding.imgWomenCheck.setVisibility(View.VISIBLE);

            mBinding.imgManIcon.setBackground(getDrawable(R.drawable.genter_man_icon_n));
            mBinding.imgManCheck.setVisibility(View.GONE);

        }
    }



    @Override
    public void onResume() {
        super.onResume();


    }


}
