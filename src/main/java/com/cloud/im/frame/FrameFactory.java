/*
 * Builds the protobuf frames the client sends to the server. Each public method fills one request
 * message, serializes it to bytes and hands it, with a fixed command number, to buildFrame or
 * buildFrameTo. Those wrap it in a shared PbFrame envelope that carries the sender, target, clock
 * values, package name and, when a body exists, a CRC32 of that body. buildFrame always targets
 * the current client uid, while buildFrameTo takes an explicit target. No state is kept between
 * calls, but several builders read the signed-in user from the IMClient singleton and so need a
 * user to be present.
 */
package com.cloud.im.frame;

import androidx.annotation.NonNull;

import com.cloud.im.IMClient;
import com.cloud.im.IMConfig;
import com.cloud.im.IMSApplication;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.handshake.HandshakeInfo;
import com.cloud.im.model.live.AudioHeartbeatInfo;
import com.cloud.im.model.live.LiveEmojiEntity;
import com.cloud.im.model.live.LiveInviteExt;
import com.cloud.im.model.live.LiveInviteSeatEntity;
import com.cloud.im.model.live.LiveMessage;
import com.cloud.im.model.live.LiveTextEntity;
import com.cloud.im.model.mediacall.IMMediaCallType;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.GiftRequestEntity;
import com.cloud.im.model.newmsg.MsgAtTextEntity;
import com.cloud.im.model.newmsg.MsgGiftEntity;
import com.cloud.im.model.newmsg.MsgLocationEntity;
import com.cloud.im.model.newmsg.MsgMediaCallEntity;
import com.cloud.im.model.newmsg.MsgPictureEntity;
import com.cloud.im.model.newmsg.MsgPrivacyPicEntity;
import com.cloud.im.model.newmsg.MsgTextEntity;
import com.cloud.im.model.newmsg.MsgVideoEntity;
import com.cloud.im.model.newmsg.MsgVoiceEntity;
import com.cloud.im.proto.PbAudioRoom;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.proto.PbHandShake;
import com.cloud.im.proto.PbLiveConnect;
import com.cloud.im.proto.PbLiveMessage;
import com.cloud.im.proto.PbMediaCall;
import com.cloud.im.proto.PbMessage;
import com.cloud.im.proto.PbOffline;
import com.cloud.im.util.AppUtils;
import com.cloud.im.util.CrcCalculator;
import com.cloud.im.util.DeviceInfo;
import com.cloud.im.util.ValueChecks;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 请求包构造工厂
 */
public class FrameFactory {

    /**
     * 握手请求包
     */
    public static PbFrame.Frame handshakeFrame(HandshakeInfo req) {
        // Each HandshakeInfo field is copied as is, except the locale, which gets imcc appended
        // after a colon when imcc is not empty. For example, locale "en_US" with imcc "IN" is sent
        // as "en_US:IN", and with an empty imcc just as "en_US". Platform is always 1.
        PbHandShake.C2SHandshakeReq.Builder builder = PbHandShake.C2SHandshakeReq.newBuilder()
                .setToken(req.token)
                .setRandom(req.random)
                .setTimestamp(req.timestamp)
                .setDeviceId(req.deviceId)
                .setDeviceToken(req.deviceToken)
                .setOs(req.os)
                .setAppVersion(req.appVersion)
                .setLang(req.lang)
                .setTz(req.timeZone)
                .setLocale(ValueChecks.isEmptyString(req.imcc) ? req.locale : req.locale + ":" + req.imcc)
                .setVersionCode(req.versionCode)
                .setXiaomiToken(req.xiaomiToken)
                .setHuaweiToken(req.huaweiToken)
                .setPlatform(1);
        // The digest is optional: a null or zero-length array leaves the field unset, and
        // otherwise its bytes are copied into a new ByteString.
        if (req.digest != null && req.digest.length > 0) {
            builder.setDigest(ByteString.copyFrom(req.digest));
        }
        // The handshake uses command 257 and, through buildFrame, is addressed to the current
        // client uid.
        return buildFrame(257, builder.build().toByteString()).build();
    }

