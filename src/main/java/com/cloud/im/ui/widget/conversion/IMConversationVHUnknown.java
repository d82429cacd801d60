/*
 * Row for conversation types without their own holder. bindView puts only the conv_unknown string
 * into the name field, and updateStatus does nothing, so no message, time or badge is filled in.
 */
package com.cloud.im.ui.widget.conversion;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.model.newmsg.Conversation;
import com.cloud.im.ui.R;

/** A conversation of a type this version does not show (group chats). */
public class IMConversationVHUnknown extends IMConversationVHBase {

    public IMConversationVHUnknown(@NonNull View itemView, IMConversationAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void bindView(Conversation item, int position) {
        ((TextView) itemView.findViewById(R.id.conv_name)).setText(R.string.conv_unknown);
    }

    @Override
    public void updateStatus(Conversation item) {
    }
}
