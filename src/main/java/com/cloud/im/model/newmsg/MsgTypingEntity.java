/*
 * Holds a typing message with its content, a translation marker and a typing time, and converts it
 * to and from a chat message's extension JSON. The database constructor starts from the entity's
 * content and overrides all three fields from the JSON when extension data exists.
 */
package com.cloud.im.model.newmsg;

import com.cloud.im.db.entity.ChatMessageEntity;
import com.cloud.im.util.ValueChecks;
import com.cloud.im.util.json.JsonBuilder;
import com.cloud.im.util.json.JsonObjectReader;

/**
 * typing msgtype entity
 *
 */

public class MsgTypingEntity extends ExtensionData {

    public String content;
    public String translate_origin_content;
    /**
     * Stored under the "typing_time" key as an int; 0 when there is no extension data.
     */
    public int typingTime;

    // translate_origin_content : 翻译成功后的标识
    public MsgTypingEntity() {
    }

    public MsgTypingEntity(ChatMessageEntity entity) {
        super(entity);
        // Fallback only; replaced by the JSON "content" value when extension data is present.
        this.content = entity.getContent();

        if (ValueChecks.isNotEmptyString(entity.getExtensionData())) {
            JsonObjectReader reader = new JsonObjectReader(entity.getExtensionData());
            content = reader.getString("content");
            translate_origin_content = reader.getString("translate_origin_content");
            // The key is snake_case while the field is camelCase; toJson writes the same key.
            typingTime = reader.getInt("typing_time");
        }
    }

    @Override
    public String toJson() {
        JsonBuilder json = new JsonBuilder();

        // All three fields are written; a missing translation marker is written as null.
        json.put("content", content);
        json.put("translate_origin_content", translate_origin_content);
        json.put("typing_time", typingTime);
        return json.build().toString();
    }

}
