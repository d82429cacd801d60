/*
 * Builds the row for a received gift request. When the message carries a GiftRequestEntity, the
 * gift image is loaded with Glide. A pop-in animation is then queued on the image, and the gift
 * area and the send button are registered as two separate item actions. The pop-in is a chain of
 * three steps run through listeners: 0 to 1 over 250 ms, 1 to 0.8 over 150 ms, then back to 1 over
 * 150 ms. The first step is built once and kept for later binds, and release cancels it and clears
 * the image.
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
import com.cloud.im.model.newmsg.GiftRequestEntity;
import com.cloud.im.ui.R;
import com.opensource.svgaplayer.SVGAImageView;

public class IMMessageVHGiftRequestRecv extends IMMessageVHBaseRecv {

    public ViewGroup giftContent = contentLayoutRecv.findViewById(R.id.im_gift_content);
    public TextView send = contentLayoutRecv.findViewById(R.id.im_gift_send);
    public ImageView image = contentLayoutRecv.findViewById(R.id.im_msg_image);
    public SVGAImageView svg = contentLayoutRecv.findViewById(R.id.im_msg_svg);

    /**
     * Created on the first playAnim call and reused on every later bind of this holder; cancelAnim
     * reads it to stop a running pop-in.
     */
    private ScaleAnimation animation;

    public IMMessageVHGiftRequestRecv(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    protected int baseContentResourceId() {
        // Gift-specific outer layout for received rows, used with the inner layout returned by
        // contentResourceId.
        return R.layout.im_message_item_gift_base_recv;
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_gift_request_recv;
    }

    /**
     * Empty body, so a status update on this row changes nothing here.
     */
    @Override
    public void updateStatus(ChatMessage data) {

    }

    @Override
    public void bindView(ChatMessage chatMessage, int position, IMConversation conversation) {
        super.bindView(chatMessage, position, conversation);

        // With other extension data the image load is skipped, but the animation and both click
        // actions below are still set up.
        if (chatMessage.extensionData instanceof GiftRequestEntity) {
            GiftRequestEntity entity = (GiftRequestEntity) chatMessage.extensionData;

            // Caches to disk with DiskCacheStrategy.ALL, and dontAnimate turns off Glide's own
            // transition so only the scale animation moves the image.
            Glide.with(image.getContext())
                    .load(entity.image)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate())
                    .into(image);
        }

        // Posting with a 100 ms delay runs playAnim later from the image's message queue, after
        // this bind has returned.
        image.postDelayed(new Runnable() {
            @Override
            public void run() {
                playAnim();
            }
        }, 100);
        // Both actions carry the same message and position and differ only by action string: a tap
        // on the gift area versus a tap on the send button.
        registerItemAction(giftContent, "ACTION_CLICK_GIFT_REQUEST", chatMessage, position);
        registerItemAction(send, "ACTION_CLICK_GIFT_REQUEST_SEND", chatMessage, position);
    }

    @Override
    public void release() {
        super.release();
        svg.c();

        // Runs after the base release and stops both the stored first step and whichever step is
        // currently attached to the image.
        cancelAnim();
    }

    private void playAnim() {
        if (animation == null) {
            // The pivot is 0.5 of the view's own width and height, so the image grows from its
            // centre, from nothing to full size.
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
                    // Each step starts where the previous one ended, 1 to 0.8 here and then 0.8 to
                    // 1, so a full pop-in takes 250 + 150 + 150 = 550 ms and ends at normal size.
                    Animation shrinkAnimation = new ScaleAnimation(1, 0.8f, 1, 0.8f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    shrinkAnimation.setDuration(150);
                    shrinkAnimation.setRepeatCount(0);
                    shrinkAnimation.setRepeatMode(0);
                    // Fill-after holds the image at 0.8 until the grow step takes over; without it
                    // the view would return to full size when this step ends.
                    shrinkAnimation.setFillAfter(true);
                    shrinkAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Last step of the chain; it has no listener, so nothing follows it.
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
        // Restarts the stored first step on every call, and its listener then builds fresh shrink
        // and grow steps each time.
        image.startAnimation(animation);
    }

    /**
     * Cancelling only the stored step would leave a shrink or grow step running, so clearAnimation
     * also detaches whatever the image currently holds.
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
