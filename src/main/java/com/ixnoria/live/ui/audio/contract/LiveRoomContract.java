/*
 * Declares the view and presenter pair for a live voice room. Presenter calls cover joining,
 * leaving and refreshing the room, seat actions by index, kicking and following a user, and
 * sending gifts. Results come back through the view's setters, mostly wrapped in BaseResponse.
 */
package com.ixnoria.live.ui.audio.contract;

import com.cloud.im.http.model.IMLiveGiftList;
import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.OnlineUsersResponse;
import com.ixnoria.live.network.bean.RoomInfoResponse;
import com.ixnoria.live.network.bean.SeatActionRequest;
import com.ixnoria.live.network.bean.SeatListResponse;

import java.util.List;

public interface LiveRoomContract extends BaseContract {
    /**
     * Room info, online users, seats and gift list each arrive through their own setter, so a view
     * can redraw one area without the others.
     */
    interface LiveRoomView extends BaseView {
        void showErrorNetwork(boolean isFull);
        void showLoadingError();
        void loadRequestStarted();
        void loadRequestCompleted();
        void renew(BaseResponse<Long> response);
        void setRoomInfo(BaseResponse<RoomInfoResponse> response);
        void setOnlineUsers(BaseResponse<OnlineUsersResponse> response);
        void setSeatInfo(BaseResponse<SeatListResponse> response);
        void seatOperation(BaseResponse<SeatActionRequest> response);
        void setLiveGiftList(BaseResponse<IMLiveGiftList> response);
        void onSendLiveGiftResponse(BaseResponse<String> response);
        /**
         * Unlike its neighbours, this callback takes a plain list rather than a BaseResponse.
         */
        void setLiveGiftNums(List<Integer> liveGiftNums);
    }

    interface LiveRoomPresenter extends BasePresenter<LiveRoomView> {
        void joinRoom(long roomId);
        void exitRoom();
        void refreshRoom();
        void takeSeat(long roomId, int index);
        void moveSeat(long roomId, int oldIndex, int newIndex);
        void kickUser(long uid);
        void followUser(long uid);
        void lockSeat(long roomId, int index, int type);
        /**
         * The recipients are passed together as one String, beside the gift id and a count.
         */
        void sendLiveGift(long roomId, String giftId, String uids, int num);
    }
}
