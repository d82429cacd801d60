/*
 * Shows a placeholder row for messages this client cannot display. A highlighted, clickable part
 * of its text reports ACTION_CLICK_UPDATE through the adapter's item click callback.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.model.IMConversation;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.ui.R;
import com.cloud.im.ui.gift.TextHighlighter;

public class IMMessageVHUnknown extends IMMessageVHBase {
    public TextView unknown;

    public IMMessageVHUnknown(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
        unknown = contentLayout.findViewById(R.id.im_msg_unknown);
    }

    @Override
    protected int baseContentResourceId() {
        return R.layout.im_message_item_unknown;
    }

    @Override
    protected int contentResourceId() {
        // Returns 0, since the unknown view comes from the base layout.
        return 0;
    }

    @Override
    public void bindView(final ChatMessage message, final int position, IMConversation conversation) {
        super.bindView(message, position, conversation);
        String start = itemView.getContext().getString(R.string.unknow_message_to_update);
        String color = itemView.getContext().getString(R.string.unknow_message_to_update_color);
        String content = start;
        // TextHighlighter.highlight receives the full text, the second string resource, a color
        // value, the click listener and the target TextView, and returns the styled text.
        CharSequence spannable = TextHighlighter.highlight(
                content,
                color,
                0xFF8C64FF,
                new TextHighlighter.OnTextClickListener() {
                    @Override
                    public void onTextClick(String text) {
                        // The click does nothing when the adapter has no item click callback.
                        // Otherwise it reports the unknown view, the action, the message and its
                        // position.
                        if (adapter.getItemClickCallback() != null) {
                            adapter.getItemClickCallback().onItemClickCallback(unknown, "ACTION_CLICK_UPDATE", message, position);
                        }
                    }
                },
                unknown
        );
        unknown.setText(spannable);
    }
}
