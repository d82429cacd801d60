/*
 * Row for a gift request received from the other side. It adds its gift content to the base row,
 * loads the gift image with Glide and, 100 ms after each bind, plays a pop-in on that image. The
 * pop-in is three chained scale steps around the image's center: 0 to 1 in 250 ms, 1 to 0.8 in 150
 * ms, then 0.8 to 1 in 150 ms, 550 ms in all. Apart from the whole-row click, it reports separate
 * actions for the gift area and the send button, and release cancels the animation when the
 * adapter recycles the row.
 */
package com.cloud.im.ui.widget.livevideo;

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
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.GiftRequestEntity;
import com.cloud.im.ui.R;

public class IMLiveVideoVHGiftRequestRecv extends IMLiveVideoVHBase {

    /**
     * Created by the first playAnim and restarted on every later bind; the second and third steps
     * are created fresh each run.
     */
    private ScaleAnimation animation;
    public ViewGroup giftContent;
    public TextView send;
    public ImageView image;

    public IMLiveVideoVHGiftRequestRecv(@NonNull View itemView, @NonNull IMLiveVideoAdapter adapter) {
        super(itemView, adapter);
        this.giftContent = contentLayout.findViewById(R.id.im_gift_content);
        this.send = contentLayout.findViewById(R.id.im_gift_send);
        this.image = contentLayout.findViewById(R.id.im_msg_image);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_live_video_item_gift_request_recv;
    }

    @Override
    public void bindView(ChatMessage msg, int position) {
        super.bindView(msg, position);
        // Only a GiftRequestEntity supplies the image; other extension data loads nothing into the
        // view.
        if (msg.extensionData instanceof GiftRequestEntity) {
            GiftRequestEntity entity = (GiftRequestEntity) msg.extensionData;
            // DiskCacheStrategy.ALL caches both the source and the transformed image on disk, and
            // dontAnimate turns off Glide's own transition.
            Glide.with(image.getContext()).load(entity.image).apply(
                    new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()).into(image);
        }
        // Queued on the view's message queue 100 ms later; it runs whether or not an image was
        // loaded.
        image.postDelayed(new Runnable() {
            @Override
            public void run() {
                playAnim();
            }
        }, 100);
        // These child views take clicks in their own area, so taps there report these actions
        // instead of the row's ACTION_CLICK_ITEM.
        registerItemAction(giftContent, "ACTION_CLICK_GIFT_REQUEST", msg, position);
        registerItemAction(send, "ACTION_CLICK_GIFT_REQUEST_SEND", msg, position);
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
            // Keeps the final scale after each step ends, so the image does not snap back to full
            // size between steps.
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Starts at full size, where the first step ended, and shrinks to 80 percent;
                    // its own end listener chains the step back to full size.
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
     * Stops the cached first step and clears whatever step is running, so the reused view shows
     * the image unscaled.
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
