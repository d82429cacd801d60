/*
 * Renders a room contribution ranking list. For each ContributionRankItem the holder loads the
 * avatar with Glide, writes the rank number and colours it by rank, and shows the user name and
 * contribution value. Both convert paths end in ContributionHolder.bind.
 */
package com.ixnoria.live.ui.audio.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemRankingListBinding;
import com.ixnoria.live.network.bean.ContributionRankItem;

public class RoomContributionAdapter extends BaseQuickAdapter<ContributionRankItem, RoomContributionAdapter.ContributionHolder> {

    public RoomContributionAdapter() {
        super(null);
    }

    @Override
    protected ContributionHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new ContributionHolder(ItemRankingListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(ContributionHolder holder, ContributionRankItem item) {
        holder.bind(item);
    }

    static class ContributionHolder extends BaseQuickViewHolder {

        ContributionHolder(ItemRankingListBinding binding) {
            super(binding);
        }

        @Override
        public void convert(Object obj) {
            ContributionRankItem item = (ContributionRankItem) obj;
            bind(item);
        }

        public void bind(ContributionRankItem item) {
            super.convert(item);
            ItemRankingListBinding itemBinding = (ItemRankingListBinding) mBinding;

            // The current drawable serves as the placeholder, so a recycled row keeps showing its
            // previous avatar until the new one arrives.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(itemBinding.imgHead.getDrawable())
                    .skipMemoryCache(false);
            Glide.with(itemBinding.imgHead).load(item.getHeadPic()).apply(options).into(itemBinding.imgHead);

            // The rank goes through String.valueOf, so a rank of 4 shows as "4" and is not taken
            // as a string resource id by setText(int).
            itemBinding.tvNumber.setText(String.valueOf(item.getRank()));
            // Ranks 1, 2 and 3 each get their own colour; every other rank, including 0 or a
            // negative value, gets the default. The else branch matters because holders are
            // reused: without it, a row that once showed rank 1 would keep that colour.
            if (item.getRank() == 1) {
                itemBinding.tvNumber.setTextColor(mContext.getResources().getColor(R.color.color_rank_audio_red));
            } else if (item.getRank() == 2) {
                itemBinding.tvNumber.setTextColor(mContext.getResources().getColor(R.color.color_rank_audio_ye));
            } else if (item.getRank() == 3) {
                itemBinding.tvNumber.setTextColor(mContext.getResources().getColor(R.color.color_rank_audio_blue));
            } else {
                itemBinding.tvNumber.setTextColor(mContext.getResources().getColor(R.color.colorRecordTextTitle));
            }
            itemBinding.tvContent.setText(item.getUserName());
            itemBinding.tvContribute.setText(String.valueOf(item.getContribute()));
        }
    }
}
