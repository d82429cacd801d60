/*
 * Shows a gift notice with both sender and receiver avatars as a row in a LinearLayout. It slides
 * in from the side opposite the counting view and shows the gift count at once, with no pulses.
 * create adds the view off-screen and stores the parent and listener, bindGift fills in the text
 * and images, and show slides the view in and starts the slide-out after a fixed 4000 ms. When the
 * slide-out ends, the view cancels its animators, removes itself from the parent and calls the
 * listener, in the same finishing order as the counting view.
 */
package com.cloud.im.ui.widget.livegift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.ui.R;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.cloud.im.util.DeviceInfo;
import com.cloud.im.model.live.LiveSendGiftInfo;
import com.cloud.im.model.live.LiveMessage;

import java.util.Locale;

public class IMLiveGiftGlobalView extends FrameLayout {

    private ImageView fromAvatarView;
    private ImageView toAvatarView;
    private TextView fromNickView;
    private TextView toNickView;
    private ImageView giftImageView;
    private TextView numberView;

    private ViewGroup parentView;
    private GiftAnimationListener listener;

    private ObjectAnimator enterAnimator;

    private ObjectAnimator exitAnimator;
    /**
     * Holds the gift count from the last bindGift. It is only shown as text, with no counting
     * animation.
     */
    private int giftCount = 1;

    public IMLiveGiftGlobalView(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View view = View.inflate(getContext(), R.layout.im_live_gift_global_view, null);
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        fromAvatarView = view.findViewById(R.id.im_live_gift_view_from_avatar);
        toAvatarView = view.findViewById(R.id.im_live_gift_view_to_avatar);
        fromNickView = view.findViewById(R.id.im_live_gift_view_from_nick);
        toNickView = view.findViewById(R.id.im_live_gift_view_to_nick);
        giftImageView = view.findViewById(R.id.im_live_gift_view_image);
        numberView = view.findViewById(R.id.im_live_gift_view_num);
    }

    public static IMLiveGiftGlobalView create(LinearLayout parentView, GiftAnimationListener listener) {
        IMLiveGiftGlobalView view = new IMLiveGiftGlobalView(parentView.getContext());
        parentView.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.parentView = parentView;
        // Starts one parent width to the right (left under RTL), off-screen on the side the entry
        // slide comes from.
        view.setTranslationX(DeviceInfo.isRtlLayout() ? -parentView.getWidth() : parentView.getWidth());
        view.listener = listener;
        return view;
    }

    public IMLiveGiftGlobalView bindGift(LiveMessage message) {
        if (message != null && message.extData instanceof LiveSendGiftInfo) {
            LiveSendGiftInfo giftSend = (LiveSendGiftInfo) message.extData;
            //设置发送者头像
            Glide.with(fromAvatarView.getContext()).load(message.fromAvatar)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.im_default_head)
                            .transform(new Transformation[]{new CircleCrop()}))
                    .into(fromAvatarView);
            //设置收到者头像
            Glide.with(toAvatarView.getContext()).load(giftSend.userInfo != null ? giftSend.userInfo.getAvatar() : "")
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.im_default_head)
                            .transform(new Transformation[]{new CircleCrop()}))
                    .into(toAvatarView);
            //设置发送者昵称
            fromNickView.setText(message.fromNick);
            //接收者昵称
            toNickView.setText(giftSend.userInfo != null ? giftSend.userInfo.getNickname() : "");
            //赠送对象
            if (giftSend.giftInfo != null) {
                Glide.with(giftImageView.getContext()).load(giftSend.giftInfo.image).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()).into(giftImageView);
                giftCount = giftSend.giftInfo.num;
                // The full count is written in one step, as "X n" with an upper-case X.
                updateCountText(giftCount);
            }
        }
        return this;
    }

    public void show() {
        startEnterAnimation();
        // Exit starts 4000 ms after show whatever the gift is. With the 1000 ms slides, the notice
        // is gone about 5000 ms after show.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startExitAnimation();
            }
        }, 4000);

    }

    private void updateCountText(int number) {
        numberView.setText(String.format(Locale.ENGLISH, "X %d", number));
    }

    /**
     * 横向平移的进场动画
     */
    private void startEnterAnimation() {
        post(new Runnable() {
            @Override
            public void run() {
                // Posted so the parent width is read after layout. Unlike the counting view, this
                // view slides by the parent's width, not its own.
                enterAnimator = ObjectAnimator.ofFloat(IMLiveGiftGlobalView.this, "translationX", DeviceInfo.isRtlLayout() ? -parentView.getWidth() : parentView.getWidth(), 0);
                enterAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }
                });
                enterAnimator.setDuration(1000);
                enterAnimator.start();
            }
        });
    }

    /**
     * 横向平移的退场动画
     */
    private void startExitAnimation() {
        // Leaves toward the side opposite its entry, so the notice crosses the screen in one
        // direction: right to left in LTR, left to right under RTL.
        exitAnimator = ObjectAnimator.ofFloat(this, "translationX", 0, DeviceInfo.isRtlLayout() ? parentView.getWidth() : -parentView.getWidth());
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Animators are cancelled first, so nothing is still running on the view once it
                // is detached and the listener hears of it.
                cancelAnimations();
                if (parentView != null) {
                    parentView.removeView(IMLiveGiftGlobalView.this);
                }
                if (listener != null) {
                    listener.onGiftAnimateFinished();
                }
            }
        });

        exitAnimator.setDuration(1000);
        exitAnimator.start();
    }

    /**
     * Called from the exit end handler. Besides the two animators, it clears any view animation on
     * the gift image and on this view.
     */
    private void cancelAnimations() {
        if (enterAnimator != null) {
            enterAnimator.cancel();
        }
        if (exitAnimator != null) {
            exitAnimator.cancel();
        }
        if (giftImageView != null) {
            giftImageView.clearAnimation();
        }
        clearAnimation();
    }
}
