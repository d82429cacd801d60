/*
 * Shows CountryInfo rows for a country picker: the adapter builds one CountryHolder per row from
 * ItemCountryBinding and passes each item to the holder's bind, which sets the name, its dimming,
 * the check and the flag.
 */
package com.ixnoria.live.ui.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemCountryBinding;
import com.ixnoria.live.helper.ResourceStringHelper;
import com.ixnoria.live.network.bean.CountryInfo;

/**
 * The countries of the hot feed's country dialog: flag, name (the local region name when there is
 * one), a check on the selected country; countries not open to the user are dimmed.
 */
public class CountryAdapter extends BaseQuickAdapter<CountryInfo, CountryAdapter.CountryHolder> {

    public CountryAdapter() {
        super(null);
    }

    @Override
    protected CountryHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new CountryHolder(ItemCountryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(CountryHolder holder, CountryInfo item) {
        holder.bind(item);
    }

    static class CountryHolder extends BaseQuickViewHolder<CountryInfo, ItemCountryBinding> {
        CountryHolder(ItemCountryBinding binding) {
            super(binding);
        }

        void bind(CountryInfo item) {
            convert(item);
            String name = ResourceStringHelper.getRegionName(item.getCountryCode());
            // Falls back to the English name when the region code has no local name.
            mBinding.tvName.setText(TextUtils.isEmpty(name) ? item.getEnglishName() : name);
            // Only the name is dimmed; the flag keeps full opacity.
            mBinding.tvName.setAlpha(item.isOpen() ? 1f : 0.4f);
            // INVISIBLE, not GONE, keeps the check's space, so unselected rows line up with the
            // selected one.
            mBinding.imgSelect.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
            // Glide ties the load to the flag view, so a recycled row drops its earlier flag
            // request.
            Glide.with(mBinding.imgFlag).load(item.getNationalFlag()).into(mBinding.imgFlag);
        }
    }
}
