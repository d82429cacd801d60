/*
 * Builds the row for a sent gift request. When the extension data is a GiftRequestEntity, the gift
 * image is loaded through Glide. A delayed pop-in is then started on it, and the gift layout
 * becomes the one tap target. The pop-in chains three scale steps through listeners: 0 to 1 in 250
 * ms, 1 to 0.8 in 150 ms, 0.8 to 1 in 150 ms. Only the first step is kept in a field, and release
 * cancels it and clears the image.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.GiftRequestEntity;
import com.cloud.im.ui.R;
import com.opensource.svgaplayer.SVGAImageView;

public class IMMessageVHGiftRequestSent extends IMMessageVHBaseSent {

    public ViewGroup giftlayout = contentLayoutSent.findViewById(R.id.im_gift_layout);
    public ImageView image = contentLayoutSent.findViewById(R.id.im_msg_image);
    public SVGAImageView svg = contentLayoutSent.findViewById(R.id.im_msg_svg);

    /**
     * Built lazily by playAnim and reused across rebinds; cancelAnim uses it to stop a running
     * pop-in.
     */
    private ScaleAnimation animation;

    public IMMessageVHGiftRequestSent(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_gift_request_sent;
    }

    @Override
    public void bindView(ChatMessage chatMessage, int position, IMConversation conversation) {
        super.bindView(chatMessage, position, conversation);

        // Any other extension data leaves the image untouched, yet the pop-in and click
        // registration still run.
        if (chatMessage.extensionData instanceof GiftRequestEntity) {
            GiftRequestEntity entity = (GiftRequestEntity) chatMessage.extensionData;

            // DiskCacheStrategy.ALL keeps images on disk, and dontAnimate stops Glide's fade so it
            // does not overlap the scale steps.
            Glide.with(image.getContext())
                    .load(entity.image)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate())
                    .into(image);
        }

        // The 100 ms postDelayed moves playAnim out of the bind call and onto the image's message
        // queue.
        image.postDelayed(new Runnable() {
            @Override
            public void run() {
                playAnim();
            }
        }, 100);

        // A single action string covers this row; sent requests have no separate send button
        // action.
        registerItemAction(giftlayout, "ACTION_CLICK_GIFT_REQUEST", chatMessage, position);
    }

    @Override
    public void release() {
        super.release();
        svg.c();

        // After the base release, stops the pop-in wherever in its three steps it is.
        cancelAnim();
    }

    private void playAnim() {
        if (animation == null) {
            // Scales from 0 to 1 about the view's centre (pivot 0.5 of its own size in both axes).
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
                    // Starts at the scale the first step ended on, so there is no jump: 1 down to
                    // 0.8, then the grow step returns to 1.
                    Animation shrinkAnimation = new ScaleAnimation(1, 0.8f, 1, 0.8f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    shrinkAnimation.setDuration(150);
                    shrinkAnimation.setRepeatCount(0);
                    shrinkAnimation.setRepeatMode(0);
                    // Keeps the 0.8 scale in place until the grow step replaces it.
                    shrinkAnimation.setFillAfter(true);
                    shrinkAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Final step with no listener, ending the chain at full size 550 ms
                            // after the pop-in began.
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
        // Each call restarts the shared first step, and its listener creates new shrink and grow
        // steps every time.
        image.startAnimation(animation);
    }

    /**
     * Cancels the stored step and also clears the image, because a shrink or grow step may be the
     * one running.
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
