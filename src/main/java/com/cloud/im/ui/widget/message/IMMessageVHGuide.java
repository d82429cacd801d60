/*
 * Builds a received guide message with an optional image, title and text taken from a
 * MsgGuideEntity. Each part is shown only when ValueChecks.isNotEmptyString accepts its value and
 * is otherwise set to GONE. The whole received content area is registered as one click action.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.MsgGuideEntity;
import com.cloud.im.ui.R;
import com.cloud.im.ui.image.RoundedCornersTransformation;
import com.cloud.im.util.ValueChecks;

public class IMMessageVHGuide extends IMMessageVHBaseRecv {

    public ImageView image = contentLayoutRecv.findViewById(R.id.im_msg_image);
    public TextView title = contentLayoutRecv.findViewById(R.id.im_msg_title);
    public TextView text = contentLayoutRecv.findViewById(R.id.im_msg_text);
    public ViewGroup btnLayout = contentLayoutRecv.findViewById(R.id.btn_layout);

    public IMMessageVHGuide(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_guide;
    }

    @Override
    protected int baseContentResourceId() {
        return R.layout.im_message_item_guide_base_recv;
    }

    @Override
    public void updateStatus(ChatMessage data) {

    }

    @Override
    public void bindView(ChatMessage chatMessage, int position, IMConversation conversation) {
        super.bindView(chatMessage, position, conversation);

        if (chatMessage.extensionData instanceof MsgGuideEntity) {
            MsgGuideEntity entity = (MsgGuideEntity) chatMessage.extensionData;
            // Setting both VISIBLE and GONE matters because a reused holder may still carry the
            // previous message's visibility; GONE also removes the space the view would take.
            if (ValueChecks.isNotEmptyString(entity.image)) {
                image.setVisibility(View.VISIBLE);
                // Glide applies the transforms in order: CenterCrop fills the view's bounds first,
                // then RoundedCornersTransformation rounds the cropped bitmap; AUTOMATIC lets
                // Glide choose what to cache.
                Glide.with(itemView.getContext())
                        .load(entity.image)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .transform(new CenterCrop(), new RoundedCornersTransformation(itemView.getContext(), 2, 10, 0, 0))
                        )
                        .into(image);
            } else {
                image.setVisibility(View.GONE);
            }

            // Title and text follow the same rule as the image: shown with the value, or GONE when
            // the check fails.
            if (ValueChecks.isNotEmptyString(entity.title)) {
                title.setVisibility(View.VISIBLE);
                title.setText(entity.title);
            } else {
                title.setVisibility(View.GONE);
            }

            if (ValueChecks.isNotEmptyString(entity.text)) {
                text.setVisibility(View.VISIBLE);
                text.setText(entity.text);
            } else {
                text.setVisibility(View.GONE);
            }
        }


        // Registered even when the extension data is not a MsgGuideEntity, so every guide row
        // responds to taps.
        registerItemAction(contentLayoutRecv, "ACTION_CLICK_GUIDE", chatMessage, position);
    }
}
