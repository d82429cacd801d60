/*
 * Fills the country popup's rows from CountryInfo items: each NewCountryHolder, inflated from
 * ItemNewCountryBinding, gets its item through bind, which sets the shown name, its dimming, the
 * selection check and the flag image.
 */
package com.ixnoria.live.ui.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemNewCountryBinding;
import com.ixnoria.live.helper.ResourceStringHelper;
import com.ixnoria.live.network.bean.CountryInfo;

/**
 * The countries of the country popup (voice rooms and lists): flag, name (the local region name when there is
 * one), a check on the selected country; countries not open to the user are dimmed.
 */
public class CountryNewAdapter extends BaseQuickAdapter<CountryInfo, CountryNewAdapter.NewCountryHolder> {

    public CountryNewAdapter() {
        // Starts with no rows; the list is supplied later.
        super(null);
    }

    @Override
    protected NewCountryHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new NewCountryHolder(ItemNewCountryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(NewCountryHolder holder, CountryInfo item) {
        holder.bind(item);
    }

    static class NewCountryHolder extends BaseQuickViewHolder<CountryInfo, ItemNewCountryBinding> {
        NewCountryHolder(ItemNewCountryBinding binding) {
            super(binding);
        }

        void bind(CountryInfo item) {
            convert(item);
            String name = ResourceStringHelper.getRegionName(item.getCountryCode());
            // A country whose code has no local region name shows its English name instead.
            mBinding.tvName.setText(TextUtils.isEmpty(name) ? item.getEnglishName() : name);
            // Closed countries fade their name to 0.4 alpha while the flag stays at full opacity.
            mBinding.tvName.setAlpha(item.isOpen() ? 1f : 0.4f);
            // INVISIBLE keeps the check's width in every row, so the names stay aligned.
            mBinding.imgSelect.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
            // The flag request is tied to this view, so a reused row replaces its previous flag
            // load.
            Glide.with(mBinding.imgFlag).load(item.getNationalFlag()).into(mBinding.imgFlag);
        }
    }
}
