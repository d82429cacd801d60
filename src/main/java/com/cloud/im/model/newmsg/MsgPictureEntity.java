/*
 * Carries an image message's payload: picture kind, file id and MD5, original and thumbnail URLs,
 * local path, size and dimensions. The row constructor reads it from the entity's extension JSON
 * and toJson writes the same nine keys back. The kind is stored as a PicType code under the
 * callType key, and the heigh field under height.
 */
package com.cloud.im.model.newmsg;

import com.cloud.im.db.entity.ChatMessageEntity;
import com.cloud.im.util.ValueChecks;
import com.cloud.im.util.json.JsonBuilder;
import com.cloud.im.util.json.JsonObjectReader;

import java.io.Serializable;

public class MsgPictureEntity extends ExtensionData implements Serializable {
	public MsgPictureEntity() {
	}

	/**
	 * super throws on a null row first; with empty JSON picType stays null and the ints stay 0.
	 */
	public MsgPictureEntity(ChatMessageEntity messagePO) {
		super(messagePO);
		if (ValueChecks.isNotEmptyString(messagePO.getExtensionData())) {
			JsonObjectReader jsonObjectReader = new JsonObjectReader(messagePO.getExtensionData());
			this.picType = PicType.valueOf(jsonObjectReader.getInt("callType"));
			this.fileId = jsonObjectReader.getString("file_id");
			this.fileMd5 = jsonObjectReader.getString("file_md5");
			this.orgUrl = jsonObjectReader.getString("org_url");
			this.thumbUrl = jsonObjectReader.getString("thumb_url");
			this.localPath = jsonObjectReader.getString("local_path");
			this.size = jsonObjectReader.getInt("size");
			this.width = jsonObjectReader.getInt("width");
			this.heigh = jsonObjectReader.getInt("height");
		}
	}

	public String toJson() {
		JsonBuilder object = new JsonBuilder();
		// PicType.UNKNOWN.code is reachable directly because the enum is nested in this class; a
		// null picType is written as 100, which reads back as UNKNOWN.
		object.put("callType", null != this.picType ? this.picType.value() : PicType.UNKNOWN.code);
		object.put("file_id", this.fileId);
		object.put("file_md5", this.fileMd5);
		object.put("local_path", this.localPath);
		object.put("org_url", this.orgUrl);
		object.put("thumb_url", this.thumbUrl);
		object.put("size", this.size);
		object.put("width", this.width);
		object.put("height", this.heigh);
		return object.build().toString();
	}

	public PicType picType;
	public String fileId;
	public String fileMd5;
	public String orgUrl;
	public String thumbUrl;
	public String localPath;
	public int size;
	public int width;
	public int heigh;

	@Override
	public String toString() {
		return "MsgPictureEntity{" +
				"picType=" + picType +
				", fileId='" + fileId + '\'' +
				", fileMd5='" + fileMd5 + '\'' +
				", orgUrl='" + orgUrl + '\'' +
				", thumbUrl='" + thumbUrl + '\'' +
				", localPath='" + localPath + '\'' +
				", size=" + size +
				", width=" + width +
				", heigh=" + heigh +
				'}';
	}

	public enum PicType implements Serializable {
		NORMAL(0), GIF(1), UNKNOWN(100);
		private final int code;

		private PicType(int code) {
			this.code = code;
		}

		public int value() {
			return code;
		}

		/**
		 * Lookup by stored code: 0 gives NORMAL, 1 gives GIF, and anything else, such as 2, gives
		 * UNKNOWN.
		 */
		public static PicType valueOf(int code) {
			for (PicType s : PicType.values()) {
				if (code == s.code) {
					return s;
				}
			}
			return UNKNOWN;
		}
	}
}
