/*
 * Joins and leaves an audio room through ZGBaseHelper and keeps a process-wide list of the stream
 * IDs seen in the current room. Joining installs a room listener that adds and removes stream IDs
 * as streams appear and disappear, then logs in. Leaving stops the given streams, exits the room,
 * and tears down sound-level monitoring, the floating view and emoji tracking.
 */
package com.ixnoria.live.ui.audio.room;

import com.cloud.im.call.EmojiPlayTracker;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.network.bean.RoomInfo;
import com.ixnoria.live.ui.audio.floatview.FloatViewController;
import com.ixnoria.live.ui.audio.floatview.FloatViewManager;
import com.ixnoria.live.zego.helper.ZGBaseHelper;
import com.ixnoria.live.zego.log.AppLogger;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;

public class AudioRoomController {

    // 已登录房间的用户，正在推流的streamIds集合
    public static ArrayList<String> streamIds = new ArrayList<>();

    /**
     * 离开房间
     */
    public static void leaveAudioRoom(ArrayList<String> streamIds) {
        // Streams are stopped before the room is exited; the list passed in is used rather than
        // the static field, so the caller chooses which streams to stop.
        ZGBaseHelper.getInstance().stopAll(streamIds);
        ZGBaseHelper.getInstance().exitRoom();
        // 清空麦位音浪监控
        ZegoSoundLevelMonitor.getInstance().stop();
        FloatViewController.getInstance().dismiss(FloatViewManager.getInstance().getFloatView());
        FloatViewManager.getInstance().release();
        EmojiPlayTracker.getInstance().clear();
    }

    /**
     * 加入房间
     */
    public static void joinAudioRoom(String roomId, RoomInfo roomInfo) {
        ZGBaseHelper.getInstance().setRoomListener(new ZGBaseHelper.RoomListener() {
            @Override
            public void onLoginFailed(int code) {
                // Code 12 gets its own log message and every other failure code gets a general
                // login-failure message; failures are only logged, not reported to the caller.
                if (12 == code) {
                    AppLogger.getInstance().log(ZGBaseHelper.class, "房间已满人," + code);
                } else {
                    AppLogger.getInstance().log(ZGBaseHelper.class, "登录房间失败," + code);
                }
            }

            @Override
            public void onDisconnected(int code) {
                AppLogger.getInstance().log(ZGBaseHelper.class, "开启视频通话失败," + code);
            }

            @Override
            public void onStreamAdded(ZegoStreamInfo stream) {
                // No duplicate check is made, so a stream reported twice is stored twice and the
                // remove below drops only one occurrence.
                AudioRoomController.streamIds.add(stream.streamID);
            }

            @Override
            public void onStreamRemoved(ZegoStreamInfo stream) {
                AudioRoomController.streamIds.remove(stream.streamID);
            }
        });
        // streamId stays empty unless the current user's id equals the room owner id; in that
        // case the owner id is used as the stream id.
        String streamId = "";
        if (UserManager.getInstance().getUserInfo().getUserId() == roomInfo.getUserId()) {
            streamId = String.valueOf(roomInfo.getUserId());
        }
        ZGBaseHelper.getInstance().joinRoom(String.valueOf(roomId), streamId);
    }
}
