/*
 * Shows one gift-sending notice as a row inside a LinearLayout. create adds it off-screen,
 * bindGift fills in the sender, receiver and gift and plans how the gift count ticks up, and show
 * runs the slide-in, the count pulses and a timed slide-out. The count climbs over a chain of
 * scale pulses: each pulse's end handler bumps pulseIndex, adds the next share from getNumber and
 * starts another pulse. When the slide-out ends, the view cancels its animations, removes itself
 * from the parent and calls the listener. bindGift should run before show, since show's exit delay
 * reads the display duration that bindGift sets.
 */
package com.cloud.im.ui.widget.livegift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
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

public class IMLiveGiftCommonView extends FrameLayout {

    //动画时间控制
    private static int displayDuration = 8000;//礼物显示持续时间
    private static int slideDuration = 1000;//水平滑动时间
    private static int reservedTime = 2000;//礼物数数动画最多能占用的缓冲时间
    private static int exitLeadTime = 1000;//礼物连击转退场的前导时间
    private static int frameDuration = 200;//单帧动效时长

    private ImageView fromAvatarView;
    private TextView fromNickView;
    private TextView toNickView;
    private ImageView giftImageView;
    private TextView numberView;

    private ViewGroup parentView;
    private GiftAnimationListener listener;

    private ObjectAnimator enterAnimator;

    private ObjectAnimator exitAnimator;

    private ScaleAnimation pulseAnimation;

    /**
     * Counting plan filled in by bindGift: totalCount gifts are spread over pulsesPerRound pulses,
     * countPerPulse each, and the first remainderCount pulses add one more.
     */
    private int totalCount = 1;
    private int countPerPulse = 1;
    private int pulsesPerRound = 1;
    private int remainderCount = 0;

    /**
     * shownCount is the running total added so far. pulseIndex is the 1-based number of the pulse
     * now playing, and it decides in getNumber whether that pulse gets the extra one.
     */
    private int shownCount = 0;
    private int pulseIndex = 1;

    public IMLiveGiftCommonView(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View view = View.inflate(getContext(), R.layout.im_live_gift_common_view, null);
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        fromAvatarView = view.findViewById(R.id.im_live_gift_view_avatar);
        fromNickView = view.findViewById(R.id.im_live_gift_view_from_nick);
        toNickView = view.findViewById(R.id.im_live_gift_view_to_nick);
        giftImageView = view.findViewById(R.id.im_live_gift_view_image);
        numberView = view.findViewById(R.id.im_live_gift_view_num);
    }

    public static IMLiveGiftCommonView create(LinearLayout parentView, GiftAnimationListener listener) {
        IMLiveGiftCommonView view = new IMLiveGiftCommonView(parentView.getContext());
        parentView.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.parentView = parentView;
        // Starts one parent width to the left (to the right under RTL), so the view sits
        // off-screen before the slide-in. The width reads 0 if the parent has not been laid out
        // yet.
        view.setTranslationX(DeviceInfo.isRtlLayout() ? parentView.getWidth() : -parentView.getWidth());
        view.listener = listener;
        return view;
    }

