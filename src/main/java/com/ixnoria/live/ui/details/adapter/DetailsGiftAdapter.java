package com.ixnoria.live.ui.details.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemDetailsGiftBinding;
import com.ixnoria.live.network.bean.UserDetailsResponse;

/**
 * Lists received gifts, each row showing the gift image and how many were received; the adapter
 * creates binding-backed holders and routes every bind through bindGift.
 */
public class DetailsGiftAdapter extends BaseQuickAdapter<UserDetailsResponse.ReceivedGift, DetailsGiftAdapter.GiftViewHolder> {

    public DetailsGiftAdapter() {

        // Starts without a list; rows appear only once data is supplied to the adapter later.
        super(null);

    }

    @Override
    protected GiftViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new GiftViewHolder(ItemDetailsGiftBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(GiftViewHolder helper, UserDetailsResponse.ReceivedGift item) {
        helper.bindGift(item);
    }

    class GiftViewHolder extends BaseQuickViewHolder<UserDetailsResponse.ReceivedGift, ItemDetailsGiftBinding> {

        @Override
        public void convert(UserDetailsResponse.ReceivedGift entity) {
            // Both this override and the adapter's convert call bindGift, so a row is bound the
            // same way on either path.
            bindGift(entity);
        }

        public GiftViewHolder(ItemDetailsGiftBinding binding) {
            super(binding);
        }

        public void bindGift(UserDetailsResponse.ReceivedGift entity) {
            super.convert(entity);
            mBinding.tvCont.setText(String.valueOf(entity.getNum()));
            // Disk caching keeps both source and decoded image, the memory cache stays enabled,
            // and me_logo is shown until the gift image arrives.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.me_logo)
                    .skipMemoryCache(false);
            Glide.with(mBinding.imgGift)
                    .load(entity.getGiftImage())
                    .apply(options)
                    .into(mBinding.imgGift);
        }
    }
}
