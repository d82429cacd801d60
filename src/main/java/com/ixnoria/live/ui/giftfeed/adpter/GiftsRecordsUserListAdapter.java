/*
 * Shows users ranked for one gift, like the plain records list, plus a per-row action button whose
 * label and visibility come from the hosting screen's settings. setData stores the gift icon URL,
 * type and userType once, and each holder's convert reads them together with its GiftRankUser.
 * Taps on the row button are registered as child clicks, so they reach the hosting screen's item
 * child click listener.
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
import com.ixnoria.live.databinding.GiftRecordsListUserItemBinding;
import com.ixnoria.live.network.bean.GiftRankUser;

import java.util.Locale;

public class GiftsRecordsUserListAdapter extends BaseQuickAdapter<GiftRankUser, GiftsRecordsUserListAdapter.GiftsRecordsUserListHolder> {
    private String url;
    /**
     * Mode set by the screen: 1 labels row buttons send_her_a_gift, and any other value labels
     * them return_gift.
     */
    private int type;
    /**
     * Row buttons keep their layout visibility only when this is 1; any other value hides them.
     */
    private int userType;

    public GiftsRecordsUserListAdapter() {
        super(null);
    }

    @NonNull
    @Override
    protected GiftsRecordsUserListAdapter.GiftsRecordsUserListHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        final GiftRecordsListUserItemBinding itemBinding = GiftRecordsListUserItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GiftsRecordsUserListHolder(itemBinding);
    }

    @Override
    protected void convert(@NonNull GiftsRecordsUserListHolder helper, @Nullable GiftRankUser item) {
        helper.convert(item);
    }


    /**
     * Call before rows bind; the new values are not pushed to rows already drawn, because nothing
     * here notifies the adapter.
     */
    public void setData(String url, int type, int userType) {
        this.url = url;
        this.type = type;
        this.userType = userType;
    }

    public class GiftsRecordsUserListHolder extends BaseQuickViewHolder<GiftRankUser, GiftRecordsListUserItemBinding> {

        public GiftsRecordsUserListHolder(GiftRecordsListUserItemBinding viewBinding) {
            super(viewBinding);
        }

        @Override
        public void convert(GiftRankUser item) {
            super.convert(item);
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
            Glide.with(mBinding.head).load(item.getHeadPic()).apply(options).into(mBinding.head);
            // Registers tvClick so that a tap reaches the adapter's OnItemChildClickListener with
            // this row's position.
            addOnClickListener(mBinding.tvClick.getId());

            // The rank text is set for every row but shown only from position 3 on; positions 0 to
            // 2 hide it behind a badge, so position 2, for example, shows the third badge.
            mBinding.tvNum.setText(String.valueOf(item.getRank()));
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
                    mBinding.imgNum.setVisibility(View.GONE);
                    mBinding.tvNum.setVisibility(View.VISIBLE);
                    break;
            }
            Glide.with(mBinding.imgGiftIcon).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(mBinding.imgGiftIcon);
            mBinding.tvCont.setText(String.format(Locale.ENGLISH,mContext.getString(R.string.gift_coin_cont_s), String.valueOf(item.getGiftNum())));
            mBinding.tvName.setText(item.getUserName());
            // The else branch hides the button, while the userType 1 branch leaves its visibility
            // as the layout set it and changes only the label.
            if (userType == 1) {
                if (type == 1) {
                    //送礼
                    mBinding.tvClick.setText(mContext.getString(R.string.send_her_a_gift));
                } else {
                    //收礼
                    mBinding.tvClick.setText(mContext.getString(R.string.return_gift));
                }
            } else {
                mBinding.tvClick.setVisibility(View.GONE);
            }

        }


    }
}
