/*
 * Holds the named texture frames of one atlas, built once through AtlasBuilder and looked up by
 * frame name. The builder creates its frame map on the first addFrame. It hands that same map, not
 * a copy, to the Atlas it builds, together with the name, size and format.
 */
package com.live.joystick.core;

import com.live.joystick.log.Log2;

import java.util.HashMap;
import java.util.Map;

public class Atlas {
    private Map<String, TextureFrame> frames;
    private String name;
    private int width;
    private int height;
    private int format;

    public TextureFrame getFrame(String frame) {
        if (frames != null) {
            // A missing name is logged and still returns null from the map lookup; if no frame was
            // ever added, the map is null and null is returned without logging.
            if (!frames.containsKey(frame))
                Log2.error("JKAtlas", "texture frame:", frame, "not found");
            return frames.get(frame);
        }
        return null;
    }

    private Atlas() {
    }

    public static AtlasBuilder builder() {
        return new AtlasBuilder();
    }

    public static class AtlasBuilder {
        private Map<String, TextureFrame> frames;
        private String name;
        private int width;
        private int height;
        private int format;

        private AtlasBuilder() {
        }

        public AtlasBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public AtlasBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public AtlasBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public AtlasBuilder setFormat(int format) {
            this.format = format;
            return this;
        }

        public AtlasBuilder addFrame(String name, TextureFrame frame) {
            if (frames == null)
                frames = new HashMap<>();
            // A repeated name replaces the earlier frame.
            frames.put(name, frame);
            return this;
        }

        public Atlas build() {
            Atlas atlas = new Atlas();
            atlas.name = name;
            atlas.width = width;
            atlas.height = height;
            atlas.frames = frames;
            atlas.format = format;
            return atlas;
        }
    }
}
