/*
 * Loads one page of the rich list and delivers it to the attached RichListView, following the same
 * flow as the square presenter but with only page and size as query inputs. Starting a load
 * disposes any request still pending. The view is told when the subscription starts, gets refresh,
 * load-more or loading-error results, and then a completion call. Errors and a missing network
 * give completion followed by the network error.
 */
package com.ixnoria.live.ui.anchor.presenter;

import com.ixnoria.live.base.BasePresenter;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.anchor.bean.AnchorInfo;
import com.ixnoria.live.ui.anchor.contract.RichListContract;
import com.ixnoria.live.util.RxUtils;

import java.util.ArrayList;
import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 土豪列表
 *
 */
public class RichListPresenter extends BasePresenter<RichListContract.RichListView> implements RichListContract.Presenter {
    /**
     * The single in-flight request; it is replaced on each load and disposed once its result is
     * handled.
     */
    private Disposable pendingRequest;


    @Override
    public void loadRichList(int page, int pageSize, boolean isrefresh) {
        // Drops an unfinished earlier page so that only the newest request reaches the view.
        if (CommonUtils.isNotNull(pendingRequest)) {
            RxUtils.dispose(pendingRequest);
        }
        // With a view attached and no network, it reports at once and makes no request.
        if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        pendingRequest = ApiClient.getService().richList(page, pageSize, UUID.randomUUID().toString(), System.currentTimeMillis()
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

    private void onResponse(boolean isRefresh, BaseResponse<ArrayList<AnchorInfo>> response) throws Exception {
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
            // Completion comes after the page has been shown, so the view can judge emptiness from
            // its updated rows.
            view.loadRequestCompleted();
        }
        RxUtils.dispose(pendingRequest);
    }

    private void onError(Throwable e) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            // The network error is reported after completion, so it has the last word on the
            // view's state.
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(pendingRequest);
    }
}
