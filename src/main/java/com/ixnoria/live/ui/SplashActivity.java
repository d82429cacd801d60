package com.ixnoria.live.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.config.RemoteConfigManager;
import com.ixnoria.live.databinding.SplashActivityBinding;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BannerInfo;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.login.activity.LoginActivity;
import com.ixnoria.live.util.RxUtils;

import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The launcher. It applies the remote config, refreshes the splash banner for the next start, and
 * goes on: without a session to the login, with a saved session (token and user in UserManager) to
 * the home screen, after showing the stored splash banner when there is one. The "content" of a
 * tapped push is handed on to the home screen.
 */
public class SplashActivity extends BaseActivity<SplashActivityBinding> {
    private static final long SPLASH_MILLIS = 1000;
    private static final int DEFAULT_BANNER_SECONDS = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Disposable splashRequest;
    private boolean leaving;

    @Override
    protected int getContentView() {
        return R.layout.splash_activity;
    }

    @Override
    protected void initView() {
        RemoteConfigManager.getInstance().fetchAndActivate();
        requestSplash();
        BannerInfo banner = UserManager.getInstance().getSplashBannerInfo();
        if (hasSession() && !TextUtils.isEmpty(banner.getImage())) {
            showBanner(banner);
        } else {
            handler.postDelayed(() -> leave(null), SPLASH_MILLIS);
        }
    }

    /** A session: the token and the signed-in user saved by the login. */
    private static boolean hasSession() {
        return !TextUtils.isEmpty(UserManager.getInstance().getToken())
                && UserManager.getInstance().getUserInfo().getUserId() != 0;
    }

    private void showBanner(BannerInfo banner) {
        UserManager.getInstance().setSplashShown(true);
        mBinding.imgBanner.setVisibility(View.VISIBLE);
        Glide.with(this).load(banner.getImage()).into(mBinding.imgBanner);
        mBinding.imgBanner.setOnClickListener(v -> leave(banner.getUrl()));
        mBinding.tvSkip.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(banner.getButton())) {
            mBinding.tvSkip.setText(banner.getButton());
        }
        mBinding.tvSkip.setOnClickListener(v -> leave(null));
        int seconds = banner.getExpressionTime() > 0 ? banner.getExpressionTime() : DEFAULT_BANNER_SECONDS;
        handler.postDelayed(() -> leave(null), seconds * 1000L);
    }

    /** Keeps the server's current splash banner (or none) for the next start. */
    private void requestSplash() {
        splashRequest = ApiClient.getApi().requestSplash(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.getStatus() == 200) {
                        UserManager.getInstance().setSplashBannerInfo(response.getData());
                    }
                }, Throwable::printStackTrace);
    }

    /** Opens the login or the home screen (with {@code link} to open there), once. */
    private void leave(String link) {
        if (leaving || isFinishing()) {
            return;
        }
        leaving = true;
        if (!hasSession()) {
            LoginActivity.start(this);
        } else {
            Intent intent = HomeActivity.getStartIntent(this, HomeActivity.TAB_HOME);
            intent.putExtra(HomeActivity.EXTRA_LINK, link);
            intent.putExtra(HomeActivity.EXTRA_PUSH_CONTENT, getIntent().getStringExtra("content"));
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        RxUtils.dispose(splashRequest);
        super.onDestroy();
    }
}
