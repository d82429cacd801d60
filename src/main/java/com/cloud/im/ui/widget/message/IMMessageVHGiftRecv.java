/*
 * Binds a received gift message: the shared receive row is built first, then the gift image and
 * count come from a MsgGiftEntity and the image plays a short three-stage scale animation. The
 * animation starts 100 ms after bind and is stopped, together with the SVGA view, in release.
 * Clicks on the gift area report ACTION_CLICK_GIFT.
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

public class IMMessageVHGiftRecv extends IMMessageVHBaseRecv {
    public ViewGroup giftlayout;
    public ImageView image;
    public SVGAImageView svg;
    public TextView num;
    /**
     * Created on the first play and reused for every later bind of this holder.
     */
    private ScaleAnimation animation;

    public IMMessageVHGiftRecv(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);

        giftlayout = contentLayoutRecv.findViewById(R.id.im_gift_layout);
        image = contentLayoutRecv.findViewById(R.id.im_msg_image);
        svg = contentLayoutRecv.findViewById(R.id.im_msg_svg);
        num = contentLayoutRecv.findViewById(R.id.im_msg_num);
    }

    /**
     * Swaps in a gift-specific base layout; it must still contain the ids IMMessageVHBaseRecv
     * looks up, at least im_msg_content_layout_recv, which is used right away.
     */
    @Override
    protected int baseContentResourceId() {
        return R.layout.im_message_item_gift_base_recv;
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_gift_recv;
    }

    @Override
    public void bindView(ChatMessage data, int position, IMConversation conversation) {
        super.bindView(data, position, conversation);

        if (data.extensionData instanceof MsgGiftEntity) {
            MsgGiftEntity giftEntity = (MsgGiftEntity) data.extensionData;
            // dontAnimate turns off Glide's own transition for this request, and
            // DiskCacheStrategy.ALL caches both the source and the transformed image.
            Glide.with(image.getContext())
                 .load(giftEntity.image)
                 .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate())
                 .into(image);

            // Counts of zero or less are written back into the entity as 1, so 0 shows "× 1" and 3
            // shows "× 3"; Locale.ENGLISH keeps the digits Western whatever the device locale.
            giftEntity.num = giftEntity.num > 0 ? giftEntity.num : 1;
            num.setText(String.format(Locale.ENGLISH, "× %d", giftEntity.num));
        }

        // Posted whatever the extension data is, so the animation also runs when no gift entity
        // was found.
        image.postDelayed(new Runnable() {
            @Override
            public void run() {
                playAnim();
            }
        }, 100);

        registerItemAction(giftlayout, "ACTION_CLICK_GIFT", data, position);
    }

    @Override
    public void release() {
        super.release();

        svg.c();
        cancelAnim();
    }

    /**
     * One run scales 0 to 1 over 250 ms, then down to 0.8 over 150 ms, then back to 1 over 150 ms,
     * 550 ms in all, each about the image centre. Calling it again restarts from the first stage.
     */
    private void playAnim() {
        if (animation == null) {
            // 实现节奏放大的效果
            animation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F,
                                           Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            animation.setDuration(250);
            animation.setRepeatCount(0);
            animation.setRepeatMode(0);
            // fillAfter holds each stage's end scale until the next stage starts, so there is no
            // jump back to full size between stages.
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The later stages are new objects on each run; cancelAnim cancels only the
                    // first and relies on clearAnimation for these.
                    Animation shrinkAnimation = new ScaleAnimation(1.0F, 0.8F, 1.0F, 0.8F,
                                                              Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                    shrinkAnimation.setDuration(150);
                    shrinkAnimation.setRepeatCount(0);
                    shrinkAnimation.setRepeatMode(0);
                    shrinkAnimation.setFillAfter(true);
                    shrinkAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Animation growAnimation = new ScaleAnimation(0.8F, 1.0F, 0.8F, 1.0F,
                                                                      Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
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

        image.startAnimation(animation);
    }

    private void cancelAnim() {
        if (animation != null) {
            animation.cancel();
        }

        // clearAnimation removes whichever stage is currently attached to the image.
        if (image != null) {
            image.clearAnimation();
        }
    }

    /**
     * Empty, so the base read and unread handling is skipped for gift rows.
     */
    @Override
    public void updateStatus(ChatMessage data) {

    }
}
