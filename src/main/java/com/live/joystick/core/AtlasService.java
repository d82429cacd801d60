/*
 * Caches parsed atlases by asset path: the first loadAtlas for a path reads the text through
 * AssetLoader, parses it and stores any non-null result; end clears the cache.
 */
package com.live.joystick.core;

import android.content.Context;

import com.live.joystick.tween.AssetLoader;
import com.live.joystick.tween.AtlasParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AtlasService extends Stage {
    private Map<String, Atlas> atlases;

    AtlasService() {
        this.atlases = new ConcurrentHashMap<>();
    }

    @Override
    void begin() {
    }

    public Atlas loadAtlas(Context context, String atlas) {
        Atlas res = atlases.get(atlas);
        if (res == null) {
            String s = AssetLoader.readText(context, atlas);
            res = AtlasParser.parse(s);
            // A failed parse is not stored, so the next call reads and parses again.
            if (res != null) {
                atlases.put(atlas, res);
            }
        }
        return res;
    }

    @Override
    void end() {
        atlases.clear();
    }
}
