/*
 * Four drawable ids for topic selection buttons, ordered all, chat, spiritual, love.
 */
package com.ixnoria.live.ui.audio;

import com.ixnoria.live.R;

public class TopicIconIds {
    public static int[] iconIds = new int[]{
            R.drawable.button_select_topic_all, R.drawable.button_select_topic_chat, R.drawable.button_select_topic_spiritual, R.drawable.button_select_topic_love
    };
}
