/*
 * Loads the signed-in user's profile and video list for the profile screen and passes results to
 * the attached view. Each request is an RxJava chain run on the io scheduler and observed on the
 * main thread. It is tagged with a fresh random UUID and the current time, and its Disposable is
 * kept in a field and disposed when the response or error arrives. Every view call is guarded by a
 * null check on mView, so callbacks that arrive while no view is attached change nothing on
 * screen.
 */
package com.ixnoria.live.ui.me.presenter;

import com.ixnoria.live.base.BasePresenter;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.me.contract.MeContract;
import com.ixnoria.live.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class UserProfilePresenter extends BasePresenter<MeContract.MeView> implements MeContract.Presenter {
    Disposable userInfoDisposable;
    Disposable videoInfoDisposable;

    @Override
    public void refresh() {
        // Drops any profile request still in flight so only the newest response reaches the view.
        if (CommonUtils.isNotNull(userInfoDisposable)) {
            RxUtils.dispose(userInfoDisposable);
        }
        // Without a network the view is told the load ended and is shown the network error; if no
        // view is attached, the request is still sent.
        if (CommonUtils.isNotNull(mView) && !NetworkUtil.isNetworkAvailable(getContext())) {
            mView.loadRequestCompleted();
            mView.showErrorNetwork();
            return;
        }
        userInfoDisposable = ApiClient.getInstance().userInfo(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onUserInfoLoaded(response), error -> onUserInfoFailed(error));
    }

    private void onUserInfoLoaded(BaseResponse userInfo) throws Exception {
        if (CommonUtils.isNotNull(mView)) {
            // A null response shows a loading error instead of data, and loadRequestCompleted runs
            // in both cases.
            if (CommonUtils.isNotNull(userInfo)) {
                mView.requestSucceed(userInfo);
            } else {
                mView.showLoadingError();
            }
            mView.loadRequestCompleted();
        }

        RxUtils.dispose(userInfoDisposable);
    }

    private void onUserInfoFailed(Throwable ex) throws Exception {
        if (CommonUtils.isNotNull(mView)) {
            mView.loadRequestCompleted();
            mView.showErrorNetwork();
        }

        RxUtils.dispose(userInfoDisposable);
    }

    @Override
    public void loadMore() {
        // Needs a user in UserManager, since its user id is read directly; an earlier video
        // request is not disposed first.
        videoInfoDisposable = ApiClient.getInstance().videoInfo(UUID.randomUUID().toString(), System.currentTimeMillis(), UserManager.getInstance().getUserInfo().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onVideoInfoLoaded(response), error -> onVideoInfoFailed(error));
    }

    private void onVideoInfoLoaded(BaseResponse anchorVideoListResponse) throws Exception {
        if (CommonUtils.isNotNull(mView) && CommonUtils.isNotNull(anchorVideoListResponse)) {
            mView.handleVideoInfo(anchorVideoListResponse);
        }

        RxUtils.dispose(videoInfoDisposable);
    }

    private void onVideoInfoFailed(Throwable ex) throws Exception {
        // Failures are only logged; the view is not notified.
        ex.printStackTrace();

        RxUtils.dispose(videoInfoDisposable);
    }
}
