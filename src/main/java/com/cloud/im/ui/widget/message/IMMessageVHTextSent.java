/*
 * Shows a sent text message. The bubble and status handling come from IMMessageVHBaseSent.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.model.IMConversation;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.ui.R;

public class IMMessageVHTextSent extends IMMessageVHBaseSent {
    public TextView text;

    public IMMessageVHTextSent(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
        text = contentLayoutSent.findViewById(R.id.im_msg_text);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_text_sent;
    }

    @Override
    public void bindView(ChatMessage message, int position, IMConversation conversation) {
        super.bindView(message, position, conversation);
        // Only the text is set here. updateStatus is not overridden, so status display stays with
        // the base class.
        text.setText(message.content);
    }
}
