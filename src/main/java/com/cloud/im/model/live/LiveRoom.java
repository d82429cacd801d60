/*
 * Describes an audio room (name, type, topic, cover, score, region and its owner's user info) and
 * maps it both ways to the AudioRoomInfo proto. fromProto copies each field. toProto rebuilds the
 * proto, putting empty strings in place of null text fields and leaving out the user when there is
 * none.
 */
package com.cloud.im.model.live;

import com.cloud.im.model.IMConversation;
import com.cloud.im.proto.PbAudioRoomCommon;

public class LiveRoom {

    /**
     * 房间ID
     */
    public long roomId;

    /**
     * 房间类型
     */
    public int roomType;

    /**
     * 房间名称
     */
    public String roomName;

    /**
     * 游戏类型
     */
    public int gameType;

    /**
     * 话题类型
     */
    public int topicType;

    /**
     * 封面文件ID
     */
    public String coverFid;

    /**
     * 房间评分
     */
    public int score;

    /**
     * 房间国家/地区编码
     */
    public String countryCode;

    /**
     * 用户信息
     */
    public IMConversation userInfo;

    /**
     * 从proto转换
     * @param info AudioRoomInfo
     * @return LiveRoom
     */
    public static LiveRoom fromProto(final PbAudioRoomCommon.AudioRoomInfo info) {
        // Returns null for null input, so a missing room stays missing instead of becoming a room
        // with id 0.
        if (info != null) {
            LiveRoom target = new LiveRoom();
            target.roomId = info.getRoomId();
            target.roomType = info.getRoomType();
            target.roomName = info.getName();
            target.gameType = info.getGameType();
            target.topicType = info.getTopicType();
            target.coverFid = info.getCoverFid();
            target.score = info.getScore();
            target.countryCode = info.getCountryCode();

            if (info.getUserInfo() != null) {
                target.userInfo = IMConversation.fromProto(info.getUserInfo());
            }

            return target;
        }

        return null;
    }

    /**
     * 转换成proto
     * @return AudioRoomInfo
     */
    public PbAudioRoomCommon.AudioRoomInfo toProto() {
        // Protobuf builder setters throw NullPointerException on a null string, so each string is
        // replaced by "" first. For example, a room built by hand with coverFid null is sent with
        // coverFid "".
        PbAudioRoomCommon.AudioRoomInfo.Builder builder = PbAudioRoomCommon.AudioRoomInfo.newBuilder()
                .setRoomId(roomId)
                .setRoomType(roomType)
                .setName(roomName != null ? roomName : "")
                .setGameType(gameType)
                .setTopicType(topicType)
                .setCoverFid(coverFid != null ? coverFid : "")
                .setScore(score)
                .setCountryCode(countryCode != null ? countryCode : "");

        // The builder's user is left unset rather than given null, so the message still builds
        // when the room has no user info.
        if (userInfo != null) {
            builder.setUserInfo(userInfo.toProto());
        }

        return builder.build();
    }

}
