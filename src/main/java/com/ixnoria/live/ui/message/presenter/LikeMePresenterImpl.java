/*
 * Loads paged "follow me" data for a LikeMeView through getFollowMe. loadData disposes any pending
 * request, bails out with a network error when offline, and otherwise runs the request on an IO
 * thread with results observed on the main thread. onFollowMeLoaded uses the captured isRefresh
 * flag to choose between showRefresh and showLoadMore, or shows a loading error for a null
 * response. Either path then completes the view's loading state and disposes the stored
 * subscription.
 */
package com.ixnoria.live.ui.message.presenter;

import com.ixnoria.live.base.BasePresenter;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.message.contract.FollowContract;
import com.ixnoria.live.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class LikeMePresenterImpl extends BasePresenter<FollowContract.LikeMeView>
        implements FollowContract.LikeMePresenter {

    /**
     * Latest page subscription; replaced on every loadData call.
     */
    private Disposable disposable;

    @Override
    public void loadData(int page, int pageSize, boolean isRefresh) {
        if (CommonUtils.isNotNull(disposable)) {
            RxUtils.disposeSafely(disposable);
        }

        // With no view attached, this check is skipped and the request still goes out.
        if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }
        disposable = ApiClient.getInstance().getFollowMe(page, pageSize, UUID.randomUUID().toString(),
                System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onFollowMeLoaded(isRefresh, response),
                        throwable -> onFollowMeError(throwable));
    }

    private void onFollowMeLoaded(boolean isRefresh, BaseResponse response) throws Exception {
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
     * Errors of every kind end the loading state first and then show the network error.
     */
    private void onFollowMeError(Throwable throwable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.disposeSafely(disposable);
    }
}
