/*
 * Shows a recalled-message row built from its base layout alone. Its text is whatever
 * IMConfig.socketFactory formats for the message type and message.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.IMConfig;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.ui.R;

public class IMMessageVHRecalled extends IMMessageVHBase {
    public TextView recalled;

    public IMMessageVHRecalled(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
        recalled = contentLayout.findViewById(R.id.im_msg_recalled);
    }

    @Override
    protected int baseContentResourceId() {
        return R.layout.im_message_item_recalled;
    }

    @Override
    protected int contentResourceId() {
        // Returns 0, like the other rows that do not split into sent and received content. The
        // recalled view is looked up in contentLayout.
        return 0;
    }

    @Override
    public void bindView(ChatMessage message, int position, IMConversation conversation) {
        super.bindView(message, position, conversation);
        recalled.setText(IMConfig.socketFactory.formatChatMessage(message.msgType, message));
    }
}
