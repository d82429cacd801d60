/*
 * Shows a received text message in two views. text gets the content as is, and textAdapter gets
 * the same content with a trailing space added.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.model.IMConversation;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.ui.R;

public class IMMessageVHTextRecv extends IMMessageVHBaseRecv {
    public TextView text;
    public TextView textAdapter;

    public IMMessageVHTextRecv(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
        text = contentLayoutRecv.findViewById(R.id.im_msg_text);
        textAdapter = contentLayoutRecv.findViewById(R.id.im_msg_text_adapter);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_text_recv;
    }

    @Override
    public void bindView(ChatMessage message, int position, IMConversation conversation) {
        super.bindView(message, position, conversation);
        text.setText(message.content);
        // The "%s " format turns "hi" into "hi "; a null content becomes "null " rather than an
        // empty string.
        textAdapter.setText(String.format("%s ", message.content));
    }

    /**
     * Left empty, so received text rows show no send status.
     */
    @Override
    public void updateStatus(ChatMessage message) {

    }
}
