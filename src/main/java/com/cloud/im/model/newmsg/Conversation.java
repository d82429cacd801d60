/*
 * Models one entry of the conversation list and converts it to and from ConversationPO. toPO and
 * fromPO map the same columns, storing convType and lastUpdateStatus as int codes and the settings
 * as the JSON text produced by ConvSettings. The two fromMessage factories build an entry from a
 * chat message, taking the name and avatar either from the message's sender or from a separate
 * IMConversation.
 */
package com.cloud.im.model.newmsg;

import com.cloud.im.db.entity.ConversationPO;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.message.ChatStatus;
import com.cloud.im.model.message.ConvType;
import com.cloud.im.util.ValueChecks;

public class Conversation {
	public long convId;

	public ConvType convType;

	public String convName;

	public String avatar;

	public int unreadCount;

	public String lastMessageId;

	public long lastUpdateTime;
	public String lastUpdateMessage;

	public ChatStatus lastUpdateStatus;
	public boolean isStickyTop;
	public String ext;
	/**
	 * extraFlag1, extraFlag2 and fromDb are not written by toPO or set by fromPO, so they exist
	 * only in memory.
	 */
	public boolean extraFlag1;
	public boolean extraFlag2;
	public boolean fromDb;

	public ConvSettings convSettings;

	/**
	 * Precondition: convType and lastUpdateStatus must be non-null, or value() throws
	 * NullPointerException. Settings are written only when present, so a conversation built by
	 * either fromMessage stores none.
	 */
	public ConversationPO toPO() {
		ConversationPO po = new ConversationPO();

		po.setConvId(convId);
		po.setConvType(convType.value());
		po.setConvName(convName);
		po.setAvatar(avatar);
		po.setLastUpdateTime(lastUpdateTime);
		po.setLastMessageId(lastMessageId);
		po.setLastUpdateMessage(lastUpdateMessage);
		po.setLastUpdateStatus(lastUpdateStatus.value());
		po.setUnreadCount(unreadCount);
		po.setStickyTop(isStickyTop);
		po.setExt(ext);
		if (ValueChecks.isNotNull(convSettings)) {
			po.setConvSettings(convSettings.toString());
		}

		return po;
	}

	public static Conversation fromPO(ConversationPO po) {
		Conversation convMessage = new Conversation();
		convMessage.convId = po.getConvId();
		convMessage.convType = ConvType.valueOf(po.getConvType());
		convMessage.convName = po.getConvName();
		convMessage.avatar = po.getAvatar();
		convMessage.lastMessageId = po.getLastMessageId();
		convMessage.lastUpdateTime = po.getLastUpdateTime();
		convMessage.lastUpdateMessage = po.getLastUpdateMessage();
		convMessage.unreadCount = po.getUnreadCount();
		convMessage.lastUpdateStatus = ChatStatus.valueOf(po.getLastUpdateStatus());
		convMessage.isStickyTop = po.isStickyTop();

		// The parse result is ignored: malformed settings JSON still yields a ConvSettings object,
		// with isRemind left at its default of true.
		if (ValueChecks.isNotEmptyString(po.getConvSettings())) {
			ConvSettings convSettings = new ConvSettings();
			convSettings.parse(po.getConvSettings());
			convMessage.convSettings = convSettings;
		}

		convMessage.ext = po.getExt();

		return convMessage;
	}

	/**
	 * ConvType.valueOf receives the TalkType's numeric code, so the conversation type is whatever
	 * ConvType holds under that number. isStickyTop, ext and convSettings stay unset.
	 */
	public static Conversation fromMessage(ChatMessage message, int unreadCount) {
		Conversation convMessage = new Conversation();
		convMessage.convId = message.convId;
		convMessage.convType = ConvType.valueOf(message.talkType.value());
		convMessage.convName = message.fromNick;
		convMessage.avatar = message.avater;
		convMessage.lastMessageId = message.msgId;
		convMessage.lastUpdateMessage = message.content;
		convMessage.lastUpdateTime = message.timestamp;
		convMessage.lastUpdateStatus = message.status;
		convMessage.unreadCount = unreadCount;

		return convMessage;
	}

	/**
	 * Unlike the other factory, convId, name and avatar come from imConversation (its uid,
	 * nickname and avatar), and unreadCount stays 0.
	 */
	public static Conversation fromMessage(ChatMessage message,IMConversation imConversation) {
		Conversation convMessage = new Conversation();
		convMessage.convId = imConversation.getUid();
		convMessage.convType = ConvType.valueOf(message.talkType.value());
		convMessage.convName = imConversation.getNickname();
		convMessage.avatar = imConversation.getAvatar();
		convMessage.lastMessageId = message.msgId;
		convMessage.lastUpdateMessage = message.content;
		convMessage.lastUpdateTime = message.timestamp;
		convMessage.lastUpdateStatus = message.status;

		return convMessage;
	}


	@Override
	public String toString() {
		return "IMConversation{" +
				"convId=" + convId +
				", convType=" + convType +
				", convName='" + convName + '\'' +
				", avatar='" + avatar + '\'' +
				", lastMessageId='" + lastMessageId + '\'' +
				", lastUpdateTime=" + lastUpdateTime +
				", lastUpdateMessage='" + lastUpdateMessage + '\'' +
				", unreadCount=" + unreadCount +
				", lastUpdateStatus=" + lastUpdateStatus +
				", isStickyTop=" + isStickyTop +
				", convSettings=" + convSettings +
				", ext='" + ext + '\'' +
				'}';
	}
}
