/*
 * Loads the account for a login through ApiClient and reports to the attached view:
 * loadRequestStarted on subscribe, then setData or showLoadingError, then loadRequestCompleted, or
 * showErrorNetwork on failure. A new call disposes any earlier subscription, so at most one
 * request is live.
 */
package com.ixnoria.live.zego.presenter;

import com.ixnoria.live.base.BasePresenter;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.zego.contract.EnterContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class EnterPresenterImpl extends BasePresenter<EnterContract.EnterView> implements EnterContract.EnterPresenter {
	
	private Disposable requestDisposable;
	
	@Override
	public void requestAccount(long uid, int loginType, String loginToken) {
		if (CommonUtils.isNotNull(requestDisposable)) {
			RxUtils.dispose(requestDisposable);
		}
		
		// The offline check runs only with a view attached; without one, the request is still
		// sent.
		if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
			view.loadRequestCompleted();
			view.showErrorNetwork();
			return;
		}
		
		// Results arrive on the main thread; the field keeps the subscription so the next call or
		// either handler can dispose it.
		requestDisposable = ApiClient.getInstance().getAccount(uid, loginType, UUID.randomUUID().toString(), System.currentTimeMillis(), loginToken)
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(requestDisposable -> onRequestStarted(requestDisposable))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(response -> onAccountLoaded(response), throwable -> onAccountFailed(throwable));
	}
	
	private void onRequestStarted(Disposable disposable) throws Exception {
		if (CommonUtils.isNotNull(view)) {
			view.loadRequestStarted();
		}
	}
	
	/**
	 * A null response counts as a load error, not a network error.
	 */
	private void onAccountLoaded(BaseResponse response) throws Exception {
		if (CommonUtils.isNotNull(view)) {
			if (CommonUtils.isNotNull(response)) {
				view.setData(response);
			} else {
				view.showLoadingError();
			}
			
			view.loadRequestCompleted();
		}
		
		RxUtils.dispose(requestDisposable);
	}
	
	private void onAccountFailed(Throwable error) throws Exception {
		
		if (CommonUtils.isNotNull(view)) {
			view.loadRequestCompleted();
			
			view.showErrorNetwork();
		}
		
		RxUtils.dispose(requestDisposable);
	}
}
