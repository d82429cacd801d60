/*
 * Loads paged "see you" data for a SeeMeView. loadData cancels the previous request,
 * short-circuits with a network error when offline, and runs getSeeYou on an IO thread, observing
 * on the main thread. onSeeYouLoaded routes a non-null response by the captured isRefresh flag and
 * shows a loading error otherwise. Both completion paths call loadRequestCompleted and dispose the
 * stored subscription.
 */
package com.ixnoria.live.ui.message.presenter;

import com.ixnoria.live.base.BasePresenter;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.message.contract.SeeMeContract;
import com.ixnoria.live.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class SeeMePresenterImpl extends BasePresenter<SeeMeContract.SeeMeView>
        implements SeeMeContract.SeeMePresenter{

    /**
     * Holds the one outstanding page request.
     */
    private Disposable disposable;

    @Override
    public void loadData(int page, int pageSize, boolean isRefresh) {
        if (CommonUtils.isNotNull(disposable)) {
            RxUtils.disposeSafely(disposable);
        }

        // The offline exit also calls loadRequestCompleted, so pull-to-refresh or load-more stops
        // spinning.
        if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        // Argument order differs from the other list endpoints: UUID and timestamp come before
        // page and pageSize.
        disposable = ApiClient.getInstance().getSeeYou(UUID.randomUUID().toString(), System.currentTimeMillis(), page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onSeeYouLoaded(isRefresh, response),
                        throwable -> onSeeYouError(throwable));
    }

    private void onSeeYouLoaded(boolean isRefresh, BaseResponse response) throws Exception {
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
            view.loadRequestCompleted();
        }

        RxUtils.disposeSafely(disposable);
    }

    /**
     * A failed request is reported as a network error whatever its cause.
     */
    private void onSeeYouError(Throwable throwable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.disposeSafely(disposable);
    }
}
