/*
 * Binds a received message whose extension data is an AnchorCheckEntity, showing an optional
 * preview image, a title and a description inside the receive bubble built by IMMessageVHBaseRecv.
 * The shared receive binding runs first, then resourceType picks both the image source and the
 * fallback strings used when the entity's own title or description is empty. A click on the bubble
 * reports ACTION_CLICK_ANCHOR_CHECK, and status updates are ignored.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.newmsg.AnchorCheckEntity;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.ui.R;
import com.cloud.im.ui.image.RoundedCornersTransformation;
import com.cloud.im.util.ValueChecks;

public class IMMessageVHAnchorCheck extends IMMessageVHBaseRecv {
    public ImageView image;
    public TextView text;
    public TextView desc;
    public ViewGroup btnLayout;
    public TextView btn;

    /**
     * The base constructors inflate contentResourceId() into contentLayoutRecv before this body
     * runs, so these lookups find the views of the anchor-check layout.
     */
    public IMMessageVHAnchorCheck(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
        image = contentLayoutRecv.findViewById(R.id.im_msg_image);
        text = contentLayoutRecv.findViewById(R.id.im_msg_text);
        desc = contentLayoutRecv.findViewById(R.id.im_msg_desc);
        btnLayout = contentLayoutRecv.findViewById(R.id.btn_layout);
        btn = contentLayoutRecv.findViewById(R.id.im_msg_btn);
    }

    /**
     * Called from the IMMessageVHBaseRecv constructor before this class's fields are set, so it
     * must return a constant.
     */
    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_anchor_check;
    }

    @Override
    public void bindView(ChatMessage data, int position, IMConversation conversation) {
        super.bindView(data, position, conversation);

        // When extensionData is not an AnchorCheckEntity, the image, title and description keep
        // whatever a previous bind of this recycled holder set.
        if (data.extensionData instanceof AnchorCheckEntity) {
            AnchorCheckEntity anchorCheckEntity = (AnchorCheckEntity) data.extensionData;

            switch (anchorCheckEntity.resourceType) {
                // Type 1 loads the entity's resourceUrl, center-cropped and then passed through
                // RoundedCornersTransformation.
                case 1: {
                    image.setVisibility(View.VISIBLE);
                    Glide.with(itemView.getContext())
                         .load(anchorCheckEntity.resourceUrl)
                         .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                                .transform(new Transformation[]{new CenterCrop(),
                                                   new RoundedCornersTransformation(itemView.getContext(), 2, 10, 0, 0)}))
                         .into(image);
                    break;
                }
                // Type 2 ignores resourceUrl and shows the bundled im_msg_anchor_check_video
                // drawable with the same crop and corners.
                case 2: {
                    image.setVisibility(View.VISIBLE);
                    Glide.with(itemView.getContext())
                         .load(R.drawable.im_msg_anchor_check_video)
                         .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                                .transform(new Transformation[]{new CenterCrop(),
                                                   new RoundedCornersTransformation(itemView.getContext(), 2, 10, 0, 0)}))
                         .into(image);

                    break;
                }
                // Any other type hides the image; as the last branch it needs no break.
                default: {
                    image.setVisibility(View.GONE);
                }
            }

            // A non-empty title from the entity wins; otherwise types 1 and 2 fall back to
            // photo_check_title and video_check_title, and any other type hides the text, so type
            // 3 with no title shows nothing.
            if (ValueChecks.isNotEmptyString(anchorCheckEntity.title)) {
                text.setVisibility(View.VISIBLE);
                text.setText(anchorCheckEntity.title);
            } else {
                if (anchorCheckEntity.resourceType == 1) {
                    text.setVisibility(View.VISIBLE);
                    text.setText(text.getContext().getString(R.string.photo_check_title));
                } else if (anchorCheckEntity.resourceType == 2) {
                    text.setVisibility(View.VISIBLE);
                    text.setText(text.getContext().getString(R.string.video_check_title));
                } else {
                    text.setVisibility(View.GONE);
                }
            }

            // Same rule as the title: the entity's text first, then photo_check_desc or
            // video_check_desc by type, else hidden.
            if (ValueChecks.isNotEmptyString(anchorCheckEntity.desc)) {
                desc.setVisibility(View.VISIBLE);
                desc.setText(anchorCheckEntity.desc);
            } else {
                if (anchorCheckEntity.resourceType == 1) {
                    desc.setVisibility(View.VISIBLE);
                    desc.setText(text.getContext().getString(R.string.photo_check_desc));
                } else if (anchorCheckEntity.resourceType == 2) {
                    desc.setVisibility(View.VISIBLE);
                    desc.setText(text.getContext().getString(R.string.video_check_desc));
                } else {
                    desc.setVisibility(View.GONE);
                }
            }
        }

        // This replaces the ACTION_CLICK_ITEM listener the receive base put on the same view,
        // because a view keeps only its last click listener.
        registerItemAction(contentLayoutRecv, "ACTION_CLICK_ANCHOR_CHECK", data, position);
    }

    /**
     * Left empty so the base receive handling of read and unread status never toggles the status
     * icon for this message type.
     */
    @Override
    public void updateStatus(ChatMessage data) {
    }
}
