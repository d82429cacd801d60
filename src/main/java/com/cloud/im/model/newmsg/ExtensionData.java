/*
 * Base for every message payload: each subclass parses the entity's extension JSON in its row
 * constructor and writes it back with toJson.
 */
package com.cloud.im.model.newmsg;

import com.cloud.im.db.entity.ChatMessageEntity;

import java.io.Serializable;

public abstract class ExtensionData implements Serializable {
    public ExtensionData() {
    }

    public ExtensionData(ChatMessageEntity messagePO) {
        if (messagePO == null) {
            throw new IllegalArgumentException("初始化MsgExtensionData时，messagePO不能为null");
        }
    }

    public abstract String toJson();
}