    /**
     * 修改握手请求包的内容
     */
    public static PbFrame.Frame updateHandshakeFrame(HandshakeInfo updatedData) {
        // A null input yields a null frame rather than an exception, so callers must check the
        // result before sending it.
        if (ValueChecks.isNull(updatedData)) {
            return null;
        }

        // Only the language, locale, device and push-token fields are resent. The locale follows
        // the same imcc colon rule as the full handshake.
        PbHandShake.C2SUpdateHandshakeInfoReq req = PbHandShake.C2SUpdateHandshakeInfoReq.newBuilder()
                .setLang(updatedData.lang)
                .setLocale(ValueChecks.isEmptyString(updatedData.imcc) ? updatedData.locale : updatedData.locale + ":" + updatedData.imcc)
                .setDeviceId(updatedData.deviceId)
                .setDeviceToken(updatedData.deviceToken)
                .setXiaomiToken(updatedData.xiaomiToken)
                .setHuaweiToken(updatedData.huaweiToken)
                .build();
        return buildFrame(289, req.toByteString())
                .build();
    }

    /**
     * Sends the foreground or background state with command 273. The badge number is always sent
     * as 0.
     */
    public static PbFrame.Frame onlineStatusFrame(boolean isForeground) {
        return buildFrame(273, PbHandShake.C2SOnlineStatusReport.newBuilder()
                .setStatus(isForeground ? PbHandShake.OnlineStatus.kOnlineStatusForeground : PbHandShake.OnlineStatus.kOnlineStatusBackground)
                .setBadgeNumber(0)
                .build().toByteString())
                .build();
    }

    /**
     * 心跳包请求包
     */
    public static PbFrame.Frame heartbeatFrame() {
        // The heartbeat has no payload: with null data, buildFrameTo sets neither body nor CRC, so
        // only the envelope goes out.
        return buildFrame(259, null).build();
    }

    /**
     * 会话列表包
     */
    public static PbFrame.Frame conversationFrame(@NonNull IMConversation conv, int pageNum) {
        // Requests one page of conversations for the user in conv. The page size comes from
        // IMConfig.pageSize, while the page index is the caller's.
        return buildFrame(1299, PbOffline.C2SConversationReq.newBuilder()
                .setUin(conv.getUid())
                .setPageNum(pageNum)
                .setPageSize(IMConfig.pageSize)
                .build().toByteString()).build();
    }

    /**
     * 离线消息
     */
    public static PbFrame.Frame offlineMsgFrame(@NonNull IMConversation conv, long chatUin, int talkType, long curSeq) {
        // Asks for up to IMConfig.largePageSize offline messages of one chat, starting at curSeq,
        // with the direction always 1.
        return buildFrame(1297, PbOffline.C2SOfflineMsgReq.newBuilder()
                .setUin(conv.getUid())
                .setChatUin(chatUin)
                .setTalkType(talkType)
                .setCount(IMConfig.largePageSize)
                .setCurSeq(curSeq)
                .setDirection(1)
                .build().toByteString()).build();
    }

