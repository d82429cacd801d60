/*
 * Turns atlas JSON text into an Atlas of named TextureFrames: the meta block gives the page image
 * path and its size, then each entry under frames becomes one frame keyed by its entry name. A
 * missing key or a wrong type raises JSONException, which is logged and gives null for the whole
 * atlas.
 */
package com.live.joystick.tween;

import com.live.joystick.core.Atlas;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.log.Log2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Parses an atlas in the JSON hash form:
 * {"meta":{"image":"ASSET PATH","size":{"w":W,"h":H}},
 *  "frames":{"FRAME NAME":{"frame":{"x":X,"y":Y,"w":W,"h":H}}, ...}}
 * Every frame is named by the image path, so sprites load the page texture by it.
 */
public class AtlasParser {

    public static Atlas parse(String json) {
        if (json == null) return null;
        try {
            JSONObject root = new JSONObject(json);
            JSONObject meta = root.getJSONObject("meta");
            String image = meta.getString("image");
            JSONObject size = meta.getJSONObject("size");
            int width = size.getInt("w");
            int height = size.getInt("h");
            Atlas.AtlasBuilder builder = Atlas.builder().setName(image).setWidth(width).setHeight(height);
            JSONObject frames = root.getJSONObject("frames");
            for (Iterator<String> it = frames.keys(); it.hasNext(); ) {
                String key = it.next();
                JSONObject f = frames.getJSONObject(key).getJSONObject("frame");
                // Each frame keeps the page size as its source size and its rectangle's x and y as
                // offsets, so x 64, y 0, w 32 is the 32-pixel-wide region starting 64 pixels into
                // the page.
                builder.addFrame(key, TextureFrame.builder()
                        .setName(image)
                        .setPath(key)
                        .setSourceWidth(width)
                        .setSourceHeight(height)
                        .setOffsetX(f.getInt("x"))
                        .setOffsetY(f.getInt("y"))
                        .setFrameWidth(f.getInt("w"))
                        .setFrameHeight(f.getInt("h"))
                        .build());
            }
            return builder.build();
        } catch (JSONException e) {
            Log2.error("JKAtlasParser", "invalid atlas:", e.getMessage());
            return null;
        }
    }
}
