/*
 * Receives a message row's tap with its action name, message and position.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;

import com.cloud.im.model.newmsg.ChatMessage;

public interface ItemClickListener {
    void onItemClickCallback(View view, String action, ChatMessage message, int position);
}
