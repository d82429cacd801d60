/*
 * Models one chat message in memory and converts it to and from the database entity. toEntity
 * turns enums into their int codes, copies sender details when present and serializes the payload
 * through its toJson. fromEntity rebuilds the enums from those codes, always creates sender info,
 * and picks the payload class from the message type so that the matching ExtensionData subclass
 * parses the entity's extension JSON. getText pulls a display string from the content or from a
 * question or guidance payload.
 */
package com.cloud.im.model.newmsg;

import com.cloud.im.db.entity.ChatMessageEntity;
import com.cloud.im.model.message.ChatDirection;
import com.cloud.im.model.message.ChatStatus;
import com.cloud.im.model.message.ChatType;
import com.cloud.im.model.message.RelationType;
import com.cloud.im.model.message.TalkType;
import com.cloud.im.util.ValueChecks;

import java.io.Serializable;

/**
 * T fixes the payload class at compile time; fromEntity returns a raw ChatMessage because the
 * subclass is only known at run time from the stored type code.
 */
public class ChatMessage<T extends ExtensionData> implements Serializable {
	public String msgId;
	public long fromId;
	public long convId;
	public String content;
	public ChatStatus status;
	public RelationType relationType;
	public TalkType talkType;
	public String fromNick;
	public String avater;
	public long seq;
	public long timestamp;
	public int ttl;
	public ChatType msgType;
	public ChatDirection direction;
	public MsgSenderInfo senderInfo;
	public T extensionData;
	public int fromUserType;
	public int toUserType;
	public boolean typing;
	public int typingTime;
	public String lang;
	public int tranlateState;
	public String tranlatedContent;

	/**
	 * offline, scene and streamId, like deleted below, are neither written by toEntity nor read by
	 * fromEntity, so they do not survive a save and reload.
	 */
	public boolean offline;
	public int scene;

	public int streamId;

	public int localId;

	public long cookie;

	public boolean deleted = false;

	/**
	 * Precondition: status, relationType, talkType, msgType and direction must be non-null, since
	 * each is converted with value() and a null one throws NullPointerException.
	 */
	public ChatMessageEntity toEntity() {
		ChatMessageEntity chatMessage = new ChatMessageEntity();

		chatMessage.setMsgId(this.msgId);
		chatMessage.setFromId(this.fromId);
		chatMessage.setConvId(this.convId);
		chatMessage.setContent(this.content);
		chatMessage.setStatus(this.status.value());
		chatMessage.setRelationType(this.relationType.value());
		chatMessage.setTalkType(this.talkType.value());
		chatMessage.setFromNickName(this.fromNick);
		chatMessage.setAvater(this.avater);
		chatMessage.setSeq(this.seq);
		chatMessage.setTimestamp(this.timestamp);
		chatMessage.setTtl(this.ttl);
		chatMessage.setMsgType(this.msgType.value());
		chatMessage.setDirection(this.direction.value());

		// Sender fields are copied only when senderInfo exists; otherwise the entity's location,
		// level, gender, age and country columns keep their defaults.
		if (null != senderInfo) {
			chatMessage.setLat(senderInfo.latitude);
			chatMessage.setLng(senderInfo.longitude);
			chatMessage.setLevel(senderInfo.level);
			chatMessage.setGender(senderInfo.gender);
			chatMessage.setAge(senderInfo.age);
			chatMessage.setCountry(senderInfo.country);
			chatMessage.setCountryIcon(senderInfo.countryIcon);
		}

		// A message without payload, such as a video message rebuilt by fromEntity, stores no
		// extension JSON.
		if (ValueChecks.isNotNull(extensionData)) {
			chatMessage.setExtensionData(extensionData.toJson());
		}

		chatMessage.setFromUserType(this.fromUserType);

		chatMessage.setToUserType(this.toUserType);

		chatMessage.setTyping(this.typing);

		chatMessage.setTypingTime(this.typingTime);

		chatMessage.setLang(this.lang);

		chatMessage.setTranslateState(this.tranlateState);
		chatMessage.setTranslatedContent(this.tranlatedContent);

		chatMessage.setLocalId(this.localId);

		chatMessage.setCookie(this.cookie);

		return chatMessage;
	}

