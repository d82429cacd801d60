package com.ixnoria.live.base;

import android.content.Context;

/**
 * Holds the attached view; subclasses read it as {@code view} or {@code mView} (the same object).
 */
public abstract class BasePresenter<V> implements BaseContract.BasePresenter<V> {
    protected V view;
    protected V mView;

    @Override
    public void attachView(V view) {
        this.view = view;
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.view = null;
        this.mView = null;
    }

    /** The attached view's context, or null when no view is attached. */
    public Context getContext() {
        return view instanceof BaseContract.BaseView ? ((BaseContract.BaseView) view).getViewContext() : null;
    }

    public Context getViewContext() {
        return getContext();
    }
}
