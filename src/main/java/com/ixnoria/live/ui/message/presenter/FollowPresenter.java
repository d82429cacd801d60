/*
 * Fetches paged follow data for an ImLikeListView. Each loadData call first cancels the previous
 * request, stops early with a network error when offline, and otherwise requests the page on an IO
 * thread. The page is observed on the main thread and handed to onFollowLoaded, which picks the
 * refresh or load-more display from the isRefresh flag captured by the lambda. Success and failure
 * both call loadRequestCompleted and then dispose the stored subscription.
 */
package com.ixnoria.live.ui.message.presenter;

import com.ixnoria.live.base.BasePresenter;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.message.contract.ImLikeListContract;
import com.ixnoria.live.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class FollowPresenter extends BasePresenter<ImLikeListContract.ImLikeListView> implements ImLikeListContract.ImLikeListPresenter {

    /**
     * Only the most recent request is kept, so older ones can be cancelled.
     */
    private Disposable disposable;

    @Override
    public void loadData(int page, int pageSize, boolean isRefresh) {

        if (CommonUtils.isNotNull(disposable)) {
            RxUtils.disposeSafely(disposable);
        }

        // When offline, the view is told the load finished before the error is shown, so a refresh
        // indicator does not stay active.
        if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        // Each call sends a fresh random UUID and the current time in milliseconds along with page
        // and pageSize.
        disposable = ApiClient.getInstance().getFollow(page, pageSize, UUID.randomUUID().toString(),
                System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onFollowLoaded(isRefresh, response),
                        throwable -> onFollowError(throwable));
    }

    private void onFollowLoaded(boolean isRefresh, BaseResponse response) throws Exception {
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
            // This runs for both a page and a null response, so the view always leaves its loading
            // state.
            view.loadRequestCompleted();
        }

        RxUtils.disposeSafely(disposable);
    }

    private void onFollowError(Throwable throwable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.disposeSafely(disposable);
    }
}