    /**
     * 构造聊天消息的请求包，内容按消息类型填充
     */
    public static PbFrame.Frame chatMsgFrame(@NonNull IMConversation conv, @NonNull ChatMessage msg, @NonNull IMConversation chatConv) {
        // chatMsgBuilder fills the fields shared by every message type. The sender and receiver
        // user types, stream id and scene are added here, before the type-specific content.
        PbMessage.Msg.Builder builder = chatMsgBuilder(conv, msg);
        builder.setFromUsertype(conv.getUserType());
        builder.setToUsertype(chatConv.getUserType());
        builder.setStreamId(msg.streamId);
        builder.setScene(msg.scene);
        // extensionData is cast to the entity class that matches msgType, so an entity that does
        // not match its type throws ClassCastException. A type without a case here is sent with no
        // content at all.
        switch (msg.msgType) {
            case TEXT: {
                MsgAtTextEntity txt = (MsgAtTextEntity) msg.extensionData;
                PbMessage.Text.Builder textBuilder = PbMessage.Text.newBuilder();
                // Text goes out as UTF-8 bytes. The translation source and the mentioned-user list
                // are added only when they are non-empty, so empty ones stay out of the payload.
                textBuilder.setContent(ByteString.copyFromUtf8(txt.content));

                if(!ValueChecks.isEmptyString(txt.translate_origin_content)){
                    textBuilder.setTranslateOriginContent(txt.translate_origin_content);
                }
                if (!ValueChecks.isEmptyCollection(txt.atUinListList)) {
                    textBuilder.addAllAtUserList(txt.atUinListList);
                }
                builder.setContent(textBuilder.build().toByteString());
                break;
            }
            // 普通图片
            case IMAGE: {
                // The picture type enum is sent as its numeric value.
                MsgPictureEntity img = (MsgPictureEntity) msg.extensionData;
                builder.setContent(PbMessage.Picture.newBuilder()
                        .setFid(img.fileId)
                        .setWidth(img.width)
                        .setHeigh(img.heigh)
                        .setType(img.picType.value())
                        .build().toByteString());
                break;
            }
            // 私密图片
            case PRIVACY_PIC: {
                // A private picture carries the same picture fields as IMAGE, plus the entity's
                // diamond, expire and status values.
                MsgPrivacyPicEntity img = (MsgPrivacyPicEntity) msg.extensionData;
                builder.setContent(PbMessage.PrivacyPicture.newBuilder()
                        .setFid(img.fileId)
                        .setWidth(img.width)
                        .setHeigh(img.heigh)
                        .setType(img.picType.value())
                        .setDiamond(img.diamond)
                        .setExpire(img.expire)
                        .setStatus(img.status)
                        .build().toByteString());
                break;
            }
            case VIDEO: {
                MsgVideoEntity vid = (MsgVideoEntity) msg.extensionData;
                // The video name is always sent empty, and the md5 string is sent as its UTF-8
                // bytes.
                builder.setContent(PbMessage.Video.newBuilder()
                        .setFid(vid.fId)
                        .setType(vid.type)
                        .setWidth(vid.width)
                        .setDuration(vid.duration)
                        .setHeigh(vid.height)
                        .setMd5(ByteString.copyFromUtf8(vid.md5))
                        .setName("")
                        .setSize(vid.size)
                        .setThumbFid(vid.thumb_fid)
                        .build().toByteString());
                break;
            }
            case VOICE: {
                MsgVoiceEntity voice = (MsgVoiceEntity) msg.extensionData;
                builder.setContent(PbMessage.Voice.newBuilder()
                        .setFid(voice.fId)
                        .setType(voice.type.value())
                        .setSize(voice.size)
                        .setName(voice.name)
                        .setDuration(voice.duration)
                        .build().toByteString());
                break;
            }
            // 通话取消、拒绝、结束
            case MEDIA_CALL_CANCEL:
            case MEDIA_CALL_DECLINE:
            case MEDIA_CALL_END: {
                // Cancel, decline and end share one MediaCallInfo payload. A null roomId is sent
                // as an empty string.
                MsgMediaCallEntity mediaCall = (MsgMediaCallEntity) msg.extensionData;
                builder.setContent(PbMessage.MediaCallInfo.newBuilder()
                        .setType(mediaCall.type.value())
                        .setDuration(mediaCall.duration)
                        .setRoomId(mediaCall.roomId != null ? mediaCall.roomId : "")
                        .build().toByteString());
                break;
            }
            // 地址信息
            case LOCATION: {
                MsgLocationEntity location = (MsgLocationEntity) msg.extensionData;
                builder.setContent(PbMessage.LocationInfo.newBuilder()
                        .setLatitude(location.latitude)
                        .setLongitude(location.longitude)
                        .setLocationTitle(location.locationTitle)
                        .setLocationDesc(location.locationDesc)
                        .build().toByteString());
                break;
            }
            // 打招呼
            case SAY_HI: {
                MsgTextEntity textEntity = (MsgTextEntity) msg.extensionData;
                // Unlike TEXT, the greeting is sent as raw UTF-8 bytes with no Text wrapper, so
                // the content field holds the text itself.
                builder.setContent(ByteString.copyFromUtf8(textEntity.content));
                break;
            }
            // 礼物
            case GIFT_GLOBAL:
            case GIFT: {
                // Global and ordinary gifts build the same GiftInfo payload. The entity's isGlobal
                // flag is copied as given rather than derived from the case label.
                MsgGiftEntity gift = (MsgGiftEntity) msg.extensionData;
                PbMessage.GiftInfo.Builder giftBuilder = PbMessage.GiftInfo.newBuilder()
                        .setDiamond(gift.diamond)
                        .setGiftId(gift.giftId)
                        .setGiftType(gift.giftType.value())
                        .setName(gift.name)
                        .setImage(gift.image)
                        .setEffect(gift.effect)
                        .setScene(gift.scene.value())
                        .setIsGlobal(gift.isGlobal)
                        .setIsLuck(gift.isLuck)
                        .setNum(gift.num)
                        .setHasMusic(gift.hasMusic);
                // The sender's user info is attached only when the entity has one. Otherwise the
                // field is left unset.
                if (gift.userInfo != null) {
                    giftBuilder.setUserInfo(gift.userInfo.toProto());
                }
                builder.setContent(giftBuilder.build()
                        .toByteString());
                break;
            }
            // 礼物请求
            case GIFT_REQUEST: {
                GiftRequestEntity giftRequestEntity = (GiftRequestEntity) msg.extensionData;
                // A gift request carries the gift's id, type, name, image, effect, diamond and
                // scene, but none of the global, luck, count or music flags of a sent gift.
                builder.setContent(PbMessage.GiftRequest.newBuilder()
                        .setDiamond(giftRequestEntity.diamond)
                        .setGiftId(giftRequestEntity.giftId)
                        .setGiftType(giftRequestEntity.giftType.value())
                        .setName(giftRequestEntity.name)
                        .setImage(giftRequestEntity.image)
                        .setEffect(giftRequestEntity.effect)
                        .setScene(giftRequestEntity.scene.value())
                        .build()
                        .toByteString());
                break;
            }
            default:
                break;
        }
        // The chat frame uses command 1281 and targets msg.convId, the same id that chatMsgBuilder
        // puts in toUin.
        return buildFrameTo(1281, builder.build().toByteString(), msg.convId).build();
    }


