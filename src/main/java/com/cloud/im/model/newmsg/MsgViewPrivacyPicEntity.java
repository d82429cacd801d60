/*
 * Holds the text of a private-picture viewing message and converts it to and from a chat message's
 * extension JSON with a single "content" key. Unlike MsgTextEntity, the database constructor never
 * reads the entity's content column, so content stays null when there is no extension data.
 */
package com.cloud.im.model.newmsg;

import java.io.Serializable;

import com.cloud.im.db.entity.ChatMessageEntity;
import com.cloud.im.util.ValueChecks;
import com.cloud.im.util.json.JsonBuilder;
import com.cloud.im.util.json.JsonObjectReader;

public class MsgViewPrivacyPicEntity extends ExtensionData implements Serializable {

    public String content;

    /**
     * 空构造函数
     */
    public MsgViewPrivacyPicEntity() {


    }

    /**
     * 从数据库中加载
     *
     * @param entity 数据库实体
     */
    public MsgViewPrivacyPicEntity(ChatMessageEntity entity) {
        super(entity);

        if (ValueChecks.isNotEmptyString(entity.getExtensionData())) {
            JsonObjectReader reader = new JsonObjectReader(entity.getExtensionData());

            // The only source of content; without extension data it stays null, and toJson then
            // writes null.
            content = reader.getString("content");
        }
    }

    @Override
    public String toJson() {

        JsonBuilder json = new JsonBuilder();
        json.put("content", content);

        return json.build().toString();
    }

    @Override
    public String toString() {
        return "MsgViewPrivacyPicEntity{" +
                "content='" + content + '\'' +
                '}';
    }


}
