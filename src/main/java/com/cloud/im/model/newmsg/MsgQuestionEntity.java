/*
 * Holds a question message with an id, image, text, a list of answer items and a script message
 * id, and converts it to and from a chat message's extension JSON. The answer list is stored as a
 * JSON string nested inside the outer JSON, parsed with JsonUtils on reading and serialized with
 * JsonUtils on writing.
 */
package com.cloud.im.model.newmsg;

import java.util.List;

import com.cloud.im.db.entity.ChatMessageEntity;
import com.cloud.im.util.JsonUtils;
import com.cloud.im.util.ValueChecks;
import com.cloud.im.util.json.JsonBuilder;
import com.cloud.im.util.json.JsonObjectReader;

/**
 * Question Msg
 *
 */

public class MsgQuestionEntity extends ExtensionData {

    public String questionId;       // 问题ID
    public String image;        // 图片url
    public String text;             // 问题内容
    /**
     * Stays null when the stored JSON has no answers or an empty answer string.
     */
    public List<IMAnswerItem> answerList;
    public String scriptMessageId;          // 剧本消息id
    /**
     * Persisted under "isAnswered" as a boolean; false when there is no extension data.
     */
    public boolean isAnswered;

    public MsgQuestionEntity() {
    }

    public MsgQuestionEntity(ChatMessageEntity im) {
        super(im);

        if (ValueChecks.isNotEmptyString(im.getExtensionData())) {
            JsonObjectReader object = new JsonObjectReader(im.getExtensionData());

            questionId = object.getString("questionId");
            image = object.getString("image");
            text = object.getString("text");

            // The answers are read as one string value and parsed separately, since the outer
            // reader only sees a string here.
            String answerListJson = object.getString("answerList");
            if (ValueChecks.isNotEmptyString(answerListJson)) {
                // JsonUtils.parseList turns the nested JSON string into IMAnswerItem objects.
                answerList = JsonUtils.parseList(answerListJson, IMAnswerItem.class);
            }

            scriptMessageId = object.getString("scriptMessageId");
            isAnswered = object.getBoolean("isAnswered");
        }
    }

    @Override
    public String toJson() {
        JsonBuilder json = new JsonBuilder();

        json.put("questionId", questionId);
        json.put("image", image);
        json.put("text", text);

        // The answer key is written only when the list holds at least one item, as a serialized
        // string matching what the constructor expects.
        if (ValueChecks.isNotEmptyCollection(answerList)) {
            json.put("answerList", JsonUtils.toJson(answerList));
        }

        json.put("text", text);

        json.put("scriptMessageId", scriptMessageId);

        json.put("isAnswered", isAnswered);

        return json.build().toString();
    }
}
