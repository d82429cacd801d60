/*
 * Holds the record of an audio or video call and converts it to and from a chat message's
 * extension JSON. The database constructor parses every key inside one try block, and toJson
 * writes every key back, substituting UNKNOWN when the call type is null.
 */
package com.cloud.im.model.newmsg;

import com.cloud.im.db.entity.ChatMessageEntity;
import com.cloud.im.model.mediacall.IMMediaCallType;
import com.cloud.im.util.ValueChecks;
import com.cloud.im.util.json.JsonBuilder;
import com.cloud.im.util.json.JsonObjectReader;

/**
 * Media Call Msg
 *
 */

public class MsgMediaCallEntity extends ExtensionData {

    /**
     * 音视频聊天的类型
     */
    public IMMediaCallType type;

    public String desc;

    /**
     * Read from and written to the "duration" key as an int.
     */
    public int duration;

    public String roomId;

    /**
     * Stored as an int under the "exception" key.
     */
    public int exception;

    public MsgMediaCallEntity() {
    }

    public MsgMediaCallEntity(ChatMessageEntity im) {
        super(im);
        if (ValueChecks.isNotEmptyString(im.getExtensionData())) {
            // All reads share one try block, so if one key fails, the fields before it keep their
            // parsed values and the rest stay at null or 0.
            try{
                JsonObjectReader object = new JsonObjectReader(im.getExtensionData());
                // The stored int code is mapped back to the enum through
                // IMMediaCallType.valueOf(int).
                type = IMMediaCallType.valueOf(object.getInt("callType"));
                desc = object.getString("desc");
                duration = object.getInt("duration");
                // The JSON key is "room_id" while the field is roomId; toJson uses the same key.
                roomId = object.getString("room_id");
                exception = object.getInt("exception");
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public String toJson() {
        JsonBuilder json = new JsonBuilder();

        // type is null when there was no extension JSON or parsing failed before callType was
        // read; it is then written as UNKNOWN.
        json.put("callType", null != type ? type.value() : IMMediaCallType.UNKNOWN.value());
        json.put("desc", desc);
        json.put("duration", duration);
        json.put("room_id", roomId);
        json.put("exception", exception);

        return json.build().toString();
    }

    @Override
    public String toString() {
        return "MsgMediaCallEntity{" +
                "type=" + type +
                ", desc='" + desc + '\'' +
                ", duration=" + duration +
                ", roomId='" + roomId + '\'' +
                ", exception=" + exception +
                '}';
    }
}
