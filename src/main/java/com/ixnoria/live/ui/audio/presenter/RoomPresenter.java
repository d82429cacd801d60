/*
 * Presents a live audio room. Every public method except refreshRoom and lockSeat may start one
 * server call whose subscription lives in its own Disposable field, and it first hands the
 * previous subscription of that kind to RxUtils.dispose. Most calls follow one pattern: an offline
 * check against an attached view, a fresh request id and current time, an io-thread request
 * observed on the main thread, loadRequestStarted on subscription, and a view callback followed by
 * loadRequestCompleted. The gift list and gift sending skip the start and completion callbacks,
 * and gift sending has no offline check. refreshRoom makes no call, and lockSeat's result goes to
 * handlers that do nothing.
 */
package com.ixnoria.live.ui.audio.presenter;

import com.ixnoria.live.base.BasePresenter;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.audio.contract.LiveRoomContract;
import com.ixnoria.live.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RoomPresenter extends BasePresenter<LiveRoomContract.LiveRoomView>
        implements LiveRoomContract.LiveRoomPresenter {

    /**
     * Seven subscription fields, one per request kind, so requests of different kinds can run side
     * by side.
     */
    private Disposable roomInfoRequest;
    private Disposable onlineUsersRequest;
    private Disposable seatInfoRequest;
    private Disposable seatOperationRequest;
    private Disposable liveGiftListRequest;
    private Disposable sendGiftRequest;
    private Disposable renewRequest;

    @Override
    public void joinRoom(long roomId) {

        if (CommonUtils.isNotNull(roomInfoRequest)) {
            RxUtils.dispose(roomInfoRequest);
        }

        // Room info reports offline with showErrorNetwork(true), matching its error handler. With
        // no view attached the request goes out regardless.
        if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork(true);
            return;
        }

        String requestId = UUID.randomUUID().toString();
        long timestanp = System.currentTimeMillis();
        roomInfoRequest = ApiClient.getInstance()
                .roomInfo(requestId, timestanp, roomId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onRoomInfoStart(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    onRoomInfoResponse(response);
                }, error -> {
                    onRoomInfoError(error);
                });
    }

    private void onRoomInfoStart(Disposable disposable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    /**
     * A null response shows a loading error instead of setRoomInfo. Completion is signalled in
     * both branches, and the subscription is released even without a view.
     */
    private void onRoomInfoResponse(BaseResponse response) throws Exception {
        if (CommonUtils.isNotNull(view)) {

            if (CommonUtils.isNotNull(response)) {
                view.setRoomInfo(response);
            } else {
                view.showLoadingError();
            }

            view.loadRequestCompleted();
        }

        RxUtils.dispose(roomInfoRequest);
    }

    private void onRoomInfoError(Throwable t) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork(true);
        }

        RxUtils.dispose(roomInfoRequest);
    }

    /**
     * Requests a page of the room's online users from onlineUsers and delivers it through
     * setOnlineUsers, tracked in onlineUsersRequest.
     */
    @Override
    public void kickUser(long roomId) {
        if (CommonUtils.isNotNull(onlineUsersRequest)) {
            RxUtils.dispose(onlineUsersRequest);
        }

        if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            // Offline here passes false to showErrorNetwork, while onOnlineUsersError passes true.
            view.showErrorNetwork(false);
            return;
        }

        String requestId = UUID.randomUUID().toString();
        long timestamp = System.currentTimeMillis();
        // Page and size are fixed, so every call asks for page 1 with size 20.
        int page = 1;
        int size = 20;
        onlineUsersRequest = ApiClient.getInstance()
                .onlineUsers(requestId, timestamp, roomId, page, size)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onOnlineUsersStart(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    onOnlineUsersResponse(response);
                }, error -> {
                    onOnlineUsersError(error);
                });
    }

    private void onOnlineUsersStart(Disposable disposable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    /**
     * A null response shows a loading error instead of setOnlineUsers; loadRequestCompleted
     * follows either branch.
     */
    private void onOnlineUsersResponse(BaseResponse response) throws Exception {
        if (CommonUtils.isNotNull(view)) {

            if (CommonUtils.isNotNull(response)) {
                view.setOnlineUsers(response);
            } else {
                view.showLoadingError();
            }

            view.loadRequestCompleted();
        }

        RxUtils.dispose(onlineUsersRequest);
    }

    private void onOnlineUsersError(Throwable t) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork(true);
        }

        RxUtils.dispose(onlineUsersRequest);
    }

    /**
     * Fetches seat info for the room and passes it to setSeatInfo; both its offline and its error
     * path pass false to showErrorNetwork.
     */
    @Override
    public void followUser(long roomId) {
        if (CommonUtils.isNotNull(seatInfoRequest)) {
            RxUtils.dispose(seatInfoRequest);
        }

        if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork(false);
            return;
        }

        String requestId = UUID.randomUUID().toString();
        long timestamp = System.currentTimeMillis();
        seatInfoRequest = ApiClient.getInstance()
                .seatInfo(requestId, timestamp, roomId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSeatInfoStart(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    onSeatInfoResponse(response);
                }, error -> {
                    onSeatInfoError(error);
                });
    }

    private void onSeatInfoStart(Disposable disposable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    private void onSeatInfoResponse(BaseResponse response) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            if (CommonUtils.isNotNull(response)) {
                view.setSeatInfo(response);
            } else {
                view.showLoadingError();
            }

            view.loadRequestCompleted();
        }

        RxUtils.dispose(seatInfoRequest);
    }

    private void onSeatInfoError(Throwable t) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork(false);
        }

        RxUtils.dispose(seatInfoRequest);
    }

    /**
     * Sends fromSeat and toSeat with the room id to seatOperation and returns the result through
     * view.seatOperation. The offline and error paths pass true to showErrorNetwork.
     */
    @Override
    public void moveSeat(long roomId, int fromSeat, int toSeat) {
        if (CommonUtils.isNotNull(seatOperationRequest)) {
            RxUtils.dispose(seatOperationRequest);
        }

        if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork(true);
            return;
        }

        String requestId = UUID.randomUUID().toString();
        long timestamp = System.currentTimeMillis();
        seatOperationRequest = ApiClient.getInstance()
                .seatOperation(requestId, timestamp, roomId, fromSeat, toSeat)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSeatOperationStart(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    onSeatOperationResponse(response);
                }, error -> {
                    onSeatOperationError(error);
                });
    }

    private void onSeatOperationStart(Disposable disposable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    private void onSeatOperationResponse(BaseResponse response) throws Exception {
        if (CommonUtils.isNotNull(view)) {

            if (CommonUtils.isNotNull(response)) {
                view.seatOperation(response);
            } else {
                view.showLoadingError();
            }

            view.loadRequestCompleted();
        }

        RxUtils.dispose(seatOperationRequest);
    }

    private void onSeatOperationError(Throwable t) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork(true);
        }

        RxUtils.dispose(seatOperationRequest);
    }

    /**
     * Requests the live gift list. When offline it returns silently, without loadRequestCompleted
     * or an error callback, unlike the other requests here.
     */
    @Override
    public void exitRoom() {
        if (CommonUtils.isNotNull(liveGiftListRequest)) {
            RxUtils.dispose(liveGiftListRequest);
        }

        if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
            return;
        }

        // No doOnSubscribe here, so the view gets no loadRequestStarted for this request.
        liveGiftListRequest = ApiClient.getInstance().requestLiveGiftList(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    onLiveGiftListResponse(response);
                }, error -> {
                    onLiveGiftListError(error);
                });
    }

    private void onLiveGiftListResponse(BaseResponse response) throws Exception {
        // The gift list reaches the view only when both view and response are non-null; a null
        // response is dropped and no error is shown.
        if (CommonUtils.isNotNull(view) && CommonUtils.isNotNull(response)) {
            view.setLiveGiftList(response);
        }

        RxUtils.dispose(liveGiftListRequest);
    }

    /**
     * Failures are only printed; the view is not told.
     */
    private void onLiveGiftListError(Throwable t) throws Exception {
        t.printStackTrace();
        RxUtils.dispose(liveGiftListRequest);
    }

    /**
     * Makes no request. It builds the list 777, 555, 77, 17, 7, 1 in that order and passes it to
     * setLiveGiftNums, only when a view is attached.
     */
    @Override
    public void refreshRoom() {
        if (CommonUtils.isNotNull(view)) {
            List<Integer> list = new ArrayList<>();
            list.add(777);
            list.add(555);
            list.add(77);
            list.add(17);
            list.add(7);
            list.add(1);
            view.setLiveGiftNums(list);
        }
    }

    /**
     * Sends a gift with no offline check and no start or completion callbacks; the view learns the
     * outcome only through onSendLiveGiftResponse.
     */
    @Override
    public void sendLiveGift(long liveId, String giftId, String userId, int giftNum) {
        if (CommonUtils.isNotNull(sendGiftRequest)) {
            RxUtils.dispose(sendGiftRequest);
        }

        sendGiftRequest = ApiClient.getInstance()
                .sendLiveGift(UUID.randomUUID().toString(), System.currentTimeMillis(), liveId, giftId, userId, giftNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    onSendGiftResponse(response);
                }, error -> {
                    onSendGiftError(error);
                });
    }

    /**
     * The response is forwarded even when null, so the view must accept a null argument.
     */
    private void onSendGiftResponse(BaseResponse response) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.onSendLiveGiftResponse(response);
        }

        RxUtils.dispose(sendGiftRequest);
    }

    /**
     * Errors are reported as a null response, so the view sees a failed send and a null reply the
     * same way.
     */
    private void onSendGiftError(Throwable t) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.onSendLiveGiftResponse(null);
        }

        RxUtils.dispose(sendGiftRequest);
    }

    /**
     * Calls renew with the room id and index and returns the result through view.renew, tracked in
     * renewRequest.
     */
    @Override
    public void takeSeat(long roomId, int index) {
        if (CommonUtils.isNotNull(renewRequest)) {
            RxUtils.dispose(renewRequest);
        }

        if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork(false);
            return;
        }

        String uuid = UUID.randomUUID().toString();
        long timeStamp = System.currentTimeMillis();
        renewRequest = ApiClient.getInstance()
                .renew(uuid, timeStamp, roomId, index)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onRenewStart(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    onRenewResponse(response);
                }, error -> {
                    onRenewError(error);
                });
    }

    private void onRenewStart(Disposable disposable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    private void onRenewResponse(BaseResponse response) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            if (CommonUtils.isNotNull(response)) {
                view.renew(response);
            } else {
                view.showLoadingError();
            }

            view.loadRequestCompleted();
        }

        RxUtils.dispose(renewRequest);
    }

    private void onRenewError(Throwable t) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork(false);
        }

        RxUtils.dispose(renewRequest);
    }

    /**
     * Each call starts its own switchGame request with index and status. No field holds the
     * subscription and nothing is disposed first.
     */
    @Override
    public void lockSeat(long roomId, int index, int status) {
        // Offline still reports through loadRequestCompleted and showErrorNetwork(false) when a
        // view is attached.
        if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork(false);
            return;
        }

        String requestId = UUID.randomUUID().toString();
        long timestamp = System.currentTimeMillis();
        ApiClient.getInstance()
                .switchGame(requestId, timestamp, roomId, index, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    onSwitchGameResponse(response);
                }, error -> {
                    onSwitchGameError(error);
                });
    }

    /**
     * Receives the switchGame result and leaves the view and all fields unchanged.
     */
    private static void onSwitchGameResponse(BaseResponse response) throws Exception {
    }

    /**
     * Errors from switchGame end here, so the view sees neither completion nor failure for this
     * call.
     */
    private static void onSwitchGameError(Throwable t) throws Exception {

    }
}
