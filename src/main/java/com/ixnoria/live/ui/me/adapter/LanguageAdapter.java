/*
 * Lists language names as plain strings and shows a check mark only on the row whose adapter
 * position equals the index given to setPosition.
 */
package com.ixnoria.live.ui.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.LanguageItemBinding;

public class LanguageAdapter extends BaseQuickAdapter<String, LanguageAdapter.LanguageViewHolder> {
    /**
     * Defaults to 0, so the first row shows the check mark until setPosition is called.
     */
    private int mPosition;

    public LanguageAdapter() {
        super(null);
    }

    /**
     * Only stores the index without notifying the adapter, so rows already on screen keep their
     * old mark until they are rebound.
     */
    public void setPosition(int pos){
        this.mPosition = pos;
    }

    @Override
    protected LanguageViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new LanguageViewHolder(LanguageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(LanguageViewHolder holder, String s) {
        holder.bind(s);
    }


    class LanguageViewHolder extends BaseQuickViewHolder {

        @Override
        public void convert(Object o) {
            bind((String) o);
        }

        public LanguageViewHolder(LanguageItemBinding binding) {
            super(binding);
        }

        public void bind(String s) {
            super.convert(s);
            ((LanguageItemBinding) mBinding).tvTitle.setText(s);
            // Exactly one row is marked when mPosition lies in 0..size-1. A value outside that
            // range leaves every row unmarked.
            if (getAdapterPosition() == mPosition) {
                ((LanguageItemBinding) mBinding).imgClick.setVisibility(View.VISIBLE);
            } else {
                ((LanguageItemBinding) mBinding).imgClick.setVisibility(View.GONE);
            }
        }

    }

}
