/*
 * Shows a received question message: the question text comes from MsgQuestionEntity, and the row
 * reports no send status.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.model.IMConversation;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.MsgQuestionEntity;
import com.cloud.im.ui.R;

public class IMMessageVHQuestion extends IMMessageVHBaseRecv {
    public TextView text;

    public IMMessageVHQuestion(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
        text = contentLayoutRecv.findViewById(R.id.im_msg_text);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_question;
    }

    @Override
    public void bindView(ChatMessage message, int position, IMConversation conversation) {
        super.bindView(message, position, conversation);
        // If extensionData is not a MsgQuestionEntity, the text view keeps whatever it held
        // before.
        if (message.extensionData instanceof MsgQuestionEntity) {
            MsgQuestionEntity entity = (MsgQuestionEntity) message.extensionData;
            text.setText(entity.text);
        }
    }

    /**
     * Left empty, so the base status handling is replaced with nothing for this row type.
     */
    @Override
    public void updateStatus(ChatMessage message) {

    }
}
