/*
 * Turns protobuf payloads received from the IM socket into typed results. Frame-level parsers
 * check a PbFrame.Frame's command value through isFrameOf and decode its body into the matching
 * generated response or notify type. toChatMessage and toLiveMessage go further, converting
 * PbMessage.Msg and PbLiveMessage.LiveMsg into the app's ChatMessage and LiveMessage models. Chat
 * conversion copies the common header fields, then switches on the content type to decode the
 * nested content bytes into one ExtensionData entity and to choose the display text and read
 * status. Display strings come from IMConfig.socketFactory, so it must be non-null whenever a chat
 * message is converted. Every method is static and no state is kept; parse failures are reported
 * by returning null after printing the stack trace rather than by throwing.
 */
package com.cloud.im.frame;

import com.cloud.im.IMConfig;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.live.IMLiveMsgType;
import com.cloud.im.model.live.LiveAudioRoomActionInfo;
import com.cloud.im.model.live.LiveAudioRoomRenewInfo;
import com.cloud.im.model.live.LiveAudioRoomSeatActionInfo;
import com.cloud.im.model.live.LiveAudioRoomSwitchInfo;
import com.cloud.im.model.live.LiveEmojiEntity;
import com.cloud.im.model.live.LiveExtData;
import com.cloud.im.model.live.LiveSendGiftInfo;
import com.cloud.im.model.live.LiveInviteExt;
import com.cloud.im.model.live.LiveInviteSeatEntity;
import com.cloud.im.model.live.LiveMessage;
import com.cloud.im.model.live.LiveTextEntity;
import com.cloud.im.model.mediacall.IMMediaCallConnectInfo;
import com.cloud.im.model.mediacall.IMMediaCallMsgType;
import com.cloud.im.model.mediacall.IMMediaCallType;
import com.cloud.im.model.message.ChatDirection;
import com.cloud.im.model.message.ChatStatus;
import com.cloud.im.model.message.ChatType;
import com.cloud.im.model.message.GiftScene;
import com.cloud.im.model.message.RelationType;
import com.cloud.im.model.message.TalkType;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.MsgGiftEntity;
import com.cloud.im.model.newmsg.MsgPictureEntity;
import com.cloud.im.model.newmsg.MsgVoiceEntity;
import com.cloud.im.model.newmsg.AnchorCheckEntity;
import com.cloud.im.model.newmsg.IMAnswerItem;
import com.cloud.im.model.newmsg.ExtensionData;
import com.cloud.im.model.newmsg.GiftRequestEntity;
import com.cloud.im.model.newmsg.MsgGuideEntity;
import com.cloud.im.model.newmsg.MsgUserEntity;
import com.cloud.im.model.newmsg.MsgMediaCallEntity;
import com.cloud.im.model.newmsg.MsgQuestionEntity;
import com.cloud.im.model.newmsg.MsgTextEntity;
import com.cloud.im.model.newmsg.MsgSenderInfo;
import com.cloud.im.model.newmsg.MsgAtTextEntity;
import com.cloud.im.model.newmsg.MsgTypingEntity;
import com.cloud.im.model.newmsg.MsgVideoPreloadEntity;
import com.cloud.im.model.newmsg.MsgViewPrivacyPicEntity;
import com.cloud.im.model.newmsg.MsgViewCountEntity;
import com.cloud.im.model.newmsg.MsgPrivacyPicEntity;
import com.cloud.im.model.notify.PaymentNotify;
import com.cloud.im.proto.PbAudioRoom;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.proto.PbHandShake;
import com.cloud.im.proto.PbLiveConnect;
import com.cloud.im.proto.PbLiveMessage;
import com.cloud.im.proto.PbMediaCall;
import com.cloud.im.proto.PbMessage;
import com.cloud.im.proto.PbOffline;
import com.cloud.im.proto.PbPayment;
import com.cloud.im.proto.PbSysNotify;
import com.cloud.im.util.ValueChecks;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

import static com.cloud.im.util.ValueChecks.isFrameWithCmd;
import static com.cloud.im.util.ValueChecks.isNotEmptyByteString;
import static com.cloud.im.util.ValueChecks.isNotNull;
import static com.cloud.im.util.ValueChecks.isNull;

/**
 * 消息转换，各种不同的proto格式装换为 model
 */
public class MessageParser {

