/*
 * Lists purchase options for a room, one card per PriceInfo. PriceHolder.bind copies the item's
 * selected flag onto the card background and both text views and writes the diamond price. It also
 * builds a duration label from the valid time and its unit, and shows or hides a hot badge.
 */
package com.ixnoria.live.ui.audio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemRoomPriceBinding;
import com.ixnoria.live.network.bean.PriceResponse;
import com.ixnoria.live.util.ResourceUtils;

public class RoomPriceAdapter extends BaseQuickAdapter<PriceResponse.PriceInfo, RoomPriceAdapter.PriceHolder> {

    public RoomPriceAdapter() {
        super(null);
    }

    @Override
    protected PriceHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new PriceHolder(ItemRoomPriceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(PriceHolder holder, PriceResponse.PriceInfo item) {
        holder.bind(item);
    }

    class PriceHolder extends BaseQuickViewHolder {

        public PriceHolder(ItemRoomPriceBinding binding) {
            super(binding);
        }

        @Override
        public void convert(Object obj) {
            PriceResponse.PriceInfo item = (PriceResponse.PriceInfo) obj;
            bind(item);
        }

        public void bind(PriceResponse.PriceInfo item) {
            super.convert(item);
            ItemRoomPriceBinding itemBinding = (ItemRoomPriceBinding) mBinding;
            itemBinding.tvBalance.setSelected(item.isSelected());
            itemBinding.vBg.setSelected(item.isSelected());
            itemBinding.tvTime.setSelected(item.isSelected());

            itemBinding.tvBalance.setText(String.valueOf(item.getDiamond()));

            // Unit 1 picks the hour strings and unit 2 the day strings, using the plural form when
            // the valid time is above 1; unit 2 with time 3 gives "3 " followed by the tv_days
            // text. Any other unit leaves the label empty, so a valid time of 5 becomes "5 " with
            // a trailing space.
            String unit = "";
            if (item.getUnit() == 1) {
                unit = item.getValidTime() > 1 ? ResourceUtils.getString(R.string.tv_hours) : ResourceUtils.getString(R.string.hour);
            } else if (item.getUnit() == 2) {
                unit = item.getValidTime() > 1 ? ResourceUtils.getString(R.string.tv_days) : ResourceUtils.getString(R.string.tv_day);
            }
            String time = item.getValidTime() + " " + unit;
            itemBinding.tvTime.setText(time);

            if (item.isHot() == 1) {
                itemBinding.imgHot.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so the card layout does not
                // shift between hot and plain items.
                itemBinding.imgHot.setVisibility(View.INVISIBLE);
            }
        }
    }
}
