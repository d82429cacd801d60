/*
 * Forms the common ViewHolder for chat rows: the constructor inflates a subclass-chosen base
 * layout into the content area, and bindView decides whether the row shows a timestamp and the
 * spacer margin. Subclasses add their own views on top and call super.bindView first. Clicks and
 * long clicks are routed through ItemActionListener to the adapter's callbacks, tagged with an
 * action string.
 */
package com.cloud.im.ui.widget.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.IMConfig;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.ui.R;
import com.cloud.im.ui.gift.TimeFormatter;

public abstract class IMMessageVHBase extends RecyclerView.ViewHolder {
    protected IMMessageAdapter adapter;
    protected int position;

    protected ViewGroup contentLayout;
    protected ViewGroup extentLayout;
    protected TextView timestamp;
    protected View margin;

    public IMMessageVHBase(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView);

        this.adapter = adapter;
        contentLayout = itemView.findViewById(R.id.im_msg_content_layout);
        extentLayout = itemView.findViewById(R.id.im_msg_extent_layout);

        // baseContentResourceId() is called here, before subclass field initializers run, so
        // overrides must return a constant. The -1 and -2 below are MATCH_PARENT width and
        // WRAP_CONTENT height.
        View contentView = LayoutInflater.from(itemView.getContext())
                                     .inflate(baseContentResourceId(), null);
        contentLayout.addView(contentView, new ViewGroup.LayoutParams(-1, -2));

        timestamp = itemView.findViewById(R.id.im_msg_timestamp);
        margin = itemView.findViewById(R.id.ims_msg_margin);
    }

    protected abstract int baseContentResourceId();

    protected abstract int contentResourceId();

    public void bindView(ChatMessage data, int position, IMConversation conversation) {
        // Rows after index 1 show a time label only when they fall outside the previous row's time
        // group, so row 5 in the same group as row 4 hides its label.
        if (position == 0) {
            // 第一条消息在顶部，因此不必显示时间
            timestamp.setVisibility(View.GONE);
            margin.setVisibility(View.GONE);
        } else if (position == 1) {
            // 第二条消息显示时间
            if (data != null && data.timestamp > 0) {
                // Row 1 shows a label whenever it has a positive timestamp, without comparing to
                // row 0; with a timestamp of 0 or less its visibility stays as the recycled holder
                // left it.
                timestamp.setText(TimeFormatter.formatTimestamp(itemView.getContext(), data.timestamp));
                timestamp.setVisibility(View.VISIBLE);
            }

            // The margin is shown only for row 1 and only on devices IMConfig reports as
            // low-memory; every other row hides it.
            if (IMConfig.DeviceUtils.isLowMemoryDevice()) {
                margin.setVisibility(View.VISIBLE);
            } else {
                margin.setVisibility(View.GONE);
            }
        } else {
            if (data != null) {
                // The previous row comes from the adapter, so the position passed to bindView must
                // match the adapter's indexing.
                ChatMessage prevMsg = adapter.getItem(position - 1);
                if (prevMsg != null && TimeFormatter.isSameTimeGroup(data.timestamp, prevMsg.timestamp)) {
                    timestamp.setVisibility(View.GONE);
                } else {
                    timestamp.setText(TimeFormatter.formatTimestamp(itemView.getContext(), data.timestamp));
                    timestamp.setVisibility(View.VISIBLE);
                }
            }

            margin.setVisibility(View.GONE);
        }

        // A later setOnClickListener on itemView by a subclass replaces this one.
        registerItemAction(itemView, "ACTION_CLICK_ITEM_ABS", data, position);
    }

    public void updateStatus(ChatMessage data) {

    }

    public void release() {

    }

    /**
     * Each call builds a new listener that captures the view, action, position and message at bind
     * time, so a click reports the position the row had when last bound.
     */
    protected void registerItemAction(View view, String action, ChatMessage data, int position) {
        view.setOnClickListener(new ItemActionListener(view, action, position, data));
    }

    protected void registerItemLongAction(View view, String action, ChatMessage data, int position) {
        view.setOnLongClickListener(new ItemActionListener(view, action, position, data));
    }

    /**
     * Implements both listener interfaces so one class serves the click and the long-click
     * registrations.
     */
    protected class ItemActionListener implements View.OnClickListener, View.OnLongClickListener {
        private View view;
        private String action;
        private int position;
        private ChatMessage message;

        protected ItemActionListener(View view, String action, int position, ChatMessage message) {
            this.view = view;
            this.action = action;
            this.position = position;
            this.message = message;
        }

        @Override
        public void onClick(View v) {
            if (adapter != null && adapter.getItemClickCallback() != null) {
                // Passes the registered view rather than the clicked v.
                adapter.getItemClickCallback().onItemClickCallback(view, action, message, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returns true, consuming the long press, only when a long-click callback is set;
            // otherwise false lets the system keep handling it.
            if (adapter != null && adapter.getItemLongClickCallback() != null) {
                adapter.getItemLongClickCallback().onItemLongClickCallback(view, action, message, position);
                return true;
            }

            return false;
        }
    }
}