    /**
     * Returns the decoded body only for a frame that passes isFrameOf with command 258. Any other
     * object, a frame with an empty body, or a body that is not a valid S2CHandshakeRsp yields
     * null, so callers must null-check the result.
     */
    public static PbHandShake.S2CHandshakeRsp parseHandshake(Object frame) {
        if (isFrameOf(frame, 258)) {
            try {
                // The cast is reached only after isFrameOf has accepted the object. parseFrom
                // throws InvalidProtocolBufferException on malformed bytes, which the catch below
                // turns into a printed stack trace.
                return PbHandShake.S2CHandshakeRsp.parseFrom(((PbFrame.Frame) frame).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        // Reached both when the command or body check fails and after a parse error, so the caller
        // cannot tell the two cases apart.
        return null;
    }

    /**
     * Same check, cast and parse pattern as parseHandshake, keyed on command 1300 and decoding an
     * S2CConversationRsp. Null means the frame had another command, an empty body or undecodable
     * bytes.
     */
    public static PbOffline.S2CConversationRsp parseConversation(Object frame) {
        if (isFrameOf(frame, 1300)) {
            try {
                return PbOffline.S2CConversationRsp.parseFrom(((PbFrame.Frame) frame).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Decodes the raw S2COfflineMsgRsp from frames with command 1298 and returns the proto itself;
     * no model conversion happens here.
     */
    public static PbOffline.S2COfflineMsgRsp parseOfflineMsg(Object frame) {
        if (isFrameOf(frame, 1298)) {
            try {
                return PbOffline.S2COfflineMsgRsp.parseFrom(((PbFrame.Frame) frame).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Decodes a MsgTypeTypingReq from frames with command 1296 and returns the raw proto. The
     * TYPING_TEXT path in toChatMessage, by contrast, produces a MsgTypingEntity.
     */
    public static PbMessage.MsgTypeTypingReq parseTypingReq(Object frame) {
        if (isFrameOf(frame, 1296)) {
            try {
                return PbMessage.MsgTypeTypingReq.parseFrom(((PbFrame.Frame) frame).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Command 1793 frames decode to S2CMediaCallRsp. The media-call parsers use neighbouring
     * command values (1793, 1794, 1796, 1798), so handing a frame to the wrong method returns null
     * instead of misreading its body.
     */
    public static PbMediaCall.S2CMediaCallRsp parseMediaCallRsp(Object frame) {
        if (isFrameOf(frame, 1793)) {
            try {
                return PbMediaCall.S2CMediaCallRsp.parseFrom(((PbFrame.Frame) frame).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Decodes S2CMediaCallNotify from command 1794 frames and returns the proto.
     * parseMediaCallConnectInfo decodes the same message type from a bare ByteString and wraps it
     * in IMMediaCallConnectInfo instead.
     */
    public static PbMediaCall.S2CMediaCallNotify parseMediaCallNotify(Object frame) {
        if (isFrameOf(frame, 1794)) {
            try {
                return PbMediaCall.S2CMediaCallNotify.parseFrom(((PbFrame.Frame) frame).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Command 1796 frames decode to S2CMediaCallNtyAckRsp; a command mismatch and a parse failure
     * both give null.
     */
    public static PbMediaCall.S2CMediaCallNtyAckRsp parseMediaCallNtyAckRsp(Object frame) {
        if (isFrameOf(frame, 1796)) {
            try {
                return PbMediaCall.S2CMediaCallNtyAckRsp.parseFrom(((PbFrame.Frame) frame).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The live-connect parsers use command values between 2305 and 2326. This one accepts only
     * 2305 and decodes S2CLiveConnectRsp.
     */
    public static PbLiveConnect.S2CLiveConnectRsp parseLiveConnectRsp(Object frame) {
        if (isFrameOf(frame, 2305)) {
            try {
                return PbLiveConnect.S2CLiveConnectRsp.parseFrom(((PbFrame.Frame) frame).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Accepts command 2306 and decodes S2CLiveConnectNotify, returning the raw proto with no model
     * conversion.
     */
    public static PbLiveConnect.S2CLiveConnectNotify parseLiveConnectNotify(Object frame) {
        if (isFrameOf(frame, 2306)) {
            try {
                return PbLiveConnect.S2CLiveConnectNotify.parseFrom(((PbFrame.Frame) frame).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Accepts command 2308 and decodes C2SLiveConnectNotifyAckRsp from the frame body.
     */
    public static PbLiveConnect.C2SLiveConnectNotifyAckRsp parseLiveConnectNotifyAckRsp(Object frame) {
        if (isFrameOf(frame, 2308)) {
            try {
                return PbLiveConnect.C2SLiveConnectNotifyAckRsp.parseFrom(((PbFrame.Frame) frame).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Command 2310 frames decode to S2CLiveConnectPermissionRsp; any other command, an empty body
     * or malformed bytes return null.
     */
    public static PbLiveConnect.S2CLiveConnectPermissionRsp parseLiveConnectPermissionRsp(Object frame) {
        if (isFrameOf(frame, 2310)) {
            try {
                return PbLiveConnect.S2CLiveConnectPermissionRsp.parseFrom(((PbFrame.Frame) frame).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Decodes S2CMediaCallPermissionRsp from command 1798 frames.
     */
    public static PbMediaCall.S2CMediaCallPermissionRsp parseMediaCallPermissionRsp(Object frame) {
        if (isFrameOf(frame, 1798)) {
            try {
                return PbMediaCall.S2CMediaCallPermissionRsp.parseFrom(((PbFrame.Frame) frame).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Accepts command 2312 and decodes S2CLiveConnectCloseRsp.
     */
    public static PbLiveConnect.S2CLiveConnectCloseRsp parseLiveConnectCloseRsp(Object frame) {
        if (isFrameOf(frame, 2312)) {
            try {
                return PbLiveConnect.S2CLiveConnectCloseRsp.parseFrom(((PbFrame.Frame) frame).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Accepts command 2322 for S2CLiveConnectCancelRsp. The cancel notify read by
     * parseLiveConnectCancelNty uses the next value, 2323, so the two values must not be swapped.
     */
    public static PbLiveConnect.S2CLiveConnectCancelRsp parseLiveConnectCancelRsp(Object frame) {
        if (isFrameOf(frame, 2322)) {
            try {
                return PbLiveConnect.S2CLiveConnectCancelRsp.parseFrom(((PbFrame.Frame) frame).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Accepts command 2313 and decodes C2SLiveConnectCloseNotify.
     */
    public static PbLiveConnect.C2SLiveConnectCloseNotify parseLiveConnectCloseNotify(Object frame) {
        if (isFrameOf(frame, 2313)) {
            try {
                return PbLiveConnect.C2SLiveConnectCloseNotify.parseFrom(((PbFrame.Frame) frame).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Accepts command 2320 and decodes S2CLiveConnectInviteNotify.
     */
    public static PbLiveConnect.S2CLiveConnectInviteNotify parseLiveConnectInviteNotify(Object frame) {
        if (isFrameOf(frame, 2320)) {
            try {
                return PbLiveConnect.S2CLiveConnectInviteNotify.parseFrom(((PbFrame.Frame) frame).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Accepts command 2326 and decodes S2CLiveConnectAcceptNotify.
     */
    public static PbLiveConnect.S2CLiveConnectAcceptNotify parseLiveConnectAcceptNotify(Object frame) {
        if (isFrameOf(frame, 2326)) {
            try {
                return PbLiveConnect.S2CLiveConnectAcceptNotify.parseFrom(((PbFrame.Frame) frame).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Accepts command 2323 and decodes S2CLiveConnectCancelNty.
     */
    public static PbLiveConnect.S2CLiveConnectCancelNty parseLiveConnectCancelNty(Object frame) {
        if (isFrameOf(frame, 2323)) {
            try {
                return PbLiveConnect.S2CLiveConnectCancelNty.parseFrom(((PbFrame.Frame) frame).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Accepts command 1316 and decodes S2CSysNotify, returning it unconverted.
     */
    public static PbSysNotify.S2CSysNotify parseSysNotify(Object frame) {
        if (isFrameOf(frame, 1316)) {
            try {
                return PbSysNotify.S2CSysNotify.parseFrom(((PbFrame.Frame) frame).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Converts a bare message body, not wrapped in a frame, into a ChatMessage via toChatMessage.
     * Unlike the frame parsers, only a null body is rejected. An empty ByteString still reaches
     * the protobuf parser, which decodes it as a message with every field at its default.
     */
    public static ChatMessage parseChatMessage(ByteString body) {
        if (isNotNull(body)) {
            try {
                return toChatMessage(PbMessage.Msg.parseFrom(body));
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Decodes an S2CMediaCallNotify from a bare body and converts it through
     * IMMediaCallConnectInfo.fromProto. A null body or malformed bytes return null.
     */
    public static IMMediaCallConnectInfo parseMediaCallConnectInfo(ByteString body) {
        if (isNotNull(body)) {
            try {
                PbMediaCall.S2CMediaCallNotify notify = PbMediaCall.S2CMediaCallNotify.parseFrom(body);
                if (isNotNull(notify)) {
                    return IMMediaCallConnectInfo.fromProto(notify);
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Decodes a PbPayment.Payment body and converts it with PaymentNotify.fromProto, with the same
     * null-on-failure contract as the other body parsers.
     */
    public static PaymentNotify parsePayment(ByteString body) {
        if (isNotNull(body)) {
            try {
                PbPayment.Payment payment = PbPayment.Payment.parseFrom(body);
                if (isNotNull(payment)) {
                    return PaymentNotify.fromProto(payment);
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 转为聊天消息
     */
    public static List<ChatMessage> parseChatMessages(List<PbMessage.Msg> msgList) {
        // Converts each proto in order and drops any that toChatMessage rejects, so one malformed
        // message does not discard the rest. For example, three inputs where the second fails to
        // parse give a two-element list. An empty input yields an empty list, while a null msgList
        // throws because the loop dereferences it.
        List<ChatMessage> list = new ArrayList<>();
        for (PbMessage.Msg msg : msgList) {
            ChatMessage m = toChatMessage(msg);
            if (m != null) {
                list.add(m);
            }
        }
        return list;
    }

    /**
     * Decodes S2CMsgRsp from command 1282 frames and returns it unconverted.
     */
    public static PbMessage.S2CMsgRsp parseMsgRsp(Object frame) {
        if (isFrameOf(frame, 1282)) {
            try {
                return PbMessage.S2CMsgRsp.parseFrom(((PbFrame.Frame) frame).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static ChatMessage parseChatMessageFrame(Object frame) {
        // Two command values, 1286 and 1318, carry the same PbMessage.Msg body. Either one is
        // decoded and converted through toChatMessage; any other command returns null.
        if (isFrameOf(frame, 1286)
                || isFrameOf(frame, 1318)) {
            try {
                return toChatMessage(PbMessage.Msg.parseFrom(((PbFrame.Frame) frame).getBody()));
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Builds a received ChatMessage from a proto. Header fields are copied first and an initial
     * display text is formatted. The switch on msgType then decodes msg.getContent() into that
     * type's ExtensionData and may replace content and status. A parse failure in any nested
     * content returns null and discards the partly filled object.
     */
    public static ChatMessage toChatMessage(PbMessage.Msg msg) {
        if (isNull(msg)) return null;
        try {
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.msgId = msg.getMsgId();
            chatMessage.fromId = msg.getFromUin();
            // This is the default for every type. The switch upgrades it to RECV_READED for most
            // types. VOICE, MEDIA_CALL_CANCEL, MEDIA_CALL_DECLINE and any content type without a
            // case keep RECV_UNREADED.
            chatMessage.status = ChatStatus.RECV_UNREADED;
            chatMessage.relationType = RelationType.valueOf(msg.getRelation());
            chatMessage.talkType = TalkType.valueOf(msg.getTalkType());
            // Group talk is filed under the recipient and everything else under the sender. A
            // C2GTalk message from 100 to group 500 gets convId 500, while a direct message from
            // 100 gets convId 100.
            chatMessage.convId = chatMessage.talkType == TalkType.C2GTalk ? msg.getToUin() : msg.getFromUin();
            chatMessage.fromNick = msg.getFromNickname();
            chatMessage.avater = msg.getAvatar();
            chatMessage.seq = msg.getSeq();
            chatMessage.timestamp = msg.getTimestamp();
            chatMessage.ttl = msg.getTtl();
            chatMessage.msgType = ChatType.valueOf(msg.getContentType());
            chatMessage.direction = ChatDirection.RECV;

            // Sender details are copied into a fresh MsgSenderInfo, so the message always carries
            // a sender object. Its fields hold the proto defaults when the sender info was not
            // set.
            PbMessage.SenderInfo senderInfo = msg.getSenderInfo();
            MsgSenderInfo sender = new MsgSenderInfo();
            if (senderInfo != null) {
                sender.gender = senderInfo.getGender();
                sender.age = senderInfo.getAge();
                sender.country = senderInfo.getCountry();
                sender.countryIcon = senderInfo.getCountryIcon();
                sender.latitude = senderInfo.getLat();
                sender.longitude = senderInfo.getLng();
                sender.level = senderInfo.getLevel();
            }
            chatMessage.senderInfo = sender;
            chatMessage.fromUserType = msg.getFromUsertype();
            chatMessage.toUserType = msg.getToUsertype();
            chatMessage.typing = msg.getTyping();
            chatMessage.typingTime = msg.getTypingTime();
            chatMessage.lang = msg.getLang();
            chatMessage.streamId = msg.getStreamId();


            // Computed before extensionData is attached. It remains the text for content types
            // without a case and is overwritten in every case of the switch below.
            chatMessage.content = IMConfig.socketFactory.formatChatMessage(chatMessage.msgType, chatMessage);

            // Stays null for content types without a case, so such messages are returned with no
            // extension data.
            ExtensionData extensionData = null;
            switch (chatMessage.msgType) {
                case TEXT: {
                    // Each case re-parses msg.getContent() with the proto type that matches its
                    // msgType. The bytes carry no type tag of their own, so contentType alone
                    // decides which message they are read as.
                    PbMessage.Text text = PbMessage.Text.parseFrom(msg.getContent());
                    String content = text.getContent().toStringUtf8();
                    MsgAtTextEntity textEntity = new MsgAtTextEntity(content);
                    textEntity.content = content;
                    textEntity.translate_origin_content = text.getTranslateOriginContent();
                    textEntity.atUinListList = text.getAtUserListList();
                    extensionData = textEntity;
                    // Text messages show the raw UTF-8 text rather than a factory-formatted
                    // string, and are marked read at once.
                    chatMessage.content = content;
                    chatMessage.status = ChatStatus.RECV_READED;

                }
                break;
                case IMAGE: {
                    PbMessage.Picture picture = PbMessage.Picture.parseFrom(msg.getContent());
                    MsgPictureEntity entity = new MsgPictureEntity();
                    extensionData = entity;
                    // Picture fields are filled before formatting, but the entity is attached to
                    // chatMessage only after the switch, so the formatter here receives the
                    // message without it.
                    entity.picType = MsgPictureEntity.PicType.valueOf(picture.getType());
                    entity.fileId = picture.getFid();
                    entity.fileMd5 = picture.getMd5().toStringUtf8();
                    entity.width = picture.getWidth();
                    entity.heigh = picture.getHeigh();
                    entity.size = picture.getSize();
                    chatMessage.content = IMConfig.socketFactory.formatChatMessage(chatMessage.msgType, chatMessage);
                    chatMessage.status = ChatStatus.RECV_READED;
                }
                break;
                case VOICE: {
                    PbMessage.Voice voice = PbMessage.Voice.parseFrom(msg.getContent());
                    MsgVoiceEntity entity = new MsgVoiceEntity();
                    extensionData = entity;
                    entity.fId = voice.getFid();
                    entity.name = "";
                    entity.type = MsgVoiceEntity.VoiceType.valueOf(voice.getType());
                    entity.duration = voice.getDuration();
                    entity.size = voice.getSize();
                    // VOICE is reformatted like the other types but keeps RECV_UNREADED, unlike
                    // IMAGE just above.
                    chatMessage.content = IMConfig.socketFactory.formatChatMessage(chatMessage.msgType, chatMessage);
                }
                break;
                case MEDIA_CALL_CANCEL:
                case MEDIA_CALL_DECLINE:
                case MEDIA_CALL_END: {
                    // Cancel, decline and end share one proto. Only the IMMediaCallMsgType passed
                    // to the formatter and the read status differ between them.
                    PbMessage.MediaCallInfo mediaCallInfo = PbMessage.MediaCallInfo.parseFrom(msg.getContent());
                    MsgMediaCallEntity entity2 = new MsgMediaCallEntity();
                    extensionData = entity2;
                    entity2.type = IMMediaCallType.valueOf(mediaCallInfo.getType());
                    entity2.duration = mediaCallInfo.getDuration();
                    entity2.roomId = mediaCallInfo.getRoomId();
                    entity2.exception = mediaCallInfo.getException();

                    // An exception value of exactly 1 is passed as true; 0 or any other value
                    // counts as false. Only MEDIA_CALL_END marks the message read, so cancelled
                    // and declined calls stay unread.
                    if (chatMessage.msgType == ChatType.MEDIA_CALL_CANCEL) {
                        entity2.desc = IMConfig.socketFactory.formatMediaCallMessage(entity2.type, IMMediaCallMsgType.CANCEL_BY, entity2.duration, entity2.exception == 1);
                    } else if (chatMessage.msgType == ChatType.MEDIA_CALL_DECLINE) {
                        entity2.desc = IMConfig.socketFactory.formatMediaCallMessage(entity2.type, IMMediaCallMsgType.DECLINE_BY, entity2.duration, entity2.exception == 1);
                    } else if (chatMessage.msgType == ChatType.MEDIA_CALL_END) {
                        entity2.desc = IMConfig.socketFactory.formatMediaCallMessage(entity2.type, IMMediaCallMsgType.END, entity2.duration, entity2.exception == 1);
                        chatMessage.status = ChatStatus.RECV_READED;
                    } else {
                        entity2.desc = "";
                    }
                    // The list text is the call-type label alone, replacing any formatted text;
                    // the outcome-specific wording lives in entity2.desc.
                    chatMessage.content = IMConfig.socketFactory.formatMediaCallType(entity2.type);
                }
                break;
                case SAY_HI: {
                    // SAY_HI content is plain UTF-8 bytes, not a nested proto, so no parseFrom
                    // runs in this case.
                    String content = msg.getContent().toStringUtf8();
                    MsgTextEntity textEntity = new MsgTextEntity(content);
                    extensionData = textEntity;
                    chatMessage.content = IMConfig.socketFactory.formatChatMessage(chatMessage.msgType, chatMessage);
                    chatMessage.status = ChatStatus.RECV_READED;
                }
                break;
                case QUESTION: {
                    PbMessage.QuestionInfo info = PbMessage.QuestionInfo.parseFrom(msg.getContent());
                    MsgQuestionEntity entity = new MsgQuestionEntity();
                    extensionData = entity;
                    entity.questionId = info.getQuestionId();
                    entity.image = info.getImage();
                    entity.text = info.getText();
                    // The answer list is created only when answers exist; with none, it stays at
                    // the entity's default. Each IMAnswerItem also carries the question's
                    // scriptMessageId, so an answer can be matched back without the parent entity.
                    if (ValueChecks.isNotEmptyCollection(info.getAnswerList())) {
                        entity.answerList = new ArrayList<>();
                        for (PbMessage.AnswerInfo answerInfo : info.getAnswerList()) {
                            entity.answerList.add(new IMAnswerItem(answerInfo.getAnswerId(), answerInfo.getText(), info.getScriptMessageId()));
                        }
                    }
                    entity.scriptMessageId = info.getScriptMessageId();
                    chatMessage.content = IMConfig.socketFactory.formatChatMessage(chatMessage.msgType, chatMessage);
                    chatMessage.status = ChatStatus.RECV_READED;
                }
                break;
                case GUIDANCE: {
                    PbMessage.GuidenceInfo info = PbMessage.GuidenceInfo.parseFrom(msg.getContent());
                    MsgGuideEntity entity = new MsgGuideEntity();
                    extensionData = entity;
                    entity.image = info.getImage();
                    entity.title = info.getTitle();
                    entity.text = info.getText();
                    entity.link = info.getDeepLink();
                    entity.pushId = info.getPushId();
                    chatMessage.content = IMConfig.socketFactory.formatChatMessage(chatMessage.msgType, chatMessage);
                    chatMessage.status = ChatStatus.RECV_READED;
                }
                break;
                case TYPING_TEXT: {
                    // TEXT decodes its ByteString as UTF-8, but TypingText's content is taken
                    // straight from the getter and used unchanged as the display text.
                    PbMessage.TypingText text = PbMessage.TypingText.parseFrom(msg.getContent());
                    MsgTypingEntity entity = new MsgTypingEntity();
                    extensionData = entity;
                    entity.content = text.getContent();
                    entity.translate_origin_content = text.getTranslateOriginContent();
                    entity.typingTime = text.getTypingTime();
                    chatMessage.content = entity.content;
                    chatMessage.status = ChatStatus.RECV_READED;
                }
                break;
                case LIKE: {
                    PbMessage.LikeYouInfo info = PbMessage.LikeYouInfo.parseFrom(msg.getContent());
                    MsgUserEntity userEntity = new MsgUserEntity();
                    extensionData = userEntity;
                    userEntity.uin = info.getUin();
                    userEntity.nick = info.getFromNickname();
                    userEntity.avatar = info.getAvatar();
                    // The entity is attached before formatting, so formatChatMessage receives a
                    // message that already holds the liker's uin, nick and avatar. Most other
                    // branches attach it only after the switch.
                    chatMessage.extensionData = extensionData;
                    chatMessage.content = IMConfig.socketFactory.formatChatMessage(chatMessage.msgType, chatMessage);
                    chatMessage.status = ChatStatus.RECV_READED;
                }
                break;
                case GIFT_GLOBAL:
                case GIFT: {
                    PbMessage.GiftInfo giftInfo = PbMessage.GiftInfo.parseFrom(msg.getContent());
                    MsgGiftEntity entity = new MsgGiftEntity();
                    extensionData = entity;
                    entity.diamond = giftInfo.getDiamond();
                    entity.giftId = giftInfo.getGiftId();
                    entity.giftType = MsgGiftEntity.GiftType.valueOf(giftInfo.getGiftType());
                    entity.name = giftInfo.getName();
                    entity.image = giftInfo.getImage();
                    entity.effect = giftInfo.getEffect();
                    // GIFT_GLOBAL and GIFT decode the same GiftInfo. The isGlobal flag comes from
                    // the proto, not from which of the two types matched.
                    entity.scene = GiftScene.valueOf(giftInfo.getScene());
                    entity.isGlobal = giftInfo.getIsGlobal();
                    entity.isLuck = giftInfo.getIsLuck();
                    entity.num = giftInfo.getNum();
                    entity.hasMusic = giftInfo.getHasMusic();

                    if (giftInfo.getUserInfo() != null) {
                        entity.userInfo = IMConversation.fromProto(giftInfo.getUserInfo());
                    }
                    chatMessage.content = IMConfig.socketFactory.formatChatMessage(chatMessage.msgType, chatMessage);
                    chatMessage.status = ChatStatus.RECV_READED;
                }
                break;
                // Gift requests reuse MsgGiftEntity.GiftType and GiftScene but fill no count,
                // luck, global, music or user fields, unlike GIFT.
                case GIFT_REQUEST: {
                    PbMessage.GiftRequest info = PbMessage.GiftRequest.parseFrom(msg.getContent());
                    GiftRequestEntity entity = new GiftRequestEntity();
                    extensionData = entity;
                    entity.diamond = info.getDiamond();
                    entity.giftId = info.getGiftId();
                    entity.giftType = MsgGiftEntity.GiftType.valueOf(info.getGiftType());
                    entity.name = info.getName();
                    entity.image = info.getImage();
                    entity.effect = info.getEffect();
                    entity.scene = GiftScene.valueOf(info.getScene());
                    chatMessage.content = IMConfig.socketFactory.formatChatMessage(chatMessage.msgType, chatMessage);
                    chatMessage.status = ChatStatus.RECV_READED;
                }
                break;
                case VIEW_PROFILE: {
                    PbMessage.ViewProfileInfo profileInfo = PbMessage.ViewProfileInfo.parseFrom(msg.getContent());
                    MsgViewCountEntity viewCountEntity = new MsgViewCountEntity();
                    extensionData = viewCountEntity;
                    viewCountEntity.dailyViewCount = profileInfo.getDailyViewCount();
                    viewCountEntity.totalViewCount = profileInfo.getTotalViewCount();
                    // As in LIKE, the view counts are attached before formatting, so they are
                    // present on the message the formatter receives.
                    chatMessage.extensionData = extensionData;
                    chatMessage.content = IMConfig.socketFactory.formatChatMessage(chatMessage.msgType, chatMessage);
                    chatMessage.status = ChatStatus.RECV_READED;
                }
                break;
                case VIDEO_PRELOAD: {
                    PbMessage.VideoPreloadInfo videoPreloadInfo = PbMessage.VideoPreloadInfo.parseFrom(msg.getContent());
                    MsgVideoPreloadEntity videoPreloadEntity = new MsgVideoPreloadEntity();
                    extensionData = videoPreloadEntity;
                    videoPreloadEntity.userId = videoPreloadInfo.getUin();
                    videoPreloadEntity.videoUrl = videoPreloadInfo.getVideoUrl();
                    chatMessage.content = IMConfig.socketFactory.formatChatMessage(chatMessage.msgType, chatMessage);
                    chatMessage.status = ChatStatus.RECV_READED;
                }
                break;
                case PRIVACY_PIC: {
                    // Carries the same picture fields as IMAGE, plus diamond, expire and status.
                    // The pic type is decoded with MsgPictureEntity.PicType, shared with IMAGE.
                    PbMessage.PrivacyPicture picture = PbMessage.PrivacyPicture.parseFrom(msg.getContent());
                    MsgPrivacyPicEntity entity = new MsgPrivacyPicEntity();
                    extensionData = entity;
                    entity.picType = MsgPictureEntity.PicType.valueOf(picture.getType());
                    entity.fileId = picture.getFid();
                    entity.fileMd5 = picture.getMd5().toStringUtf8();
                    entity.width = picture.getWidth();
                    entity.heigh = picture.getHeigh();
                    entity.size = picture.getSize();
                    entity.diamond = picture.getDiamond();
                    entity.expire = picture.getExpire();
                    entity.status = picture.getStatus();
                    chatMessage.content = IMConfig.socketFactory.formatChatMessage(chatMessage.msgType, chatMessage);
                    chatMessage.status = ChatStatus.RECV_READED;
                }
                break;
                case VIEW_PRIVACY_PIC: {
                    // VIEW_PRIVACY_PIC has no content proto to parse. The entity holds only the
                    // formatted text, which also becomes the message content.
                    MsgViewPrivacyPicEntity entity = new MsgViewPrivacyPicEntity();
                    extensionData = entity;
                    entity.content = IMConfig.socketFactory.formatChatMessage(chatMessage.msgType, chatMessage);
                    chatMessage.content = entity.content;
                    chatMessage.status = ChatStatus.RECV_READED;
                }
                break;
                case ANCHOR_CHECK: {
                    PbMessage.AnchorCheckInfo info = PbMessage.AnchorCheckInfo.parseFrom(msg.getContent());
                    AnchorCheckEntity entity = new AnchorCheckEntity();
                    extensionData = entity;
                    entity.resourceUrl = info.getResouceUrl();
                    entity.resourceType = info.getResouceType();
                    entity.title = info.getTitle();
                    entity.desc = info.getDescription();
                    // The link is the deep link with the resource URL appended, unless that URL
                    // already contains "?url=". For deep link D and resource R, the link is
                    // D?url=R. A resource already containing ?url= leaves the link as D, and an
                    // empty resource gives D?url= with nothing after it. The URL is appended
                    // as-is, without encoding.
                    if (info.getResouceUrl() == null || info.getResouceUrl().contains("?url=")) {
                        entity.link = info.getDeepLink();
                    } else {
                        entity.link = info.getDeepLink() + "?url=" + info.getResouceUrl();
                    }
                    entity.btnText = info.getButtonText();
                    entity.warning = info.getWarning();
                    chatMessage.content = IMConfig.socketFactory.formatChatMessage(chatMessage.msgType, chatMessage);
                    chatMessage.status = ChatStatus.RECV_READED;
                }
                break;

            }

            // Most branches attach their entity only here. For LIKE and VIEW_PROFILE this rewrites
            // the entity they already attached, and for types without a case it stores null.
            chatMessage.extensionData = extensionData;
            return chatMessage;
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Accepts command 1030 frames and converts their LiveMsg body through toLiveMessage. A command
     * mismatch, an empty body or a parse error gives null.
     */
    public static LiveMessage parseLiveMessageFrame(Object frame) {
        if (isFrameOf(frame, 1030)) {
            try {
                return toLiveMessage(PbLiveMessage.LiveMsg.parseFrom(((PbFrame.Frame) frame).getBody()));
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Builds a LiveMessage from a LiveMsg. Header fields are copied, then the switch on msgType
     * decodes the content bytes through each model's fromProto and sets the text or a fixed tag
     * string as content, plus needAddToList.
     */
    public static LiveMessage toLiveMessage(PbLiveMessage.LiveMsg msg) {
        if (isNull(msg)) return null;
        try {
            LiveMessage liveMessage = new LiveMessage();
            liveMessage.msgId = msg.getMsgId();
            liveMessage.msgType = IMLiveMsgType.valueOf(msg.getContentType());

            liveMessage.fromUin = msg.getFromUin();

            liveMessage.fromNick = msg.getFromNickname();
            liveMessage.fromAvatar = msg.getAvatar();
            liveMessage.fromUserType = msg.getFromUserType();
            liveMessage.seq = msg.getSeq();
            liveMessage.timestamp = msg.getTimestamp();
            liveMessage.roomId = msg.getRoomId();

            // This is the content for types without a case. Each branch replaces it with the
            // message text or a fixed tag such as live_gift.
            liveMessage.content = "";

            LiveExtData extData = null;
            // needAddToList is set true for TEXT, LIVE_GIFT, seat action, room action and room
            // renew. It is set false for emoji, seat invite, room invite and room switch. Types
            // without a case leave it at LiveMessage's default.
            switch (liveMessage.msgType) {
                case TEXT: {
                    PbLiveMessage.Text text = PbLiveMessage.Text.parseFrom(msg.getContent());
                    LiveTextEntity textEntity = LiveTextEntity.fromProto(text);
                    extData = textEntity;

                    liveMessage.needAddToList = true;
                    // Falls back to an empty string when LiveTextEntity.fromProto yields null,
                    // since extData is then null too.
                    liveMessage.content = extData != null ? textEntity.content : "";
                }
                break;
                case LIVE_EMOJI: {
                    PbLiveMessage.Emoji emoji = PbLiveMessage.Emoji.parseFrom(msg.getContent());
                    LiveEmojiEntity entity = LiveEmojiEntity.fromProto(emoji);
                    extData = entity;
                    liveMessage.needAddToList = false;
                    liveMessage.content = "live_emoji";
                }
                break;
                case LIVE_GIFT: {
                    PbLiveMessage.LiveSendGiftNty notify = PbLiveMessage.LiveSendGiftNty.parseFrom(msg.getContent());
                    LiveSendGiftInfo entity = LiveSendGiftInfo.fromProto(notify);
                    extData = entity;
                    liveMessage.needAddToList = true;
                    liveMessage.content = "live_gift";
                }
                break;
                case LIVE_AUDIO_ROOM_SEAT_ACTION: {
                    PbLiveMessage.AudioRoomSeatAction action = PbLiveMessage.AudioRoomSeatAction.parseFrom(msg.getContent());
                    LiveAudioRoomSeatActionInfo entity = LiveAudioRoomSeatActionInfo.fromProto(action);
                    extData = entity;
                    liveMessage.needAddToList = true;
                    liveMessage.content = "live_seat_action";
                }
                break;
                case LIVE_AUDIO_ROOM_ACTION: {
                    PbLiveMessage.AudioRoomAction action = PbLiveMessage.AudioRoomAction.parseFrom(msg.getContent());
                    LiveAudioRoomActionInfo entity = LiveAudioRoomActionInfo.fromProto(action);
                    extData = entity;
                    liveMessage.needAddToList = true;
                    liveMessage.content = "live_room_action";
                }
                break;
                case LIVE_INVITE_ENTER_SEAT: {
                    PbLiveMessage.LiveInviteEnterSeat enterSeat = PbLiveMessage.LiveInviteEnterSeat.parseFrom(msg.getContent());
                    LiveInviteSeatEntity entity = LiveInviteSeatEntity.fromProto(enterSeat);
                    extData = entity;
                    liveMessage.needAddToList = false;
                    liveMessage.content = "live_invite_enter_seat";
                }
                break;
                case LIVE_INVITE_ENTER_ROOM:{
                    PbLiveMessage.LiveInviteEnterRoom enterRoom = PbLiveMessage.LiveInviteEnterRoom.parseFrom(msg.getContent());
                    LiveInviteExt entity = LiveInviteExt.fromProto(enterRoom);
                    extData = entity;
                    liveMessage.needAddToList = false;
                    liveMessage.content = "live_invite_enter_room";
                }
                break;
                case LIVE_AUDIO_ROOM_SWITCH:{
                    PbLiveMessage.AudioRoomSwitchNty roomSwitchNty = PbLiveMessage.AudioRoomSwitchNty.parseFrom(msg.getContent());
                    LiveAudioRoomSwitchInfo entity = LiveAudioRoomSwitchInfo.fromProto(roomSwitchNty);
                    extData = entity;
                    liveMessage.needAddToList = false;
                    liveMessage.content = "live_room_switch";
                }
                break;

                case LIVE_AUDIO_ROOM_RENEW:{
                    PbLiveMessage.AudioRoomRenewNty roomRenewNty = PbLiveMessage.AudioRoomRenewNty.parseFrom(msg.getContent());
                    LiveAudioRoomRenewInfo entity = LiveAudioRoomRenewInfo.fromProto(roomRenewNty);
                    extData = entity;
                    liveMessage.needAddToList = true;
                    liveMessage.content = "live_invite_room_renew";
                }
                break;
            }
            // Stored even when null, which happens for types without a case or when a fromProto
            // returned null.
            liveMessage.extData = extData;
            return liveMessage;
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes S2CAudioRoomRsp from command 2049 frames and returns the raw proto.
     */
    public static PbAudioRoom.S2CAudioRoomRsp parseAudioRoomRsp(Object frame) {
        if (isFrameOf(frame, 2049)) {
            try {
                return PbAudioRoom.S2CAudioRoomRsp.parseFrom(((PbFrame.Frame) frame).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Decodes S2CLiveMsgRsp from command 1026 frames, while LiveMsg bodies come through
     * parseLiveMessageFrame with command 1030.
     */
    public static PbLiveMessage.S2CLiveMsgRsp parseLiveMsgRsp(Object frame) {
        if (isFrameOf(frame, 1026)) {
            try {
                return PbLiveMessage.S2CLiveMsgRsp.parseFrom(((PbFrame.Frame) frame).getBody());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Shared gate for every frame parser. The object must pass isFrameWithCmd for the given
     * command, and its body must pass isNotEmptyByteString. The cast to PbFrame.Frame runs only
     * after the first check succeeds, because && stops at the first false.
     */
    private static boolean isFrameOf(Object frame, int cmd) {
        return isFrameWithCmd(frame, cmd) && isNotEmptyByteString(((PbFrame.Frame) frame).getBody());
    }

}
