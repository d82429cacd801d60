/*
 * Declares the view and presenter pair for creating a voice room. The presenter loads topics for
 * getTopics and submits a room either now or at a set time. Results come back through createRoom
 * or updateRoom.
 */
package com.ixnoria.live.ui.audio.contract;

import com.ixnoria.live.base.BaseContract;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.CreateRoomResponse;
import com.ixnoria.live.network.bean.RoomTopicResponse;

import java.util.ArrayList;

public interface RoomCreateContract extends BaseContract {
    interface RoomCreateView extends BaseView {
        void getTopics(BaseResponse<ArrayList<RoomTopicResponse>> response);
        void createRoom(BaseResponse<CreateRoomResponse> response);
        void updateRoom(BaseResponse<Long> response);
        void loadRequestStarted();
        void loadRequestCompleted();
        void showErrorNetwork();
        void showLoadingError();
    }

    interface RoomCreatePresenter extends BasePresenter<RoomCreateView> {
        void loadTopics();
        /**
         * The two submit calls share their first four arguments and differ only in the last: an
         * int here, a long time value in submitRoomAtTime.
         */
        void submitRoom(int statusType, int topicId, int roomType, String roomName, int anchors);
        void submitRoomAtTime(int statusType, int topicId, int roomType, String roomName, long preTime);
    }
}
