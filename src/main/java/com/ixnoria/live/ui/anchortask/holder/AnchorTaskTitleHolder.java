/*
 * Binds a section header row, taking its text from the item's adapter title and its background
 * from the item's color string.
 */
package com.ixnoria.live.ui.anchortask.holder;

import android.graphics.Color;

import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemAnchorTaskTitleBinding;
import com.ixnoria.live.network.bean.AnchorTask;

public class AnchorTaskTitleHolder extends BaseQuickViewHolder<AnchorTask, ItemAnchorTaskTitleBinding> {

    public AnchorTaskTitleHolder(ItemAnchorTaskTitleBinding binding) {
        super(binding);
    }

    @Override
    public void convert(AnchorTask item) {
        super.convert(item);
        mBinding.tvContent.setText(item.getAdapterTitle());
        // Color.parseColor throws IllegalArgumentException if the string is not a recognized
        // color.
        mBinding.vBg.setBackgroundColor(Color.parseColor(item.getBgColor()));
    }
}
