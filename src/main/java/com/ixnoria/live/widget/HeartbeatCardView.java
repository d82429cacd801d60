package com.ixnoria.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnoria.live.R;
import com.ixnoria.live.network.bean.HeartbeatResponse;

/**
 * One card of the heartbeat match: the card art flips while a match is searched; when a match comes
 * (setHeartbeatResponse) the card turns over to the matched user's avatar and name, then tells the
 * listener that it has finished. A flip that gets no match stops by itself after the spin's time.
 */
public class HeartbeatCardView extends FrameLayout {
    /**
     * One full turn takes 500 ms, and twelve turns make a 6 s search spin.
     */
    private static final int FLIP_MS = 500;
    private static final int FLIPS = 12;

    private final ImageView cardImage;
    private final CircleImageView headImage;
    private final TextView nameText;
    private ObjectAnimator flipAnimator;
    private OnHeartbeatCardViewListener listener;

    public HeartbeatCardView(Context context) {
        this(context, null);
    }

    public HeartbeatCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cardImage = new ImageView(context);
        cardImage.setScaleType(ImageView.ScaleType.FIT_XY);
        cardImage.setAdjustViewBounds(true);
        // With adjustViewBounds the card art's proportions set the card's height.
        addView(cardImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // 64 dp converted to pixels for the avatar's side.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        headImage = new CircleImageView(context);
        headImage.setVisibility(GONE);
        addView(headImage, new LayoutParams(size, size, Gravity.CENTER));
        nameText = new TextView(context);
        nameText.setTextColor(0xFFFFFFFF);
        nameText.setVisibility(GONE);
        addView(nameText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setImageResource(int resId) {
        cardImage.setImageResource(resId);
    }

    public void setOnHeartbeatCardViewListenerListener(OnHeartbeatCardViewListener listener) {
        this.listener = listener;
    }

    public void setHeadClickListener(View.OnClickListener clickListener) {
        headImage.setOnClickListener(clickListener);
    }

    /** Starts flipping the card while the match is searched. */
    public void startAnimation() {
        // An earlier animator and its listeners are cleared first, so a restart never runs two.
        stopFlip();
        showHead(false);
        flipAnimator = ObjectAnimator.ofFloat(this, View.ROTATION_Y, 0f, 360f).setDuration(FLIP_MS);
        // The repeat count excludes the first run, so FLIPS - 1 gives 12 turns in all.
        flipAnimator.setRepeatCount(FLIPS - 1);
        flipAnimator.start();
        if (listener != null) {
            listener.onStart();
        }
    }

    /** Turns the card over to the matched user; the listener hears onFinish when it has turned. */
    public void setHeartbeatResponse(HeartbeatResponse response) {
        // The spin is cancelled mid-turn; the reveal then jumps the card to 90°, edge-on.
        stopFlip();
        nameText.setText(response.getUserName());
        Glide.with(this).load(response.getHeadPic()).placeholder(R.drawable.img_heart_beat_plc).into(headImage);
        // From edge-on back to flat in 250 ms, so the card looks as if it turns over to the match.
        ObjectAnimator reveal = ObjectAnimator.ofFloat(this, View.ROTATION_Y, 90f, 0f).setDuration(FLIP_MS / 2);
        reveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
        // The avatar and name are shown before the reveal starts, so they turn into view with the
        // card.
        showHead(true);
        flipAnimator = reveal;
        reveal.start();
    }

    /** Back to the card art, with no match shown. */
    public void reset() {
        stopFlip();
        // Cancelling leaves the angle where the spin stopped, so it is set back to flat.
        setRotationY(0f);
        showHead(false);
    }

    private void showHead(boolean show) {
        headImage.setVisibility(show ? VISIBLE : GONE);
        nameText.setVisibility(show ? VISIBLE : GONE);
    }

    private void stopFlip() {
        if (flipAnimator != null) {
            // Listeners are removed before cancel(), because cancel() would call onAnimationEnd
            // and send onFinish for an interrupted reveal.
            flipAnimator.removeAllListeners();
            flipAnimator.cancel();
            flipAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator is stopped so it does not keep running on a detached view.
        stopFlip();
        super.onDetachedFromWindow();
    }

    public interface OnHeartbeatCardViewListener {
        void onStart();

        void onFinish();
    }
}
