/*
 * Recycler adapter for the short-video feed. The adapter only inflates holders and forwards
 * convert to bindData, and all per-item work lives in the holder. The holder loads the cover and
 * avatar with Glide, shows either the lock overlay or the call button, and restarts a pulse
 * animation. Users of type 1 always get the unlocked look. For other users, the item's lock flag
 * chooses between a sharp cover and a tiny, blurred one.
 */
package com.ixnoria.live.ui.shortvideo.adpter;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemShortVideoFeedLayoutBinding;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.network.bean.ShortFeedBean;
import com.ixnoria.live.util.transform.BlurTransformation;
import com.ixnoria.live.util.transform.ImageTransformation;
import com.ixnoria.live.util.transform.WebpTransformation;

public class ShortVideoFeedAdapter extends BaseQuickAdapter<ShortFeedBean, ShortVideoFeedAdapter.ShortVideoViewHolder> {

    /**
     * Passing null starts the adapter with no data; no layout id is given, so
     * onCreateDefViewHolder supplies the views.
     */
    public ShortVideoFeedAdapter() {
        super(null);
    }

    @Override
    public ShortVideoFeedAdapter.ShortVideoViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToParent false, because RecyclerView attaches item views itself.
        ItemShortVideoFeedLayoutBinding shortVideoFeedLayoutBinding = ItemShortVideoFeedLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ShortVideoViewHolder(shortVideoFeedLayoutBinding);
    }

    @Override
    protected void convert(ShortVideoFeedAdapter.ShortVideoViewHolder holder, ShortFeedBean shortFeed) {
        holder.bindData(shortFeed);
    }


    class ShortVideoViewHolder extends BaseQuickViewHolder {

        private CenterCrop centerCrop = new CenterCrop();
        /**
         * Kept so the next bind can cancel the previous pulse before starting a new one.
         */
        private ObjectAnimator pulseAnimator;
        /**
         * Avatar options picked by the cover branch; every branch assigns it before the avatar
         * load reads it.
         */
        private RequestOptions glideOptions;
        private Handler handler = new Handler();

        public ShortVideoViewHolder(ItemShortVideoFeedLayoutBinding binding) {
            super(binding);
        }

        /**
         * Generic entry from the base holder; the cast means any item that is not a ShortFeedBean
         * fails with ClassCastException.
         */
        @Override
        public void convert(Object item) {
            bindData((ShortFeedBean) item);
        }

        public void bindData(ShortFeedBean shortFeedBean) {
            // Lets the base holder handle the item before the binding-specific work below.
            super.convert(shortFeedBean);
            ShortFeedBean model = shortFeedBean;
            ItemShortVideoFeedLayoutBinding binding = (ItemShortVideoFeedLayoutBinding) mBinding;
            // Type 1 users bypass the lock flag entirely and always get the unlocked cover, the
            // call button and an unblurred avatar.
            if (UserManager.getInstance().getUserInfo().getType() == 1) {
                binding.lockView.setVisibility(View.GONE);
                binding.ivVideoCall.setVisibility(View.VISIBLE);
                // The cover falls back to the head picture when the image URL is empty; animated
                // WebP frames are cropped with the same CenterCrop.
                Glide.with(binding.ivCover).load(TextUtils.isEmpty(model.getImgUrl()) ? model.getHeadPic() : model.getImgUrl()).apply(new RequestOptions()
                        .transform(centerCrop).transform(WebpDrawable.class, new WebpDrawableTransformation(centerCrop))).into(binding.ivCover);
                glideOptions = RequestOptions.bitmapTransform(new ImageTransformation()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.pla_hp);
            } else
                //普通模型
                if (!model.isLock()) {
                    // Unlocked item: WebP frames go through WebpTransformation instead of the
                    // plain center crop used for type 1.
                    binding.lockView.setVisibility(View.GONE);
                    binding.ivVideoCall.setVisibility(View.VISIBLE);
                    RequestOptions options = new RequestOptions()
                            .transform(centerCrop)
                            .transform(WebpDrawable.class, new WebpDrawableTransformation(new WebpTransformation()));
                    Glide.with(binding.ivCover).load(TextUtils.isEmpty(model.getImgUrl()) ?
                            model.getHeadPic() :
                            model.getImgUrl()).apply(options).into(binding.ivCover);
                    glideOptions = RequestOptions.bitmapTransform(new ImageTransformation()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.pla_hp);
                } else {//虚图模型
                    binding.lockView.setVisibility(View.VISIBLE);
                    binding.ivVideoCall.setVisibility(View.GONE);

                    // Locked item: the cover is requested at only 18 by 24 dp, so very little
                    // detail reaches the view, and the blur view over it is switched on at the
                    // end.
                    Glide.with(binding.ivCover).load(TextUtils.isEmpty(model.getImgUrl()) ?
                            model.getHeadPic() :
                            model.getImgUrl()).apply(new RequestOptions()
                            .transform(centerCrop)
                            .override(ScreenUtils.dp2px(18f), ScreenUtils.dp2px(24f))
                            .transform(WebpDrawable.class, new WebpDrawableTransformation(new WebpTransformation())))
                            .into(binding.ivCover);
                    // Locked avatars are blurred with radius 25 instead of going through the
                    // normal image transformation.
                    glideOptions = RequestOptions.bitmapTransform(new BlurTransformation(SocialApplication.getContext(), 25)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.pla_hp);
                }

            // The avatar always loads the head picture, never the image URL.
            Glide.with(binding.imgHead).load(model.getHeadPic()).apply(glideOptions).into(binding.imgHead);


            if (model.isOnLine()) {
                binding.viewOnline.setVisibility(View.VISIBLE);
            } else {
                binding.viewOnline.setVisibility(View.GONE);
            }

            // Registers the ids of the cover, the call button and the lock overlay for child-click
            // reporting on each bind, so the adapter's listener can tell which one was tapped.
            addOnClickListener(binding.ivCover.getId());
            addOnClickListener(binding.ivVideoCall.getId());
            addOnClickListener(binding.lockView.getId());

            // Pulse on imgGoBg: it grows to 1.5 times its size while fading from opaque to
            // transparent, then jumps back and repeats forever.
            PropertyValuesHolder px = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.5f);
            PropertyValuesHolder py = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.5f);
            PropertyValuesHolder pa = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
            if (pulseAnimator != null) {
                pulseAnimator.cancel();
            }
            // The 500 ms passed here is replaced by the setDuration(1000) call below, so each
            // pulse lasts one second.
            pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.imgGoBg, px, py, pa).setDuration(500);
            pulseAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            pulseAnimator.setRepeatMode(ObjectAnimator.RESTART);
            pulseAnimator.setDuration(1000);
            pulseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            // A new animator is started on every bind; the one from the previous bind is
            // cancelled above.
            pulseAnimator.start();

            // Glide loads asynchronously, so this sees whatever drawable the cover holds right
            // now; if that is an animated WebP that is idle, it is started.
            Drawable drawable = binding.ivCover.getDrawable();
            if (drawable instanceof WebpDrawable) {
                WebpDrawable webpDrawable = (WebpDrawable) drawable;
                if (!webpDrawable.isRunning()) {
                    webpDrawable.start();
                }
            }
            // Blur is on only while the lock overlay shows, which happens only in the locked
            // branch for users who are not type 1.
            binding.blur.setBlurEnabled(binding.lockView.getVisibility() == View.VISIBLE);
        }
    }
}
