/*
 * Builds the row for a sent gift. It loads the gift image from a MsgGiftEntity and shows the gift
 * count as "× n", treating a missing or non-positive count as 1. After a 100 ms delay it plays a
 * three-step pop-in on the image: 0 to 1 in 250 ms, then 1 to 0.8 and back to 1 in 150 ms each.
 * The first step is kept in a field and reused, and release cancels it and clears the image.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.MsgGiftEntity;
import com.cloud.im.ui.R;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.Locale;

public class IMMessageVHGiftSent extends IMMessageVHBaseSent {

    public ViewGroup giftlayout = contentLayoutSent.findViewById(R.id.im_gift_layout);
    public ImageView image = contentLayoutSent.findViewById(R.id.im_msg_image);
    public SVGAImageView svg = contentLayoutSent.findViewById(R.id.im_msg_svg);
    public TextView num = contentLayoutSent.findViewById(R.id.im_msg_num);

    /**
     * Set on the first playAnim call and reused afterwards; read by cancelAnim.
     */
    private ScaleAnimation animation;

    public IMMessageVHGiftSent(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    protected int baseContentResourceId() {
        // Gift-specific outer layout for sent rows, used with the inner layout below.
        return R.layout.im_message_item_gift_base_sent;
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_gift_sent;
    }

    @Override
    public void bindView(ChatMessage chatMessage, int position, IMConversation conversation) {
        super.bindView(chatMessage, position, conversation);

        // Other extension data skips both the image and the count text, so the count view keeps
        // whatever it showed before; the pop-in and click still run.
        if (chatMessage.extensionData instanceof MsgGiftEntity) {
            MsgGiftEntity entity = (MsgGiftEntity) chatMessage.extensionData;

            // Disk cache ALL and dontAnimate: no Glide transition competes with the scale
            // animation.
            Glide.with(image.getContext())
                    .load(entity.image)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate())
                    .into(image);

            // A count of zero or less is written back to the entity as 1; e.g. num -3 becomes 1
            // and shows "× 1", while num 5 stays 5.
            entity.num = entity.num > 0 ? entity.num : 1;
            // Locale.ENGLISH keeps the digits ASCII whatever the device language, e.g. num 12
            // renders as "× 12".
            num.setText(String.format(Locale.ENGLISH, "× %d", entity.num));
        }

        // Delayed by 100 ms through the image's message queue, so the pop-in starts after this
        // bind returns.
        image.postDelayed(new Runnable() {
            @Override
            public void run() {
                playAnim();
            }
        }, 100);

        // The whole gift layout is the tap target, sent with this message and its position.
        registerItemAction(giftlayout, "ACTION_CLICK_GIFT", chatMessage, position);
    }

    @Override
    public void release() {
        super.release();
        svg.c();

        // Stops the pop-in after the base release, whichever step is running.
        cancelAnim();
    }

    private void playAnim() {
        if (animation == null) {
            // Grows from 0 to 1 about the centre, since the pivots are 0.5 relative to the view
            // itself.
            animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(250);
            animation.setRepeatCount(0);
            animation.setRepeatMode(0);
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Continues from scale 1 down to 0.8; the grow step then returns it to 1, for
                    // 550 ms in all.
                    Animation shrinkAnimation = new ScaleAnimation(1, 0.8f, 1, 0.8f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    shrinkAnimation.setDuration(150);
                    shrinkAnimation.setRepeatCount(0);
                    shrinkAnimation.setRepeatMode(0);
                    // Fill-after holds 0.8 until the grow step starts; otherwise the image would
                    // return to full size in between.
                    shrinkAnimation.setFillAfter(true);
                    shrinkAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Final step; with no listener the chain ends here at normal size.
                            Animation growAnimation = new ScaleAnimation(0.8f, 1, 0.8f, 1,
                                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            growAnimation.setDuration(150);
                            growAnimation.setRepeatCount(0);
                            growAnimation.setRepeatMode(0);
                            growAnimation.setFillAfter(true);
                            image.startAnimation(growAnimation);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    image.startAnimation(shrinkAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        // Restarts the shared first step each call, and its listener rebuilds the later two steps.
        image.startAnimation(animation);
    }

    /**
     * The image may be running a shrink or grow step rather than the stored one, so both cancel
     * and clearAnimation are needed.
     */
    private void cancelAnim() {
        if (animation != null) {
            animation.cancel();
        }
        if (image != null) {
            image.clearAnimation();
        }
    }
}
