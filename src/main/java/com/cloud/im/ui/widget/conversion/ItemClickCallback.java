package com.cloud.im.ui.widget.conversion;

import android.view.View;

import com.cloud.im.model.newmsg.Conversation;

/** Actions on a conversation row: ACTION_CLICK_ITEM, ACTION_CLICK_TOP, ACTION_CLICK_DELETE. */
public interface ItemClickCallback {
    /**
     * position is the row's position at its last bind.
     */
    void onItemClick(View view, String action, Conversation item, int position);
}
