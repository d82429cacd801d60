/*
 * Presenter that submits a report about a user, with a type code and free-text content, and passes
 * the server response to its view. It uses the same pattern as the details presenter. An offline
 * check runs while a view is attached. The previous request is cancelled before a new one starts.
 * Each callback checks that the view is still attached.
 */
package com.ixnoria.live.ui.details.presenter;

import com.ixnoria.live.base.BasePresenter;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.details.contract.TextContract;
import com.ixnoria.live.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class ReportPresenter extends BasePresenter<TextContract.TextRequestView>
        implements TextContract.TextPresenter {

    private Disposable disposable;

    @Override
    public void requestText(long userId, int type, String content) {
        // Cancels an earlier submission still in flight, so only the latest response reaches the
        // view.
        if (CommonUtils.isNotNull(disposable)) {
            RxUtils.dispose(disposable);
        }

        if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }

        // The content goes through with the type, unlike the fixed-reason sheet, which sends null.
        disposable = ApiClient.getInstance().addReport(userId, content, type, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReportAdded, this::onReportAddError);
    }

    /**
     * A null response shows the loading error; loadRequestCompleted is called after either
     * outcome.
     */
    private void onReportAdded(BaseResponse response) throws Exception {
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

    private void onReportAddError(Throwable error) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }

        RxUtils.dispose(disposable);
    }

}
