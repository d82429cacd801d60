/*
 * Long-press counterpart of ItemClickCallback, taking the same four arguments.
 */
package com.cloud.im.ui.widget.conversion;

import android.view.View;

import com.cloud.im.model.newmsg.Conversation;

public interface ItemLongClickCallback {
    void onItemLongClick(View view, String action, Conversation item, int position);
}
