/*
 * Fetches one gift tab list for a GiftReceivedContract view through ApiClient.giftTabList with
 * RxJava, keeping at most one request in flight. fetchRecords disposes any earlier request. It
 * reports an offline state straight away, or else runs the call on an io thread and delivers on
 * the main thread. The result handlers report to the view and release the subscription.
 */
package com.ixnoria.live.ui.giftfeed.presenter;

import com.ixnoria.live.base.BasePresenter;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.giftfeed.contract.GiftReceivedContract;
import com.ixnoria.live.util.RxUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class GiftTabPresenter extends BasePresenter<GiftReceivedContract.GiftReceivedView>
	implements GiftReceivedContract.Presenter {

    private Disposable disposable;

    @Override
    public void fetchRecords(String currentUserId, String tabType, int sceneType, boolean isRefresh) {

	if (CommonUtils.isNotNull(disposable)) {
	    RxUtils.dispose(disposable);
	}

	//无网络
	if (CommonUtils.isNotNull(mView) && !NetworkUtil.isNetworkAvailable(getViewContext())) {
	    mView.loadRequestCompleted();
	    mView.showErrorNetwork();
	    return;
	}

	// Only the user id and tab type go to the server, with a new random UUID and the current time
	// on every call.
	disposable = ApiClient.getInstance().giftTabList(currentUserId,tabType, UUID.randomUUID().toString(), System.currentTimeMillis())
	    .subscribeOn(Schedulers.io())//io线程
	    .doOnSubscribe(this::onRequestStarted)//加载中
	    .observeOn(AndroidSchedulers.mainThread())//主线程
	    .subscribe(response -> onResult(isRefresh, response), this::onError);

    }

    private void onRequestStarted(Disposable disposable) throws Exception {
	if (CommonUtils.isNotNull(mView)) {
	    mView.loadRequestStarted();
	}
    }

    /**
     * A non-null response reaches the view only when isRefresh is true. loadRequestCompleted runs
     * in every case once a view is attached.
     */
    private void onResult(boolean isRefresh, BaseResponse response) throws Exception {
	if (CommonUtils.isNotNull(mView)) {
	    if (CommonUtils.isNotNull(response)) {
		if (isRefresh) {
		    mView.showRefresh(response);
		}
	    } else {
		mView.showLoadingError();
	    }
	    mView.loadRequestCompleted();
	}
	RxUtils.dispose(disposable);
    }

    /**
     * Completing first and then showing the network error lets the error state replace the one set
     * on completion.
     */
    private void onError(Throwable throwable) throws Exception {
	if (CommonUtils.isNotNull(mView)) {
	    mView.loadRequestCompleted();
	    mView.showErrorNetwork();
	}
	RxUtils.dispose(disposable);
    }
}
