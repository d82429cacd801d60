/*
 * Binds OrderResponse rows to OrderDefHolder, starting with no data; the activity fills it through
 * setNewData and addData.
 */
package com.ixnoria.live.ui.order.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.databinding.ItemDefOrderBinding;
import com.ixnoria.live.network.bean.OrderResponse;
import com.ixnoria.live.ui.order.adapter.holder.OrderDefHolder;

public class OrderAdapter extends BaseQuickAdapter<OrderResponse, OrderDefHolder> {
    public OrderAdapter() {
        super (null);
    }

    @Override
    protected OrderDefHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row without attaching it to the parent, because the RecyclerView adds the
        // row itself.
        return new OrderDefHolder(ItemDefOrderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(OrderDefHolder helper, OrderResponse item) {
        // All per-row binding lives in the holder.
        helper.convert(item);
    }

}
