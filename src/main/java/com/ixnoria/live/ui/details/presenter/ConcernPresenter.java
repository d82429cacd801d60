/*
 * Presenter for a details screen: it loads the details and creates or removes a concern for an id.
 * Each request first checks the network while a view is attached. Offline, it marks loading
 * complete, shows the network error and makes no request. Results arrive on the main thread, and
 * every callback checks the view, which may have detached. Only the details request is kept in the
 * disposable field.
 */
package com.ixnoria.live.ui.details.presenter;

import com.ixnoria.live.base.BasePresenter;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.details.contract.ConcernContract;
import com.ixnoria.live.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class ConcernPresenter extends BasePresenter<ConcernContract.DetailsView>
        implements ConcernContract.DetailsPresenter {

    /**
     * Holds only the details request, so a new requestDetails can cancel the previous one.
     */
    private Disposable disposable;

    @Override
    public void requestDetails(long id) {
        // Disposing the earlier details request keeps an older response from overwriting a newer
        // one in the view.
        if (CommonUtils.isNotNull(disposable)) {
            RxUtils.dispose(disposable);
        }

        // When no view is attached the network check is skipped and the request is still made.
        if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }

        disposable = ApiClient.getInstance().getDetails(id, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDetailsLoaded, this::onDetailsError);
    }

    /**
     * A null response shows the loading error instead of data; loadRequestCompleted is called in
     * both cases.
     */
    private void onDetailsLoaded(BaseResponse response) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            if (CommonUtils.isNotNull(response)) {
                view.setData(response);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }

        RxUtils.dispose(disposable);
    }

    private void onDetailsError(Throwable error) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }

        RxUtils.dispose(disposable);
    }

    @Override
    public void requestDetailsByType(long id, int type) {

        if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }

        // This subscription is not kept in disposable, so requestDetails does not cancel it.
        ApiClient.getInstance().createConcerns(id, UUID.randomUUID().toString(), System.currentTimeMillis(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConcernCreated, this::onConcernCreateError);
    }

    /**
     * Creating and removing a concern both report through view.concernsResult with the raw
     * response.
     */
    private void onConcernCreated(BaseResponse response) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            if (CommonUtils.isNotNull(response)) {
                view.concernsResult(response);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
    }

    private void onConcernCreateError(Throwable error) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
    }


    @Override
    public void requestConcerns(long id) {
        if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }

        // This call removes the concern for the id, and its result goes to the same concernsResult
        // as a creation.
        ApiClient.getInstance().removeConcerns(id, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConcernRemoved, this::onConcernRemoveError);
    }

    private void onConcernRemoved(BaseResponse response) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            if (CommonUtils.isNotNull(response)) {
                view.concernsResult(response);
            } else {
                view.showLoadingError();
            }
            view.loadRequestCompleted();
        }
    }

    private void onConcernRemoveError(Throwable error) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
    }
}
