/*
 * Holds a user card, made of a numeric uin, a nickname and an avatar, and converts it to and from
 * a chat message's extension JSON using the same three keys in both directions.
 */
package com.cloud.im.model.newmsg;

import com.cloud.im.db.entity.ChatMessageEntity;
import com.cloud.im.util.ValueChecks;
import com.cloud.im.util.json.JsonBuilder;
import com.cloud.im.util.json.JsonObjectReader;

/**
 * User Msg
 */
public class MsgUserEntity extends ExtensionData {

    /**
     * Read and written as a long; 0 when there is no extension data.
     */
    public long    uin;
    public String  nick;
    public String  avatar;

    /**
     * Leaves uin at 0 and the strings null; toJson still writes all three keys.
     */
    public MsgUserEntity() {
    }

    public MsgUserEntity(ChatMessageEntity im) {
        super(im);

        if (ValueChecks.isNotEmptyString(im.getExtensionData())) {
            JsonObjectReader reader = new JsonObjectReader(im.getExtensionData());

            uin = reader.getLong("uin");
            nick = reader.getString("nick");
            avatar = reader.getString("avatar");
        }
    }

    @Override
    public String toJson() {
        JsonBuilder json = new JsonBuilder();

        json.put("uin", uin);
        json.put("nick", nick);
        json.put("avatar", avatar);

        return json.build().toString();
    }
}
