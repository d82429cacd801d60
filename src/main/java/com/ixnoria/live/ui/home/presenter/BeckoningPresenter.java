/*
 * Loads greeting notifications with at most one tracked request at a time. loadData cancels any
 * earlier request and reports a network error when offline. Otherwise it calls the beckoning
 * endpoint on an IO thread and hands the response to the view on the main thread. The view hears
 * when loading starts and, after success or failure, that it completed; the stored disposable is
 * then released.
 */
package com.ixnoria.live.ui.home.presenter;

import com.ixnoria.live.base.BasePresenter;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.home.contract.ConcernsContract;
import com.ixnoria.live.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

/**
 * 功能说明 : 打招呼通知
 */
public class BeckoningPresenter extends BasePresenter<ConcernsContract.ConcernsView> implements ConcernsContract.ConcernsPresenter {
    /**
     * The pending request, kept so a new loadData call can cancel it.
     */
    private Disposable disposable;

    @Override
    public void loadData() {
        // Cancels an earlier request so an older response cannot reach the view after a newer
        // call.
        if (CommonUtils.isNotNull(disposable)) {
            RxUtils.dispose(disposable);
        }
        //没有网络
        if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        // Each request carries a fresh random UUID and the current time in milliseconds.
        disposable = ApiClient.getInstance()
                .beckoningStart(
                        UUID.randomUUID().toString(),
                        System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::onRequestStarted)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBeckoningResult, this::onBeckoningError);
    }

    /**
     * 数据加载开始
     *
     * @param disposable
     * @throws Exception
     */
    private void onRequestStarted(Disposable disposable) throws Exception {
        // Called through doOnSubscribe, which sits below subscribeOn, so it runs on the thread
        // that called loadData before the IO work begins.
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    /**
     * 请求结果
     *
     * @param result
     * @throws Exception
     */
    private void onBeckoningResult(BaseResponse result) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            // A null response shows the loading error. Either way, the view then hears that the
            // request completed.
            if (CommonUtils.isNotNull(result)) {
                view.concernsResult(result);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(disposable);
    }

    /**
     * 请求出错
     *
     * @param error
     * @throws Exception
     */
    private void onBeckoningError(Throwable error) throws Exception {
        // Any failure is shown as a network error.
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(disposable);
    }

}