    /**
     * 消息发送状态
     */
    public static PbFrame.Frame msgStatusFrame(ChatMessage msg, int status, long toUserId) {
        // Wraps the one message in a singleton list, so single and batch status reports are built
        // the same way.
        return msgStatusListFrame(Collections.singletonList(msg), status, toUserId);
    }

    /**
     * 消息发送状态List
     */
    public static PbFrame.Frame msgStatusListFrame(List<ChatMessage> msgs, int status, long toUserId) {

        // Every entry shares the caller's status and toUserId and takes its uin from the signed-in
        // user. Only msgId, seq and talk type vary per message. An empty list yields a report with
        // no entries.
        List<PbMessage.SingleMsgStatus> singleMsgStatuses = new ArrayList<>();
        for (ChatMessage msg : msgs) {
            PbMessage.SingleMsgStatus singleMsgStatus = PbMessage.SingleMsgStatus.newBuilder()
                    .setUin(IMClient.getInstance().getUser().getUid())
                    .setChatUin(toUserId)
                    .setStatus(status)
                    .setMsgId(msg.msgId)
                    .setSeq(msg.seq)
                    .setTalkType(msg.talkType.value())
                    .build();
            singleMsgStatuses.add(singleMsgStatus);
        }

        // The report goes through buildFrame, so its target is the current client uid, not
        // toUserId.
        return buildFrame(1287, PbMessage.C2SMsgStatusReport.newBuilder()
                .addAllStatusList(singleMsgStatuses)
                .build().toByteString()).build();
    }

