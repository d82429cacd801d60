/*
 * Holds a tips message with a TipsType and text, and converts it to and from a chat message's
 * extension JSON, writing the type as its int code. The database constructor starts from the
 * entity's content and overrides it with the JSON values.
 */
package com.cloud.im.model.newmsg;

import com.cloud.im.db.entity.ChatMessageEntity;
import com.cloud.im.model.message.TipsType;
import com.cloud.im.util.ValueChecks;
import com.cloud.im.util.json.JsonBuilder;
import com.cloud.im.util.json.JsonObjectReader;

/**
 * Tips Msg
 */
public class MsgTipsEntity extends ExtensionData{

    public TipsType type;
    public String content;

    /**
     * Used to build a new tip directly; a null type is written as UnKnown by toJson.
     */
    public MsgTipsEntity(TipsType type, String content) {
        this.type = type;
        this.content = content;
    }

    public MsgTipsEntity(ChatMessageEntity entity) {
        super(entity);
        // Fallback text; replaced by the JSON "content" value when extension data exists.
        this.content = entity.getContent();

        if (ValueChecks.isNotEmptyString(entity.getExtensionData())) {
            JsonObjectReader reader = new JsonObjectReader(entity.getExtensionData());

            // When there is no extension JSON, type stays null, and toJson writes it as UnKnown.
            type = TipsType.valueOf(reader.getInt("type"));
            content = reader.getString("content");
        }
    }

    @Override
    public String toJson() {
        JsonBuilder json = new JsonBuilder();

        // The type is stored as its int code, which the database constructor maps back with
        // TipsType.valueOf.
        json.put("type", null != type ? type.value() : TipsType.UnKnown.value());
        json.put("content", content);

        return json.build().toString();
    }

}
