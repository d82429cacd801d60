/*
 * Builds a layered ripple effect. setResource adds ten copies of an image centred in this
 * RelativeLayout, each paired with its own repeating scale-and-fade AnimationSet. startRipple then
 * schedules the animations on copies 1 and 2 one and two spacing intervals later, so the rings are
 * staggered. clearAnimations stops running animations, and detaching from the window drops any
 * pending scheduled starts. show_spacing_time sets both the delay and the animation period, which
 * is three times the spacing.
 */
package com.ixnoria.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;

public class RippleImageView extends RelativeLayout {

    // 扩散间隔时间
    private int show_spacing_time = 300;
    /**
     * Indexed in parallel with rippleViews: entry i animates view i.
     */
    private AnimationSet[] animationSets = new AnimationSet[10];

    private ImageView[] rippleViews = new ImageView[10];

    private float rippleHeight = 80f;

    private float rippleWidth = 80f;

    /**
     * new Handler() binds to the Looper of the thread that constructs the view.
     */
    private Handler handler = new Handler();

    public RippleImageView(Context context) {
        this(context, null);
    }

    public RippleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleImageView);
        // Index 0 is the spacing in ms, index 1 the width and index 2 the height. Both dimensions
        // default to 80 dp converted to pixels.
        show_spacing_time = a.getInt(0, 300);
        rippleHeight = a.getDimension(2, dpToPx(context, 80f));
        rippleWidth = a.getDimension(1, dpToPx(context, 80f));
        a.recycle();
    }

    public void setResource(int res) {
        Context context = SocialApplication.getContext();
        // The dimensions are already pixels from getDimension.
        LayoutParams params = new LayoutParams((int) (rippleWidth + 0.5f), (int) (rippleHeight + 0.5f));
        params.addRule(CENTER_IN_PARENT, TRUE);

        // All copies share one centred params object, so they overlap exactly until an animation
        // scales them.
        for (int i = 0; i <= 9; i++) {
            rippleViews[i] = new ImageView(context);
            rippleViews[i].setImageResource(res);
            addView(rippleViews[i], params);
            // Each set's duration is fixed here from the current show_spacing_time. A later
            // setShow_spacing_time changes only the delays in startRipple unless setResource runs
            // again.
            animationSets[i] = createAnimationSet();
        }
    }

    @NonNull
    private AnimationSet createAnimationSet() {
        AnimationSet animationSet = new AnimationSet(true);
        //scale动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1f,
                2f,
                1f,
                2f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);

        //设置scale动画执行的时间
        scaleAnimation.setDuration(show_spacing_time * 3);
        //动画重复次数
        scaleAnimation.setRepeatCount(Animation.INFINITE);

        //alpha透明度动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(
                1.0f,
                0.1f);
        //设置alpha动画执行的时间
        alphaAnimation.setDuration(show_spacing_time * 3);
        //动画重复次数
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        //把scaleAnimation和alphaAnimation都加入到动画集合中去
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    private static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    //开启动画
    public void startRipple() {
        // setResource must have run first, because the scheduled tasks use rippleViews[1] and
        // rippleViews[2]. Clearing first restarts any running ripple from the beginning.
        clearAnimations();
        // With the default 300 ms, copy 1 starts at 300 ms and copy 2 at 600 ms. Each cycle lasts
        // 900 ms, so the rings are a third of a cycle apart.
        handler.postDelayed(firstRippleTask, show_spacing_time);
        handler.postDelayed(secondRippleTask, show_spacing_time * 2);
    }

    private Runnable firstRippleTask = () -> startFirstRipple();
    private Runnable secondRippleTask = () -> startSecondRipple();

    private void startFirstRipple() {
        rippleViews[1].startAnimation(animationSets[1]);
    }

    private void startSecondRipple() {
        rippleViews[2].startAnimation(animationSets[2]);
    }

    //停止动画
    public void clearAnimations() {
        for (int i = 0; i < rippleViews.length; i++) {
            if (rippleViews[i] != null) {
                rippleViews[i].clearAnimation();
            }
        }
    }

    public int getShow_spacing_time() {
        return show_spacing_time;
    }

    public void setShow_spacing_time(int show_spacing_time) {
        this.show_spacing_time = show_spacing_time;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing every pending callback keeps the scheduled starts from running after the view
        // leaves the window.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
