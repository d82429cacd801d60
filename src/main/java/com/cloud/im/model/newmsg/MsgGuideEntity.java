/*
 * Holds a guide message made of an image, title, text, link and push id, and converts it to and
 * from the JSON kept as a chat message's extension data. The database constructor reads the five
 * string keys, and toJson writes the same five keys back, so the two stay symmetric.
 */
package com.cloud.im.model.newmsg;

import com.cloud.im.db.entity.ChatMessageEntity;
import com.cloud.im.util.ValueChecks;
import com.cloud.im.util.json.JsonBuilder;
import com.cloud.im.util.json.JsonObjectReader;

/**
 * Guide Msg
 *
 */

public class MsgGuideEntity extends ExtensionData {

    public String image;        // 图片url
    public String title;        // 标题
    public String text;         // 文字内容
    public String link;         // 跳转链接
    public String pushId;

    /**
     * Leaves every field null; toJson still writes all five keys for such an instance.
     */
    public MsgGuideEntity() {
    }

    public MsgGuideEntity(ChatMessageEntity im) {
        super(im);

        // When the stored extension data is null or empty, all fields stay null.
        if (ValueChecks.isNotEmptyString(im.getExtensionData())) {
            JsonObjectReader object = new JsonObjectReader(im.getExtensionData());

            image = object.getString("image");
            title = object.getString("title");
            text = object.getString("text");
            link = object.getString("link");
            pushId = object.getString("pushId");
        }
    }

    @Override
    public String toJson() {
        JsonBuilder json = new JsonBuilder();

        // Keys are written even when their values are null, so the output always has the same
        // shape.
        json.put("image", image);
        json.put("title", title);
        json.put("text", text);
        json.put("link", link);
        json.put("pushId", pushId);

        return json.build().toString();
    }

    @Override
    public String toString() {
        return "MsgGuideEntity{" +
                "image='" + image + '\'' +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", link='" + link + '\'' +
                ", pushId='" + pushId + '\'' +
                '}';
    }
}
