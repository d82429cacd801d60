/*
 * Binds gift entries into rows that show each gift's count and image. The quick-adapter base
 * creates each row's holder from the gift_records_item binding and passes every item to the
 * holder's convert, which fills in the views.
 */
package com.ixnoria.live.ui.giftfeed.adpter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.GiftRecordsItemBinding;
import com.ixnoria.live.network.bean.GiftItem;

public class GiftsReceivedTabAdapter extends BaseQuickAdapter<GiftItem, GiftsReceivedTabAdapter.GiftsReceivedTabHolder> {
    public GiftsReceivedTabAdapter() {
        // No initial list is passed; rows arrive later through the adapter's data methods.
        super(null);
    }

    @NonNull
    @Override
    protected GiftsReceivedTabAdapter.GiftsReceivedTabHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        final GiftRecordsItemBinding itemBinding = GiftRecordsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GiftsReceivedTabHolder(itemBinding);
    }

    @Override
    protected void convert(@NonNull GiftsReceivedTabHolder helper, @Nullable GiftItem item) {
        helper.convert(item);
    }

    public class GiftsReceivedTabHolder extends BaseQuickViewHolder<GiftItem, GiftRecordsItemBinding> {

        public GiftsReceivedTabHolder(GiftRecordsItemBinding viewBinding) {
            super(viewBinding);
        }

        @Override
        public void convert(GiftItem item) {
            super.convert(item);
            // The count is converted with String.valueOf because passing an int straight to
            // setText would be read as a string resource id.
            mBinding.tvGiftCont.setText(String.valueOf(item.getNum()));
            // Images skip the memory cache but still use Glide's automatic disk cache, and the
            // default gift icon shows while an image loads.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(true).placeholder(R.drawable.gift_defult_icon);
            Glide.with(mBinding.imgGiftIcon).load(item.getGiftImage()).apply(options).into(mBinding.imgGiftIcon);
        }
    }
}
