package com.ixnoria.live.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

/**
 * A fragment with a presenter: {@link #initPresenter()} runs when the fragment is created and the
 * presenter stays attached to it (its view) until the fragment is destroyed.
 */
public abstract class BaseMvpFragment<B extends ViewDataBinding, P extends BaseContract.BasePresenter<V>, V>
        extends BaseFragment<B> {
    /** The camera preview and its sound, which the fragments with a live preview ask for. */
    private static final String[] PREVIEW_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    protected P mPresenter;

    protected abstract P initPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    public Context getViewContext() {
        return mActivity;
    }

    /** Loads the fragment's content; fragments that refresh on their own override it. */
    protected void loadData() {
    }

    /** True when the preview permissions are granted. */
    public boolean checkOrRequestPermission() {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        for (String permission : PREVIEW_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the preview permissions; the answer comes to onRequestPermissionsResult with {@code code}. */
    public void requestPermissions(int code) {
        requestPermissions(PREVIEW_PERMISSIONS, code);
    }
}
