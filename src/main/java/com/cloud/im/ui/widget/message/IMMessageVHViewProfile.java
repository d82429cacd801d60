/*
 * Binds a received message whose extension data carries a daily view count, showing that count in
 * a formatted string and reporting clicks on the received content area under the view-profile
 * action.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.IMSApplication;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.MsgViewCountEntity;
import com.cloud.im.ui.R;

public class IMMessageVHViewProfile extends IMMessageVHBaseRecv {
    public TextView text;

    public IMMessageVHViewProfile(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
        text = contentLayoutRecv.findViewById(R.id.im_msg_text);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_view_profile;
    }

    @Override
    public void bindView(final ChatMessage message, final int position, IMConversation conversation) {
        super.bindView(message, position, conversation);
        // Only a MsgViewCountEntity supplies the count; the click action below is registered
        // whatever the extension type is.
        if (message.extensionData instanceof MsgViewCountEntity) {
            MsgViewCountEntity entity = (MsgViewCountEntity) message.extensionData;
            text.setText(String.format(IMSApplication.getInstance().getString(R.string.desc_view_profile), entity.dailyViewCount));
        }
        registerItemAction(contentLayoutRecv, "ACTION_CLICK_VIEW_PROFILE", message, position);
    }

    /**
     * Left empty, so the base class's status handling is not run for this item.
     */
    @Override
    public void updateStatus(ChatMessage message) {
    }
}
