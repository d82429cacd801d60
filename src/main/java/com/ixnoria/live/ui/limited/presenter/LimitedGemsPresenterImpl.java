/*
 * Runs two network requests for the limited-gem screen: loading the time-limit offers for a
 * channel and creating a payment order. Both share the single request field, so starting either
 * disposes whatever request is in flight, including one of the other kind. Each first checks the
 * network, then subscribes on the io scheduler, reports the start through doOnSubscribe and
 * delivers results on the main thread. Every outcome ends with loadRequestCompleted and disposal
 * of the request. The view may be null, in which case its callbacks are skipped but the request
 * still runs.
 */
package com.ixnoria.live.ui.limited.presenter;

import com.ixnoria.live.base.BasePresenter;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.limited.contract.LimitedGemsContract;
import com.ixnoria.live.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

/**
 * 限时钻石队列
 */
public class LimitedGemsPresenterImpl extends BasePresenter<LimitedGemsContract.LimitedGemsView> implements LimitedGemsContract.LimitedGemsPresenter {

    /**
     * Holds whichever of the two requests was started last; a new call replaces and disposes it.
     */
    private Disposable request;

    @Override
    public void loadTimeLimit(int channel) {
        if (CommonUtils.isNotNull(request)) {
            RxUtils.dispose(request);
        }
        // The network check runs only while a view is attached; with no view, the request is sent
        // anyway.
        if (CommonUtils.isNotNull(view)) {
            if (!NetworkUtil.isNetworkAvailable(getContext())) {
                view.loadRequestCompleted();
                view.showErrorNetwork();
                return;
            }
        }
        // doOnSubscribe sits below subscribeOn, so loadRequestStarted is called on the calling
        // thread as the subscription is made, before the io work begins.
        request = ApiClient.getInstance()
                .geTimeLimitList(UUID.randomUUID().toString(), System.currentTimeMillis(), channel)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::onTimeLimitStarted)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTimeLimitResult, this::onTimeLimitError);
    }

    private void onTimeLimitStarted(Disposable disposable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    private void onTimeLimitResult(BaseResponse response) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            // A present response is passed to the view whole, and its own contents are not
            // inspected here; a missing one is reported as a load error.
            if (CommonUtils.isNotNull(response)) {
                view.setTimeLimit(response);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        // Releases the finished request so the field no longer refers to a live subscription.
        RxUtils.dispose(request);
    }

    /**
     * Any failure, not only connectivity, is shown to the view as a network error.
     */
    private void onTimeLimitError(Throwable throwable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(request);
    }

    // 支付平台支付
    @Override
    public void createOrder2(String name, int channelType, String channelPath, int id) {
        // Cancels a pending time-limit load too, because both calls share this field.
        if (CommonUtils.isNotNull(request)) {
            RxUtils.dispose(request);
        }
        if (CommonUtils.isNotNull(view)) {
            if (!NetworkUtil.isNetworkAvailable(getContext())) {
                view.loadRequestCompleted();
                view.showErrorNetwork();
                return;
            }
        }
        // The channel name, channel type, channel path and item id are sent as given, after a
        // fresh random UUID and the current time in milliseconds.
        request = ApiClient.getInstance()
                .pCreateOrder(UUID.randomUUID().toString(), System.currentTimeMillis(), name, channelType, channelPath, id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::onOrderStarted)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOrderResult, this::onOrderError);
    }

    private void onOrderStarted(Disposable disposable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    private void onOrderResult(BaseResponse response) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            if (CommonUtils.isNotNull(response)) {
                // The order response goes to the view whole; any payment step that follows is up
                // to the view.
                view.createOrder(response);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(request);
    }

    /**
     * Mirrors onTimeLimitError: the spinner is ended, a network error is shown, and the shared
     * request is disposed.
     */
    private void onOrderError(Throwable throwable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(request);
    }

}
