/*
 * Drives a paged hot-user list and follow and unfollow actions for one view. requestList cancels
 * the previous list request and checks connectivity. It then fetches a page on an IO thread and,
 * on the main thread, routes the result to the view's refresh or load-more handler according to
 * isRefresh. follow and unfollow send their own requests outside the shared disposable, so a list
 * request never cancels them, and both report through concernsResult. Each path that reaches a
 * handler ends with loadRequestCompleted when a view is attached, and errors show as network
 * errors.
 */
package com.ixnoria.live.ui.home.presenter;

import com.ixnoria.live.base.BasePresenter;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.home.contract.FollowContract;
import com.ixnoria.live.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

/**
 * 功能说明 : Hot 列表
 */
public class HotListPresenter extends BasePresenter<FollowContract.FollowView> implements FollowContract.FollowPresenter {

    /**
     * Holds only the list request; follow and unfollow subscriptions are not kept.
     */
    private Disposable disposable;

    /**
     * 请求列表
     *
     * @param offset
     * @param limit
     * @param nextToken
     * @param isRefresh
     */
    @Override
    public void requestList(int offset, int limit, int nextToken, boolean isRefresh) {
        // Cancels a list request still in flight, so an older page cannot arrive after a newer
        // one.
        if (CommonUtils.isNotNull(disposable)) {
            RxUtils.dispose(disposable);
        }
        //没有网络
        if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        // offset, limit and nextToken go to the endpoint unchanged, together with a fresh UUID and
        // a millisecond timestamp.
        disposable = ApiClient.getInstance()
                .getHotList(offset,
                        limit,
                        nextToken,
                        UUID.randomUUID().toString(),
                        System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::onRequestStarted)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onHotListResult(isRefresh, result), this::onHotListError);
    }

    /**
     * 数据加载开始
     *
     * @param disposable
     * @throws Exception
     */
    private void onRequestStarted(Disposable disposable) throws Exception {
        // Runs through doOnSubscribe below subscribeOn, so it fires on the calling thread before
        // the fetch.
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    /**
     * 请求结果
     *
     * @param isRefresh
     * @param result
     * @throws Exception
     */
    private void onHotListResult(boolean isRefresh, BaseResponse result) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            if (CommonUtils.isNotNull(result)) {
                // isRefresh was captured in the lambda when the request was made, so a later call
                // with another flag cannot change where this page goes.
                if (isRefresh) {
                    view.showRefresh(result);
                } else {
                    view.showLoadMore(result);
                }
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        // Releases the finished list request.
        RxUtils.dispose(disposable);
    }

    /**
     * 请求出错
     *
     * @param error
     * @throws Exception
     */
    private void onHotListError(Throwable error) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(disposable);
    }

    /**
     * 关注
     *
     * @param userId 用户id
     */
    @Override
    public void follow(long userId) {
        //没有网络
        if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        // The subscription is not stored, so requestList cannot cancel it and nothing here
        // disposes it.
        ApiClient.getInstance()
                .createConcerns(userId,
                        UUID.randomUUID().toString(),
                        System.currentTimeMillis(),
                        1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFollowResult, this::onFollowError);
    }

    /**
     * 关注 请求结果
     *
     * @param result
     * @throws Exception
     */
    private void onFollowResult(BaseResponse result) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            if (CommonUtils.isNotNull(result)) {
                // Follow and unfollow both answer through concernsResult, so the view receives
                // both on the same method.
                view.concernsResult(result);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
    }

    /**
     * 关注 请求出错
     *
     * @param error
     * @throws Exception
     */
    private void onFollowError(Throwable error) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
    }

    /**
     * 取关
     *
     * @param userId
     */
    @Override
    public void unfollow(long userId) {
        //没有网络
        if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        // Like follow, this request is neither stored nor cancelled.
        ApiClient.getInstance()
                .removeConcerns(userId,
                        UUID.randomUUID().toString(),
                        System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUnfollowResult, this::onUnfollowError);
    }

    /**
     * 取关 请求结果
     *
     * @param result
     * @throws Exception
     */
    private void onUnfollowResult(BaseResponse result) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            if (CommonUtils.isNotNull(result)) {
                view.concernsResult(result);
            } else {
                // A null response shows the loading error before completion is reported.
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
    }

    /**
     * 取关 请求出错
     *
     * @param error
     * @throws Exception
     */
    private void onUnfollowError(Throwable error) throws Exception {
        // Unfollow failures are shown as network errors.
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
    }

}