	/**
	 * Each enum is rebuilt from its stored int through its valueOf(int) lookup. A new
	 * MsgSenderInfo is always attached, even if toEntity saw a null senderInfo, so a reloaded
	 * message never has null senderInfo.
	 */
	public static ChatMessage fromEntity(ChatMessageEntity chatMessageEntity) {
		ChatMessage m = new ChatMessage();
		m.msgId = chatMessageEntity.getMsgId();
		m.convId = chatMessageEntity.getConvId();
		m.fromId = chatMessageEntity.getFromId();
		m.msgType = ChatType.valueOf(chatMessageEntity.getMsgType());
		m.direction = ChatDirection.valueOf(chatMessageEntity.getDirection());
		m.status = ChatStatus.valueOf(chatMessageEntity.getStatus());
		m.relationType = RelationType.valueOf(chatMessageEntity.getRelationType());
		m.talkType = TalkType.valueOf(chatMessageEntity.getTalkType());
		m.fromNick = chatMessageEntity.getFromNickName();
		m.avater = chatMessageEntity.getAvater();
		m.timestamp = chatMessageEntity.getTimestamp();
		m.ttl = chatMessageEntity.getTtl();
		m.content = chatMessageEntity.getContent();
		m.seq = chatMessageEntity.getSeq();

		MsgSenderInfo senderInfo = new MsgSenderInfo();
		senderInfo.latitude = chatMessageEntity.getLat();
		senderInfo.longitude = chatMessageEntity.getLng();
		senderInfo.level = chatMessageEntity.getLevel();
		senderInfo.gender = chatMessageEntity.getGender();
		senderInfo.age = chatMessageEntity.getAge();
		senderInfo.country = chatMessageEntity.getCountry();
		senderInfo.countryIcon = chatMessageEntity.getCountryIcon();
		m.senderInfo = senderInfo;
		// Dispatches on the stored type code to the payload class that knows its JSON keys, and
		// each constructor parses the extension JSON itself. VIDEO and any unlisted type leave
		// extensionData null. For example, GIFT and GIFT_GLOBAL rows both yield MsgGiftEntity, and
		// the three media-call end states share MsgMediaCallEntity.
		if(ChatType.TEXT.value() == chatMessageEntity.getMsgType()){
			m.extensionData = new MsgAtTextEntity(chatMessageEntity);
		} else if (ChatType.IMAGE.value() == chatMessageEntity.getMsgType()) {
			m.extensionData = new MsgPictureEntity(chatMessageEntity);
		} else if (ChatType.PRIVACY_PIC.value() == chatMessageEntity.getMsgType()) {
			m.extensionData = new MsgPrivacyPicEntity(chatMessageEntity);
		} else if (ChatType.VOICE.value() == chatMessageEntity.getMsgType()) {
			m.extensionData = new MsgVoiceEntity(chatMessageEntity);
		} else if (ChatType.VIDEO.value() == chatMessageEntity.getMsgType()) {
			// video messages get no extension data here
		} else if (ChatType.LOCATION.value() == chatMessageEntity.getMsgType()) {
			m.extensionData = new MsgLocationEntity(chatMessageEntity);
		} else if (ChatType.MEDIA_CALL_CANCEL.value() == chatMessageEntity.getMsgType() || ChatType.MEDIA_CALL_DECLINE.value() == chatMessageEntity.getMsgType() || ChatType.MEDIA_CALL_END.value() == chatMessageEntity.getMsgType()) {
			m.extensionData = new MsgMediaCallEntity(chatMessageEntity);
		} else if (ChatType.SAY_HI.value() == chatMessageEntity.getMsgType()) {
			m.extensionData = new MsgTextEntity(chatMessageEntity);
		} else if (ChatType.QUESTION.value() == chatMessageEntity.getMsgType()) {
			m.extensionData = new MsgQuestionEntity(chatMessageEntity);
		} else if (ChatType.GUIDANCE.value() == chatMessageEntity.getMsgType()) {
			m.extensionData = new MsgGuideEntity(chatMessageEntity);
		} else if (ChatType.TYPING_TEXT.value() == chatMessageEntity.getMsgType()) {
			m.extensionData = new MsgTypingEntity(chatMessageEntity);
		} else if (ChatType.LIKE.value() == chatMessageEntity.getMsgType()) {
			m.extensionData = new MsgUserEntity(chatMessageEntity);
		}  else if (ChatType.GIFT.value() == chatMessageEntity.getMsgType()) {
			m.extensionData = new MsgGiftEntity(chatMessageEntity);
		} else if (ChatType.GIFT_GLOBAL.value() == chatMessageEntity.getMsgType()) {
			m.extensionData = new MsgGiftEntity(chatMessageEntity);
		} else if (ChatType.GIFT_REQUEST.value() == chatMessageEntity.getMsgType()) {
			m.extensionData = new GiftRequestEntity(chatMessageEntity);
		} else if (ChatType.VIEW_PROFILE.value() == chatMessageEntity.getMsgType()) {
			m.extensionData = new MsgViewCountEntity(chatMessageEntity);
		} else if (ChatType.VIEW_PRIVACY_PIC.value() == chatMessageEntity.getMsgType()) {
			m.extensionData = new MsgViewPrivacyPicEntity(chatMessageEntity);
		} else if (ChatType.ANCHOR_CHECK.value() == chatMessageEntity.getMsgType()) {
			m.extensionData = new AnchorCheckEntity(chatMessageEntity);
		} else if (ChatType.TIPS.value() == chatMessageEntity.getMsgType()) {
			m.extensionData = new MsgTipsEntity(chatMessageEntity);
		}



		m.fromUserType = chatMessageEntity.getFromUserType();

		m.toUserType = chatMessageEntity.getToUserType();

		m.typing = chatMessageEntity.isTyping();

		m.typingTime = chatMessageEntity.getTypingTime();

		m.lang = chatMessageEntity.getLang();

		m.tranlateState = chatMessageEntity.getTranslateState();
		m.tranlatedContent = chatMessageEntity.getTranslatedContent();

		m.cookie = chatMessageEntity.getCookie();

		m.localId = chatMessageEntity.getLocalId();

		return m;
	}


