/*
 * Receives row clicks with the view, action string, message and position.
 */
package com.cloud.im.ui.widget.livevideo;

import android.view.View;

import com.cloud.im.model.newmsg.ChatMessage;

public interface ItemClickCallback {

    void onItemClickCallback(View view, String action, ChatMessage msg, int position);

}
