/*
 * Drives the room create and edit screen with three independent server calls: submitting a room,
 * loading topics, and submitting a room with a caller-supplied time. Each call has its own
 * Disposable field, so starting one kind does not touch a pending request of another kind;
 * repeating the same kind hands the previous subscription to RxUtils.dispose first. All three
 * follow one sequence: an offline check, a fresh request id and current time, an io-thread request
 * observed on the main thread, loadRequestStarted on subscription, and then a view callback
 * followed by loadRequestCompleted.
 */
package com.ixnoria.live.ui.audio.presenter;

import com.ixnoria.live.base.BasePresenter;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.audio.contract.RoomCreateContract;
import com.ixnoria.live.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class RoomEditPresenter extends BasePresenter<RoomCreateContract.RoomCreateView>
        implements RoomCreateContract.RoomCreatePresenter {

    /**
     * One field per request kind. Each field is reassigned only by its own method and released by
     * that method's handlers.
     */
    private Disposable createRoomRequest;
    private Disposable topicsRequest;
    private Disposable updateRoomRequest;

    @Override
    public void submitRoom(int type, int category, int mode, String name, int roomId) {

        // Only the previous create request is released here; topics and update requests keep
        // running.
        if (CommonUtils.isNotNull(createRoomRequest)) {
            RxUtils.dispose(createRoomRequest);
        }

        // The offline check needs an attached view. With no view the request is sent anyway, and
        // the handlers skip all view calls.
        if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }

        String requestId = UUID.randomUUID().toString();
        long timestanp = System.currentTimeMillis();
        // createRoom receives the request id and time first, then the caller's room fields and
        // roomId unchanged.
        createRoomRequest = ApiClient.getInstance()
                .createRoom(requestId, timestanp, type, category, mode, name, roomId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::onCreateRoomStart)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    onCreateRoomResponse(response);
                }, error -> {
                    onCreateRoomError(error);
                });
    }

    private void onCreateRoomStart(Disposable disposable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    /**
     * A null response is treated as a failed load rather than passed to createRoom.
     * loadRequestCompleted follows either branch so the view can leave its loading state.
     */
    private void onCreateRoomResponse(BaseResponse response) throws Exception {
        if (CommonUtils.isNotNull(view)) {

            if (CommonUtils.isNotNull(response)) {
                view.createRoom(response);
            } else {
                view.showLoadingError();
            }

            view.loadRequestCompleted();
        }

        // Released after the view is updated, even when no view is attached.
        RxUtils.dispose(createRoomRequest);
    }

    /**
     * Any throwable is shown as a network error; the throwable itself is not inspected.
     */
    private void onCreateRoomError(Throwable t) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }

        RxUtils.dispose(createRoomRequest);
    }

    @Override
    public void loadTopics() {

        if (CommonUtils.isNotNull(topicsRequest)) {
            RxUtils.dispose(topicsRequest);
        }

        if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }

        String requestId = UUID.randomUUID().toString();
        long timestamp = System.currentTimeMillis();
        // The topics query always sends sex as 1; callers cannot pass another value.
        int sex = 1;
        topicsRequest = ApiClient.getInstance()
                .getTopics(requestId, timestamp, sex)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::onTopicsStart)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    onTopicsResponse(response);
                }, error -> {
                    onTopicsError(error);
                });
    }

    private void onTopicsStart(Disposable disposable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    /**
     * Same null handling as the create response: a null response shows a loading error and
     * getTopics is not called.
     */
    private void onTopicsResponse(BaseResponse response) throws Exception {
        if (CommonUtils.isNotNull(view)) {

            if (CommonUtils.isNotNull(response)) {
                view.getTopics(response);
            } else {
                view.showLoadingError();
            }

            view.loadRequestCompleted();
        }

        RxUtils.dispose(topicsRequest);
    }

    private void onTopicsError(Throwable t) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }

        RxUtils.dispose(topicsRequest);
    }

    /**
     * Sends the room fields with a caller-supplied time through updateRoom, tracked by
     * updateRoomRequest.
     */
    @Override
    public void submitRoomAtTime(int type, int category, int mode, String name, long timestamp) {

        if (CommonUtils.isNotNull(updateRoomRequest)) {
            RxUtils.dispose(updateRoomRequest);
        }

        if (CommonUtils.isNotNull(view) && !NetworkUtil.isNetworkAvailable(getContext())) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
            return;
        }

        String requestId = UUID.randomUUID().toString();
        // Two times reach updateRoom: timestanp, the current time, goes second as the request
        // time, and the caller's timestamp goes last. A call made now for an hour ahead passes now
        // as the second argument and now plus 3600000 as the last.
        long timestanp = System.currentTimeMillis();
        updateRoomRequest = ApiClient.getInstance()
                .updateRoom(requestId, timestanp, type, category, mode, name, timestamp)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::onUpdateRoomStart)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    onUpdateRoomResponse(response);
                }, error -> {
                    onUpdateRoomError(error);
                });
    }

    private void onUpdateRoomStart(Disposable disposable) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestStarted();
        }
    }

    /**
     * A non-null response goes to updateRoom on the view; a null one shows a loading error.
     */
    private void onUpdateRoomResponse(BaseResponse response) throws Exception {
        if (CommonUtils.isNotNull(view)) {

            if (CommonUtils.isNotNull(response)) {
                view.updateRoom(response);
            } else {
                view.showLoadingError();
            }

            view.loadRequestCompleted();
        }

        RxUtils.dispose(updateRoomRequest);
    }

    private void onUpdateRoomError(Throwable t) throws Exception {
        if (CommonUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }

        RxUtils.dispose(updateRoomRequest);
    }
}
