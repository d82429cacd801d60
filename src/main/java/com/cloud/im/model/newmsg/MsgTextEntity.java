/*
 * Holds a plain text message and converts it to and from a chat message's extension JSON, which
 * carries only a "content" key.
 */
package com.cloud.im.model.newmsg;

import com.cloud.im.db.entity.ChatMessageEntity;
import com.cloud.im.util.ValueChecks;
import com.cloud.im.util.json.JsonBuilder;
import com.cloud.im.util.json.JsonObjectReader;

/**
 * Text Msg
 *
 */

public class MsgTextEntity extends ExtensionData {

    public String content;

    /**
     * Used when building a new message; ExtensionData is set up through its no-argument
     * constructor.
     */
    public MsgTextEntity(String content) {
        this.content = content;
    }

    public MsgTextEntity(ChatMessageEntity entity) {
        super(entity);
        // The entity's content column is only the fallback; when extension data exists, the JSON
        // "content" value replaces it.
        this.content = entity.getContent();

        if (ValueChecks.isNotEmptyString(entity.getExtensionData())) {
            JsonObjectReader reader = new JsonObjectReader(entity.getExtensionData());
            content = reader.getString("content");
        }
    }

    @Override
    public String toJson() {
        JsonBuilder json = new JsonBuilder();
        json.put("content", content);
        return json.build().toString();
    }

}
