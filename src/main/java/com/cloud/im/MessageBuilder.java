/*
 * Builds outgoing ChatMessage objects step by step. create fills the sender-side fields from
 * IMClient's current user, a fresh UUID as message id, SENDING status, SEND direction and the
 * current time. A body method then sets msgType, content and extensionData, and build copies
 * everything into a new ChatMessage. A second body method overwrites the first one's fields, and
 * tips also changes status. For bodies other than text and tips, the display text comes from
 * IMConfig.socketFactory.
 */
package com.cloud.im;

import android.os.Build;

import androidx.annotation.NonNull;

import com.cloud.im.image.ImageDecoder;
import com.cloud.im.image.ImageInfo;
import com.cloud.im.http.model.IMGiftBean;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.mediacall.IMMediaCallMsgType;
import com.cloud.im.model.mediacall.IMMediaCallType;
import com.cloud.im.model.message.ChatDirection;
import com.cloud.im.model.message.ChatStatus;
import com.cloud.im.model.message.ChatType;
import com.cloud.im.model.message.GiftScene;
import com.cloud.im.model.message.RelationType;
import com.cloud.im.model.message.TalkType;
import com.cloud.im.model.message.TipsType;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.ExtensionData;
import com.cloud.im.model.newmsg.GiftRequestEntity;
import com.cloud.im.model.newmsg.MsgAtTextEntity;
import com.cloud.im.model.newmsg.MsgGiftEntity;
import com.cloud.im.model.newmsg.MsgMediaCallEntity;
import com.cloud.im.model.newmsg.MsgPictureEntity;
import com.cloud.im.model.newmsg.MsgPrivacyPicEntity;
import com.cloud.im.model.newmsg.MsgSenderInfo;
import com.cloud.im.model.newmsg.MsgTextEntity;
import com.cloud.im.model.newmsg.MsgTipsEntity;
import com.cloud.im.model.newmsg.MsgVoiceEntity;
import com.cloud.im.util.DeviceInfo;
import com.cloud.im.util.FileUtils;
import com.cloud.im.util.UuidUtils;

/**
 * 消息对象构建辅助类
 */
public class MessageBuilder {

    /**
     * Despite its name, this holds the UUID from create, which build writes into msgId.
     */
    private String createdAt;         //本地生成的消息唯一标识
    private long fromId;              //发送方uid
    private long convId;              //会话id
    private String content;           //消息体文本
    private ChatStatus status;        //消息送达状态
    private RelationType relationType;//关系类型
    private TalkType talkType;        //点对点or群聊
    private String fromNick;          //昵称显示
    private String avatar;            //头像显示
    private int seq;                  //消息seq
    private long timestamp;           //创建时间
    private ChatType msgType;         //消息类型 (text, image, voice, gift, tips)
    private MsgSenderInfo senderInfo; //发送方的一些信息
    private ExtensionData extensionData;//消息扩展数据
    private ChatDirection direction;
    /**
     * 根据聊天对象创建消息构造器
     *
     * @param convId 会话id
     */
    public static MessageBuilder create(long convId) {
        /*
         * 创建消息构建对象，填充发送方的个人信息，国家/年龄/性别/头像等
         */
        IMConversation sender = IMClient.getInstance().getUser();
        MessageBuilder builder = new MessageBuilder();
        builder.createdAt = UuidUtils.generateUuid();
        // Reading the sender dereferences IMClient's current user, so connect must have set a user
        // first.
        builder.fromId = sender.getUid();
        builder.convId = convId;
        builder.status = ChatStatus.SENDING;
        builder.relationType = RelationType.NORMAL;
        builder.talkType = TalkType.C2CTalk;
        builder.fromNick = sender.getNickname();
        builder.avatar = sender.getAvatar();
        builder.timestamp = System.currentTimeMillis();
        builder.direction = ChatDirection.SEND;
        MsgSenderInfo senderInfo = new MsgSenderInfo();
        // Location and level are sent as zero; only gender, age and country come from the user.
        senderInfo.latitude = 0f;
        senderInfo.longitude = 0f;
        senderInfo.level = 0;
        senderInfo.gender = sender.getGender();
        senderInfo.age = sender.getAge();
        senderInfo.country = sender.getCountry();
        senderInfo.countryIcon = sender.getCountryIcon();
        builder.senderInfo = senderInfo;
        return builder;
    }

    /**
     * 文本消息体
     *
     * @param text 文本内容
     */
    public MessageBuilder text(@NonNull String text) {
        // The text is also wrapped in MsgAtTextEntity as the extension, while content keeps the
        // raw text.
        this.msgType = ChatType.TEXT;
        this.content = text;
        this.extensionData = new MsgAtTextEntity(text);
        return this;
    }