    /**
     * 呼叫
     */
    public static PbFrame.Frame mediaCallFrame(@NonNull IMConversation conv, long toUin, int toUserType, @NonNull String commandId, String roomId, @NonNull IMMediaCallType type, String source) {
        // Null roomId and source become empty strings before they are set. The caller's profile
        // comes from conv, and its age is sent in the birthday field. The frame targets toUin.
        if (roomId == null) {
            roomId = "";
        }
        return buildFrameTo(1792, PbMediaCall.C2SMediaCallReq.newBuilder()
                .setFromUin(conv.getUid())
                .setToUin(toUin)
                .setCommandId(commandId)
                .setFromNickname(conv.getNickname())
                .setAvatar(conv.getAvatar())
                .setBirthday(conv.getAge())
                .setCountry(conv.getCountry())
                .setCountryIcon(conv.getCountryIcon())
                .setMediaType(type.value())
                .setRoomId(roomId)
                .setUserType(conv.getUserType())
                .setToUserType(toUserType)
                .setSource(source == null ? "" : source)
                .build()
                .toByteString(), toUin)
                .build();
    }

    /**
     * 获取media call的管理权
     */
    public static PbFrame.Frame mediaCallPermissionFrame(String commandId, String roomId, @NonNull IMMediaCallType type) {
        // Both the sender uin and the frame target are the signed-in user, read from IMClient
        // three times, so a user must be set before this is called.
        return buildFrameTo(1797, PbMediaCall.C2SMediaCallPermissionReq.newBuilder()
                .setFromUin(IMClient.getInstance().getUser().getUid())
                .setCommandId(commandId)
                .setRoomId(roomId)
                .setMediaType(type.value())
                .setUserType(IMClient.getInstance().getUser().getUserType())
                .build()
                .toByteString(), IMClient.getInstance().getUser().getUid())
                .build();
    }

    /**
     * 呼叫 ACK
     */
    public static PbFrame.Frame mediaCallAckFrame(long fromUin, long toUin, String commandId, String roomId, @NonNull IMMediaCallType type) {
        // Acknowledges a call notification to toUin. The media type is converted from the enum to
        // its numeric value.
        return buildFrameTo(1795, PbMediaCall.C2SMediaCallNtyAck.newBuilder()
                .setMediaType(type.value())
                .setFromUin(fromUin)
                .setToUin(toUin)
                .setCommandId(commandId)
                .setRoomId(roomId)
                .build()
                .toByteString(), toUin)
                .build();
    }

    /**
     * Sends the same fields as mediaCallAckFrame, but with command 1810 and a media type taken as
     * a plain int, so no enum conversion happens.
     */
    public static PbFrame.Frame mediaCallNotifyAckFrame(long fromUin, long toUin, String commandId, String roomId, int type) {
        return buildFrameTo(1810, PbMediaCall.C2SMediaCallNotifyRsp.newBuilder()
                .setMediaType(type)
                .setFromUin(fromUin)
                .setToUin(toUin)
                .setCommandId(commandId)
                .setRoomId(roomId)
                .build()
                .toByteString(), toUin)
                .build();
    }

    /**
     * live connect请求
     */
    public static PbFrame.Frame liveConnectFrame(@NonNull IMConversation conv, long toUin, @NonNull String commandId, String roomId, int streamId) {
        // A null roomId becomes an empty string. The caller's profile and the stream id are sent
        // to toUin.
        if (roomId == null) {
            roomId = "";
        }
        return buildFrameTo(2304, PbLiveConnect.C2SLiveConnectReq.newBuilder()
                .setFromUin(conv.getUid())
                .setToUin(toUin)
                .setCommandId(commandId)
                .setFromNickname(conv.getNickname())
                .setAvatar(conv.getAvatar())
                .setBirthday(conv.getAge())
                .setCountry(conv.getCountry())
                .setCountryIcon(conv.getCountryIcon())
                .setRoomId(roomId)
                .setStreamId(streamId)
                .setUserType(conv.getUserType())
                .build()
                .toByteString(), toUin)
                .build();
    }

