package com.ixnoria.live.base;

/** The presenter base some contracts' presenters extend; the same as {@link BasePresenter}. */
public abstract class BaseMvpPresenter<V> extends BasePresenter<V> {
}