    /**
     * 图片消息体
     *
     * @param imagePath 图片本地文件路径字符串
     */
    public MessageBuilder image(@NonNull String imagePath) {
        // The decoder's second argument is true only when DeviceInfo.isDisabled() holds and the
        // API level is exactly Q (29). Width, height and type come from the decoder, while file
        // name and size come from the path, with size cast to int.
        this.msgType = ChatType.IMAGE;
        // 从本地文件中读取图片宽高信息（若磁盘中存在此文件）
        ImageInfo imageInfo = ImageDecoder.decode(imagePath, DeviceInfo.isDisabled() && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q);
        // 构造图片实体对象
        MsgPictureEntity pictureEntity = new MsgPictureEntity();
        pictureEntity.fileId = FileUtils.getFileName(imagePath);
        pictureEntity.localPath = imagePath;
        pictureEntity.width = imageInfo.width;
        pictureEntity.heigh = imageInfo.height;
        pictureEntity.picType = imageInfo.picType;
        pictureEntity.size = (int) FileUtils.getFileSize(imagePath);
        // content is the delegate's text for the image type, not the path.
        this.content = IMConfig.socketFactory.formatChatMessage(this.msgType, null);
        this.extensionData = pictureEntity;
        return this;
    }

    /**
     * 付费图片消息体
     *
     * @param imagePath 图片本地文件路径字符串
     */
    public MessageBuilder privacyImage(@NonNull String imagePath, int diamond, int expire) {
        this.msgType = ChatType.PRIVACY_PIC;
        // 从本地文件中读取图片宽高信息（若磁盘中存在此文件）
        ImageInfo imageInfo = ImageDecoder.decode(imagePath, DeviceInfo.isDisabled() && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q);
        // 构造图片实体对象
        MsgPrivacyPicEntity pictureEntity = new MsgPrivacyPicEntity();
        pictureEntity.fileId = FileUtils.getFileName(imagePath);
        pictureEntity.localPath = imagePath;
        pictureEntity.width = imageInfo.width;
        pictureEntity.heigh = imageInfo.height;
        pictureEntity.picType = imageInfo.picType;
        pictureEntity.size = (int) FileUtils.getFileSize(imagePath);
        // A price of zero or less falls back to 100: diamond 0 gives 100, diamond 50 stays 50.
        // expire is stored unchanged and status starts at 0.
        pictureEntity.diamond = diamond > 0 ? diamond : 100;
        pictureEntity.expire = expire;
        pictureEntity.status = 0;
        this.content = IMConfig.socketFactory.formatChatMessage(this.msgType, null);
        this.extensionData = pictureEntity;
        return this;
    }

    /**
     * 语音消息体
     *
     * @param voicePath 语音文件本地路径
     * @param duration  录音时长
     */
    public MessageBuilder voice(@NonNull String voicePath, int duration) {
        this.msgType = ChatType.VOICE;
        MsgVoiceEntity voiceEntity = new MsgVoiceEntity();
        voiceEntity.fId = FileUtils.getFileName(voicePath);
        voiceEntity.name = "";
        voiceEntity.localPath = voicePath;
        // The format is always AMR and the name empty; duration passes through unchecked.
        voiceEntity.type = MsgVoiceEntity.VoiceType.AMR;
        voiceEntity.duration = duration;
        voiceEntity.size = (int) FileUtils.getFileSize(voicePath);
        this.content = IMConfig.socketFactory.formatChatMessage(this.msgType, null);
        this.extensionData = voiceEntity;
        return this;
    }

    /**
     * 构造一个APP内语音或者视频消息
     *
     * @param type     callType 呼叫类型
     * @param msgType  msgType 呼叫消息类型
     * @param duration 时长
     * @param roomId   房号
     */
    public MessageBuilder mediaCall(@NonNull IMMediaCallType type,
                                    @NonNull IMMediaCallMsgType msgType,
                                    int duration, String roomId) {
        // Same as mediaCallWithFlag with isSend false.
        return mediaCallWithFlag(type, msgType, duration, roomId, false);
    }

    /**
     * 构造一个APP内语音或者视频消息
     *
     * @param type     callType 呼叫类型
     * @param msgType  msgType 呼叫消息类型
     * @param duration 时长
     * @param roomId   房号
     */
    public MessageBuilder mediaCallWithFlag(@NonNull IMMediaCallType type,
                                            @NonNull IMMediaCallMsgType msgType,
                                            int duration, String roomId, boolean isSend) {
        // Folds call outcomes into three chat types. Cancel, not-answered, failed and online
        // outcomes become MEDIA_CALL_CANCEL, declines become MEDIA_CALL_DECLINE, and END becomes
        // MEDIA_CALL_END. Any other value leaves msgType as it was.
        switch (msgType) {
            case CANCEL:
            case CANCEL_BY:
            case NOT_ANSWER:
            case NOT_ANSWER_BY:
            case FAILED:
            case ONLINE:
                this.msgType = ChatType.MEDIA_CALL_CANCEL;
                break;
            case DECLINE:
            case DECLINE_BY:
                this.msgType = ChatType.MEDIA_CALL_DECLINE;
                break;
            case END:
                this.msgType = ChatType.MEDIA_CALL_END;
                break;
        }
        MsgMediaCallEntity mediaCallEntity = new MsgMediaCallEntity();
        mediaCallEntity.type = type;
        mediaCallEntity.desc = IMConfig.socketFactory.formatMediaCallMessage(type, msgType, duration, isSend);
        // The formatter sees the raw duration, but the stored one is clamped: -5 is stored as 0,
        // while 42 stays 42.
        mediaCallEntity.duration = duration >= 0 ? duration : 0;
        mediaCallEntity.roomId = roomId;
        // content is the delegate's label for the call type, while the outcome text goes in desc.
        this.content = IMConfig.socketFactory.formatMediaCallType(type);
        this.extensionData = mediaCallEntity;
        return this;
    }

