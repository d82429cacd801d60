/*
 * Two four-entry arrays of room list drawable ids. The primary array holds colored look icons, and
 * the secondary array holds a dance icon followed by three game icons.
 */
package com.ixnoria.live.ui.audio;

import com.ixnoria.live.R;

public class RoomIconIds {
    public static int[] primaryIconIds = new int[]{
            R.drawable.icon_image_roomlist_look_pink,
            R.drawable.icon_image_roomlist_look_green,
            R.drawable.icon_image_roomlist_look_yellow,
            R.drawable.icon_image_roomlist_look_blue
    };

    public static int[] secondaryIconIds = new int[]{
            R.drawable.icon_image_roomlist_dance,
            R.drawable.icon_image_roomlist_game,
            R.drawable.icon_image_roomlist_game,
            R.drawable.icon_image_roomlist_game
    };
}
