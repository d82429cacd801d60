/*
 * Runs the age step of sign-up and also the age edit from the profile, using a wheel of whole
 * numbers 1 to 100 whose choice is copied into tvDate. initView fills the list, finds the start
 * index from any stored birthday, then builds the wheel. Continuing copies tvDate into the shared
 * RegisterInfo, and isContinue turns away ages under 18. With start_type 1 the age goes into the
 * shared MeInfo and an event is posted. Otherwise registerRequest sends every RegisterInfo field
 * gathered by earlier steps, and registerSuc stores the token and user before opening the next
 * screen.
 */
package com.ixnoria.live.ui.register.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.bigkoo.pickerview.d.g;
import com.bigkoo.pickerview.f.c_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.analytics.AppsFlyerTracker;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.databinding.RegisterBirthdayActiviyBinding;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.location.LocationActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.e.f;
import com.ixnoria.live.ui.me.bean.MeInfo;
import com.ixnoria.live.ui.register.bean.RegisterBean;
import com.ixnoria.live.ui.register.bean.RegisterInfo;
import com.ixnoria.live.util.CountryUtils;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.widget.CommonLoadingDialog;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RegisterBirthdayActivity extends BaseActivity<RegisterBirthdayActiviyBinding> {
    /**
     * Date wheel built only by initTimePicker, whose custom layout lambda reads this field when
     * the finish view is clicked.
     */
    private c_2 pvTime;
    /**
     * Set to the current moment in initTimePicker and passed to the date wheel builder together
     * with the 1900-01-01 start date.
     */
    private Calendar endDate;

    /**
     * 1 when opened from the profile to edit the age; any other value, including the default 0,
     * means the sign-up flow.
     */
    private int startType;
    /**
     * Holds the registration request so that both of its callbacks can dispose it once they have
     * run.
     */
    private Disposable subscribe;
    private RegisterInfo registerInfo;
    private CommonLoadingDialog mCommonLoadingDialog;//loading 弹窗
    private MeInfo meInfo;

    //新滑轮
    private List<String> mList = new ArrayList<>();
    /**
     * Index into mList where the wheel starts and that isContinue falls back to; index 24 holds
     * "25" because the list starts at 1.
     */
    private int selectorPosition = 24;

    //默认选中的年月日
    private int defaultYear = 2000;
    /**
     * Zero-based like Calendar months, so 0 is January and the default date is 2000-01-01.
     */
    private int defaultMouth = 0;
    private int defaultDay = 1;


    /**
     * The value travels in the start_type extra, which initView reads with 0 when it is absent.
     */
    public static void start(Context context, int start_type) {
        context.startActivity(new Intent(context, RegisterBirthdayActivity.class).putExtra("start_type", start_type));
    }

    @Override
    protected int getContentView() {
        return R.layout.register_birthday_activiy;
    }

    @Override
    protected boolean needCheckIMConnect() {
        return false;
    }

    @Override
    protected void initView() {

        //初始化注册用的信息
        registerInfo = RegisterInfo.getInstance();

        systemBar();


        // Entry i-1 holds the text of i, so the wheel lists "1" to "100" and each index is one
        // less than its age.
        for (int i = 1; i <= 100; i++) {
            mList.add(i + "");
        }


        Intent intent = getIntent();
        startType = intent.getIntExtra("start_type", 0);
        // Profile edits hide the sign-up progress bar and log the page view; sign-up keeps the bar
        // visible.
        if (startType == 1) {
            mBinding.llProgress.setVisibility(View.INVISIBLE);
            MobclickAgent.onEvent(this, "login_age_page_show");
        } else {
            mBinding.llProgress.setVisibility(View.VISIBLE);
        }


        mBinding.tvContinueBtn.setOnClickListener(this::clickContinueBtn);
        // Back, skip and continue share one handler that branches on the view id.
        mBinding.imgBack.setOnClickListener(this::clickContinueBtn);
        mBinding.tvSkip.setOnClickListener(this::clickContinueBtn);


        meInfo = MeInfo.getInstance();

        // A stored birthday that equals a wheel entry, such as "30", moves the start to its index
        // 29; any other text keeps index 24 but is still shown in tvDate.
        if (TextUtils.isEmpty(meInfo.getBirthday()) == false) {
            mBinding.tvDate.setText(meInfo.getBirthday());
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).equalsIgnoreCase(meInfo.getBirthday())) {
                    selectorPosition = i;
                }
            }
        }
        LogUtils.d("selectorposition = ", "" + selectorPosition);
        // Must run after mList is filled and selectorPosition is found, because both are handed to
        // the builder.
        initOptionsPickerView();

        // When the email step is on and no email was given, the bar has five parts and the filled
        // start is 1 of 5; otherwise it is 1 of 4, and viewPEnd takes the rest.
        if (UserManager.getInstance().getRegisterAddEmailShow() == 1 && TextUtils.isEmpty(registerInfo.email)) {
            mBinding.llProgress.setWeightSum(5);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 4, 1);
            mBinding.viewPStart.setLayoutParams(layoutParams);
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 4, 4);
            mBinding.viewPEnd.setLayoutParams(layoutParams);
        } else {
            mBinding.llProgress.setWeightSum(4);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 4, 1);
            mBinding.viewPStart.setLayoutParams(layoutParams);
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 4, 3);
            mBinding.viewPEnd.setLayoutParams(layoutParams);
        }
    }


    /**
     * 新建滑轮
     */
    private void initOptionsPickerView() {
        // Both callbacks turn the chosen first-column index into its text, so index 17 shows "18",
        // which keeps tvDate matching the wheel for clickContinueBtn to read.
        com.bigkoo.pickerview.f.b_2 build = new com.bigkoo.pickerview.b.a_2(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置

            mBinding.tvDate.setText(mList.get(options1));


        })

                .a(R.layout.pickerview_custom_time, v -> {
                }).b(20)  //设置显示的数量

                .f(selectorPosition)


                .c(22)//设置字体大小

                .g(5) //设置取景框弧度

                .a(2.0f) //设置行间间距


                .a(mBinding.fragmenFragment)//设置装饰布局

                .a(0)//如果设置了装饰布局,可设置装饰布局的x轴偏移

                .b(false) //设置分割线是否显示

                .d(getResources().getColor(R.color.colorRegisterTitle))//设置选中的字体颜色
                .e(getResources().getColor(R.color.colorRegisterPickerViewText))//设置未选中的字体颜色
                .a(true, false, false) //是否循环

                .b(0, 0, 0)//picker的xyz偏移


                .a((options1, option2, options3) -> {
                    //返回的分别是三个级别的选中位置


                    mBinding.tvDate.setText(mList.get(options1));

                }).a();

        //设置数据
        build.a(mList);
        //设置不循环
        build.a(false);
        build.d();
    }


    /**
     * 初始化滑轮
     */
    private void initTimePicker() {

        // Built from the three default fields; Calendar.set leaves the current time of day in
        // place.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(defaultYear, defaultMouth, defaultDay);

        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);

        endDate = Calendar.getInstance();
        // Both this callback and the change callback below write the date into tvDate through
        // getTime as year/month/day.
        pvTime = new com.bigkoo.pickerview.b.b_2(this, new g() {
            @Override
            public void a(Date date, View v) {

                mBinding.tvDate.setText(getTime(date, "yyyy/MM/dd"));

            }
        })


                .a(R.layout.pickerview_custom_time, v -> {
                    final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                    tvSubmit.setOnClickListener(v1 -> pvTime.m());
                })


                .a(new boolean[]{true, true, true, false, false, false})// 只显示年月日

                .a("", "", "", "", "", "")

                .c(getResources().getColor(R.color.colorRegisterPickerViewLine)) //分割线颜色

                .a(22)//设置字体大小


                .b(5)  //设置显示的数量

                .a(2.0f)//设置间距

                .a(selectedDate) //设置选中的时间

                .a(0, 0, 0, 0, 0, 0)
                .b(true)  //是否循环

                .a(true) //是否显示取景框 默认true


                .a(startDate, endDate)


                .e(getResources().getColor(R.color.colorRegisterTitle))//设置选中的字体颜色

                .f(getResources().getColor(R.color.colorRegisterPickerViewText))//设置未选中的字体颜色

                .a(mBinding.fragmenFragment) //设置布局


                .d(0) //设置redius

                .c(false)   //是否色彩渐变

                .a(date -> {
                    mBinding.tvDate.setText(getTime(date, "yyyy/MM/dd"));

                }).a();
        pvTime.a(false);

        pvTime.d();
    }


    /**
     * A new SimpleDateFormat with the default locale is made on each call; with "yyyy/MM/dd",
     * January 1 2000 becomes "2000/01/01".
     */
    private String getTime(Date date, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(date);
    }


    public void clickContinueBtn(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_skip:
            case R.id.tv_continue_btn:

                // Acts only when CommonUtils.isTooFrequent(2000L) returns false; the age is read
                // from tvDate, which the wheel callbacks keep set.
                if (!CommonUtils.isTooFrequent(2000L)) {

                    //输入年龄
                    registerInfo.age = mBinding.tvDate.getText().toString().trim();

                    isContinue();

                }

                break;
        }
    }

    /**
     * 判断是否满18周岁，判断是否继续下一步的注册流程（刷新UI）
     */
    private void isContinue() {

        // If tvDate holds anything other than a whole number, for example when it was never set
        // from the wheel or shows a birthday in date format, the age the wheel shows is used.
        int age;
        try {
            // For example "17" parses and is turned away below, while "2000/01/01" fails and
            // becomes "25" from index 24, which is also written back to tvDate so the field and
            // the saved value agree.
            age = Integer.parseInt(registerInfo.age);
        } catch (NumberFormatException e) {
            registerInfo.age = mList.get(selectorPosition);
            mBinding.tvDate.setText(registerInfo.age);
            age = Integer.parseInt(registerInfo.age);
        }


        //大于18，走完
        if (age >= 18) {
            // Reached only for ages of 18 or more, so 18 passes and 17 gets the toast below; in
            // profile mode the age is saved as the birthday with status 2 and no request is sent.
            if (startType == 1) {

                meInfo.setBirthday(mBinding.tvDate.getText().toString());
                meInfo.setStatus(2);

                //更新年龄成功，通知me页面刷新
                EventBus.getDefault().post("EVENT_ME_BIRTHDAY");
                finish();
            } else {
                //显示注册loading弹窗
                mCommonLoadingDialog = CommonLoadingDialog.create(getSupportFragmentManager());
                mCommonLoadingDialog.show();
                //发起注册请求
                registerRequest();
            }
        } else {
            //小于18
            ToastUtils.show(false, getString(R.string.you_are_under_18), R.drawable.icon_new_fault);
        }
    }

    /**
     * 发起注册请求
     */
    @SuppressLint("CheckResult")
    private void registerRequest() {

        //设置注册用的信息
        registerInfo.afOrganic = UserManager.getInstance().getOrganicFlag();

        registerInfo.campaign = UserManager.getInstance().getCampaign();

        registerInfo.mediaSource = UserManager.getInstance().getMediaSource();

        // Empty fields get defaults before sending: nickname "Viva", age "25" and gender "1".
        if (TextUtils.isEmpty(registerInfo.nickname)) {
            registerInfo.nickname = "Viva";
        }

        if (TextUtils.isEmpty(registerInfo.age)) {
            registerInfo.age = "25";
        }

        if (TextUtils.isEmpty(registerInfo.gender)) {
            registerInfo.gender = "1";
        }


        // The request runs on the io scheduler and results come back on the main thread, because
        // the callbacks touch views and dialogs; an empty channel is sent as "GOOGLE", and each
        // call sends a fresh UUID and the current time in milliseconds.
        subscribe = ApiClient.getService().requestRegister(registerInfo.openId,
                registerInfo.loginType, registerInfo.email, registerInfo.afOrganic, registerInfo.mediaSource,
                registerInfo.campaign, registerInfo.nickname, registerInfo.age, registerInfo.gender,
                registerInfo.extra, TextUtils.isEmpty(ScreenUtils.getChannel(getApplicationContext())) ? "GOOGLE" : ScreenUtils.getChannel(getApplicationContext()),
                UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mCommonLoadingDialog.dismissAllowingStateLoss();
                    Map<String, String> organicMap = new HashMap<>();
                    organicMap.put("af_organic", registerInfo.afOrganic);
                    MobclickAgent.onEvent(SocialApplication.getContext(), "register_af_organic", organicMap);
                    // A null body counts as a failure, and loginType 3 also logs
                    // login_quick_reg_error.
                    if (response != null) {
                        registerSuc(response);
                    } else {
                        AppsFlyerTracker.getInstance().trackEvent("register_failed");
                        ToastUtils.show(false, getString(R.string.registration_error), R.drawable.icon_new_fault);
                        if (registerInfo.loginType == 3) {
                            MobclickAgent.onEvent(RegisterBirthdayActivity.this, "login_quick_reg_error");
                        }
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("head_country", CountryUtils.getCountry(this));
                    MobclickAgent.onEvent(RegisterBirthdayActivity.this, "register_head_country", map);
                    // Each callback disposes the subscription after it has handled its result or
                    // error.
                    RxUtils.dispose(subscribe);

                }, throwable -> {
                    // Any error shows the service error toast and leaves the screen open, so
                    // continue can be pressed again.
                    mCommonLoadingDialog.dismissAllowingStateLoss();
                    ToastUtils.show(false, getString(R.string.service_error), R.drawable.icon_new_fault);
                    RxUtils.dispose(subscribe);
                });

    }

    /**
     * 注册成功，服务端返回信息处理
     *
     * @param response
     */
    private void registerSuc(BaseResponse<RegisterBean> response) {
        // 200 is success, 2001 shows the already-registered message, and any other status shows
        // the generic error; only success leaves this screen.
        if (response.getStatus() == 200) {
            Map<String, String> map = new HashMap<>();
            map.put("head_country", CountryUtils.getCountry(this));
            MobclickAgent.onEvent(this, "register_head_country", map);

            if (registerInfo.loginType == 3) {
                MobclickAgent.onEvent(RegisterBirthdayActivity.this, "login_quick_reg_success");
            }
            AppsFlyerTracker.getInstance().trackEvent("register_succ");
            // The AppsFlyer customer id is taken from the returned user id before the token and
            // the user are stored.
            AppsFlyerLib.getInstance().setCustomerUserId(String.valueOf(response.getData().getUser().getUserId()));

            UserManager.getInstance().setToken(response.getData().getToken());
            LogUtils.d("register", UserManager.getInstance().getUserInfo());
            UserManager.getInstance().setUserInfo(response.getData().getUser());
            FirebaseAnalytics.getInstance(SocialApplication.get()).setUserProperty("user_new", "1");
            // 跳转到主页: a new user who has not allowed location is asked on the location screen first, which goes on home
            if (AndPermission.hasPermissions(this, f.a_2.d)) {
                HomeActivity.start(this);
            } else {
                LocationActivity.start(this);
            }

            //设置新用户标识
            UserManager.getInstance().setRegisterType(0);
            UserManager.getInstance().setNewUser(false);
            finish();
        } else if (response.getStatus() == 2001) {
            AppsFlyerTracker.getInstance().trackEvent("register_failed");
            //提示已经注册过了，请登录
            ToastUtils.show(false, getString(R.string.register_out), R.drawable.icon_new_fault);
        } else {
            AppsFlyerTracker.getInstance().trackEvent("register_failed");
            ToastUtils.show(false, getString(R.string.registration_error), R.drawable.icon_new_error);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closes a dialog that is still showing when the screen is destroyed during a request.
        if (mCommonLoadingDialog != null && mCommonLoadingDialog.isShow()) {
            mCommonLoadingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {

    }
}
