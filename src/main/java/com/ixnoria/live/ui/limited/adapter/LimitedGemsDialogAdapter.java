/*
 * Lists payment channels as selectable rows. Each row shows an icon, the channel name and a marker
 * that appears only on the selected channel. The icon is a bundled drawable chosen by sub-channel
 * type when CustomTabLayout.getDrawable returns a positive id; otherwise Glide loads the channel's
 * icon from the response. Rows are bound through convert, which delegates to the holder's
 * bindData.
 */
package com.ixnoria.live.ui.limited.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemLimitedSelectBinding;
import com.ixnoria.live.network.bean.PaymentConfigResponse;
import com.ixnoria.live.widget.tab.CustomTabLayout;

/**
 * 支付方式列表
 */

public class LimitedGemsDialogAdapter extends BaseQuickAdapter<PaymentConfigResponse.PaymentConfig, LimitedGemsDialogAdapter.DialogGemsViewHolder> {

    public LimitedGemsDialogAdapter() {
        // Starts with no data; the channel list is supplied to the adapter later.
        super(null);
    }

    @Override
    protected DialogGemsViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        ItemLimitedSelectBinding binding = ItemLimitedSelectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DialogGemsViewHolder(binding);
    }

    @Override
    protected void convert(DialogGemsViewHolder helper, PaymentConfigResponse.PaymentConfig item) {
        helper.bindData(item);
    }

    class DialogGemsViewHolder extends BaseQuickViewHolder {

        @Override
        public void convert(Object o) {
            // Casts without checking, so only PaymentConfig items can be bound here.
            bindData((PaymentConfigResponse.PaymentConfig) o);
        }

        public DialogGemsViewHolder(ItemLimitedSelectBinding binding) {
            super(binding);
        }

        public void bindData(PaymentConfigResponse.PaymentConfig data) {
            super.convert(data);
            // A positive id means a local drawable exists for this sub-channel type; zero or
            // negative falls through to loading the remote icon.
            int resId = CustomTabLayout.getDrawable(data.getSubChannelType());
            if (resId > 0) {
                ((ItemLimitedSelectBinding) mBinding).imgIcon.setImageResource(resId);
            } else {
                Glide.with(((ItemLimitedSelectBinding) mBinding).imgIcon).load(data.getChannelIcon()).into(((ItemLimitedSelectBinding) mBinding).imgIcon);
            }
            ((ItemLimitedSelectBinding) mBinding).tvTitle.setText(data.getChannelName());
            // INVISIBLE rather than GONE keeps the marker's space, so rows keep the same layout
            // whether selected or not.
            if (data.isSelected()) {
                ((ItemLimitedSelectBinding) mBinding).imgSelected.setVisibility(View.VISIBLE);
            } else {
                ((ItemLimitedSelectBinding) mBinding).imgSelected.setVisibility(View.INVISIBLE);
            }
        }
    }
}
