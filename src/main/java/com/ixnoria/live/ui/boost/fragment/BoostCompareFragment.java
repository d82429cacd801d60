/*
 * Shows the current user's avatar twice and plays a two-stage animation that contrasts a short
 * "before" bar with an "after" bar five times taller. initViewsAndData loads the same head picture
 * into both image views and then calls startAnim. startAnim hides the avatars and grows both bars
 * together, and only when that growth ends does it reveal the avatars with a pop-in scale. The two
 * animators run in sequence through the end listener, and both change the binding's views
 * directly, so the binding must already exist when initViewsAndData runs.
 */
package com.ixnoria.live.ui.boost.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseFragment;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.databinding.FragmentBoostCompareBinding;
import com.ixnoria.live.util.transform.ImageTransformation;
import com.ixnoria.live.util.ScreenUtils;

public class BoostCompareFragment extends BaseFragment<FragmentBoostCompareBinding> {

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_boost_compare;
    }

    @Override
    protected void initViewsAndData(final View container) {
        final String headPic = UserManager.getInstance().getUserInfo().getHeadPic();
        Glide.with(mBinding.imgBeforeHead)
                .load(headPic)
                .apply(new RequestOptions().transform(new ImageTransformation())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(mBinding.imgBeforeHead);
        Glide.with(mBinding.imgAfterHead)
                .load(headPic)
                .apply(new RequestOptions().transform(new ImageTransformation())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(mBinding.imgAfterHead);
        startAnim();
    }

    private void startAnim() {
        // Hidden first so the avatars appear only after the bars have finished growing.
        mBinding.imgBeforeHead.setVisibility(View.INVISIBLE);
        mBinding.imgAfterHead.setVisibility(View.INVISIBLE);

        // The animated value is in dp, so the before bar ends at 56dp and the after bar at 280dp.
        final ValueAnimator heightAnim = ValueAnimator.ofFloat(0, 56);
        final ConstraintLayout.LayoutParams beforeParams =
                (ConstraintLayout.LayoutParams) mBinding.vBefore.getLayoutParams();
        final ConstraintLayout.LayoutParams afterParams =
                (ConstraintLayout.LayoutParams) mBinding.vAfter.getLayoutParams();

        // On each frame the shared LayoutParams objects are changed and set back so layout is
        // requested again. The float is cut to an int before conversion, so at value 20.7 the
        // before bar is dp2px(20) and the after bar dp2px(103).
        heightAnim.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            beforeParams.height = ScreenUtils.dp2px((int) value);
            afterParams.height = ScreenUtils.dp2px((int) (value * 5));
            mBinding.vBefore.setLayoutParams(beforeParams);
            mBinding.vAfter.setLayoutParams(afterParams);
        });
        heightAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                mBinding.imgBeforeHead.setVisibility(View.VISIBLE);
                mBinding.imgAfterHead.setVisibility(View.VISIBLE);

                // The scale starts at zero, overshoots to 1.2 and settles at 1.0, so both avatars
                // pop in and end at natural size.
                final ValueAnimator scaleAnim = ValueAnimator.ofFloat(0f, 1.2f, 1.0f);
                scaleAnim.addUpdateListener(scaleAnimation -> {
                    final float value = (float) scaleAnimation.getAnimatedValue();
                    mBinding.imgBeforeHead.setScaleX(value);
                    mBinding.imgBeforeHead.setScaleY(value);
                    mBinding.imgAfterHead.setScaleX(value);
                    mBinding.imgAfterHead.setScaleY(value);
                });
                scaleAnim.setInterpolator(new DecelerateInterpolator());
                scaleAnim.setDuration(800);
                scaleAnim.start();
            }
        });
        // Both stages last 800 ms, so the full sequence takes about 1.6 seconds; the accelerate
        // curve makes the bars speed up as they near full height.
        heightAnim.setDuration(800);
        heightAnim.setInterpolator(new AccelerateInterpolator());
        heightAnim.start();
    }
}
