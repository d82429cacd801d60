/*
 * Settings screen for message notifications. Its three switches show the stored preferences when
 * the screen opens, and flipping a switch writes the new value back. The notify and vibrate
 * switches only update local preferences through UserManager. The auto-message switch is shown
 * only to users whose type is 5. It sends a request to the server and shows a loading dialog until
 * the server answers.
 */
package com.ixnoria.live.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.databinding.MessageOffActivityBinding;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.widget.CommonLoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

/**
 * 消息通知
 */
public class MessageOFFNSoundActivity extends BaseActivity<MessageOffActivityBinding> {

    private CommonLoadingDialog mCommonLoadingDialog;//loading对话框

    private Disposable disposable;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageOFFNSoundActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.message_off_activity;
    }

    @Override
    protected void initView() {
        systemBar();
        // Type 5 users get the auto-message row and its divider. For every other type, both are
        // set to GONE, so their switch stays hidden.
        int type = UserManager.getInstance().getUserInfo().getType();
        if (type == 5) {
            mBinding.messageAuto.setVisibility(View.VISIBLE);
            mBinding.view2.setVisibility(View.VISIBLE);
        } else {
            mBinding.messageAuto.setVisibility(View.GONE);
            mBinding.view2.setVisibility(View.GONE);
        }
        mBinding.switchBtn.setChecked(UserManager.getInstance().isNotifyEnabled());
        mBinding.switchBtnVibrate.setChecked(UserManager.getInstance().isVibrate());//气泡震动
        // An autoMessage value of 0 means the switch is on. The listener below maps it back the
        // same way: checked sends 0 and unchecked sends 1.
        mBinding.switchBtnAuto.setChecked(UserManager.getInstance().getUserInfo().getAutoMessage() == 0 ? true : false);

        // Each switch gets its stored state before any listener is attached, so the initial
        // setChecked calls trigger no writes or requests.
        mBinding.switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            UserManager.getInstance().setNotifyEnabled(isChecked);
        });


        mBinding.switchBtnVibrate.setOnCheckedChangeListener((buttonView, isChecked) -> {
            UserManager.getInstance().setVibrate(isChecked);
        });

        mBinding.switchBtnAuto.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                requestAuth(0);
            } else {
                requestAuth(1);
            }
        });

        mBinding.imgBack.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * Success and failure both just close the dialog and release the subscription. The response
     * body is not read, and the stored user info is not changed here.
     */
    private void requestAuth(int is) {
        mCommonLoadingDialog = CommonLoadingDialog.create(getSupportFragmentManager());
        mCommonLoadingDialog.show();
        disposable = ApiClient.getInstance().requestAuthMessage(
                is,
                UUID.randomUUID().toString(),
                System.currentTimeMillis()
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mCommonLoadingDialog.dismissAllowingStateLoss();
                    RxUtils.dispose(disposable);
                }, throwable -> {
                    mCommonLoadingDialog.dismissAllowingStateLoss();
                    RxUtils.dispose(disposable);
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still open when the screen is destroyed during a request.
        if (mCommonLoadingDialog != null && mCommonLoadingDialog.isShow()) {
            mCommonLoadingDialog.dismissAllowingStateLoss();
        }
    }
}
