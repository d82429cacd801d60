/*
 * Gift details converted from PbAudioRoomCommon.AudioGiftInfo; fromProto copies every field one to
 * one except the type code, which becomes IMLiveGiftType.
 */
package com.cloud.im.model.live;

import com.cloud.im.proto.PbAudioRoomCommon;

//房间礼物消息
public class LiveGiftInfo extends LiveExtData<PbAudioRoomCommon.AudioGiftInfo> {
    //礼物id
    public int giftId;
    // 礼物名称
    public String name;
    // 礼物显示图片
    public String image;
    //礼物特效
    public String effect;
    // 礼物效果（1普通礼物  2动画礼物）
    public IMLiveGiftType giftType;
    //是否全服礼物
    public boolean isGlobal;
    //是否音乐礼物
    public boolean hasMusic;
    //价格
    public int price;
    //是否幸运礼物
    public boolean isLuck;
    //幸运礼物跳转链接
    public String luckDeepLink;
    //投放场景
    public int scene;
    /**
     * Gift count as carried in the message's num field.
     */
    public int num;

    /**
     * Returns null for null input; otherwise builds a new object from the message, so
     * LiveSendGiftInfo.fromProto can store the result directly.
     */
    public static LiveGiftInfo fromProto(PbAudioRoomCommon.AudioGiftInfo audioGiftInfo) {
        LiveGiftInfo liveGiftInfo = null;
        if (audioGiftInfo != null) {
            liveGiftInfo = new LiveGiftInfo();
            liveGiftInfo.giftId = audioGiftInfo.getGiftId();
            liveGiftInfo.name = audioGiftInfo.getName();
            liveGiftInfo.image = audioGiftInfo.getImage();
            liveGiftInfo.effect = audioGiftInfo.getEffect();
            // Code 1 becomes NORMAL and code 2 becomes ANIM; any other code, such as 0, becomes
            // UNKNOWN.
            liveGiftInfo.giftType = IMLiveGiftType.valueOf(audioGiftInfo.getType());
            liveGiftInfo.isGlobal = audioGiftInfo.getIsGlobal();
            liveGiftInfo.hasMusic = audioGiftInfo.getHasMusic();
            liveGiftInfo.price = audioGiftInfo.getPrice();
            liveGiftInfo.isLuck = audioGiftInfo.getIsLuck();
            liveGiftInfo.luckDeepLink = audioGiftInfo.getLuckDeepLink();
            liveGiftInfo.scene = audioGiftInfo.getScene();
            liveGiftInfo.num = audioGiftInfo.getNum();
        }

        return liveGiftInfo;
    }

}
