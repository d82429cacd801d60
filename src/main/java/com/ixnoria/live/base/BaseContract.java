package com.ixnoria.live.base;

import android.content.Context;

/**
 * The MVP roles every screen contract extends: a view that can hand out its context, and a
 * presenter that the base screens attach to their view when they create it and detach when they
 * are destroyed.
 */
public interface BaseContract {

    interface BaseView {
        /**
         * Lets a presenter reach a context without holding a screen type.
         */
        Context getViewContext();
    }

    interface BasePresenter<V> {
        void attachView(V view);

        void detachView();
    }

    interface Presenter<V> extends BasePresenter<V> {
    }

    interface IPresenter<V> extends BasePresenter<V> {
    }
}
