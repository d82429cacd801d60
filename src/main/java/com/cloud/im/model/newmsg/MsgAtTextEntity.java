/*
 * Holds a text message with @-mentions and converts it to and from the JSON kept as a chat
 * message's extension data. The database constructor takes the text from the entity's content
 * column and reads the translation marker and a list of Base64 strings from the JSON, decoding
 * each one into a protobuf AtUserInfo. toJson reverses the mention encoding under the same
 * "atUinListNew" key. Content is never written into the JSON, so it only round-trips through the
 * entity's own content.
 */
package com.cloud.im.model.newmsg;

import android.util.Base64;

import com.cloud.im.db.entity.ChatMessageEntity;
import com.cloud.im.proto.PbMessage;
import com.cloud.im.util.ValueChecks;
import com.cloud.im.util.json.JsonBuilder;
import com.cloud.im.util.json.JsonObjectReader;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.List;

/**
 * At Text Msg
 *  atUinListNew : @ 的提及信息,AtUserInfo 的proto 二进制数据 base64 编码
 *  translate_origin_content : 翻译成功后的标识
 */

public class MsgAtTextEntity extends ExtensionData {

    public String content;


    public String translate_origin_content;

    public List<PbMessage.AtUserInfo> atUinListList;            // @的提及信息

    public MsgAtTextEntity(String content) {
        this.content = content;
    }

    public MsgAtTextEntity(ChatMessageEntity entity) {
        super(entity);
        content = entity.getContent();

        if (ValueChecks.isNotEmptyString(entity.getExtensionData())) {
            JsonObjectReader reader = new JsonObjectReader(entity.getExtensionData());

            translate_origin_content = reader.getString("translate_origin_content");

            // Each mention is stored as one Base64 string of the serialized AtUserInfo, not as a
            // nested JSON object.
            List<String> atUinListNewTemp = reader.getStringList("atUinListNew");

            if (!ValueChecks.isEmptyCollection(atUinListNewTemp)) {
                // Sized to the entry count; the list stays null when the key is missing or the
                // array is empty.
                atUinListList = new ArrayList<>(atUinListNewTemp.size());

                for (String atUinBase64 : atUinListNewTemp) {
                    try {
                        // Flag 0 is Base64.DEFAULT, matching the encoder in toJson; an entry that
                        // fails to decode or parse is logged and skipped, so three stored strings
                        // with one bad entry give a list of two.
                        PbMessage.AtUserInfo atUserInfo = PbMessage.AtUserInfo
                                .parseFrom(ByteString.copyFrom(Base64.decode(atUinBase64, 0)));
                        atUinListList.add(atUserInfo);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }

                }
            }

        }
    }

    @Override
    public String toJson() {
        JsonBuilder json = new JsonBuilder();

        // A null or empty marker leaves the key out instead of writing it as null.
        if (!ValueChecks.isEmptyString(translate_origin_content)) {
            json.put("translate_origin_content", translate_origin_content);
        }

        // With no mentions the "atUinListNew" key is left out entirely rather than written as an
        // empty array.
        if (!ValueChecks.isEmptyCollection(atUinListList)) {

            ArrayList<String> atUinListNewTemp = new ArrayList<>();
            for (PbMessage.AtUserInfo atUserInfo : atUinListList) {
                try {
                    String atUinBase64 = Base64.encodeToString(atUserInfo.toByteString().toByteArray(), 0);
                    atUinListNewTemp.add(atUinBase64);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            json.put("atUinListNew", atUinListNewTemp);
        }

        return json.build().toString();
    }

}
