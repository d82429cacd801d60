/*
 * Fills a header strip about likes. An item whose user id is 0 is a summary tile with an icon, a
 * label and a capped like count, and every other item shows a liker's avatar and name. How an
 * avatar is transformed depends on the signed-in user's sex field. Taps on either kind are gated
 * by SubscriptionPrefs.isFirstPurchase: when it returns true, the likes list or the liker's
 * profile opens. Otherwise a string event is posted on the default EventBus instead.
 */
package com.ixnoria.live.ui.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemLikeHeaderBinding;
import com.ixnoria.live.network.bean.FollowMeResponse;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.details.DetailsActivity;
import com.ixnoria.live.ui.message.FollowMeActivity;
import com.ixnoria.live.ui.pay.SubscriptionPrefs;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.transform.BlurTransformation;
import com.ixnoria.live.util.transform.ImageTransformation;

import org.greenrobot.eventbus.EventBus;

public class IMLikeHeaderAdapter extends BaseQuickAdapter<FollowMeResponse.FollowMe, IMLikeHeaderAdapter.IMLikeHeaderHolder> {

    public IMLikeHeaderAdapter() {
        super(null);
    }

    @Override
    public IMLikeHeaderHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new IMLikeHeaderHolder(ItemLikeHeaderBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false));
    }

    @Override
    protected void convert(IMLikeHeaderHolder helper, FollowMeResponse.FollowMe item) {
        helper.convert(item);
    }

    public class IMLikeHeaderHolder extends BaseQuickViewHolder<FollowMeResponse.FollowMe, ItemLikeHeaderBinding> {

        public IMLikeHeaderHolder(ItemLikeHeaderBinding binding) {
            super(binding);
        }

        @Override
        public void convert(FollowMeResponse.FollowMe item) {
            super.convert(item);
            // Holders are kept out of the recycle pool because the two branches set different
            // properties. One sets an image resource and blur visibility, the other a background
            // and new-badge visibility, and neither resets what the other set. A reused holder
            // could otherwise show a mix of both states.
            setIsRecyclable(false);
            // An entry without a user shows the total like count
            if (item.getUserId() == 0) {
                mBinding.imgIcon.setImageResource(item.getResId());
                mBinding.tvName.setText(item.getContent());
                mBinding.blur.setVisibility(View.INVISIBLE);
                String likeNumber = "";
                // Counts of 99 and above are capped: 99 or 150 shows "99+", while 42 shows "42".
                if (item.getLikeNumber() >= 99) {
                    likeNumber = "99+";
                } else {
                    likeNumber = String.valueOf(item.getLikeNumber());
                }
                mBinding.tvNumber.setText(likeNumber);
                itemView.setOnClickListener(view -> {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "likeme_likes");
                    // If the check passes, the full likes list opens. If it fails, only the event
                    // is posted and no screen opens.
                    if(SubscriptionPrefs.isFirstPurchase()){
                        FollowMeActivity.start(SocialApplication.getContext());
                    } else {
                        EventBus.getDefault().post("EVENT_SHOW_SUBSCRIPTION_LIKE_ME");
                    }
                });
            } else {
                mBinding.imgIcon.setBackgroundResource(R.drawable.ring_like_bg);
                RequestOptions imOptions = null;
                // Only a sex value of 1 uses ImageTransformation. Any other value, including 0,
                // blurs the avatar with radius 25.
                if (UserManager.getInstance().getUserInfo().getSex() == 1) {
                    imOptions = RequestOptions.bitmapTransform(new ImageTransformation()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.pla_hp);
                } else {
                    imOptions = RequestOptions.bitmapTransform(new BlurTransformation(SocialApplication.getContext(), 25)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.pla_hp);
                }

                Glide.with(mBinding.imgIcon)
                        .load(item.getHeadPic())
                        .apply(imOptions)
                        .into(mBinding.imgIcon);
                mBinding.tvName.setText(item.getUserName());

                // Both states are set explicitly, so the badge reflects this item alone.
                if (item.isNewLiked()) {
                    mBinding.tvNew.setVisibility(View.VISIBLE);
                } else {
                    mBinding.tvNew.setVisibility(View.INVISIBLE);
                }
                itemView.setOnClickListener(view -> {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "likeme_user");
                    // Same gate as the summary tile. If it passes, the liker's profile opens, with
                    // the avatar URL added in right-to-left layouts and 1007 passed as a fixed
                    // argument.
                    if(SubscriptionPrefs.isFirstPurchase()){
                        if (ScreenUtils.isRtl()) {
                            DetailsActivity.start(SocialApplication.getContext(),
                                    item.getUserId(), -1, new String[]{item.getHeadPic()}, 1007);
                        } else {
                            DetailsActivity.start(SocialApplication.getContext(),
                                    item.getUserId(), -1, 1007);
                        }
                    } else {
                        EventBus.getDefault().post("EVENT_SHOW_SUBSCRIPTION_LIKE_ME");
                    }
                });
            }
        }
    }

}
