/*
 * Loads a page of audio list data for the follow-list view. loadFollowList first hands any earlier
 * subscription to RxUtils.dispose, and stops early with network-error callbacks when a view is
 * attached and the device is offline. Otherwise it calls ApiClient on the io scheduler and
 * observes the result on the Android main thread. The refresh flag travels into the response
 * handler and picks whether the view replaces or appends its data. The offline, response and error
 * paths each end with loadRequestCompleted on an attached view.
 */
package com.ixnoria.live.ui.audio.presenter;

import com.ixnoria.live.base.BasePresenter;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.audio.contract.FollowListContract;
import com.ixnoria.live.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class AudioListPresenter extends BasePresenter<FollowListContract.FollowListView>
        implements FollowListContract.FollowListPresenter {

    /**
     * Holds the current request's subscription so the next call can hand the old one to
     * RxUtils.dispose before starting another.
     */
    private Disposable audioListRequest;

    @Override
    public void loadFollowList(int categoryId, String tag, int latitude, int longitude, boolean refresh) {

        if (CommonUtils.isNotNull(audioListRequest)) {
            RxUtils.dispose(audioListRequest);
        }

        // When view is null the offline check is skipped and the request is still sent; the
        // handlers later skip all view calls.
        if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }

        // Each call sends a fresh random request id and the current wall-clock time in
        // milliseconds.
        String requestId = UUID.randomUUID().toString();
        long timestanp = System.currentTimeMillis();
        audioListRequest = ApiClient.getInstance()
                .getAudioFragmentList(categoryId, tag, latitude, longitude, requestId, timestanp)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::onAudioListStart)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    onAudioListResponse(refresh, response);
                }, error -> {
                    onAudioListError(error);
                });
    }

    private void onAudioListStart(Disposable disposable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    /**
     * A non-null response goes to showRefresh when refresh is true and to showLoadMore when it is
     * false; a null response shows a loading error instead.
     */
    private void onAudioListResponse(boolean refresh, BaseResponse response) throws Exception {
        if (CommonUtils.isNotNull(view)) {

            if (CommonUtils.isNotNull(response)) {
                if (refresh) {
                    view.showRefresh(response);
                } else {
                    view.showLoadMore(response);
                }
            } else {
                view.showLoadingError();
            }

            view.loadRequestCompleted();
        }

        RxUtils.dispose(audioListRequest);
    }

    /**
     * Prints the stack trace, then reports a network error to any attached view whatever the cause
     * of the failure.
     */
    private void onAudioListError(Throwable t) throws Exception {
        t.printStackTrace();

        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }

        RxUtils.dispose(audioListRequest);
    }
}