	/**
	 * Returns the raw content for TEXT, the payload's text for QUESTION and GUIDANCE, and an empty
	 * string for every other type. A TEXT message with null content returns null, and a null
	 * msgType throws NullPointerException from the switch.
	 */
	public String getText() {
		String text = "";
		switch (this.msgType) {
			case TEXT:
				text = this.content;
				break;
			case QUESTION:
				// The instanceof check leaves the result empty when the payload is absent or of
				// another class, instead of throwing ClassCastException.
				if (this.extensionData instanceof MsgQuestionEntity) {
					text = ((MsgQuestionEntity) this.extensionData).text;
				}
				break;
			case GUIDANCE:
				if (this.extensionData instanceof MsgGuideEntity) {
					text = ((MsgGuideEntity) this.extensionData).text;
				}
				break;
			default:
				break;
		}
		return text;
	}

	@Override
	public String toString() {
		return "IMMessage{" +
				"msgId='" + msgId + '\'' +
				", fromId=" + fromId +
				", convId=" + convId +
				", content='" + content + '\'' +
				", status=" + status +
				", relationType=" + relationType +
				", talkType=" + talkType +
				", fromNick='" + fromNick + '\'' +
				", avater='" + avater + '\'' +
				", seq=" + seq +
				", timestamp=" + timestamp +
				", ttl=" + ttl +
				", msgType=" + msgType +
				", direction=" + direction +
				", senderInfo=" + senderInfo +
				", extensionData=" + extensionData +
				", fromUserType=" + fromUserType +
				", toUserType=" + toUserType +
				", typing=" + typing +
				", typingTime=" + typingTime +
				", long=" + lang +
				", localId=" + localId +
				", cookie=" + cookie +
				", deleted=" + deleted +
				'}';
	}
}
