// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): an adapter whose view type is each item's own type
// (MultiItemEntity.getItemType(), or a() of the obfuscated b.b_2).
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.b.b_2;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = getItem(position);
        if (item instanceof MultiItemEntity) return ((MultiItemEntity) item).getItemType();
        if (item instanceof b_2) return ((b_2) item).a();
        return super.getDefItemViewType(position);
    }
}
