/*
 * Full-screen, undimmed dialog that briefly shows a gift image, labelled as sent or received.
 * create stores the URL and type as arguments; onViewCreated picks the label and starts a Glide
 * load whose listener drives the rest. When the image is ready, startAnim pulses it and schedules
 * dismissal 800 ms later; when loading fails, only the dismissal is scheduled. The posted runnable
 * is removed in onDestroyView, and a still-running animator is cancelled in onDismiss.
 */
package com.ixnoria.live.zego.ui.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseDialogFragment;
import com.ixnoria.live.databinding.DialogGiftAnimationBinding;

public class GiftAnimationDialog extends BaseDialogFragment<DialogGiftAnimationBinding> {

    /**
     * Type values passed to create; any other value, or none, leaves the label as the layout sets
     * it.
     */
    public static final int FROM_SEND = 1000;
    public static final int FROM_RECEIVE = 1001;
    private static final String GIFT_URL = "gift_url";
    private static final String TYPE = "type";
    private String giftUrl;
    private int fromType;
    private ValueAnimator mValueAnimator;
    /**
     * A single shared instance, so removeCallbacks in onDestroyView cancels the same runnable that
     * was posted. dismissAllowingStateLoss lets the close go ahead even after the state has been
     * saved.
     */
    private final Runnable mDismissRunnable = this::dismissAllowingStateLoss;

    public static GiftAnimationDialog create(FragmentManager fragmentManager, String url, int type) {
        GiftAnimationDialog giftAnimationDialog = new GiftAnimationDialog();
        giftAnimationDialog.setFragmentManger(fragmentManager);
        Bundle bundle = new Bundle();
        bundle.putString(GIFT_URL, url);
        bundle.putInt(TYPE, type);
        giftAnimationDialog.setArguments(bundle);
        return giftAnimationDialog;
    }

    @Override
    public GiftAnimationDialog show() {
        show(mFragmentManager);
        return this;
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_gift_animation;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            giftUrl = arguments.getString(GIFT_URL);
            fromType = arguments.getInt(TYPE);
        }
        if (fromType == FROM_SEND) {
            mBinding.tvGift.setText(R.string.send_gift);
        }

        if (fromType == FROM_RECEIVE) {
            mBinding.tvGift.setText(R.string.received_gift);
        }

        // With an empty URL nothing is loaded, so no animation runs and no dismissal is scheduled
        // here.
        if (!TextUtils.isEmpty(giftUrl)) {
            Glide.with(mBinding.imgGift).load(giftUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // A load failure still closes the dialog after 800 ms; returning false leaves
                    // Glide's normal failure handling in place.
                    mBinding.tvGift.postDelayed(mDismissRunnable, 800);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide still set the image on the target.
                    startAnim();
                    return false;
                }
            }).into(mBinding.imgGift);
        }

    }

    private void startAnim() {
        // Dismissal is timed from the moment the image appears, not from when the dialog opened.
        mBinding.tvGift.postDelayed(mDismissRunnable, 800);
        // The scale dips from 1.0 to 0.8 and back over 150 ms, linearly, on both axes.
        mValueAnimator = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f);
        mValueAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            mBinding.imgGift.setScaleX(value);
            mBinding.imgGift.setScaleY(value);
        });
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.setDuration(150);
        mValueAnimator.start();
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        // Makes the window fill the screen, with no padding or dim, and pins it to the top;
        // configWindow runs before the attributes are written back.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.dimAmount = 0.0f;
            configWindow(window);
            window.setGravity(Gravity.TOP);
            window.setAttributes(lp);
        }
    }

    @Override
    public void onDestroyView() {
        // The null check covers teardown before the views were bound.
        if (mBinding != null) {
            mBinding.tvGift.removeCallbacks(mDismissRunnable);
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only a still-running animator needs cancelling; it is then released so a later dismiss
        // skips it.
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            mValueAnimator.removeAllListeners();
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
    }
}
