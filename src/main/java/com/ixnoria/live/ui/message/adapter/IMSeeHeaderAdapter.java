/*
 * Shows the avatars of users who viewed the current profile as a header strip, with no name or
 * other text. Each avatar is drawn with ImageTransformation when the signed-in user's sex field is
 * 1 and blurred otherwise. Every tap is gated by SubscriptionPrefs.isFirstPurchase: when it
 * passes, the full visitor list opens, and when it does not, a string event is posted on the
 * default EventBus.
 */
package com.ixnoria.live.ui.message.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemSeeHeaderBinding;
import com.ixnoria.live.network.bean.SeeMeResponse;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.message.SeeMeActivity;
import com.ixnoria.live.ui.pay.SubscriptionPrefs;
import com.ixnoria.live.util.transform.BlurTransformation;
import com.ixnoria.live.util.transform.ImageTransformation;

import org.greenrobot.eventbus.EventBus;

public class IMSeeHeaderAdapter extends BaseQuickAdapter<SeeMeResponse.ViewMeUser, IMSeeHeaderAdapter.IMSeeHeaderHolder> {


    public IMSeeHeaderAdapter() {
        super(null);
    }

    @Override
    public IMSeeHeaderHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new IMSeeHeaderHolder(ItemSeeHeaderBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false));
    }

    @Override
    protected void convert(IMSeeHeaderHolder helper, SeeMeResponse.ViewMeUser item) {
        helper.convert(item);
    }

    public class IMSeeHeaderHolder extends BaseQuickViewHolder<SeeMeResponse.ViewMeUser, ItemSeeHeaderBinding> {

        public IMSeeHeaderHolder(ItemSeeHeaderBinding binding) {
            super(binding);
        }

        @Override
        public void convert(SeeMeResponse.ViewMeUser item) {
            super.convert(item);
            // Holders are kept out of the recycle pool, so each bound view keeps its own avatar
            // and listener instead of being reused for another item.
            setIsRecyclable(false);
            mBinding.imgIcon.setBackgroundResource(R.drawable.ring_like_bg);
            RequestOptions imOptions = null;
            // Only a value of 1 takes the first branch, and any other value blurs with radius 25.
            // Both branches use the same placeholder and disk caching.
            if (UserManager.getInstance().getUserInfo().getSex() == 1) {
                imOptions = RequestOptions.bitmapTransform(new ImageTransformation()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.pla_hp);
            } else {
                imOptions = RequestOptions.bitmapTransform(new BlurTransformation(SocialApplication.getContext(), 25)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.pla_hp);
            }

            Glide.with(mBinding.imgIcon)
                    .load(item.getHeadPic())
                    .apply(imOptions)
                    .into(mBinding.imgIcon);

            itemView.setOnClickListener(view -> {

                // The tap does not depend on which avatar was touched: every item leads to the
                // same screen or the same event.
                if(SubscriptionPrefs.isFirstPurchase()){
                    SeeMeActivity.start(SocialApplication.getContext());
                } else {
                    EventBus.getDefault().post("EVENT_SHOW_SUBSCRIPTION_VISITOR");
                }
            });

        }
    }

}
