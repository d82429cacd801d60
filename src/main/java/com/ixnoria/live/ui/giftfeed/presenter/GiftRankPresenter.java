/*
 * Fetches gift-rank records for a GiftUserRecordsContract view through ApiClient.giftRankDex using
 * RxJava, keeping at most one request in flight. fetchRecords first drops any earlier request. It
 * reports an offline state at once, or else subscribes on an io thread and delivers on the main
 * thread. onResult and onError then report to the view and release the subscription.
 */
package com.ixnoria.live.ui.giftfeed.presenter;

import com.ixnoria.live.base.BasePresenter;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.giftfeed.contract.GiftUserRecordsContract;
import com.ixnoria.live.util.RxUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class GiftRankPresenter extends BasePresenter<GiftUserRecordsContract.GiftUserRecordsView>
	implements GiftUserRecordsContract.Presenter {

    private Disposable disposable;

    @Override
    public void fetchRecords(String userId, String otherId, String type, int length, int sceneType, String size, long start, boolean isRefresh) {

	// Disposing the earlier subscription keeps an older, slower response from reaching the view
	// after a newer request.
	if (CommonUtils.isNotNull(disposable)) {
	    RxUtils.dispose(disposable);
	}

	//无网络
	if (CommonUtils.isNotNull(mView) && !NetworkUtil.isNetworkAvailable(getViewContext())) {
	    mView.loadRequestCompleted();
	    mView.showErrorNetwork();
	    return;
	}

	// Each call sends a fresh random UUID and the current time. doOnSubscribe sits after
	// subscribeOn, so loadRequestStarted runs on the calling thread.
	disposable = ApiClient.getInstance().giftRankDex(userId, otherId, type, length, sceneType,  UUID.randomUUID().toString(), System.currentTimeMillis())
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
     * A null response shows the loading error. Either way, loadRequestCompleted follows, and then
     * the subscription is released.
     */
    private void onResult(boolean isRefresh, BaseResponse response) throws Exception {
	if (CommonUtils.isNotNull(mView)) {
	    if (CommonUtils.isNotNull(response)) {
		if (isRefresh) {
		    mView.showRefresh(response);
		} else {
		    mView.showLoadMore(response);
		}

	    } else {
		mView.showLoadingError();
	    }
	    mView.loadRequestCompleted();
	}
	RxUtils.dispose(disposable);
    }

    private void onError(Throwable throwable) throws Exception {
	if (CommonUtils.isNotNull(mView)) {
	    mView.loadRequestCompleted();
	    mView.showErrorNetwork();
	}
	RxUtils.dispose(disposable);
    }
}
