/*
 * Shows a system tip row with an icon chosen from the MsgTipsEntity type and the message content
 * as its text. The row uses the base layout alone.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.model.IMConversation;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.MsgTipsEntity;
import com.cloud.im.ui.R;

public class IMMessageVHTips extends IMMessageVHBase {
    public ImageView icon;
    public TextView tips;

    public IMMessageVHTips(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
        icon = contentLayout.findViewById(R.id.im_msg_icon);
        tips = contentLayout.findViewById(R.id.im_msg_tips);
    }

    @Override
    protected int baseContentResourceId() {
        return R.layout.im_message_item_tips;
    }

    @Override
    protected int contentResourceId() {
        // Returns 0, since the icon and text views come from the base layout.
        return 0;
    }

    @Override
    public void bindView(ChatMessage message, int position, IMConversation conversation) {
        super.bindView(message, position, conversation);
        // When extensionData is not a MsgTipsEntity, the icon is left untouched, so a recycled row
        // can keep the icon from its previous bind.
        if (message.extensionData instanceof MsgTipsEntity) {
            MsgTipsEntity entity = (MsgTipsEntity) message.extensionData;
            // ANCHOR_TASK_COMPLETED and ANCHOR_TASK_START get their own icons; every other type
            // falls back to the warning icon.
            switch (entity.type) {
                case ANCHOR_TASK_COMPLETED:
                    icon.setImageResource(R.drawable.im_msg_tips_ok);
                    break;
                case ANCHOR_TASK_START:
                    icon.setImageResource(R.drawable.im_msg_tips_org);
                    break;
                default:
                    icon.setImageResource(R.drawable.im_msg_tips_warning);
                    break;
            }
        }
        // The text is set outside the type check, so every tip shows its content even without tip
        // data.
        tips.setText(message.content);
    }

}
