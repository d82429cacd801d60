/*
 * Drives the live screen's server calls: entering a room through an account lookup, leaving it,
 * and fetching recording config, each on an io thread with results on the main thread. Enter and
 * exit share liveDisposable, so starting one disposes a pending request of the other. The
 * record-config request keeps its own handle and runs independently. Every view callback is
 * skipped when no view is attached.
 */
package com.ixnoria.live.zego.presenter;

import com.ixnoria.live.base.BasePresenter;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.zego.contract.LiveContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class LivePresenterImpl extends BasePresenter<LiveContract.LiveView> implements LiveContract.LivePresenter {
	
	private Disposable liveDisposable;
	private Disposable recordConfigDisposable;
	
	@Override
	public void requestEnterLive(long anchorUid, String loginToken) {
		if (CommonUtils.isNotNull(liveDisposable)) {
			RxUtils.dispose(liveDisposable);
		}
		
		if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
			view.loadRequestCompleted();
			view.showErrorNetwork();
			return;
		}
		
		// Uses the same account endpoint as the enter screen, with a fixed login type of 2 and a
		// fresh UUID and timestamp.
		liveDisposable = ApiClient.getInstance().getAccount(anchorUid, 2, UUID.randomUUID().toString(), System.currentTimeMillis(), loginToken)
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(requestDisposable -> onEnterStarted(requestDisposable))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(response -> onEnterSuccess(response), throwable -> onEnterFailed(throwable));
	}
	
	private void onEnterStarted(Disposable disposable) throws Exception {
		if (CommonUtils.isNotNull(view)) {
			view.loadRequestStarted();
		}
	}
	
	/**
	 * Handled like account loading: a non-null response goes to setData, a null one to
	 * showLoadingError, and loading ends either way.
	 */
	private void onEnterSuccess(BaseResponse response) throws Exception {
		if (CommonUtils.isNotNull(view)) {
			if (CommonUtils.isNotNull(response)) {
				view.setData(response);
			} else {
				view.showLoadingError();
			}
			
			view.loadRequestCompleted();
		}
		
		RxUtils.dispose(liveDisposable);
	}
	
	private void onEnterFailed(Throwable error) throws Exception {
		if (CommonUtils.isNotNull(view)) {
			view.loadRequestCompleted();
			
			view.showErrorNetwork();
		}
		
		RxUtils.dispose(liveDisposable);
	}
	
	@Override
	public void requestExitLive(long anchorUid) {
		if (CommonUtils.isNotNull(liveDisposable)) {
			RxUtils.dispose(liveDisposable);
		}
		
		// There is no network check here, and both success and failure call exitLive, so the view
		// leaves the room whatever the server answers.
		liveDisposable = ApiClient.getInstance().exitLive(UUID.randomUUID().toString(), System.currentTimeMillis(), anchorUid)
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(disposable -> {
					onExitStarted(disposable);
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(response -> {
					onExitSuccess(response);
				}, throwable -> {
					onExitFailed(throwable);
				});
	}
	
	/**
	 * Shows the loading state; the exit path never calls loadRequestCompleted and ends with
	 * exitLive.
	 */
	private void onExitStarted(Disposable disposable) throws Exception {
		if (CommonUtils.isNotNull(view)) {
			view.loadRequestStarted();
		}
	}
	
	private void onExitSuccess(BaseResponse response) throws Exception {
		if (CommonUtils.isNotNull(view)) {
			view.exitLive();
		}
		RxUtils.dispose(liveDisposable);
	}
	
	private void onExitFailed(Throwable error) throws Exception {
		if (CommonUtils.isNotNull(view)) {
			view.exitLive();
		}
		
		RxUtils.dispose(liveDisposable);
	}
	
	@Override
	public void requestRecordConfig() {
		if (CommonUtils.isNotNull(recordConfigDisposable)) {
			RxUtils.dispose(recordConfigDisposable);
		}
		
		// Offline, this only ends the loading state and shows no error, so a missing config goes
		// unnoticed by the user.
		if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
			view.loadRequestCompleted();
			return;
		}
		
		recordConfigDisposable = ApiClient.getInstance()
				.requestAnchorRecordConfig(UUID.randomUUID().toString(), System.currentTimeMillis())
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(requestDisposable -> onRecordConfigStarted(requestDisposable))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(response -> onRecordConfigSuccess(response), throwable -> onRecordConfigFailed(throwable));
	}
	
	private void onRecordConfigStarted(Disposable disposable) throws Exception {
		if (CommonUtils.isNotNull(view)) {
			view.loadRequestStarted();
		}
	}
	
	/**
	 * A null response is skipped without an error, and the view just stops loading.
	 */
	private void onRecordConfigSuccess(BaseResponse response) throws Exception {
		if (CommonUtils.isNotNull(view)) {
			if (CommonUtils.isNotNull(response)) {
				view.handleRecordConfig(response);
			}
			
			view.loadRequestCompleted();
		}
		RxUtils.dispose(recordConfigDisposable);
	}
	
	/**
	 * Beyond ending the loading state, a failure is not shown to the view.
	 */
	private void onRecordConfigFailed(Throwable error) throws Exception {
		
		if (CommonUtils.isNotNull(view)) {
			view.loadRequestCompleted();
		}
		
		RxUtils.dispose(recordConfigDisposable);
	}
}
