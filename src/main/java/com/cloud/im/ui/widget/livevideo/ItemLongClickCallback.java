/*
 * Long-press counterpart of ItemClickCallback, taking the same four arguments.
 */
package com.cloud.im.ui.widget.livevideo;

import android.view.View;

import com.cloud.im.model.newmsg.ChatMessage;

public interface ItemLongClickCallback {

    void onItemLongClickCallback(View view, String action, ChatMessage msg, int position);

}
