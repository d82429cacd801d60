/*
 * Renders payment channel configs as list rows, each with an icon, a name, a hot badge and a
 * selection mark. Both the adapter's convert and the holder's own convert route to bind, so each
 * row is bound in one place.
 */
package com.ixnoria.live.ui.wallets.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemPayChannelBinding;
import com.ixnoria.live.network.bean.PaymentConfigResponse;
import com.ixnoria.live.widget.tab.CustomTabLayout;

public class PayChannelDialogAdapter extends BaseQuickAdapter<PaymentConfigResponse.PaymentConfig, PayChannelDialogAdapter.PayChannelViewHolder> {
    public PayChannelDialogAdapter() {
        // Starts with no data; items are supplied later through the base adapter.
        super(null);
    }

    @Override
    protected PayChannelViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new PayChannelViewHolder(ItemPayChannelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(PayChannelViewHolder helper, PaymentConfigResponse.PaymentConfig item) {
        helper.bind(item);
    }

    class PayChannelViewHolder extends BaseQuickViewHolder<PaymentConfigResponse.PaymentConfig, ItemPayChannelBinding> {
        @Override
        public void convert(PaymentConfigResponse.PaymentConfig item) {
            bind(item);
        }

        public PayChannelViewHolder(ItemPayChannelBinding binding) {
            super(binding);
        }

        public void bind(PaymentConfigResponse.PaymentConfig item) {
            super.convert(item);
            // A bundled drawable for the sub-channel type takes priority; a non-positive id means
            // there is none, so the channel icon URL is loaded with Glide instead.
            int resId = CustomTabLayout.getDrawable(item.getSubChannelType());
            if (resId > 0) {
                mBinding.imgIcon.setImageResource(resId);
            } else {
                Glide.with(mBinding.imgIcon).load(item.getChannelIcon()).into(mBinding.imgIcon);
            }
            mBinding.tvTitle.setText(item.getChannelName());
            if (item.isHot() == 1) {
                mBinding.ivHot.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the row's layout the same whether or not the
                // badge shows.
                mBinding.ivHot.setVisibility(View.INVISIBLE);
            }
            // The selection state comes from the item itself, so changing the selection means
            // updating the item and binding the row again.
            mBinding.imgSelected.setSelected(item.isSelected());
        }
    }
}
