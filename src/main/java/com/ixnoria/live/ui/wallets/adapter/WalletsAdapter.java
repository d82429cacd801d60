/*
 * Displays exchange offers from WalletData as list rows. Each holder picks the icon, the two
 * amount labels and the bottom label's drawable by the item's redeem type, and shows a hot badge
 * for hot items.
 */
package com.ixnoria.live.ui.wallets.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemExchangeBinding;
import com.ixnoria.live.network.bean.WalletData;
import com.ixnoria.live.util.ResourceUtils;

public class WalletsAdapter extends BaseQuickAdapter<WalletData, WalletsAdapter.WalletsHolder> {

    public WalletsAdapter() {
        // Created empty; data is set later through the base adapter.
        super(null);
    }

    @Override
    protected WalletsHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new WalletsHolder(ItemExchangeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(WalletsHolder helper, WalletData item) {
        helper.convert(item);
    }

    public class WalletsHolder extends BaseQuickViewHolder<WalletData, ItemExchangeBinding> {

        public WalletsHolder(ItemExchangeBinding binding) {
            super(binding);
        }

        @Override
        public void convert(WalletData item) {
            super.convert(item);
            // Type 1 puts the diamond amount in the bottom label and the silver coin amount in the
            // main label.
            if (item.getReedemType() == 1) {
                mBinding.imgIcon.setImageResource(R.drawable.icon_zhuan_item);
                mBinding.tvBottom.setText(String.valueOf(item.getDiamond()));
                mBinding.tvContent.setText(String.valueOf(item.getSilverCoin()));
                ResourceUtils.setTextDrawable(mBinding.tvBottom, R.drawable.icon_dia);
            }
            // Type 2 swaps them: the diamond amount goes in the main label and silver coins go at
            // the bottom, with a different bottom icon. The two types are tested separately, so a
            // type matching neither leaves these views unchanged by this call.
            if (item.getReedemType() == 2) {
                mBinding.imgIcon.setImageResource(R.drawable.icon_gems_item);
                mBinding.tvContent.setText(String.valueOf(item.getDiamond()));
                mBinding.tvBottom.setText(String.valueOf(item.getSilverCoin()));
                ResourceUtils.setTextDrawable(mBinding.tvBottom, R.drawable.icon_zhuan_me);
            }
            // Only an isHot value of 1 shows the badge; INVISIBLE keeps its space in the row.
            if (item.getIsHot() == 1) {
                mBinding.imgHot.setVisibility(View.VISIBLE);
            } else {
                mBinding.imgHot.setVisibility(View.INVISIBLE);
            }
        }

    }

}
