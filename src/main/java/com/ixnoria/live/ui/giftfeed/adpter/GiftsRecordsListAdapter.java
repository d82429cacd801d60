/*
 * Shows users ranked for one gift, with avatar, rank, name and gift count, next to a gift icon
 * that every row shares. The quick-adapter base creates holders from gift_records_list_item and
 * passes each GiftRankUser to the holder's convert. The icon URL is stored on the adapter through
 * setGiftUrl and read by every row as it binds.
 */
package com.ixnoria.live.ui.giftfeed.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.GiftRecordsListItemBinding;
import com.ixnoria.live.network.bean.GiftRankUser;

import java.util.Locale;

public class GiftsRecordsListAdapter extends BaseQuickAdapter<GiftRankUser, GiftsRecordsListAdapter.GiftsReceivedTabHolder> {
    /**
     * Shared by all rows and null until setGiftUrl runs, so it should be set before rows bind.
     */
    private String url;

    public GiftsRecordsListAdapter() {
        super(null);
    }

    @NonNull
    @Override
    protected GiftsReceivedTabHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        final GiftRecordsListItemBinding itemBinding = GiftRecordsListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GiftsReceivedTabHolder(itemBinding);
    }

    @Override
    protected void convert(@NonNull GiftsReceivedTabHolder helper, @Nullable GiftRankUser item) {
        helper.convert(item);
    }

    public void setGiftUrl(String url) {
        this.url = url;
    }

    public class GiftsReceivedTabHolder extends BaseQuickViewHolder<GiftRankUser, GiftRecordsListItemBinding> {


        public GiftsReceivedTabHolder(GiftRecordsListItemBinding viewBinding) {
            super(viewBinding);
        }

        @Override
        public void convert(GiftRankUser item) {
            super.convert(item);
            // Avatars use the memory cache and full disk caching, unlike the gift icon further
            // down.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
            Glide.with(mBinding.head).load(item.getHeadPic()).apply(options).into(mBinding.head);
            // The rank display depends on list position, not on item.getRank: positions 0 to 2 get
            // the first, second and third badge drawables, and every later row shows getRank as
            // text. Each branch sets the visibility of both views because holders are recycled;
            // for example, a holder reused from position 1 for position 7 must hide its badge.
            switch (getAdapterPosition()) {
                case 0:
                    mBinding.tvNum.setVisibility(View.GONE);
                    mBinding.imgNum.setBackgroundResource(R.drawable.gift_recores_no_1);
                    mBinding.imgNum.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    mBinding.tvNum.setVisibility(View.GONE);
                    mBinding.imgNum.setBackgroundResource(R.drawable.gift_recores_no_2);
                    mBinding.imgNum.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mBinding.tvNum.setVisibility(View.GONE);
                    mBinding.imgNum.setBackgroundResource(R.drawable.gift_recores_no_3);
                    mBinding.imgNum.setVisibility(View.VISIBLE);
                    break;
                default:
                    mBinding.tvNum.setText(String.valueOf(item.getRank()));

                    mBinding.imgNum.setVisibility(View.GONE);
                    mBinding.tvNum.setVisibility(View.VISIBLE);
                    break;
            }
            Glide.with(mBinding.imgGiftIcon).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(mBinding.imgGiftIcon);
            // getGiftNum is turned into a string before it goes into the gift_coin_cont_s pattern;
            // Locale.ENGLISH fixes the formatting rules whatever the device language.
            mBinding.tvCont.setText(String.format(Locale.ENGLISH,mContext.getString(R.string.gift_coin_cont_s), String.valueOf(item.getGiftNum())));
            mBinding.tvName.setText(item.getUserName());

        }


    }
}
