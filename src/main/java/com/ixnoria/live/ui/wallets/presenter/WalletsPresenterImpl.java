/*
 * Fetches the redeem product list and submits exchanges through ApiClient, handing each response
 * to the attached wallets view. Each kind of request keeps one Disposable, and a new request
 * disposes the previous one. Requests run on the io scheduler and deliver on the main thread, and
 * the success and error handlers both dispose the subscription afterwards.
 */
package com.ixnoria.live.ui.wallets.presenter;

import com.ixnoria.live.base.BaseMvpPresenter;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.wallets.contract.WalletsContract;
import com.ixnoria.live.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class WalletsPresenterImpl extends BaseMvpPresenter<WalletsContract.WalletsView> implements WalletsContract.Presenter {
    /**
     * Current product-list subscription; replaced by each requestProducts call.
     */
    private Disposable listCall;
    /**
     * Current exchange subscription; replaced by each requestExchange call.
     */
    private Disposable exchangeCall;

    @Override
    public void requestProducts() {
        if (CommonUtils.isNotNull(listCall)) {
            RxUtils.dispose(listCall);
        }
        // The network check runs only while a view is attached; with no view the request is still
        // sent.
        if (CommonUtils.isNotNull(mView) && !NetworkUtil.isNetworkAvailable(getContext())) {
            return;
        }
        // Each call sends a fresh random UUID string and the current time in milliseconds along
        // with the request.
        listCall = ApiClient.getInstance().reedEmProductList(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> loadProductsSuccess(response), e -> loadProductsError(e));
    }

    private void loadProductsSuccess(BaseResponse response) throws Exception {
        if (CommonUtils.isNotNull(mView) && CommonUtils.isNotNull(response)) {
            mView.setData(response);
        }
        RxUtils.dispose(listCall);
    }

    /**
     * Failures are not reported to the view; the subscription is only released.
     */
    private void loadProductsError(Throwable e) throws Exception {
        RxUtils.dispose(listCall);
    }

    @Override
    public void requestExchange(int id) {
        if (CommonUtils.isNotNull(exchangeCall)) {
            RxUtils.dispose(exchangeCall);
        }
        if (CommonUtils.isNotNull(mView) && !NetworkUtil.isNetworkAvailable(getContext())) {
            return;
        }
        exchangeCall = ApiClient.getInstance().exchange(UUID.randomUUID().toString(), System.currentTimeMillis(), id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> exchangeSuccess(response), e -> exchangeError(e));
    }

    private void exchangeSuccess(BaseResponse response) throws Exception {
        if (CommonUtils.isNotNull(mView) && CommonUtils.isNotNull(response)) {
            mView.exchange(response);
        }
        RxUtils.dispose(exchangeCall);
    }

    /**
     * As with the product list, a failed exchange produces no view callback.
     */
    private void exchangeError(Throwable e) throws Exception {
        RxUtils.dispose(exchangeCall);
    }
}
