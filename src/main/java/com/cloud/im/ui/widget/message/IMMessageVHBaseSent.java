/*
 * Provides the sent-side row on top of IMMessageVHBase: it inflates the subclass content into the
 * sent bubble, shows the current user's avatar, and maps the message's delivery status onto a
 * status area holding a spinner and a failure icon. bindView wires clicks on the bubble, avatar
 * and status icon, while only updateStatus changes the status area.
 */
package com.cloud.im.ui.widget.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.IMClient;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.ui.R;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public abstract class IMMessageVHBaseSent extends IMMessageVHBase {
    protected ViewGroup contentLayoutSent;
    protected ImageView avatar;
    protected ViewGroup statusLayout;
    protected ImageView status;
    protected ProgressBar progress;

    public IMMessageVHBaseSent(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);

        contentLayoutSent = contentLayout.findViewById(R.id.im_msg_content_layout_sent);

        // contentResourceId() is called from this constructor, before subclass field initializers
        // run, so overrides must return a constant.
        View contentView = LayoutInflater.from(itemView.getContext())
                                          .inflate(contentResourceId(), null);
        // WRAP_CONTENT in both directions, so the sent bubble sizes to its content.
        contentLayoutSent.addView(contentView, new ViewGroup.LayoutParams(-2, -2));

        avatar = contentLayout.findViewById(R.id.im_msg_avatar);
        statusLayout = contentLayout.findViewById(R.id.im_msg_status_layout);
        status = contentLayout.findViewById(R.id.im_msg_status);
        progress = contentLayout.findViewById(R.id.im_msg_progress);
        progress.setIndeterminateDrawable(itemView.getContext().getResources().getDrawable(R.drawable.im_msg_loading_progress));
    }

    @Override
    protected int baseContentResourceId() {
        return R.layout.im_message_item_base_sent;
    }

    @Override
    public void bindView(ChatMessage data, int position, IMConversation conversation) {
        super.bindView(data, position, conversation);

        // The avatar comes from IMClient's current user, not the conversation; with no user an
        // empty URL is loaded with the im_default_head placeholder.
        IMConversation user = IMClient.getInstance().getUser();
        String avatarUrl = user != null ? user.getAvatar() : "";
        Glide.with(itemView.getContext())
             .load(avatarUrl)
             .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                    .placeholder(R.drawable.im_default_head)
                                    .transform(new Transformation[]{new CircleCrop()}))
             .into(avatar);

        registerItemAction(contentLayoutSent, "ACTION_CLICK_ITEM", data, position);
        registerItemAction(avatar, "ACTION_CLICK_HEAD", data, position);
        // The status icon gets its own action, so a tap on it is reported as ACTION_CLICK_STATUS,
        // apart from the bubble.
        registerItemAction(status, "ACTION_CLICK_STATUS", data, position);
    }

    @Override
    public void updateStatus(ChatMessage data) {
        // bindView leaves the status area alone, so its visibility changes only here; an unlisted
        // status keeps whatever the last call set.
        switch (data.status) {
            case SEND_SUCC: {
                onSendSuccess();
                break;
            }

            case SEND_FAIL: {
                onSendFailed();
                break;
            }

            case SENDING: {
                onSending();
                break;
            }

            case RECV_UNREADED: {
                onReceivedUnread();
                break;
            }

            case RECV_READED: {
                onReceivedRead();
                break;
            }

            default: {

            }
        }
    }

    /**
     * Hiding statusLayout hides the spinner and icon with it without touching their own
     * visibility, so a later status must set both children again, as the other handlers do.
     */
    public void onSendSuccess() {
        statusLayout.setVisibility(View.GONE);
    }

    /**
     * Shows im_msg_failed in place of the spinner.
     */
    public void onSendFailed() {
        statusLayout.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        status.setVisibility(View.VISIBLE);
        status.setImageResource(R.drawable.im_msg_failed);
    }

    public void onSending() {
        statusLayout.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
        status.setVisibility(View.GONE);
    }

    /**
     * Both receive statuses give the same result: the area stays visible and takes space, but
     * neither child is shown.
     */
    public void onReceivedUnread() {
        statusLayout.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        status.setVisibility(View.GONE);
    }

    public void onReceivedRead() {
        statusLayout.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        status.setVisibility(View.GONE);
    }
}