    /**
     * live connect Notify ACK
     */
    public static PbFrame.Frame liveConnectNotifyAckFrame(long fromId, long toId, String commandId, String roomId, int streamId) {
        // A null roomId becomes an empty string before the acknowledgement is addressed to toId.
        if (roomId == null) {
            roomId = "";
        }
        return buildFrameTo(2307, PbLiveConnect.C2SLiveConnectNotifyAck.newBuilder()
                .setFromUin(fromId)
                .setToUin(toId)
                .setCommandId(commandId)
                .setRoomId(roomId)
                .setStreamId(streamId)
                .build()
                .toByteString(), toId)
                .build();
    }

    /**
     * live connect permission
     */
    public static PbFrame.Frame liveConnectPermissionFrame(String commandId, String roomId, int streamId) {
        // The client type is derived from the user type: user type 5 gives client type 2, and any
        // other gives 1. The sender and the frame target are both the signed-in user.
        return buildFrameTo(2309, PbLiveConnect.C2SLiveConnectPermissionReq.newBuilder()
                .setFromUin(IMClient.getInstance().getUser().getUid())
                .setCommandId(commandId)
                .setRoomId(roomId)
                .setStreamId(streamId)
                .setUserType(IMClient.getInstance().getUser().getUserType())
                .setClientType(IMClient.getInstance().getUser().getUserType() == 5 ? 2 : 1)
                .build()
                .toByteString(), IMClient.getInstance().getUser().getUid())
                .build();
    }

    /**
     * Live connect heartbeat
     */
    public static PbFrame.Frame liveConnectHeartbeatFrame(String commandId, int streamId) {
        // Carries only the sender, command id and stream id, and is addressed to the signed-in
        // user.
        return buildFrameTo(2324, PbLiveConnect.C2SLiveConnectHeartbeatReq.newBuilder()
                .setFromUin(IMClient.getInstance().getUser().getUid())
                .setCommandId(commandId)
                .setStreamId(streamId)
                .build()
                .toByteString(), IMClient.getInstance().getUser().getUid())
                .build();
    }

    /**
     * Live connect close
     */
    public static PbFrame.Frame liveConnectCloseFrame(long fromId, long toId, String commandId, String roomId, int streamId) {
        // A null roomId becomes an empty string. The client type follows the same rule as the
        // permission request: user type 5 gives 2, and any other gives 1.
        if (roomId == null) {
            roomId = "";
        }
        return buildFrameTo(2311, PbLiveConnect.C2SLiveConnectCloseReq.newBuilder()
                .setFromUin(fromId)
                .setToUin(toId)
                .setCommandId(commandId)
                .setRoomId(roomId)
                .setStreamId(streamId)
                .setClientType(IMClient.getInstance().getUser().getUserType() == 5 ? 2 : 1)
                .build()
                .toByteString(), toId)
                .build();
    }

    /**
     * Live connect cancel
     */
    public static PbFrame.Frame liveConnectCancelFrame(long fromId, long toId, String commandId, String roomId, int streamId) {
        // A null roomId becomes an empty string. Unlike close, cancel carries no client type. The
        // frame targets toId.
        if (roomId == null) {
            roomId = "";
        }
        return buildFrameTo(2321, PbLiveConnect.C2SLiveConnectCancelReq.newBuilder()
                .setFromUin(fromId)
                .setToUin(toId)
                .setCommandId(commandId)
                .setRoomId(roomId)
                .setStreamId(streamId)
                .build()
                .toByteString(), toId)
                .build();
    }

