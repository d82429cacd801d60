/*
 * Opens audio rooms after a server round trip, showing a loading dialog that both blocks repeat
 * taps and cancels the request. enterOwnRoom asks the server to prepare the user's own room, then
 * opens that room or the creation screen. enterRoom fetches one room's info and opens the creation
 * screen with it. Both methods share one dialog and one disposable: while a dialog from either is
 * showing, both return at once. Dismissing the dialog disposes the pending request, so its result
 * is dropped.
 */
package com.ixnoria.live.helper;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.PrepareRoomResponse;
import com.ixnoria.live.network.bean.RoomInfoResponse;
import com.ixnoria.live.ui.audio.AudioRoomActivity;
import com.ixnoria.live.ui.audio.CreateRoomActivity;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.widget.CommonLoadingDialog;

import java.util.UUID;

public class RoomEnterHelper {

    private static final RoomEnterHelper INSTANCE = new RoomEnterHelper();

    /**
     * Holds only the latest request's subscription; it is disposed on success, on error and when
     * the dialog is dismissed.
     */
    private io.reactivex.disposables.Disposable disposable;

    private CommonLoadingDialog loadingDialog;

    private RoomEnterHelper() {
    }

    public static RoomEnterHelper getInstance() {
        return INSTANCE;
    }

    public void enterOwnRoom(FragmentManager fragmentManager) {
        // Unless a dialog is showing, a new one is created with the caller's FragmentManager, and
        // each method binds its own dismiss listener.
        if (loadingDialog == null || !loadingDialog.isShow()) {
            loadingDialog = CommonLoadingDialog.create(fragmentManager);
            loadingDialog.setOnDisMissListener(this::onPrepareDialogDismiss);
        }
        // A dialog created just above is not showing yet, so this return is reached only while a
        // request is in flight, which keeps one request at a time.
        if (loadingDialog.isShow()) {
            return;
        }
        loadingDialog.show();
        disposable = ApiClient.getInstance().prepareRoom(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onPrepareRoomResult, this::onPrepareRoomError);
    }

    /**
     * Runs on any dismissal, including a user cancel, so the result handlers no longer run once
     * the dialog is gone.
     */
    private void onPrepareDialogDismiss(DialogInterface dialog) {
        RxUtils.dispose(disposable);
    }

    private void onPrepareRoomResult(BaseResponse<PrepareRoomResponse> prepareRoomResponseBaseResponse) throws Exception {
        if (CommonUtils.isNotNull(prepareRoomResponseBaseResponse) && prepareRoomResponseBaseResponse.getData() != null) {
            long roomId = prepareRoomResponseBaseResponse.getData().getRoomId();
            int roomType = prepareRoomResponseBaseResponse.getData().getRoomType();
            // A positive roomId means the user already has a room, which opens directly with its
            // type, e.g. roomId 1024 opens AudioRoomActivity. Zero or negative sends the prepare
            // data to CreateRoomActivity instead.
            if (roomId > 0) {
                MobclickAgent.onEvent(SocialApplication.getContext(), "live_enter_own_room");
                AudioRoomActivity.start(SocialApplication.getContext(), roomId, roomType);
            } else {
                CreateRoomActivity.start(SocialApplication.getContext(), prepareRoomResponseBaseResponse.getData());
            }
        } else {
            // A null response or missing data shows the same service-error toast as a failed
            // request.
            ToastUtils.show(false, ResourceUtils.getResources().getString(R.string.toast_service_error), R.drawable.icon_new_fault);
        }
        loadingDialog.dismissAllowingStateLoss();
        RxUtils.dispose(disposable);
    }

    private void onPrepareRoomError(Throwable throwable) throws Exception {
        ToastUtils.show(false, ResourceUtils.getResources().getString(R.string.toast_service_error), R.drawable.icon_new_fault);
        loadingDialog.dismissAllowingStateLoss();
        RxUtils.dispose(disposable);
    }

    public void enterRoom(FragmentManager fragmentManager, long roomId) {
        if (loadingDialog == null || !loadingDialog.isShow()) {
            loadingDialog = CommonLoadingDialog.create(fragmentManager);
            loadingDialog.setOnDisMissListener(this::onRoomDialogDismiss);
        }

        if (loadingDialog.isShow()) {
            return;
        }
        loadingDialog.show();
        disposable = ApiClient.getInstance().roomInfo(UUID.randomUUID().toString(), System.currentTimeMillis(), roomId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onRoomInfoResult, this::onRoomInfoError);
    }

    private void onRoomDialogDismiss(DialogInterface dialog) {
        RxUtils.dispose(disposable);
    }

    /**
     * Unlike onPrepareRoomResult there is no branch on room id: any response with data goes to
     * CreateRoomActivity.
     */
    private void onRoomInfoResult(BaseResponse<RoomInfoResponse> response) throws Exception {
        if (CommonUtils.isNotNull(response) && response.getData() != null) {
            CreateRoomActivity.start(SocialApplication.getContext(), response.getData());
        } else {
            ToastUtils.show(false, ResourceUtils.getResources().getString(R.string.toast_service_error), R.drawable.icon_new_fault);
        }
        loadingDialog.dismissAllowingStateLoss();
        RxUtils.dispose(disposable);
    }

    private void onRoomInfoError(Throwable throwable) throws Exception {
        ToastUtils.show(false, ResourceUtils.getResources().getString(R.string.toast_service_error), R.drawable.icon_new_fault);
        loadingDialog.dismissAllowingStateLoss();
        RxUtils.dispose(disposable);
    }
}
