/*
 * Lists recommended anchors from ImAnchorResponse items. Each row shows an avatar, a name and a
 * national flag image with slightly rounded corners. Tapping a row records an analytics event that
 * carries the row's position, then opens that user's profile screen. No view inside the row gets
 * its own click listener.
 */
package com.ixnoria.live.ui.message.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemImRecommendBinding;
import com.ixnoria.live.network.bean.ImAnchorResponse;
import com.ixnoria.live.ui.details.DetailsActivity;
import com.ixnoria.live.util.ScreenUtils;

import java.util.HashMap;

public class IMRecommendListAdapter extends BaseQuickAdapter<ImAnchorResponse, IMRecommendListAdapter.IMRecommendListHolder> {


    public IMRecommendListAdapter() {
        super(null);
    }

    @Override
    public IMRecommendListHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new IMRecommendListHolder(ItemImRecommendBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false));
    }

    @Override
    protected void convert(IMRecommendListHolder helper, ImAnchorResponse item) {
        helper.convert(item);
    }

    public class IMRecommendListHolder extends BaseQuickViewHolder<ImAnchorResponse, ItemImRecommendBinding> {

        public IMRecommendListHolder(ItemImRecommendBinding binding) {
            super(binding);
        }

        @Override
        public void convert(ImAnchorResponse item) {
            super.convert(item);
            Glide.with(mBinding.imgIcon)
                    .load(item.getHeadPic())
                    .apply((new RequestOptions()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.pla_hp))
                    .into(mBinding.imgIcon);
            mBinding.tvName.setText(item.getUserName());
            // The flag is cropped with a 2dp corner radius, converted to pixels for the current
            // screen density.
            Glide.with(mBinding.imgCountry)
                    .load(item.getNationalFlag())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dpToPx(2))).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(mBinding.imgCountry);
            itemView.setOnClickListener(v -> {
                HashMap<String, String> hashMap = new HashMap<>();
                // The position is read at click time, not bind time, so it matches the row's
                // current place in the list. RecyclerView returns -1 (NO_POSITION) while a row is
                // being removed, and that value is logged as it is.
                hashMap.put("position", String.valueOf(getAdapterPosition()));
                MobclickAgent.onEvent(SocialApplication.getContext(), "active_user_item", hashMap);
                // Right-to-left layouts also pass the avatar URL. Both calls pass 1006 as a fixed
                // argument.
                if (ScreenUtils.isRtl()) {
                    DetailsActivity.start(SocialApplication.getContext(),
                            item.getUserId(), -1, new String[]{item.getHeadPic()}, 1006);
                } else {
                    DetailsActivity.start(SocialApplication.getContext(),
                            item.getUserId(), -1, 1006);
                }
            });
        }
    }

}