    /**
     * 构造typing
     */
    public static PbFrame.Frame typingFrame(long fromUin, long toUin) {
        // The typing notice uses command 1289 and is addressed to toUin, the same id placed in its
        // body.
        return buildFrameTo(1289, PbMessage.MsgTypeTypingReq.newBuilder()
                .setFromUin(fromUin)
                .setToUin(toUin)
                .build().toByteString(), toUin)
                .build();
    }

    /**
     * 直播间消息
     */
    public static PbFrame.Frame liveMsgFrame(@NonNull IMConversation conv, @NonNull LiveMessage msg, long toUin) {
        // liveMsgBuilder fills the header. Content is set only when extData is an instance of the
        // class expected for msgType. A mismatched entity, or any other type, is sent without
        // content instead of failing.
        PbLiveMessage.LiveMsg.Builder builder = liveMsgBuilder(conv, msg);
        switch (msg.msgType) {
            case TEXT: {
                if (msg.extData instanceof LiveTextEntity) {
                    builder.setContent(((LiveTextEntity) msg.extData).toProto().toByteString());
                }
            }
            break;
            case LIVE_EMOJI: {
                if (msg.extData instanceof LiveEmojiEntity) {
                    builder.setContent(((LiveEmojiEntity) msg.extData).toProto().toByteString());
                }
            }
            break;
            case LIVE_INVITE_ENTER_ROOM: {
                if (msg.extData instanceof LiveInviteExt) {
                    builder.setContent(((LiveInviteExt) msg.extData).toProto().toByteString());
                }
            }
            break;
            case LIVE_INVITE_ENTER_SEAT: {
                if (msg.extData instanceof LiveInviteSeatEntity) {
                    builder.setContent(((LiveInviteSeatEntity) msg.extData).toProto().toByteString());
                }
            }
            break;
            default:
                break;
        }
        // Live messages use command 1025 and target the toUin given by the caller.
        return buildFrameTo(1025, builder.build().toByteString(), toUin)
                .build();
    }

    /**
     * 进入离开房间
     */
    public static PbFrame.Frame audioRoomFrame(String commandId, @NonNull IMConversation conv, long roomId, int roomType) {
        // The frame's target id is the numeric room id rather than a user uin, and the sender's
        // profile comes from conv.
        return buildFrameTo(2048, PbAudioRoom.C2SAudioRoomReq.newBuilder()
                .setCommandId(commandId)
                .setFromUin(conv.getUid())
                .setFromUserType(conv.getUserType())
                .setAvatar(conv.getAvatar())
                .setFromNickname(conv.getNickname())
                .setRoomId(roomId)
                .setRoomType(roomType)
                .build().toByteString(), roomId)
                .build();
    }

    /**
     * audio room heartbeat
     */
    public static PbFrame.Frame audioHeartbeatFrame(String commandId, AudioHeartbeatInfo audioHeartbeatInfo) {
        // The room session comes from audioHeartbeatInfo.toProto(). The frame goes through
        // buildFrame, so it targets the current client uid.
        return buildFrame(1031, PbAudioRoom.AudioHeartbeatReq.newBuilder()
                .setRoomSession(audioHeartbeatInfo.toProto())
                .build().toByteString())
                .build();
    }

    /**
     * game消息
     */
    public static PbFrame.Frame gameFrame(int gameId, int cmd, byte[] msg) {
        // The caller supplies the command number, and the payload bytes are copied as given.
        // Because buildFrame returns a builder, the game id can be added to the envelope before
        // build.
        return buildFrame(cmd, ByteString.copyFrom(msg))
                .setGameId(gameId)
                .build();
    }


    /**
     * Shortcut for frames addressed to the current client uid.
     */
    private static PbFrame.Frame.Builder buildFrame(int cmd, ByteString data) {
        return buildFrameTo(cmd, data, IMClient.getInstance().getUid());
    }

