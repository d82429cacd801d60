/*
 * Base for every live-video message row. Its constructor finds the content and extension
 * containers in the shared item layout and inflates the subclass's own layout into the content
 * one. bindView registers a whole-row click, and subclasses call it first and then add their own
 * actions on child views. Each click forwards the registered view, an action string, the message
 * and its bound position to the adapter's callback. release is the hook the adapter calls on
 * recycling.
 */
package com.cloud.im.ui.widget.livevideo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.ui.R;

public abstract class IMLiveVideoVHBase extends RecyclerView.ViewHolder {

    protected ViewGroup contentLayout;

    protected ViewGroup extentLayout;

    protected int position;

    protected IMLiveVideoAdapter adapter;

    public IMLiveVideoVHBase(@NonNull View itemView, @NonNull IMLiveVideoAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        contentLayout = itemView.findViewById(R.id.im_msg_content_layout);
        extentLayout = itemView.findViewById(R.id.im_msg_extent_layout);
        // contentResourceId runs here, inside the base constructor and before subclass field
        // initializers, so overrides must return a constant rather than read their own fields. A
        // null root drops the inflated layout's own root params, so explicit WRAP_CONTENT params
        // are supplied.
        View contentView = LayoutInflater.from(itemView.getContext()).inflate(contentResourceId(), null);
        contentLayout.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void bindView(ChatMessage msg, int position) {
        String action = "ACTION_CLICK_ITEM";
        registerItemAction(itemView, action, msg, position);
    }

    protected void registerItemAction(View view, String action, ChatMessage msg, int position) {
        // A new listener is made on every bind, and setOnClickListener replaces the previous one,
        // so the view reports the message it currently shows.
        ItemActionListener listener = new ItemActionListener(view, action, position, msg);
        view.setOnClickListener(listener);
    }

    protected abstract int contentResourceId();

    public void release() {

    }

    /**
     * Keeps what was known at bind time; the callbacks themselves are looked up on the adapter
     * only when the event fires.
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
                adapter.getItemClickCallback().onItemClickCallback(view, action, message, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (adapter != null && adapter.getItemLongClickCallback() != null) {
                adapter.getItemLongClickCallback().onItemLongClickCallback(view, action, message, position);
            }
            // Returning false leaves the long press unconsumed.
            return false;
        }
    }
}