    public IMLiveGiftCommonView bindGift(LiveMessage message, int displayTime) {
        // Set before the pulse plan is computed, so the plan and show() timing use this display.
        displayDuration = displayTime;
        // Short displays drop the counting buffer so the pulses get that time. For example, with
        // 4000 ms the plan is (4000 - 0 - 1000) / 200 = 15 pulses.
        if (displayTime <= 4000) {
            reservedTime = 0;
        }
        if (message != null && message.extData instanceof LiveSendGiftInfo) {
            LiveSendGiftInfo giftSend = (LiveSendGiftInfo) message.extData;
            //设置发送者头像
            Glide.with(fromAvatarView.getContext()).load(message.fromAvatar)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.im_default_head)
                            .transform(new Transformation[]{new CircleCrop()}))
                    .into(fromAvatarView);
            //设置发送者昵称
            fromNickView.setText(message.fromNick);
            //赠送对象
            if (giftSend.giftInfo != null) {
                Glide.with(giftImageView.getContext()).load(giftSend.giftInfo.image).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()).into(giftImageView);
                this.totalCount = giftSend.giftInfo.num;
                // Uses this bind's display time, set above. Example with 8000, 2000, 1000 and 200:
                // (8000 - 2000 - 1000) / 200 = 25 pulses.
                pulsesPerRound = (displayDuration - reservedTime - slideDuration) / frameDuration;
                // Large totals are split across all pulses: 53 gifts over 25 pulses gives 2 per
                // pulse with a remainder of 3. A total of 25 or less goes out in one step, because
                // countPerPulse becomes the whole total. pulsesPerRound must be positive for this
                // division whenever totalCount exceeds it.
                countPerPulse = totalCount > pulsesPerRound ? totalCount / pulsesPerRound : totalCount;
                remainderCount = totalCount > pulsesPerRound ? totalCount % pulsesPerRound : 0;
                // The first share is shown right away, before any pulse plays: with 53 gifts,
                // pulse 1 shows 3.
                shownCount = getNumber();
                updateCountText(shownCount);
            }
            //赠送对象
            if (giftSend.userInfo != null) {
                toNickView.setText(giftSend.userInfo.getNickname());
            }
        }

        return this;
    }

    /**
     * 依据"余数平均分散至每一轮"的原则，计算当轮次数
     */
    private int getNumber() {
        // Pulses 1 through remainderCount add countPerPulse + 1, and later pulses add
        // countPerPulse. For 53 over 25 pulses that gives 3, 6, 9, then 11, 13 and so on, reaching
        // 53 at pulse 25. The result is capped at totalCount.
        shownCount = shownCount + (pulseIndex > remainderCount ? countPerPulse : countPerPulse + 1);
        return shownCount >= totalCount ? totalCount : shownCount;
    }

    private void updateCountText(int number) {
        numberView.setText(String.format(Locale.ENGLISH, "x %d", number));
    }

    public void show() {
        startEnterAnimation();
        startPulseAnimation();
        //展示时长结束前发起退场动画
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startExitAnimation();
            }
        }, displayDuration - exitLeadTime);
    }

    /**
     * 横向平移的进场动画
     */
    private void startEnterAnimation() {
        // Posted so the animator reads this view's own width after layout. It slides from one own
        // width off-screen (left, or right under RTL) to 0.
        post(new Runnable() {
            @Override
            public void run() {
                enterAnimator = ObjectAnimator.ofFloat(IMLiveGiftCommonView.this, "translationX", DeviceInfo.isRtlLayout() ? getWidth() : -getWidth(), 0);
                enterAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }
                });
                enterAnimator.setDuration(slideDuration);
                enterAnimator.start();
            }
        });
    }

    /**
     * 横向平移的退场动画
     */
    private void startExitAnimation() {
        // Slides back out to the side it entered from. Only when this slide ends is the view
        // removed and the listener told.
        exitAnimator = ObjectAnimator.ofFloat(this, "translationX", 0, DeviceInfo.isRtlLayout() ? getWidth() : -getWidth());
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Stops any running pulse and the animators before the view is detached and the
                // listener is called.
                cancelAnimations();
                if (parentView != null) {
                    parentView.removeView(IMLiveGiftCommonView.this);
                }
                if (listener != null) {
                    listener.onGiftAnimateFinished();
                }
            }
        });

        exitAnimator.setDuration(slideDuration);
        exitAnimator.start();
    }

    /**
     * 数字跳动动画
     */
    private void startPulseAnimation() {
        // The ScaleAnimation and its listener are built once and restarted for each pulse. Each
        // run grows the number to 1.5 times its size about its center over frameDuration, then
        // drops back because fill-after is off.
        if (pulseAnimation == null) {
            pulseAnimation = new ScaleAnimation(
                    1f, 1.5f,
                    1f, 1.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            pulseAnimation.setDuration(frameDuration);
            pulseAnimation.setRepeatCount(0);
            pulseAnimation.setRepeatMode(0);
            pulseAnimation.setFillAfter(false);
            pulseAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    pulseIndex++;
                    // Pulsing stops once the total is reached or pulseIndex passes pulsesPerRound,
                    // whichever comes first, and the number keeps its last value.
                    if (shownCount < totalCount && pulseIndex <= pulsesPerRound) {
                        updateCountText(getNumber());
                        startPulseAnimation();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        numberView.startAnimation(pulseAnimation);
    }

    /**
     * Called from the exit end handler. Besides the animators and the pulse, it also clears any
     * view animation on the gift image and on this view itself.
     */
    private void cancelAnimations() {
        if (enterAnimator != null) {
            enterAnimator.cancel();
        }
        if (exitAnimator != null) {
            exitAnimator.cancel();
        }
        if (pulseAnimation != null) {
            pulseAnimation.cancel();
        }
        if (giftImageView != null) {
            giftImageView.clearAnimation();
        }
        clearAnimation();
    }

}
