/*
 * Shows a received "like" message as its text plus the liker's avatar, loaded with Glide. Viewers
 * for whom adapter.isVip() returns true see the avatar circle-cropped; other viewers see it
 * blurred. When the message carries no user entity, the default head image is shown instead.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.MsgUserEntity;
import com.cloud.im.ui.R;
import com.ixnoria.live.util.transform.BlurTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class IMMessageVHLike extends IMMessageVHBaseRecv {

    public TextView text;
    public ImageView icon;

    public IMMessageVHLike(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);

        text = contentLayoutRecv.findViewById(R.id.im_msg_text);
        icon = contentLayoutRecv.findViewById(R.id.im_msg_icon);

    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_like;
    }

    @Override
    public void bindView(ChatMessage msg, int position, IMConversation conversation) {
        super.bindView(msg, position, conversation);
        text.setText(msg.content);

        if (msg.extensionData instanceof MsgUserEntity) {
            MsgUserEntity userExtra = (MsgUserEntity)msg.extensionData;

            // Both branches share the disk cache strategy and placeholder; only the transformation
            // differs, a circle crop for VIP viewers and a blur with value 25 otherwise.
            if (adapter.isVip()) {
                Glide.with(itemView.getContext())
                        .load(userExtra.avatar)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .placeholder(R.drawable.im_default_head)
                                .transform(new Transformation[]{new CircleCrop()})
                        )
                        .into(icon);
            } else {
                Glide.with(itemView.getContext())
                        .load(userExtra.avatar)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .placeholder(R.drawable.im_default_head)
                                .transform(new Transformation[]{new BlurTransformation(itemView.getContext(), 25)})
                        )
                        .into(icon);
            }

        } else {
            // Resets the icon explicitly so a recycled holder does not keep the avatar from an
            // earlier message.
            icon.setImageResource(R.drawable.im_default_head);
        }

        // The click action is registered for every like row, whether or not an avatar was found.
        registerItemAction(contentLayoutRecv, "ACTION_CLICK_LIKE", msg, position);
    }

    /**
     * Empty override that does not call super, so status updates change nothing in this row.
     */
    @Override
    public void updateStatus(ChatMessage msg) {

    }

}
