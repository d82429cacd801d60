package com.ixnoria.live.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.base.common.click.NetworkUtil;

/**
 * A screen with a presenter: {@link #initPresenter()} runs before the views are set up, and the
 * presenter is attached to this screen (its view) until the screen is destroyed. Losing the
 * network while the screen is in front calls {@link #onNetWorkDisconnection()}.
 */
public abstract class BaseMvpActivity<B extends ViewDataBinding, P extends BaseContract.BasePresenter<V>, V>
        extends BaseActivity<B> {

    protected P mPresenter;

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!NetworkUtil.isNetworkAvailable(context)) {
                onNetWorkDisconnection();
            }
        }
    };

    protected abstract P initPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(networkReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /** Called when the network goes away while the screen is in front. */
    protected void onNetWorkDisconnection() {
    }

    public Context getViewContext() {
        return this;
    }
}
