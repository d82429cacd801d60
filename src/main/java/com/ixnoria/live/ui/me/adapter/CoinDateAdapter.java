/*
 * Shows a coin wallet history as rows with the other user's avatar, "name,age", a formatted time,
 * a signed coin amount coloured by direction, and an icon chosen by business type. The adapter's
 * convert forwards each WalletList to the holder's bind. bind also attaches a row click that logs
 * a "view_profile" event and opens the details screen for the row's sender uid.
 */
package com.ixnoria.live.ui.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.CoinListItemBinding;
import com.ixnoria.live.firebase.FirebaseTracker;
import com.ixnoria.live.helper.ResourceStringHelper;
import com.ixnoria.live.ui.details.DetailsActivity;
import com.ixnoria.live.ui.me.bean.WalletList;
import com.ixnoria.live.util.DateUtils;
import com.ixnoria.live.util.ScreenUtils;

public class CoinDateAdapter extends BaseQuickAdapter<WalletList, CoinDateAdapter.CoinDateViewHolder> {
    public CoinDateAdapter() {
        // A null list means the adapter starts empty and gets its items later through the base
        // adapter's data calls.
        super(null);
    }

    @Override
    public CoinDateViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new CoinDateViewHolder(CoinListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(CoinDateViewHolder holder, WalletList walletList) {
        holder.bind(walletList);

    }

    class CoinDateViewHolder extends BaseQuickViewHolder {

        @Override
        public void convert(Object o) {
            bind((WalletList) o);
        }

        public CoinDateViewHolder(CoinListItemBinding binding) {
            super(binding);
        }

        public void bind(WalletList walletList) {
            // The base holder's convert runs with the item before the row's views are filled.
            super.convert(walletList);
            // 头像
            Glide.with(((CoinListItemBinding) mBinding).imgHead).load(walletList.getHeadPic()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.pla_hp)).into(((CoinListItemBinding) mBinding).imgHead);
            ((CoinListItemBinding) mBinding).tvName.setText(String.format("%s,%d", walletList.getUserName(), walletList.getAge()));
            // The type label is looked up once from bizType turned into a string, so every branch
            // below shows the same label and only the icon differs. For example, bizType 3 looks
            // up "3" and gets the gift icon.
            String typeName = ResourceStringHelper.getCoinName(String.valueOf(walletList.getBizType()));
            ((CoinListItemBinding) mBinding).tvTime.setText(DateUtils.formatDate("HH:mm dd/MM/yyyy",walletList.getCtime()));
            // intoutType 1 is shown as incoming, with "+ " and the ip_camera_pre colour. Every
            // other value, 0 included, is shown with "- " in the common coin colour. For example,
            // diamond 50 with intoutType 1 reads "+ 50".
            if (walletList.getIntoutType() == 1) {
                ((CoinListItemBinding) mBinding).tvCoinItem.setText("+ " + walletList.getDiamond());
                ((CoinListItemBinding) mBinding).tvCoinItem.setTextColor(mContext.getResources().getColor(R.color.ip_camera_pre));
            } else {
                ((CoinListItemBinding) mBinding).tvCoinItem.setText("- " + walletList.getDiamond());
                ((CoinListItemBinding) mBinding).tvCoinItem.setTextColor(mContext.getResources().getColor(R.color.color_common_coin));
            }
            // bizType 1 to 6, 8, 10 and 11 each pick their own icon. Any other value, such as 7 or
            // 9, falls through to the expired icon but still shows the looked-up label.
            if (walletList.getBizType() == 1) {
                ((CoinListItemBinding) mBinding).imgCoinType.setBackgroundResource(R.drawable.icon_wallet_voice);
                ((CoinListItemBinding) mBinding).tvType.setText(typeName);
            } else if (walletList.getBizType() == 2) {
                ((CoinListItemBinding) mBinding).imgCoinType.setBackgroundResource(R.drawable.icon_wallet_video);
                ((CoinListItemBinding) mBinding).tvType.setText(typeName);
            } else if (walletList.getBizType() == 3) {
                ((CoinListItemBinding) mBinding).imgCoinType.setBackgroundResource(R.drawable.icon_wallet_gift);
                ((CoinListItemBinding) mBinding).tvType.setText(typeName);
            } else if (walletList.getBizType() == 4) {
                ((CoinListItemBinding) mBinding).imgCoinType.setBackgroundResource(R.drawable.icon_wallet_reward);
                ((CoinListItemBinding) mBinding).tvType.setText(typeName);
            } else if (walletList.getBizType() == 5) {
                ((CoinListItemBinding) mBinding).imgCoinType.setBackgroundResource(R.drawable.icon_wallet_fine);
                ((CoinListItemBinding) mBinding).tvType.setText(typeName);
            } else if (walletList.getBizType() == 6) {
                ((CoinListItemBinding) mBinding).imgCoinType.setBackgroundResource(R.drawable.icon_wallet_check);
                ((CoinListItemBinding) mBinding).tvType.setText(typeName);
            } else if (walletList.getBizType() == 8) {
                ((CoinListItemBinding) mBinding).imgCoinType.setBackgroundResource(R.drawable.icon_wallet_private_photo);
                ((CoinListItemBinding) mBinding).tvType.setText(typeName);
            } else if (walletList.getBizType() == 10) {
                ((CoinListItemBinding) mBinding).imgCoinType.setBackgroundResource(R.drawable.icon_coin_audio_room);
                ((CoinListItemBinding) mBinding).tvType.setText(typeName);
            } else if (walletList.getBizType() == 11) {
                ((CoinListItemBinding) mBinding).imgCoinType.setBackgroundResource(R.drawable.coin_11);
                ((CoinListItemBinding) mBinding).tvType.setText(typeName);
            } else {
                ((CoinListItemBinding) mBinding).imgCoinType.setBackgroundResource(R.drawable.icon_wallet_expired);
                ((CoinListItemBinding) mBinding).tvType.setText(typeName);
            }

            // The listener is reset on every bind, so a recycled row always opens the item it
            // currently shows.
            itemView.setOnClickListener(v -> openDetails(walletList, v));
        }

        /**
         * Opens the details screen through the application context, passing the row's sender uid
         * and the same -1 and 1006 arguments on every device.
         */
        private void openDetails(WalletList walletList, View v) {
            // The analytics event is logged before the screen starts, on both tablet and phone
            // paths.
            FirebaseTracker.getInstance().trackEvent("view_profile");
            // Tablets use the overload that also takes a one-element array holding the row's head
            // picture URL; phones use the shorter overload.
            if (ScreenUtils.isTablet()) {
                DetailsActivity.start(SocialApplication.getContext(), walletList.getFromUid(), -1, new String[]{walletList.getHeadPic()}, 1006);
            } else {
                DetailsActivity.start(SocialApplication.getContext(), walletList.getFromUid(), -1, 1006);
            }
        }
    }
}
