/*
 * Loads one page of square anchors and reports the outcome to the attached AnchorSquareView. At
 * most one request is held: a new loadSquare disposes the previous one, and each result handler
 * disposes it once done. The view first sees loadRequestStarted on subscription. It then sees
 * showRefresh, showLoadMore or showLoadingError, followed by loadRequestCompleted. Failures and a
 * missing network give loadRequestCompleted followed by showErrorNetwork.
 */
package com.ixnoria.live.ui.anchor.presenter;

import com.ixnoria.live.base.BasePresenter;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.anchor.bean.AnchorJsonInfo;
import com.ixnoria.live.ui.anchor.contract.AnchorSquareContract;
import com.ixnoria.live.util.RxUtils;

import java.util.ArrayList;
import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 广场处理
 *
 */
public class AnchorSquarePresenter extends BasePresenter<AnchorSquareContract.AnchorSquareView> implements AnchorSquareContract.Presenter {
    private Disposable pendingRequest;


    @Override
    public void loadSquare(int page, int pageSize,int type, String nationCode, boolean isrefresh) {
        // Disposing the earlier request keeps a stale page from arriving after a newer one.
        if (CommonUtils.isNotNull(pendingRequest)) {
            RxUtils.dispose(pendingRequest);
        }
        // Checked only when a view is attached; offline, no request is made.
        if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        // Each call sends a fresh UUID and the current time along with type, page, size and nation
        // code.
        pendingRequest = ApiClient.getService().getSquareN(type, page, pageSize, nationCode, UUID.randomUUID().toString(), System.currentTimeMillis()
        ).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSubscribe(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onResponse(isrefresh, response), e -> onError(e));
    }

    private void onSubscribe(Disposable disposable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    private void onResponse(boolean isRefresh, BaseResponse<ArrayList<AnchorJsonInfo>> response) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            if (CommonUtils.isNotNull(response)) {
                if (isRefresh) {
                    view.showRefresh(response);
                } else {
                    view.showLoadMore(response);
                }
            } else {
                view.showLoadingError();
            }
            // Called after the data has been delivered, because the fragment picks the empty or
            // content state from the rows it then holds.
            view.loadRequestCompleted();
        }
        RxUtils.dispose(pendingRequest);
    }

    private void onError(Throwable e) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            // Completion runs first, so the error state set afterwards wins. With no rows, state 2
            // is replaced by state 1.
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(pendingRequest);
    }
}
