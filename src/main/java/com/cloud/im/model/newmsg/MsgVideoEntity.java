/*
 * Holds a video message's file id, thumbnail id, duration, byte size, MD5, dimensions and a format
 * code, and writes them as JSON under video_ keys. It has no constructor from a database row, and
 * the format is written as the VideoType constant's name rather than its code.
 */
package com.cloud.im.model.newmsg;

import com.cloud.im.util.json.JsonBuilder;

import java.io.Serializable;

public class MsgVideoEntity extends ExtensionData {
	@Override
	public String toJson() {
		JsonBuilder j = new JsonBuilder();
		j.put("video_fid", this.fId);
		j.put("video_thumbnail", this.thumb_fid);
		j.put("video_time", this.duration);
		j.put("video_length", this.size);
		// Type 1 is written as mp4, and any other code, including 0 for an unset field, as
		// UNKNOWN.
		j.put("video_format", VideoType.valueOf(this.type).name());
		j.put("video_md5", this.md5);
		j.put("video_width", this.width);
		j.put("video_height", this.height);
		return j.toString();
	}

	public enum VideoType implements Serializable {
		mp4(1), UNKNOWN(-1);
		private final int code;

		private VideoType(int code) {
			this.code = code;
		}

		public int value() {
			return code;
		}

		public static VideoType valueOf(int code) {
			for (VideoType s : VideoType.values()) {
				if (code == s.code) {
					return s;
				}
			}
			return UNKNOWN;
		}

		/**
		 * Uses the built-in lookup by exact, case-sensitive constant name: mp4 matches, while MP4
		 * throws IllegalArgumentException.
		 */
		static public VideoType toVideoType(String type) {
			return VideoType.valueOf(type);
		}
	}

	public int type;
	public String fId;
	public String md5;
	public String thumb_fid;
	public int duration;
	public long size;
	public int width;
	public int height;

	@Override
	public String toString() {
		return "MsgVideoEntity{" +
				"callType=" + type +
				", fId='" + fId + '\'' +
				", md5='" + md5 + '\'' +
				", thumb_fid='" + thumb_fid + '\'' +
				", duration=" + duration +
				", size=" + size +
				", width=" + width +
				", height=" + height +
				'}';
	}
}
