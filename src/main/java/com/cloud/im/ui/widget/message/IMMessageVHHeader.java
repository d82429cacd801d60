/*
 * Header row of the message list that holds a loading progress bar; showHeader shows or hides its
 * whole content area.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.cloud.im.model.IMConversation;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.ui.R;

public class IMMessageVHHeader extends IMMessageVHBase {


    public ProgressBar progress = contentLayout.findViewById(R.id.im_msg_progress);

    public IMMessageVHHeader(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    protected int contentResourceId() {
        // Returns 0 instead of an inner layout id; the header's views, such as the progress bar,
        // are found in contentLayout.
        return 0;
    }

    @Override
    protected int baseContentResourceId() {
        return R.layout.im_message_item_header;
    }

    @Override
    public void bindView(ChatMessage chatMessage, int position, IMConversation conversation) {
        super.bindView(chatMessage, position, conversation);
    }

    /**
     * Visible while loading; otherwise GONE, so an idle header takes no space in the list.
     */
    public void showHeader(boolean isLoading) {
        if (isLoading) {
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
        }
    }

}