    private static PbFrame.Frame.Builder buildFrameTo(int cmd, ByteString data, long uin) {
        // Every envelope uses version 1, srvId "0", an empty extend and the app's package name.
        // Timestamp and seq each read the millisecond clock, so frames built in the same
        // millisecond can share a seq. fromUserType falls back to 1 when no user is signed in.
        PbFrame.Frame.Builder builder = PbFrame.Frame.newBuilder()
                .setVersion(1)
                .setCmd(cmd)
                .setTimestamp(System.currentTimeMillis())
                .setTargetId(uin)
                .setSeq(System.currentTimeMillis())
                .setSrvId("0")
                .setExtend(ByteString.copyFromUtf8(""))
                .setPackageName(AppUtils.getPackageName(IMSApplication.getInstance()))
                .setFromId(IMClient.getInstance().getUid())
                .setFromUserType(IMClient.getInstance().getUser() != null ? IMClient.getInstance().getUser().getUserType() : 1);
        // Body and CRC are set together, with the CRC32 computed over the exact body bytes. Empty
        // data leaves both unset.
        if (ValueChecks.isNotEmptyByteString(data)) {
            builder.setBody(data)
                    .setCrc(CrcCalculator.computeCrc32(data.toByteArray()));
        }
        return builder;
    }

    private static PbMessage.Msg.Builder chatMsgBuilder(@NonNull IMConversation conv, @NonNull ChatMessage chatMsg) {
        // toUin is the conversation id. A null nickname or avatar is replaced with an empty
        // string, because generated protobuf setters throw on null. The VIP flag and membership
        // come from conv, not from the message.
        PbMessage.Msg.Builder builder = PbMessage.Msg.newBuilder()
                .setFromUin(chatMsg.fromId)
                .setToUin(chatMsg.convId)
                .setRelation(chatMsg.relationType.value())
                .setMsgId(chatMsg.msgId)
                .setTimestamp(chatMsg.timestamp)
                .setTtl(chatMsg.ttl)            // 消息存活
                .setTalkType(chatMsg.talkType.value())
                .setFromNickname(chatMsg.fromNick != null ? chatMsg.fromNick : "")
                .setAvatar(chatMsg.avater != null ? chatMsg.avater : "")
                .setIsVip(conv.isVip())
                .setContentType(chatMsg.msgType.value())
                .setVip(conv.getMembership());
        // Sender details are attached only when the message has them. Otherwise the field stays
        // unset.
        if (!ValueChecks.isNull(chatMsg.senderInfo)) {
            builder.setSenderInfo(PbMessage.SenderInfo.newBuilder()
                    .setAge(chatMsg.senderInfo.age)
                    .setGender(chatMsg.senderInfo.gender)
                    .setCountry(chatMsg.senderInfo.country)
                    .setCountryIcon(chatMsg.senderInfo.countryIcon)
                    .setLat(chatMsg.senderInfo.latitude)
                    .setLng(chatMsg.senderInfo.longitude)
                    .setLevel(chatMsg.senderInfo.level).build());
        }
        // Outgoing chat messages are always marked as not typing, with a typing time of 0. The
        // language is the device locale at build time.
        builder.setTyping(false);
        builder.setTypingTime(0);
        builder.setLang(DeviceInfo.getLocaleString());
        return builder;
    }

    private static PbLiveMessage.LiveMsg.Builder liveMsgBuilder(@NonNull IMConversation conv, @NonNull LiveMessage msg) {
        // Seq is always 0 and the room id comes from the message. A null nickname or avatar
        // becomes an empty string for the same null-setter reason as chat messages.
        PbLiveMessage.LiveMsg.Builder builder = PbLiveMessage.LiveMsg.newBuilder()
                .setMsgId(msg.msgId)
                .setContentType(msg.msgType.value())
                .setFromUin(msg.fromUin)
                .setFromUserType(msg.fromUserType)
                .setFromNickname(msg.fromNick != null ? msg.fromNick : "")
                .setAvatar(msg.fromAvatar != null ? msg.fromAvatar : "")
                .setSeq(0L)
                .setTimestamp(msg.timestamp)
                .setRoomId(msg.roomId);
        return builder;
    }
}
