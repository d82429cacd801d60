/*
 * Four drawable ids for audio game icons, ordered blue, red, yellow, green, for lookup by array
 * index.
 */
package com.ixnoria.live.ui.audio;

import com.ixnoria.live.R;

public class GameIconIds {
    public static int[] iconIds = new int[]{
            R.drawable.icon_image_audiogame_blue,
            R.drawable.icon_image_audiogame_red,
            R.drawable.icon_image_audiogame_yellow,
            R.drawable.icon_image_audiogame_green
    };
}
