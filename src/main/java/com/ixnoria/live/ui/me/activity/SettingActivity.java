/*
 * Settings screen that shows the app version and user id. Each row's click goes through one
 * btnClick switch to logout, feedback, policy pages, notification settings, customer service,
 * language or quick-reply screens. Which rows appear depends on the user's type and membership in
 * the stored user info. Logout tears down session, room, ad, login-provider and floating-window
 * state in a fixed order, then sends the user to a fresh login task. Feedback picks a destination
 * from a JSON list of per-country rules and falls back to a template URL. uploadLog posts a file
 * as multipart and logs its progress.
 */
package com.ixnoria.live.ui.me.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.cloud.im.IMClient;
import com.facebook.login.LoginManager;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.base.common.click.FeedbackMailer;
import com.ixnoria.live.base.common.web.H5GameActivity;
import com.ixnoria.live.data.AdSettings;
import com.ixnoria.live.manager.RoomConfig;
import com.cloud.im.db.cache.SessionCache;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.databinding.SettingActivityBinding;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.FeedBackBean;
import com.ixnoria.live.network.config.ApiConfig;
import com.ixnoria.stats.StatsManager;
import com.ixnoria.live.ui.anchor.media.MusicDatabaseManager;
import com.ixnoria.live.ui.audio.floatview.FloatViewManager;
import com.ixnoria.live.ui.audio.floatview.FloatViewOverlay;
import com.ixnoria.live.ui.audio.room.AudioRoomController;
import com.ixnoria.live.ui.dialog.PublicDialog;
import com.ixnoria.live.ui.login.activity.LoginActivity;
import com.ixnoria.live.ui.me.bean.MeInfo;
import com.ixnoria.live.ui.register.bean.UploadBean;
import com.ixnoria.live.ui.feedback.presenter.UploadObserver;
import com.ixnoria.live.ui.feedback.presenter.ProgressRequestBody;
import com.ixnoria.live.util.ClipboardUtils;
import com.ixnoria.live.util.JsonUtils;
import com.ixnoria.live.util.LanguagePrefs;
import com.ixnoria.live.util.LanguageSettings;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.ToastUtil;
import com.ixnoria.live.util.support.CustomerServiceLauncher;
import com.ixnoria.live.widget.CommonLoadingDialog;
import com.ixnoria.live.widget.WebViewManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SettingActivity extends BaseActivity<SettingActivityBinding> {

    /**
     * Shared MeInfo instance; logout blanks its birthday and user name.
     */
    MeInfo instants;

    private CommonLoadingDialog loadingDialog;
    /**
     * Counts taps on the logo and the version text together. It is never reset while this screen
     * lives.
     */
    private int clickCount;
    private long lastClickTime;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        // NEW_TASK lets callers start this screen from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected boolean isOpenFastClick() {
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.setting_activity;
    }

    @Override
    protected void initView() {

        systemBar();
        instants = MeInfo.getInstance();
        mBinding.imgBack.setOnClickListener(this::btnClick);
        mBinding.tvLogOutBtn.setOnClickListener(this::btnClick);
        mBinding.costFeedback.setOnClickListener(this::btnClick);
        mBinding.costPrivacyPolicy.setOnClickListener(this::btnClick);
        mBinding.costService.setOnClickListener(this::btnClick);
        mBinding.messageNotify.setOnClickListener(this::btnClick);
        mBinding.costKefu.setOnClickListener(this::btnClick);
        mBinding.costNotice.setOnClickListener(this::btnClick);
        mBinding.costLanguage.setOnClickListener(this::btnClick);
        mBinding.costQucilkReply.setOnClickListener(this::btnClick);

        mBinding.imgLogo.setOnClickListener(this::btnClick);
        mBinding.tvVersion.setOnClickListener(this::btnClick);

        // Shown as the version label, a space, then the version name.
        mBinding.tvVersion.setText(String.format("%s%s", getString(R.string.version), (" " + ScreenUtils.getVersionName(this))));
        mBinding.tvUserId.setText(String.valueOf(UserManager.
                getInstance().
                getUserInfo().
                getUserId()));

        mBinding.tvLanguage.setText(LanguagePrefs.
                getAppName(this));

        // Customer service row: shown only to users whose type is not 5 and whose membership is 1.
        if (UserManager.
                getInstance().
                getUserInfo().
                getType() != 5
                && UserManager.getInstance().
                getUserInfo().
                getMembership() == 1) {
            mBinding.costKefu.setVisibility(View.VISIBLE);
        } else {
            mBinding.costKefu.setVisibility(View.GONE);
        }

        // Quick-reply row: shown only to type 5 users.
        if (UserManager.
                getInstance().
                getUserInfo().
                getType() == 5) {
            mBinding.costQucilkReply.setVisibility(View.VISIBLE);
        } else {
            mBinding.costQucilkReply.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * One handler serves every row, keyed on the clicked view's id. Any id not listed falls to
     * default and does nothing.
     */
    private void btnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_log_out_btn:
                // Nothing is cleared until OK is pressed; cancel only dismisses the dialog.
                PublicDialog publicDialog = PublicDialog.create(getSupportFragmentManager(),
                        true,
                        false,
                        getString(R.string.logout_tips),
                        getString(R.string.are_you_sure_login_out),
                        getString(R.string.logout_now),
                        getString(R.string.tv_cancel));
                publicDialog.show();
                publicDialog.setCancelOnclickListener(view -> publicDialog.dismiss());
                // Teardown order: stats are flushed and IM is logged out first. Then stored user,
                // version and splash data are cleared, room ids are set to -1 and ads are reset.
                // Finally the Facebook and Google sessions are ended.
                publicDialog.setOKOnclickListener(view -> {

                    StatsManager.getInstance().flush();
                    //IM下线
                    IMClient.getInstance().logout();

                    UserManager.
                            getInstance().
                            setUserInfo(null);
                    UserManager.
                            getInstance().
                            setUserInfo(null);
                    UserManager.
                            getInstance().
                            setVersionInfo(null);
                    UserManager.
                            getInstance().
                            setSplashBannerInfo(null);

                    RoomConfig.getInstance().setAnchorRoomId(-1);
                    RoomConfig.getInstance().setCurrentRoomId(-1);
                    AdSettings.getInstance().setAdTimestamp(0);

                    AdSettings.getInstance().setAdEnabled(false);

                    instants.setBirthday("");
                    instants.setUserName("");

                    LoginManager.getInstance().logOut();
                    LoginActivity.GoogleSingOut(getString(R.string.default_web_client_id));

                    // The stream ids are read from FloatViewManager here, before the float view is
                    // released and dismissed below.
                    if (FloatViewManager.getInstance().isShowing()) {
                        AudioRoomController.leaveAudioRoom(FloatViewManager.getInstance().getStreamIds());
                    }

                    FloatViewOverlay.getInstance().release();
                    FloatViewManager.getInstance().dismiss();

                    // NEW_TASK with CLEAR_TASK wipes the existing back stack, so Back from the
                    // login screen cannot return to this or any earlier screen.
                    startActivity(new Intent(this, LoginActivity.class).
                            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                    publicDialog.dismiss();

                    // Cached music entries and the IM session cache are cleared after navigation
                    // to the login screen has started.
                    MusicDatabaseManager.getInstance().deleteAll();
                    SessionCache.clearInstance();
                });
                break;
            case R.id.cost_feedback://反馈
               startFeedBack();
               break;


            case R.id.cost_privacy_policy://隐私协议
                // Privacy policy and terms open in WebViewManager with a localized title.
                WebViewManager.start(this, "http://www.app.example/policy.html", getString(R.string.web_private));
                break;
            case R.id.cost_service://用户协议
                WebViewManager.start(this, "http://www.app.example/terms.html", getString(R.string.web_service));
                break;
            case R.id.message_notify://信息通知
                MessageOFFNSoundActivity.start(this);
                break;
            case R.id.cost_kefu:
                // Logs an analytics event before launching the customer service chat link.
                MobclickAgent.onEvent(this, "online_cs");

                CustomerServiceLauncher.getInstance().launch(this, "https://m.me/0000000000");
                break;
            case R.id.img_logo:
            case R.id.tv_version:
                // From the tenth tap on, isSecure is set to false, and the toast shows again on
                // each further tap.
                clickCount++;
                if (clickCount >= 10) {
                    isSecure = false;
                    ToastUtil.makeText(this, "Screen capture enabled", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.cost_notice:

                // Copies the user id to the clipboard as text.
                ClipboardUtils.copyText(this, String.valueOf(UserManager.getInstance().getUserInfo().getUserId()));
                break;

            case R.id.cost_language:
                // Language and quick-reply clicks each log an analytics event against the
                // application context before opening their screen.
                MobclickAgent.onEvent(SocialApplication.getContext(), "language_click");
                LanguageSettingActivity.start(this);
                break;
            case R.id.cost_qucilk_reply:
                MobclickAgent.onEvent(SocialApplication.getContext(), "settings_quick_reply_click");
                AddQuickReplyActivity.start(this);
                break;
            default:
                break;
        }
    }

    /**
     * 反馈中心
     */
    private void startFeedBack() {
        // Parses the stored feedback JSON into a FeedBackBean. If that gives null, the rules are
        // skipped and the default URL below is used.
        FeedBackBean feedBackBean = JsonUtils.fromJson(UserManager.getInstance().getFeedBackJson(), FeedBackBean.class);
        if (feedBackBean != null) {
            for (FeedBackBean.ResultBean resultBean : feedBackBean.getResult()) {
                // The first rule whose country value contains the lowercased system country is the
                // one acted on.
                if (resultBean != null && resultBean.getCountry() != null && resultBean.getCountry().contains(LanguageSettings.getInstance(this).getSystemCountry().toLowerCase())) {
                    // skipweb picks the action. 4 fills the URL template and opens it in
                    // H5GameActivity, 1 opens the URL as given there, 2 hands it to an ACTION_VIEW
                    // intent, and 3 sends a feedback mail to it. Any other value does nothing, but
                    // the return below still ends the method, so the default URL is not opened.
                    if (resultBean.getSkipweb() == 4) {
                        // Template arguments: {0} user id, {1} Y if membership is 1 and N
                        // otherwise, {2} user country, {3} device model, {4} app version name, {5}
                        // Android release. The id is passed as a String so MessageFormat adds no
                        // grouping: 1234567 stays 1234567 instead of becoming 1,234,567.
                        String webUrls = MessageFormat.
                                format(resultBean.getUrl(), String.valueOf(UserManager.
                                                getInstance().
                                                getUserInfo().
                                                getUserId()),
                                        UserManager.
                                                getInstance().
                                                getUserInfo().
                                                getMembership() == 1 ? "Y" : "N",
                                        UserManager.
                                                getInstance().
                                                getUserInfo().
                                                getCountry(),
                                        android.os.Build.MODEL,
                                        ScreenUtils.getVersionName(SocialApplication.getContext()),
                                        android.os.Build.VERSION.RELEASE);
                        H5GameActivity.start(this, webUrls);
                        LogUtils.i("webUrls", webUrls);
                    } else if (resultBean.getSkipweb() == 1) {
                        H5GameActivity.start(this, resultBean.getUrl());
                    } else if (resultBean.getSkipweb() == 2) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(resultBean.getUrl()));
                        if (!(this instanceof Activity)) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        startActivity(intent);
                    } else if (resultBean.getSkipweb() == 3) {
                        FeedbackMailer.sendFeedbackEmail(this, resultBean.getUrl());
                    }
                    return;
                }
            }
        }
        // Fallback when no rule matches or the JSON did not parse: the default feedback URL,
        // filled with the same six arguments as above.
        String webUrls = MessageFormat.
                format(UserManager.
                                getInstance().
                                getFeedbackUrl(),
                        String.valueOf(UserManager.
                                getInstance().
                                getUserInfo().
                                getUserId()),
                        UserManager.
                                getInstance().
                                getUserInfo().
                                getMembership() == 1 ? "Y" : "N",
                        UserManager.
                                getInstance().
                                getUserInfo().
                                getCountry(),
                        Build.MODEL,
                        ScreenUtils.getVersionName(SocialApplication.getContext()),
                        Build.VERSION.RELEASE);
        H5GameActivity.start(this, webUrls);
    }

    //上传日志
    private void uploadLog(String path) {

        // Sends the file as multipart/form-data, wrapped in ProgressRequestBody so the observer
        // from createObserver receives progress.
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        UploadObserver<UploadBean> observer = createObserver();

        ProgressRequestBody<UploadBean> requestBody = new ProgressRequestBody<>(requestFile, observer);
        String replace = file.getName();
        // URL-encodes the file name as UTF-8; if that throws, the raw name set above is kept.
        try {
            replace = URLEncoder.encode(file.getName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", replace, requestBody);
        // ApiConfig splits the upload URL into host and path, and both are passed to uploadLog
        // together with the user id.
        ApiConfig apiConfig = ApiConfig.fromUrl(UserManager.getInstance().getUploadUrl());
        ApiClient.create(apiConfig).uploadLog(apiConfig.host, apiConfig.path, UserManager.getInstance().getUserInfo().getUserId(), body).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(response -> {
                    ToastUtil.makeText(this, getString(R.string.upload_success), Toast.LENGTH_SHORT).show();
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }

                },throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.makeText(this, getString(R.string.upload_failed), Toast.LENGTH_SHORT).show();
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Logs the uploaded file's URL on success, the error message on failure, and each progress
     * percent.
     */
    private UploadObserver<UploadBean> createObserver() {
        return new UploadObserver<UploadBean>() {
            @Override
            public void onSuccess(UploadBean path) {
                LogUtils.i("RxProgressObserver", path.getUrl());
            }

            @Override
            public void onFailure(Throwable msg) {
                LogUtils.i("onFailure", msg.getMessage());
            }

            @Override
            public void onProgress(int percent) {
                LogUtils.d("onProgress", percent);
            }
        };
    }
}
