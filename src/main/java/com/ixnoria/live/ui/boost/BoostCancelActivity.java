/*
 * Presents the screen for switching boost off. It plays an SVGA animation from assets and, on a
 * button tap, calls the boost endpoint with 0 and then refreshes the stored user info. It follows
 * the same request chain as BoostActivity but without any membership check, so any user who
 * reaches it can send the request.
 */
package com.ixnoria.live.ui.boost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.databinding.ActivityBoostCancelBinding;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.SvgaLoader;
import com.ixnoria.live.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.ixnoria.live.ui.me.bean.UserDetail;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import java.util.UUID;

public class BoostCancelActivity extends BaseActivity<ActivityBoostCancelBinding> {

    private Disposable mBoostDisposable;

    public static void start(Context context) {
        Intent intent = new Intent(context, BoostCancelActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_boost_cancel;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        systemBar();
        setStatusBar(true);
        mBinding.imgBack.setOnClickListener(view -> finish());
        mBinding.tvBoost.setOnClickListener(view -> supportBoost());
        SvgaLoader.playSvgaFromAssets("boost_cancel.svga", mBinding.svgImage);
    }

    private void supportBoost() {
        // A non-200 reply to the boost call is turned into an error, so the user-info request is
        // made only after the boost call succeeds.
        mBoostDisposable = ApiClient.getApi().supportBoost(UUID.randomUUID().toString()
                , System.currentTimeMillis()
                , 0)
                .map(response -> response)
                .flatMap((Function<BaseResponse, ObservableSource<? extends BaseResponse>>) response -> {
                    if (response.getStatus() == 200) {
                        return ApiClient.getApi().userInfo(UUID.randomUUID().toString()
                                , System.currentTimeMillis());
                    }
                    return Observable.<BaseResponse>error(
                            new IllegalStateException("supportBoost status " + response.getStatus()));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The toast and finish run whatever the user-info status is; the cached user
                    // is replaced only when that status is 200. The disposable is released once
                    // the chain ends.
                    if (response.getStatus() == 200) {
                        UserManager.getInstance().setUserInfo((UserDetail) response.getData());
                    }
                    ToastUtils.showToast(false, getString(R.string.tv_boost_close)
                            , R.drawable.icon_new_correct);
                    finish();
                    RxUtils.dispose(mBoostDisposable);
                }, throwable -> {
                    // Both a failed boost status and a network or parsing error land here, with
                    // the same error toast, and the screen stays open.
                    ToastUtils.showError(1000);
                    RxUtils.dispose(mBoostDisposable);
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a request still in flight so its callbacks do not call finish or show toasts
        // after the activity is destroyed.
        RxUtils.dispose(mBoostDisposable);
    }
}
