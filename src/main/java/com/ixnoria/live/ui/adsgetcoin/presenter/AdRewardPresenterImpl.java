/*
 * Drives the lucky panel screen with two independent requests, info and reward. Each has its own
 * Disposable field and follows the same steps: cancel the earlier request of that kind, and stop
 * with a network error if a view is attached and the device is offline. Otherwise it subscribes on
 * io, delivers on the main thread, reports to the view and disposes its handle. Only the reward
 * result is held back three seconds before delivery.
 */
package com.ixnoria.live.ui.adsgetcoin.presenter;

import com.ixnoria.live.base.BasePresenter;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.adsgetcoin.contract.AdRewardContract;
import com.ixnoria.live.util.RxUtils;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class AdRewardPresenterImpl extends BasePresenter<AdRewardContract.AdRewardView> implements AdRewardContract.AdRewardPresenter{

    /**
     * Tracks only the info request, so a new info call cancels the old one without touching a
     * pending reward.
     */
    private io.reactivex.disposables.Disposable infoDisposable;

    @Override
    public void requestLuckyPanelInfo() {

        if (CommonUtils.isNotNull(infoDisposable)){
            RxUtils.dispose(infoDisposable);
        }

        // With no view attached the offline check is skipped and the request is still sent.
        if (CommonUtils.isNotNull(view)){
            if (!NetworkUtil.isNetworkAvailable(getContext())){
                view.loadRequestCompleted();
                view.showErrorNetwork();
                return;
            }
        }

        // Each call sends a new random UUID and the current time in milliseconds.
        infoDisposable = ApiClient.getInstance().requestNineLuckyPanelInfo(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    onInfoSucceeded(response);
                }, throwable -> {
                    onInfoError(throwable);
                });

    }

    /**
     * A null response shows a loading error instead of info; loadRequestCompleted follows either
     * branch.
     */
    private void onInfoSucceeded(BaseResponse baseResponse) throws Exception {
        if (CommonUtils.isNotNull(view)){
            if (CommonUtils.isNotNull(baseResponse)){
                view.requestInfoSucceed(baseResponse);
            }else{
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(infoDisposable);
    }

    /**
     * Any failure is reported as a network error.
     */
    private void onInfoError(Throwable throwable) throws Exception {
        if (CommonUtils.isNotNull(view)){
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(infoDisposable);
    }



    /**
     * Kept apart from infoDisposable so that the two kinds of request never cancel each other.
     */
    private io.reactivex.disposables.Disposable rewardDisposable;

    @Override
    public void requestLuckyPanelReward() {

        // A repeated reward call drops the pending one, including a result still waiting out its
        // delay.
        if (CommonUtils.isNotNull(rewardDisposable)){
            RxUtils.dispose(rewardDisposable);
        }

        if (CommonUtils.isNotNull(view)){
            if (!NetworkUtil.isNetworkAvailable(getContext())){
                view.loadRequestCompleted();
                view.showErrorNetwork();
                return;
            }
        }

        // RxJava's delay(long, TimeUnit) shifts only items, on the computation scheduler, so a
        // success reaches the main thread about 3 seconds after the response while an error
        // arrives at once.
        rewardDisposable = ApiClient.getInstance().requestNineLuckyPanelReward(UUID.randomUUID().toString(), System.currentTimeMillis())
                .delay(3L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    onRewardSucceeded(response);
                }, throwable -> {
                    onRewardError(throwable);
                });

    }

    /**
     * Success path after the delay: a non-null response goes to requestRewardSucceed, a null one
     * to showLoadingError, and loadRequestCompleted runs in both cases.
     */
    private void onRewardSucceeded(BaseResponse baseResponse) throws Exception {
        if (CommonUtils.isNotNull(view)){
            if (CommonUtils.isNotNull(baseResponse)){
                view.requestRewardSucceed(baseResponse);
            }else{
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }

        RxUtils.dispose(rewardDisposable);
    }

    /**
     * Errors arrive without the delay and are reported as a network error.
     */
    private void onRewardError(Throwable throwable) throws Exception {
        if (CommonUtils.isNotNull(view)){
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(rewardDisposable);
    }
}
