/*
 * Models one seat of a room as shown in a gift panel. It holds seat data copied from an
 * AudioSeatInfo proto, plus panel-only flags that the proto does not carry. fromProto fills only
 * the seat fields, leaving reserved, enabled, locked, selected and num at false or 0.
 * createPlaceholder builds a seatless entry that carries just a user.
 */
package com.cloud.im.model.live;

import com.cloud.im.model.IMConversation;
import com.cloud.im.proto.PbAudioRoomCommon;

public class LiveGiftItem {

    /**
     * 房间ID
     */
    public long roomId;

    /**
     * 房间类型
     */
    public int roomType;

    /**
     * 房主ID
     */
    public long hostId;

    /**
     * 座位ID
     */
    public int seatId;

    /**
     * 座位状态
     */
    public int status;

    /**
     * 是否支持麦位
     */
    public int supportMic;

    /**
     * 推流ID
     */
    public String streamId;

    /**
     * 麦开始时间
     */
    public long startTime;

    /**
     * 麦结束时间
     */
    public long endTime;

    /**
     * 麦位剩余时间
     */
    public long leftTime;

    public boolean reserved;

    public boolean enabled;

    /** The gift panel's state of this seat: not choosable, chosen, and the number it shows (the seat's). */
    public boolean locked, selected;
    public int num;

    /**
     * 麦位用户
     */
    public IMConversation userInfo;
    
    /**
     * 从proto转换
     * @param info AudioSeatInfo
     * @return LiveGiftItem
     */
    public static LiveGiftItem fromProto(final PbAudioRoomCommon.AudioSeatInfo info) {
        // Null input gives null; otherwise each seat field is copied one-to-one from its proto
        // getter.
        if (info != null) {
            LiveGiftItem target = new LiveGiftItem();
            target.roomId = info.getRoomId();
            target.roomType = info.getRoomType();
            target.hostId = info.getHostId();
            target.seatId = info.getSeatId();
            target.status = info.getStatus();
            target.supportMic = info.getSupportMic();
            target.streamId = info.getStreamId();
            target.startTime = info.getStartTime();
            target.endTime = info.getEndTime();
            target.leftTime = info.getLeftTime();

            // The seat's user is converted through IMConversation.fromProto; when the check fails,
            // userInfo stays null.
            if (info.getUserInfo() != null) {
                target.userInfo = IMConversation.fromProto(info.getUserInfo());
            }

            return target;
        }

        return null;
    }

    /**
     * Builds an entry with no seat data (roomId, seatId and the times all 0, streamId null) that
     * is already reserved and enabled. It holds a new IMConversation with the given id, nickname
     * and avatar.
     */
    public static LiveGiftItem createPlaceholder(final long uid, final String nickname, final String avatar) {
        LiveGiftItem target = new LiveGiftItem();
        target.reserved = true;
        target.enabled = true;
        IMConversation user = new IMConversation();
        user.setUserId(uid);
        user.setNickname(nickname);
        user.setAvatar(avatar);
        target.userInfo = user;
        return target;
    }
}
