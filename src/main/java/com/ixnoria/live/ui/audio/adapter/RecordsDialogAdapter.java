/*
 * Lists gift records in a room dialog. Each row shows the sender's avatar, the gift icon, the
 * sender and receiver names and the gift count. Images load through Glide, and both convert paths
 * end in RecordHolder.bind.
 */
package com.ixnoria.live.ui.audio.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemRoomRecordsBinding;
import com.ixnoria.live.network.bean.GiftRecordResponse;

public class RecordsDialogAdapter extends BaseQuickAdapter<GiftRecordResponse.GiftRecord, RecordsDialogAdapter.RecordHolder> {

    public RecordsDialogAdapter() {
        super(null);
    }

    @Override
    protected RecordHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new RecordHolder(ItemRoomRecordsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(RecordHolder holder, GiftRecordResponse.GiftRecord item) {
        holder.bind(item);
    }

    static class RecordHolder extends BaseQuickViewHolder {

        RecordHolder(ItemRoomRecordsBinding binding) {
            super(binding);
        }

        @Override
        public void convert(Object obj) {
            GiftRecordResponse.GiftRecord item = (GiftRecordResponse.GiftRecord) obj;
            bind(item);
        }

        public void bind(GiftRecordResponse.GiftRecord item) {
            super.convert(item);
            ItemRoomRecordsBinding itemBinding = (ItemRoomRecordsBinding) mBinding;

            // Using the view's current drawable as the placeholder keeps whatever avatar a
            // recycled row showed until the new one loads, instead of blanking it. All variants
            // are cached on disk.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(itemBinding.imgHead.getDrawable())
                    .skipMemoryCache(false);
            Glide.with(itemBinding.imgHead).load(item.getHeadPic()).apply(options).into(itemBinding.imgHead);

            // The gift icon uses the automatic disk cache strategy and sets no placeholder.
            Glide.with(itemBinding.imgGiftIcon).load(item.getGiftIcon()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(itemBinding.imgGiftIcon);

            itemBinding.tvContent.setText(item.getFromUserName());
            itemBinding.tvToName.setText(item.getToUserName());
            // A count of 5 is shown as "x 5"; the %d format needs an integer count.
            itemBinding.tvContribute.setText(String.format("x %d", item.getGiftNum()));
        }
    }
}
