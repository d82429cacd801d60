/*
 * Row for a gift request sent from this side. It adds its gift layout to the base row, loads the
 * gift image with Glide and plays a pop-in on the image 100 ms after each bind. The pop-in chains
 * three scale steps around the image's center: 0 to 1 over 250 ms, down to 0.8 over 150 ms, and
 * back to 1 over 150 ms. The gift layout reports ACTION_CLICK_GIFT_REQUEST, and release cancels
 * the animation when the adapter recycles the row.
 */
package com.cloud.im.ui.widget.livevideo;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.GiftRequestEntity;
import com.cloud.im.ui.R;

public class IMLiveVideoVHGiftRequestSent extends IMLiveVideoVHBase {

    /**
     * Built once by the first playAnim and restarted on each later bind; its end listener creates
     * the second and third steps fresh every run.
     */
    private ScaleAnimation animation;
    public ViewGroup giftlayout;
    public ImageView image;

    public IMLiveVideoVHGiftRequestSent(@NonNull View itemView, @NonNull IMLiveVideoAdapter adapter) {
        super(itemView, adapter);
        this.giftlayout = contentLayout.findViewById(R.id.im_gift_layout);
        this.image = contentLayout.findViewById(R.id.im_msg_image);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_live_video_item_gift_request_sent;
    }

    @Override
    public void bindView(ChatMessage msg, int position) {
        super.bindView(msg, position);
        // Only a GiftRequestEntity supplies the image; any other extension data loads nothing.
        if (msg.extensionData instanceof GiftRequestEntity) {
            GiftRequestEntity entity = (GiftRequestEntity) msg.extensionData;
            // ALL keeps both the source and the transformed image in the disk cache; dontAnimate
            // switches off Glide's own fade.
            Glide.with(image.getContext()).load(entity.image).apply(
                    new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()).into(image);
        }
        // Delayed 100 ms through the view's message queue; it runs whether or not an image was
        // loaded.
        image.postDelayed(new Runnable() {
            @Override
            public void run() {
                playAnim();
            }
        }, 100);
        // Taps inside the gift layout reach this listener instead of the row's ACTION_CLICK_ITEM
        // one.
        registerItemAction(giftlayout, "ACTION_CLICK_GIFT_REQUEST", msg, position);
    }

    @Override
    public void release() {
        super.release();
        cancelAnim();
    }

    private void playAnim() {
        if (animation == null) {
            animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(250);
            animation.setRepeatCount(0);
            animation.setRepeatMode(0);
            // Without fillAfter, the image would return to its unscaled size between the chained
            // steps.
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Begins at full size, where the first step stopped, and shrinks to 80
                    // percent; its end listener scales back to full size.
                    Animation anim = new ScaleAnimation(1f, 0.8f, 1f, 0.8f,
                            ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                    anim.setDuration(150);
                    anim.setRepeatCount(0);
                    anim.setRepeatMode(0);
                    anim.setFillAfter(true);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Animation anim = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                            anim.setDuration(150);
                            anim.setRepeatCount(0);
                            anim.setRepeatMode(0);
                            anim.setFillAfter(true);
                            image.startAnimation(anim);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    image.startAnimation(anim);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        image.startAnimation(animation);
    }

    /**
     * Cancels the cached step and clears any step still running, leaving the reused image
     * unscaled.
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
