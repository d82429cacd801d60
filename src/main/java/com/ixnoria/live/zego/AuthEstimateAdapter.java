/*
 * Binds text items to checkable rows, with the checked rows given from outside as a list of
 * adapter positions. Each row is checked and recolored when its position is in that list. Its
 * label comes from ResourceStringHelper keyed by the item id, falling back to the item's own
 * content. Binding runs from BaseQuickAdapter.convert into the holder's bind.
 */
package com.ixnoria.live.zego;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.AuthEstimateItemRecyclerBinding;
import com.ixnoria.live.helper.ResourceStringHelper;
import com.ixnoria.live.network.bean.TextListResponse;
import com.ixnoria.live.util.ResourceUtils;

import java.util.List;

public class AuthEstimateAdapter extends BaseQuickAdapter<TextListResponse.TextItem, AuthEstimateAdapter.AuthEstimateViewHolder> {
    /**
     * Must be set through setPositionSet before any row binds, because bind calls contains on it
     * directly.
     */
    private List<Integer> mPositionSet;

    public AuthEstimateAdapter() {
        // Starts with no data by passing null as the initial list.
        super(null);
    }

    public void setPositionSet(List<Integer> mPositionSet) {
        // Keeps the caller's list itself, so later edits to it take effect only when the affected
        // rows are bound again.
        this.mPositionSet = mPositionSet;
    }
    @Override
    protected AuthEstimateViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new AuthEstimateViewHolder(AuthEstimateItemRecyclerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(AuthEstimateViewHolder helper, TextListResponse.TextItem item) {
        helper.bind(item);
    }

    class AuthEstimateViewHolder extends BaseQuickViewHolder<Object, AuthEstimateItemRecyclerBinding> {
        /**
         * This generic entry point casts to TextItem, so it accepts only TextItem data.
         */
        @Override
        public void convert(Object data) {
            bind((TextListResponse.TextItem) data);
        }
        public AuthEstimateViewHolder(AuthEstimateItemRecyclerBinding mBinding) {
            super(mBinding);
        }
        public void bind(TextListResponse.TextItem item) {
            super.convert(item);
            // Matching uses getAdapterPosition, so a list of [0, 2] checks the first and third
            // rows and leaves the second unchecked with the other color.
            if (AuthEstimateAdapter.this.mPositionSet.contains(getAdapterPosition())) {
                mBinding.rootLayout.setChecked(true);
                mBinding.aliveTypeTv.setTextColor(
                        ResourceUtils.getResources().getColor(R.color.colorProgressStart));
            } else {
                mBinding.rootLayout.setChecked(false);
                mBinding.aliveTypeTv.setTextColor(
                        ResourceUtils.getResources().getColor(R.color.cropimageView_bg));
            }
            // The lookup key is the id as text, e.g. "12" for id 12; an empty result falls back to
            // the item's content.
            String str = ResourceStringHelper.getMessageName(String.valueOf(item.getId()));
            if (TextUtils.isEmpty(str)) {
                mBinding.aliveTypeTv.setText(item.getContent());
            } else {
                mBinding.aliveTypeTv.setText(str);
            }
        }
    }
}
