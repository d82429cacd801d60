package com.ixnoria.live.ui.message.presenter;

import com.ixnoria.live.base.BasePresenter;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.message.contract.ImRecommendContract;
import com.ixnoria.live.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

/**
 * Requests the IM anchor list for an ImRecommendView, with no paging. requestIMAnchor cancels any
 * earlier request, checks the network, and subscribes on an IO thread. Unlike the paged
 * presenters, it also signals loadRequestStarted through doOnSubscribe before results arrive.
 * onIMAnchorLoaded passes a non-null response to getIMAnchor or shows a loading error. Both it and
 * onIMAnchorError finish with loadRequestCompleted and release the shared disposable.
 */
public class IMAnchorListPresenter extends BasePresenter<ImRecommendContract.ImRecommendView>
        implements ImRecommendContract.ImRecommendPresenter {

    /**
     * Reference to the single anchor-list request in flight.
     */
    private Disposable disposable;

    @Override
    public void requestIMAnchor() {
        // Repeated calls cancel the earlier request, so only one response reaches the view.
        if (CommonUtils.isNotNull(disposable)) {
            RxUtils.disposeSafely(disposable);
        }

        if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        disposable = ApiClient.getInstance().getIMAnchorList(UUID.randomUUID().toString(),
                System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onRequestStarted(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onIMAnchorLoaded(response),
                        throwable -> onIMAnchorError(throwable));
    }

    /**
     * The Disposable argument is unused; it only fits the consumer signature doOnSubscribe
     * expects.
     */
    private void onRequestStarted(Disposable disposable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    private void onIMAnchorLoaded(BaseResponse response) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            if (CommonUtils.isNotNull(response)) {
                view.getIMAnchor(response);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }

        RxUtils.disposeSafely(disposable);
    }

    /**
     * Any failure, not only a connectivity one, is shown as a network error.
     */
    private void onIMAnchorError(Throwable throwable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.disposeSafely(disposable);
    }
}
