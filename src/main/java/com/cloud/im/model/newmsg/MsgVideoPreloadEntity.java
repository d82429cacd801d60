/*
 * Holds a user id and video URL for a preload message and only writes them as JSON; nothing reads
 * them back here.
 */
package com.cloud.im.model.newmsg;

import com.cloud.im.util.json.JsonBuilder;

/**
 * 视频消息
 */

public class MsgVideoPreloadEntity extends ExtensionData {

    public long userId;
    public String videoUrl;

    @Override
    public String toJson() {
        JsonBuilder json = new JsonBuilder();

        // The JSON keys are snake_case: "user_id" and "video_url".
        json.put("user_id", userId);
        json.put("video_url", videoUrl);

        return json.build().toString();
    }
}
