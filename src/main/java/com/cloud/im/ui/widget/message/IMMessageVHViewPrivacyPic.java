/*
 * Shows a row built from its base layout alone. bindView adds nothing to the base binding, so the
 * tips view keeps whatever its layout defines.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.model.IMConversation;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.ui.R;

public class IMMessageVHViewPrivacyPic extends IMMessageVHBase {
    public TextView tips;

    public IMMessageVHViewPrivacyPic(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
        tips = contentLayout.findViewById(R.id.im_msg_tips);
    }

    @Override
    protected int baseContentResourceId() {
        return R.layout.im_message_item_view_privacy_pic;
    }

    @Override
    protected int contentResourceId() {
        // Returns 0, like the other rows that rely only on baseContentResourceId.
        return 0;
    }

    @Override
    public void bindView(ChatMessage message, int position, IMConversation conversation) {
        super.bindView(message, position, conversation);
    }
}
