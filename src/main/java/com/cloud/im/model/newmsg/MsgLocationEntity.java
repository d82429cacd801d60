/*
 * Holds a shared location, made of coordinates plus a title and description, and converts it to
 * and from a chat message's extension JSON. The field names differ from the JSON keys ("title" and
 * "desc"), so any rename must change the reading and writing sides together.
 */
package com.cloud.im.model.newmsg;

import com.cloud.im.db.entity.ChatMessageEntity;
import com.cloud.im.util.ValueChecks;
import com.cloud.im.util.json.JsonBuilder;
import com.cloud.im.util.json.JsonObjectReader;

/**
 * location Msg
 *
 */

public class MsgLocationEntity extends ExtensionData {

    /**
     * Coordinates stay 0.0 when there is no extension data, and toJson then writes 0.0 for both.
     */
    public double latitude;
    public double longitude;
    public String locationTitle;
    public String locationDesc;

    public MsgLocationEntity() {
    }

    public MsgLocationEntity(ChatMessageEntity im) {
        super(im);

        if (ValueChecks.isNotEmptyString(im.getExtensionData())) {
            JsonObjectReader object = new JsonObjectReader(im.getExtensionData());

            latitude = object.getDouble("latitude");
            longitude = object.getDouble("longitude");
            // The text keys are read with getOptString while the coordinates use getDouble.
            locationTitle = object.getOptString("title");
            locationDesc = object.getOptString("desc");
        }
    }

    @Override
    public String toJson() {
        JsonBuilder json = new JsonBuilder();

        json.put("latitude", latitude);
        json.put("longitude", longitude);
        json.put("title", locationTitle);
        json.put("desc", locationDesc);

        return json.build().toString();
    }

    @Override
    public String toString() {
        return "MsgLocationEntity{" +
                "latitude=" +
                latitude +
                ", longitude=" +
                longitude +
                ", locationTitle=" + locationTitle +
                ", locationDesc=" + locationDesc +
                '}';
    }
}
