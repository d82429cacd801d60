/*
 * Holds a daily and a total view count and converts them to and from a chat message's extension
 * JSON under snake_case keys.
 */
package com.cloud.im.model.newmsg;

import com.cloud.im.db.entity.ChatMessageEntity;
import com.cloud.im.util.ValueChecks;
import com.cloud.im.util.json.JsonBuilder;
import com.cloud.im.util.json.JsonObjectReader;

/**
 * 今日查看数、全部查看数
 */

public class MsgViewCountEntity extends ExtensionData {

    /**
     * 0 both when there is no extension data and when the stored count is 0, so the two cases
     * cannot be told apart.
     */
    public int dailyViewCount;
    public int totalViewCount;

    public MsgViewCountEntity() {

    }

    public MsgViewCountEntity(ChatMessageEntity im) {
        super(im);

        if (ValueChecks.isNotEmptyString(im.getExtensionData())) {
            JsonObjectReader reader = new JsonObjectReader(im.getExtensionData());
            dailyViewCount = reader.getInt("daily_view_count");
            totalViewCount = reader.getInt("total_view_count");
        }
    }

    @Override
    public String toJson() {
        JsonBuilder json = new JsonBuilder();

        // Both counts are always written, so the output has both keys even for a fresh instance.
        json.put("daily_view_count", dailyViewCount);
        json.put("total_view_count", totalViewCount);

        return json.build().toString();
    }
}
