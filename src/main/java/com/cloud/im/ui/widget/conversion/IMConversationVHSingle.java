/*
 * A one-to-one conversation row. bindView sets the name, a circular avatar and the tap and
 * long-press handlers. updateStatus fills in the last message, the relative time, the unread badge
 * and the pinned tint. Both handlers report through the adapter's ItemClickCallback using action
 * strings. The static showingMenu lets IMConversationList check for the open menu and dismiss it.
 */
package com.cloud.im.ui.widget.conversion;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.model.newmsg.Conversation;
import com.cloud.im.ui.R;

/**
 * One-to-one conversation: avatar, name, last message, time and unread count. A tap sends
 * ACTION_CLICK_ITEM; a long press opens the pin/delete menu.
 */
public class IMConversationVHSingle extends IMConversationVHBase {
    /** The pin/delete menu that is open, if any (only one row's menu shows at a time). */
    static PopupMenu showingMenu;

    private final ImageView avatar;
    private final TextView name;
    private final TextView content;
    private final TextView time;
    private final TextView unread;

    public IMConversationVHSingle(@NonNull View itemView, IMConversationAdapter adapter) {
        super(itemView, adapter);
        avatar = itemView.findViewById(R.id.conv_avatar);
        name = itemView.findViewById(R.id.conv_name);
        content = itemView.findViewById(R.id.conv_content);
        time = itemView.findViewById(R.id.conv_time);
        unread = itemView.findViewById(R.id.conv_unread);
    }

    @Override
    public void bindView(Conversation item, int position) {
        if (item == null) {
            return;
        }
        name.setText(item.convName);
        // Glide.with(avatar) ties the load to the view. The default head shows until the picture
        // loads, and CircleCrop cuts it to a circle.
        Glide.with(avatar).load(item.avatar)
                .apply(new RequestOptions().placeholder(R.drawable.im_default_head).transform(new CircleCrop()))
                .into(avatar);
        // The listeners are set on every bind and capture this item and position, so a recycled
        // view reports the conversation it was last bound to.
        itemView.setOnClickListener(v -> callback(v, "ACTION_CLICK_ITEM", item, position));
        itemView.setOnLongClickListener(v -> {
            PopupMenu menu = new PopupMenu(v.getContext(), v);
            // Item id 1 reads pin or unpin depending on isStickyTop at the moment of the long
            // press; id 2 is delete.
            menu.getMenu().add(0, 1, 0, item.isStickyTop ? R.string.conv_menu_unpin : R.string.conv_menu_pin);
            menu.getMenu().add(0, 2, 1, R.string.delete);
            menu.setOnMenuItemClickListener(menuItem -> {
                // Id 1 sends ACTION_CLICK_TOP for both pin and unpin, so the receiver tells them
                // apart by item.isStickyTop.
                callback(v, menuItem.getItemId() == 1 ? "ACTION_CLICK_TOP" : "ACTION_CLICK_DELETE", item, position);
                return true;
            });
            // Clearing the field on dismiss makes isMenuShowing on the list turn false again.
            menu.setOnDismissListener(m -> showingMenu = null);
            showingMenu = menu;
            menu.show();
            return true;
        });
    }

    private void callback(View v, String action, Conversation item, int position) {
        // If no callback is set, the action is dropped without notice.
        if (adapter != null && adapter.getItemClickCallback() != null) {
            adapter.getItemClickCallback().onItemClick(v, action, item, position);
        }
    }

    @Override
    public void updateStatus(Conversation item) {
        if (item == null) {
            return;
        }
        content.setText(item.lastUpdateMessage);
        // A time of zero or less shows an empty string; otherwise the time is shown relative to
        // now, such as "5 minutes ago".
        time.setText(item.lastUpdateTime > 0 ? DateUtils.getRelativeTimeSpanString(item.lastUpdateTime) : "");
        unread.setVisibility(item.unreadCount > 0 ? View.VISIBLE : View.GONE);
        // For example, 150 shows "99+" and 7 shows "7". The text is set even while the badge is
        // hidden.
        unread.setText(item.unreadCount > 99 ? "99+" : String.valueOf(item.unreadCount));
        // The background is set on every update because a recycled row may still carry the pinned
        // tint.
        itemView.setBackgroundColor(item.isStickyTop ? 0xFFF3F0FF : 0x00000000);
    }
}
