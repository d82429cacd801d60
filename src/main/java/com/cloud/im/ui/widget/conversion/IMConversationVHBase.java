/*
 * Base holder for conversation rows. It keeps the adapter and the row's conv_item_layout.
 * Subclasses fill bindView with content and updateStatus with status, and the ad rows use
 * adLayout().
 */
package com.cloud.im.ui.widget.conversion;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.model.newmsg.Conversation;
import com.cloud.im.ui.R;

/** Row of the conversation list; all rows share im_conversation_item_base. */
public abstract class IMConversationVHBase extends RecyclerView.ViewHolder {
    protected final IMConversationAdapter adapter;
    protected final View itemLayout;

    public IMConversationVHBase(@NonNull View itemView, IMConversationAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        // Looked up once here; the ad rows hide it.
        this.itemLayout = itemView.findViewById(R.id.conv_item_layout);
    }

    public abstract void bindView(Conversation item, int position);

    public abstract void updateStatus(Conversation item);

    protected ViewGroup adLayout() {
        // Looked up on each call, and findViewById returns null if the row's layout has no
        // conv_ad_layout.
        return itemView.findViewById(R.id.conv_ad_layout);
    }
}
