/*
 * Loads one page of the coin bill and routes it to the view. loadBills first cancels any request
 * still held in disposable, then checks connectivity. It then subscribes on the io scheduler and
 * delivers on the main thread to onBillLoaded or onBillError. Both handlers report to the view
 * only if one is attached, and both dispose the shared handle. Because only one handle is kept, a
 * new call drops the earlier page's result.
 */
package com.ixnoria.live.ui.adsgetcoin.presenter;

import com.ixnoria.live.base.BasePresenter;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.adsgetcoin.contract.AccountBillContract;
import com.ixnoria.live.util.RxUtils;

import java.util.UUID;

public class AccountBillPresenterImpl extends BasePresenter<AccountBillContract.AccountBillView> implements AccountBillContract.AccountBillPresenter {

    /**
     * Holds the single in-flight request, which is shared by loadBills and both result handlers.
     */
    io.reactivex.disposables.Disposable disposable;

    @Override
    public void loadBills(int type, int pageNo, boolean isRefresh) {

        if (CommonUtils.isNotNull(disposable)){
            RxUtils.dispose(disposable);
        }

        // Connectivity is checked only while a view is attached; with no view, the request still
        // goes out.
        if (CommonUtils.isNotNull(view)) {
            if (!NetworkUtil.isNetworkAvailable(getContext())) {
                view.loadRequestCompleted();
                view.showErrorNetwork();
                return;
            }
        }

        // Every request sends a fresh random UUID and the current time in milliseconds.
        disposable = ApiClient.getInstance().getAccountBill(type, pageNo, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(arrayListBaseResponse -> {
                    onBillLoaded(isRefresh, arrayListBaseResponse);
                }, throwable -> {
                    onBillError(throwable);
                });
    }

    /**
     * A null response leads to showLoadingError, while a non-null one goes to showRefresh or
     * showLoadMore. In both cases loadRequestCompleted follows.
     */
    private void onBillLoaded(boolean isRefresh, BaseResponse response) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            if (CommonUtils.isNotNull(response)) {
                if (isRefresh){
                    view.showRefresh(response);
                }else{
                    view.showLoadMore(response);
                }
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }

        RxUtils.dispose(disposable);
    }

    /**
     * Every failure is reported to the view as a network error, whatever its cause.
     */
    private void onBillError(Throwable throwable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(disposable);
    }
}