    /**
     * 打招呼消息体
     */
    public MessageBuilder sayHi() {
        this.msgType = ChatType.SAY_HI;
        this.content = IMConfig.socketFactory.formatChatMessage(this.msgType, null);
        this.extensionData = new MsgTextEntity("hi");
        return this;
    }

    /**
     * 礼物消息体
     *
     * @param bean     送出去的礼物
     * @param scene    礼物使用场景
     * @param giftNum  礼物数量
     * @param userInfo 礼物接受方
     */
    public MessageBuilder gift(IMConversation userInfo, IMGiftBean bean, GiftScene scene, int giftNum) {
        this.msgType = ChatType.GIFT;
        MsgGiftEntity giftEntity = new MsgGiftEntity();
        // Null name, image and effect become empty strings. isGlobal is true only when getGlobal()
        // returns 1, and a count of zero or less becomes 1.
        giftEntity.diamond = bean.getDiamond();
        giftEntity.giftId = bean.getId();
        giftEntity.giftType = MsgGiftEntity.GiftType.valueOf(bean.getGiftType());
        giftEntity.name = bean.getName() != null ? bean.getName() : "";
        giftEntity.image = bean.getImage() != null ? bean.getImage() : "";
        giftEntity.effect = bean.getEffect() != null ? bean.getEffect() : "";
        giftEntity.scene = scene;
        giftEntity.isGlobal = bean.getGlobal() == 1;
        giftEntity.isLuck = false;
        giftEntity.num = giftNum > 0 ? giftNum : 1;
        giftEntity.hasMusic = 0;
        // The recipient is stored in the entity as given.
        giftEntity.userInfo = userInfo;
        this.content = IMConfig.socketFactory.formatChatMessage(this.msgType, null);
        this.extensionData = giftEntity;
        return this;
    }

    /**
     * 礼物请求消息体
     *
     * @param bean     送出去的礼物
     * @param scene    礼物使用场景
     */
    public MessageBuilder giftRequest(IMGiftBean bean, GiftScene scene) {
        // Carries the same gift fields as gift, but without count, global, luck, music or
        // recipient.
        this.msgType = ChatType.GIFT_REQUEST;
        GiftRequestEntity giftEntity = new GiftRequestEntity();
        giftEntity.diamond = bean.getDiamond();
        giftEntity.giftId = bean.getId();
        giftEntity.giftType = MsgGiftEntity.GiftType.valueOf(bean.getGiftType());
        giftEntity.name = bean.getName() != null ? bean.getName() : "";
        giftEntity.image = bean.getImage() != null ? bean.getImage() : "";
        giftEntity.effect = bean.getEffect() != null ? bean.getEffect() : "";
        giftEntity.scene = scene;
        this.content = IMConfig.socketFactory.formatChatMessage(this.msgType, null);
        this.extensionData = giftEntity;
        return this;
    }

    /**
     * IM消息体提示
     *
     * @param tipsType IM提示类型
     * @param content  提示内容
     */
    public MessageBuilder tips(TipsType tipsType, String content) {
        this.msgType = ChatType.TIPS;
        // Tips start as RECV_UNREADED instead of SENDING, and content equals the tip text stored
        // in the extension.
        this.status = ChatStatus.RECV_UNREADED;
        this.content = content;
        this.extensionData = new MsgTipsEntity(tipsType, content);
        return this;
    }

    public MessageBuilder blockedTips() {
        TipsType type = TipsType.BLOCKED;
        return tips(type, IMConfig.socketFactory.formatTips(type));
    }

    public MessageBuilder tipsByCode(int code) {
        // The code is offset by 100 before lookup, so code 3 looks up TipsType.valueOf(103).
        TipsType tipsType = TipsType.valueOf(code + 100);
        return tips(tipsType, IMConfig.socketFactory.formatTips(tipsType));
    }

    /**
     * Each call makes a new ChatMessage, but senderInfo and extensionData are the builder's own
     * objects, so repeated builds share them. avatar is written into the avater field.
     */
    public ChatMessage build() {
        ChatMessage chatMessage = new ChatMessage<>();
        chatMessage.msgId = createdAt;
        chatMessage.fromId = fromId;
        chatMessage.convId = convId;
        chatMessage.content = content;
        chatMessage.status = status;
        chatMessage.relationType = relationType;
        chatMessage.talkType = talkType;
        chatMessage.fromNick = fromNick;
        chatMessage.avater = avatar;
        chatMessage.seq = seq;
        chatMessage.timestamp = timestamp;
        chatMessage.msgType = msgType;
        chatMessage.direction = direction;
        chatMessage.senderInfo = senderInfo;
        chatMessage.extensionData = extensionData;
        return chatMessage;
    }
}
