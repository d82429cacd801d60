/*
 * Presenter that fetches pages of the short-video feed and reports them to the view. loadVideos
 * cancels any request still running and stops early with a network error when offline. Otherwise
 * it subscribes to getShortVideo, and the result goes to onVideosLoaded or onLoadError on the main
 * thread. Both handlers call loadRequestCompleted when a view is attached and dispose the stored
 * subscription, so at most one request is live at a time.
 */
package com.ixnoria.live.ui.shortvideo.presenter;

import com.ixnoria.live.base.BaseMvpPresenter;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.ShortFeedListResponse;
import com.ixnoria.live.ui.shortvideo.contract.ShortVideoContract;
import com.ixnoria.live.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class ShortVideoPresenter extends BaseMvpPresenter<ShortVideoContract.ShortVideoView>  implements ShortVideoContract.Presenter {

    /**
     * The in-flight feed request; it is replaced on each loadVideos call and disposed when it
     * finishes.
     */
    private Disposable disposable;

    @Override
    public void loadVideos(int startId, int feedLimit, boolean sortByNext, boolean isRefresh) {
        if (CommonUtils.isNotNull(disposable)) {
            RxUtils.dispose(disposable);
        }

        // The offline check only runs while a view is attached; with no view, the request is still
        // sent.
        if(CommonUtils.isNotNull(mView) && !NetworkUtil.isNetworkAvailable(getContext())) {

            mView.loadRequestCompleted();
            mView.showErrorNetwork();
            return;
        }

        // doOnSubscribe sits after subscribeOn, so loadRequestStarted fires on the calling thread
        // as the subscription begins, before the io work.
        disposable = ApiClient.getInstance()
                .getShortVideo(startId, feedLimit, sortByNext, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> onRequestStarted(d))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onVideosLoaded(isRefresh, response), throwable -> onLoadError(throwable));
    }

    private void onRequestStarted(Disposable d) throws Exception {
        if (CommonUtils.isNotNull(mView)) {
            mView.loadRequestStarted();
        }
    }

    private void onVideosLoaded(boolean isRefresh, BaseResponse<ShortFeedListResponse> shortVideoResponseModel) throws Exception {
        if (CommonUtils.isNotNull(mView)) {
            if (CommonUtils.isNotNull(shortVideoResponseModel)) {
                // isRefresh, captured from the loadVideos call, routes the page to showRefresh or
                // showLoadMore; a null response shows a loading error instead.
                if (isRefresh) {
                    mView.showRefresh(shortVideoResponseModel);
                } else {
                    mView.showLoadMore(shortVideoResponseModel);
                }
            } else {
                mView.showLoadingError();
            }
            mView.loadRequestCompleted();
        }
        RxUtils.dispose(disposable);
    }

    private void onLoadError(Throwable throwable) throws Exception {
        if (CommonUtils.isNotNull(mView)) {
            mView.loadRequestCompleted();
            mView.showErrorNetwork();
        }
        RxUtils.dispose(disposable);
    }
}
