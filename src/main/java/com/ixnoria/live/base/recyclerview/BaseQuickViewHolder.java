/*
 * Base ViewHolder that pairs a data-binding layout with the item it shows: the constructor wraps
 * the binding's root, and either convert overload records the bound item so getData can return it
 * later.
 */
package com.ixnoria.live.base.recyclerview;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 功能描述: 页面描述,ViewHolder
 */
public abstract class BaseQuickViewHolder<D, V extends ViewDataBinding> extends BaseViewHolder {

    protected V mBinding;
    protected Context mContext;
    protected D mData;

    public BaseQuickViewHolder(V binding) {
        super(binding.getRoot());
        this.mBinding = binding;
        this.mContext = itemView.getContext();
    }

    public void convert(D item, List<Object> payloads) {
        mData = item;
    }

    public void convert(D item) {
        mData = item;
    }

    /**
     * Returns null until one of the convert overloads has run for this holder.
     */
    public D getData() {
        return mData;
    }
}
