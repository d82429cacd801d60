package com.ixnoria.live.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.Random;

/**
 * Holds a native ad and limits where it may be clicked. With limitAction 1 the whole ad is
 * clickable. Otherwise a tap reaches the ad only with a chance of showRate percent; any other tap
 * is kept from the ad and asks the listener for a fresh ad.
 */
public class AdLimitLayout extends FrameLayout {

    public interface LimitListener {
        void onLimit();
    }

    private final Random random = new Random();
    private int limitAction;
    private int showRate;
    private LimitListener limitListener;

    public AdLimitLayout(Context context) {
        super(context);
    }

    /** As the profile layout inflates it. */
    public AdLimitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLimitAction(int limitAction) {
        this.limitAction = limitAction;
    }

    public void setShowRate(int showRate) {
        this.showRate = showRate;
    }

    public void setLimitListener(LimitListener limitListener) {
        this.limitListener = limitListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The roll is made once, on ACTION_DOWN. The rest of a gesture follows the down's fate.
        // nextInt gives 0..99, so showRate 30 lets 30% of taps through, 0 blocks all and 100
        // passes all.
        if (limitAction == 1 || ev.getAction() != MotionEvent.ACTION_DOWN || random.nextInt(100) < showRate) {
            return false;
        }
        if (limitListener != null) {
            limitListener.onLimit();
        }
        // Intercepting takes the whole gesture from the ad view.
        return true;
    }
}
