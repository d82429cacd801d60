/*
 * Carries a voice message's payload: file id, name, local path, duration, byte size and codec
 * type. The row constructor reads these from the entity's extension JSON and toJson writes the
 * same six keys back, with the type stored as a VoiceType code under voice_type.
 */
package com.cloud.im.model.newmsg;

import com.cloud.im.db.entity.ChatMessageEntity;
import com.cloud.im.util.ValueChecks;
import com.cloud.im.util.json.JsonBuilder;
import com.cloud.im.util.json.JsonObjectReader;

import java.io.Serializable;

public class MsgVoiceEntity extends ExtensionData {
	public MsgVoiceEntity() {
	}

	/**
	 * super throws on a null row before getExtensionData is read; with empty JSON the strings stay
	 * null, the numbers stay 0 and type stays null.
	 */
	public MsgVoiceEntity(ChatMessageEntity messagePO) {
		super(messagePO);
		if (ValueChecks.isNotEmptyString(messagePO.getExtensionData())) {
			JsonObjectReader jsonObjectReader = new JsonObjectReader(messagePO.getExtensionData());
			this.fId = jsonObjectReader.optString("voice_fid");
			this.name = jsonObjectReader.optString("voice_name");
			this.localPath = jsonObjectReader.optString("voice_path");
			this.duration = jsonObjectReader.getInt("voice_time");
			// voice_size is read as a long to match the long size field.
			this.size = jsonObjectReader.getLong("voice_size");
			this.type = VoiceType.valueOf(jsonObjectReader.getInt("voice_type"));
		}
	}

	@Override
	public String toJson() {
		JsonBuilder j = new JsonBuilder();
		j.put("voice_fid", this.fId);
		j.put("voice_name", this.name);
		j.put("voice_path", this.localPath);
		j.put("voice_time", this.duration);
		// type stays null when the row had no extension JSON, so such an instance is written as
		// UNKNOWN.
		j.put("voice_type", this.type == null ? VoiceType.UNKNOWN.value() : this.type.value());
		j.put("voice_size", this.size);
		return j.toString();
	}

	public String fId;
	public String name;
	public String localPath;
	public VoiceType type;
	public int duration;
	public long size;

	@Override
	public String toString() {
		return "MsgVoiceEntity{" +
				"fId='" + fId + '\'' +
				", name='" + name + '\'' +
				", callType=" + type +
				", duration=" + duration +
				", size=" + size +
				'}';
	}

	public enum VoiceType implements Serializable {
		AMR(1), UNKNOWN(0);
		private final int code;

		private VoiceType(int code) {
			this.code = code;
		}

		public int value() {
			return code;
		}

		/**
		 * 1 gives AMR; every other code, including 0, gives UNKNOWN, whose own code is 0, unlike
		 * the 100 used by the other payload enums.
		 */
		public static VoiceType valueOf(int code) {
			for (VoiceType s : VoiceType.values()) {
				if (code == s.code) {
					return s;
				}
			}
			return UNKNOWN;
		}
	}
}
