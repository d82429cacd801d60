/*
 * Loads four paged ranking lists (charmers and heroes, each daily or weekly) from ApiClient and
 * passes the results to the attached RankView. Every load method cancels whatever request the one
 * shared disposable holds, checks connectivity, then subscribes on the IO scheduler and delivers
 * on the Android main thread. Start, success and error callbacks reach the view only while it is
 * non-null, and each finished request disposes the shared subscription. The daily loaders handle
 * success in an anonymous Consumer and the weekly loaders in a private result method, but both
 * take the same steps.
 */
package com.ixnoria.live.ui.rank.presenter;

import com.ixnoria.live.base.BasePresenter;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.rank.model.RankListResponse;
import com.ixnoria.live.ui.rank.view.RankContract;
import com.ixnoria.live.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

/**
 * Presenter for RankContract.RankView; it relies on the inherited view field and getContext() from
 * BasePresenter.
 */
public class RankPresenterImpl extends BasePresenter<RankContract.RankView> implements RankContract.RankPresenter {

    /**
     * One subscription slot shared by all four loaders, so starting any load cancels the one in
     * flight; switching from the daily to the weekly list, for example, drops the pending daily
     * response.
     */
    private Disposable disposable;

    @Override
    public void loadCharmersDaily(int page, int limit, boolean isRefresh) {
        // Cancel the previous request first so a late response from an older page or list cannot
        // reach the view after this one.
        if (CommonUtils.isNotNull(disposable)) {
            RxUtils.dispose(disposable);
        }
        // The offline check runs only while a view is attached; it ends the loading state and
        // shows the network error without calling the API. With no view attached the request is
        // still sent.
        if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }

        // Each call passes page and limit plus a fresh random UUID string and the current time in
        // milliseconds; the doOnSubscribe lambda parameter named disposable shadows the field.
        disposable = ApiClient.getInstance().getCharmersDaily(page, limit, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onCharmersDailyStart(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {

                    // The Consumer is raw, so the item arrives as Object and is cast to the
                    // response type before it is handled.
                    @Override
                    public void accept(Object o) throws Exception {
                        handleResponse((BaseResponse<RankListResponse>) o);
                    }

                    public void handleResponse(BaseResponse<RankListResponse> response) throws Exception {
                        if (CommonUtils.isNotNull(view)) {
                            if (CommonUtils.isNotNull(response)) {
                                // The whole response goes to loadResponse before its list is
                                // routed: isRefresh true uses showRefresh, false uses
                                // showLoadMore.
                                view.loadResponse(response);
                                if (isRefresh) {
                                    view.showRefresh(response.getData().getRankList());
                                } else {
                                    view.showLoadMore(response.getData().getRankList());
                                }
                            } else {
                                // A null response counts as a loading failure, not a network
                                // error.
                                view.showLoadingError();
                            }

                            // Completion is signalled on both branches so the view can always end
                            // its loading state.
                            view.loadRequestCompleted();
                        }
                        // Releases the subscription stored in the field once the single response
                        // has been handled.
                        RxUtils.dispose(disposable);
                    }
                }, throwable -> onCharmersDailyError(throwable));
    }

    /**
     * Tells the view a request began; the Disposable argument is not used.
     */
    private void onCharmersDailyStart(Disposable disposable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    /**
     * Any stream error, including an exception thrown while handling the response, is shown as a
     * network error after the loading state is closed.
     */
    private void onCharmersDailyError(Throwable throwable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(disposable);
    }

    @Override
    public void loadCharmersWeekly(int page, int limit, boolean isRefresh) {
        if (CommonUtils.isNotNull(disposable)) {
            RxUtils.dispose(disposable);
        }

        if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }

        // Same flow as the daily charmers load, with success routed to onCharmersWeeklyResult,
        // which receives the isRefresh captured from this call.
        disposable = ApiClient.getInstance().getCharmersWeekly(page, limit, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onCharmersWeeklyStart(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onCharmersWeeklyResult(isRefresh, response), throwable -> onCharmersWeeklyError(throwable));
    }


    private void onCharmersWeeklyStart(Disposable disposable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    /**
     * Same result handling as the anonymous handler in loadCharmersDaily: a null response gives
     * showLoadingError, otherwise loadResponse and then showRefresh or showLoadMore by isRefresh,
     * with loadRequestCompleted while a view exists, then dispose.
     */
    private void onCharmersWeeklyResult(boolean isRefresh, BaseResponse<RankListResponse> response) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            if (CommonUtils.isNotNull(response)) {
                view.loadResponse(response);
                if (isRefresh) {
                    view.showRefresh(response.getData().getRankList());
                } else {
                    view.showLoadMore(response.getData().getRankList());
                }
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(disposable);
    }

    private void onCharmersWeeklyError(Throwable throwable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(disposable);
    }

    @Override
    public void loadHerosDaily(int page, int limit, boolean isRefresh) {
        if (CommonUtils.isNotNull(disposable)) {
            RxUtils.dispose(disposable);
        }
        if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }

        // Heroes daily repeats the charmers daily steps against getHerosDaily, including the
        // cast-based anonymous Consumer.
        disposable = ApiClient.getInstance().getHerosDaily(page, limit, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onHerosDailyStart(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {

                    @Override
                    public void accept(Object o) throws Exception {
                        handleResponse((BaseResponse<RankListResponse>) o);
                    }

                    public void handleResponse(BaseResponse<RankListResponse> response) throws Exception {
                        if (CommonUtils.isNotNull(view)) {
                            if (CommonUtils.isNotNull(response)) {
                                view.loadResponse(response);
                                if (isRefresh) {
                                    view.showRefresh(response.getData().getRankList());
                                } else {
                                    view.showLoadMore(response.getData().getRankList());
                                }
                            } else {
                                view.showLoadingError();
                            }

                            view.loadRequestCompleted();
                        }
                        RxUtils.dispose(disposable);
                    }
                }, throwable -> onHerosDailyError(throwable));
    }


    private void onHerosDailyStart(Disposable disposable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    private void onHerosDailyError(Throwable throwable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(disposable);
    }

    @Override
    public void loadHerosWeekly(int page, int limit, boolean isRefresh) {
        if (CommonUtils.isNotNull(disposable)) {
            RxUtils.dispose(disposable);
        }

        if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }

        // Heroes weekly uses getHerosWeekly with its own result and error handlers, which behave
        // the same as the charmers weekly pair.
        disposable = ApiClient.getInstance().getHerosWeekly(page, limit, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onHerosWeeklyStart(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onHerosWeeklyResult(isRefresh, response), throwable -> onHerosWeeklyError(throwable));
    }


    private void onHerosWeeklyStart(Disposable disposable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    private void onHerosWeeklyResult(boolean isRefresh, BaseResponse<RankListResponse> response) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            if (CommonUtils.isNotNull(response)) {
                view.loadResponse(response);
                if (isRefresh) {
                    view.showRefresh(response.getData().getRankList());
                } else {
                    view.showLoadMore(response.getData().getRankList());
                }
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(disposable);
    }

    /**
     * Error handler for heroes weekly: closes loading, shows the network error, then releases the
     * shared subscription.
     */
    private void onHerosWeeklyError(Throwable throwable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(disposable);
    }


}
