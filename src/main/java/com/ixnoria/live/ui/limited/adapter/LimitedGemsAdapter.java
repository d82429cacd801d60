/*
 * Binds a list of time-limited gem packages to item views. Each row shows a sold count, a gem
 * count, an optional tag title, the price text, a save label and a selected or unselected style.
 * The adapter's convert hands each item to the view holder's bindData. For discounted items, the
 * save label is worked out from the whole data list: getLeastValue finds the lowest-priced
 * package, and getDiscountPrice compares gems-per-price against it. So one row's label depends on
 * every item in the list at bind time.
 */
package com.ixnoria.live.ui.limited.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemLimitedGemsBinding;
import com.ixnoria.live.network.bean.TimeLimitInfo;
import com.ixnoria.live.util.ResourceUtils;

/**
 * 限时钻石队列
 */
public class LimitedGemsAdapter extends BaseQuickAdapter<TimeLimitInfo.GemsInfo, LimitedGemsAdapter.GemsViewHolder> {

    public LimitedGemsAdapter() {
        // Starts with no data list; rows are built from the view binding in onCreateDefViewHolder
        // rather than a layout id.
        super(null);
    }

    @Override
    protected GemsViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params with attachToRoot false, because the
        // RecyclerView attaches the item view itself.
        ItemLimitedGemsBinding binding = ItemLimitedGemsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GemsViewHolder(binding);
    }

    @Override
    protected void convert(GemsViewHolder helper, TimeLimitInfo.GemsInfo item) {
        helper.bindData(item);
    }

    class GemsViewHolder extends BaseQuickViewHolder {

        @Override
        public void convert(Object o) {
            // Casts without checking, so any item that is not a GemsInfo throws ClassCastException
            // here.
            bindData((TimeLimitInfo.GemsInfo) o);
        }

        public GemsViewHolder(ItemLimitedGemsBinding binding) {
            super(binding);
        }

        public void bindData(TimeLimitInfo.GemsInfo data) {
            // Runs the base holder's own convert step before the item-specific fields are set.
            super.convert(data);
            setSelectedStyle(data.isSelected());
            ((ItemLimitedGemsBinding) mBinding).tvSold.setText(ResourceUtils.getString(R.string.tv_sold) + " " + data.getSoldCount());
            ((ItemLimitedGemsBinding) mBinding).tvGemsCount.setText(String.valueOf(data.getGems()));
            // Tags 1, 2 and 3 each pick a title string; any other tag leaves id at 0, so the title
            // view keeps whatever text it already shows.
            int id = 0;
            switch (data.getTag()) {
                case 1:
                    id = R.string.title_best_6;
                    break;
                case 2:
                    id = R.string.title_best_2;
                    break;
                case 3:
                    id = R.string.tv_cheapest;
                    break;
            }
            if (id > 0) {
                ((ItemLimitedGemsBinding) mBinding).tvTitle.setText(ResourceUtils.getString(id));
            }
            ((ItemLimitedGemsBinding) mBinding).tvMoney.setText(data.getPriceText());
            // Discounted items get a computed percentage. Other items use the server-supplied save
            // text, and their label visibility is left as it was.
            if (data.hasDiscount()) {
                // Null or empty means no percentage could be worked out, for example for the
                // cheapest package itself; INVISIBLE hides the label but keeps its space in the
                // layout.
                if (TextUtils.isEmpty(getDiscountPrice(data))) {
                    ((ItemLimitedGemsBinding) mBinding).tvSave.setVisibility(View.INVISIBLE);
                } else {
                    ((ItemLimitedGemsBinding) mBinding).tvSave.setVisibility(View.VISIBLE);
                    ((ItemLimitedGemsBinding) mBinding).tvSave.setText(ResourceUtils.getString(R.string.title_save, new Object[]{getDiscountPrice(data)}));
                }
            } else {
                ((ItemLimitedGemsBinding) mBinding).tvSave.setText(ResourceUtils.getString(R.string.title_save, new Object[]{data.getSaveText()}));
            }
        }

        private void setSelectedStyle(boolean isSelected) {
            // The same params object is changed in place and then set back at the end, so the bias
            // change is applied to the background image.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ((ItemLimitedGemsBinding) mBinding).imgBg.getLayoutParams();
            if (isSelected) {
                params.verticalBias = 0.1f;
                ((ItemLimitedGemsBinding) mBinding).imgBg.setImageResource(R.drawable.pay_limited_bg_s);
                ((ItemLimitedGemsBinding) mBinding).imgBottom.setScaleX(0.5f);
                ((ItemLimitedGemsBinding) mBinding).imgBottom.setScaleY(0.5f);
                ((ItemLimitedGemsBinding) mBinding).tvSave.setTextColor(Color.parseColor("#BC4B00"));
                ((ItemLimitedGemsBinding) mBinding).tvGemsCount.setTextColor(Color.parseColor("#8F4F00"));
                ((ItemLimitedGemsBinding) mBinding).imgStatus.setImageResource(R.drawable.limited_icon);
            } else {
                params.verticalBias = 0.2f;
                ((ItemLimitedGemsBinding) mBinding).imgBg.setImageResource(R.drawable.pay_limited_bg_n);
                ((ItemLimitedGemsBinding) mBinding).imgBottom.setScaleX(1);
                ((ItemLimitedGemsBinding) mBinding).imgBottom.setScaleY(1);
                ((ItemLimitedGemsBinding) mBinding).tvSave.setTextColor(Color.parseColor("#D97802"));
                ((ItemLimitedGemsBinding) mBinding).tvGemsCount.setTextColor(Color.parseColor("#D97802"));
                ((ItemLimitedGemsBinding) mBinding).imgStatus.setImageResource(R.drawable.limited_icon_u);
            }
            ((ItemLimitedGemsBinding) mBinding).imgBg.setLayoutParams(params);
        }
    }

    /**
     * Returns the percentage by which this package gives more gems per unit of price than the
     * cheapest package. Example: cheapest price 100 with 500 gems gives ratio 5; this item price
     * 300 with 1800 gems gives ratio 6; (6 - 5) / 5 = 0.2, which becomes "20%". Returns null for
     * an empty list, for an item not strictly more expensive than the cheapest, or when either
     * price is zero.
     */
    private String getDiscountPrice(TimeLimitInfo.GemsInfo data) {
        if (getData().size() > 0) {
            if (getLeastValue() != null && data.getPrice() > getLeastValue().getPrice()) {
                TimeLimitInfo.GemsInfo least = getLeastValue();
                // A zero price would make a ratio divide by zero, so no label is produced.
                if (least.getPrice() == 0 || data.getPrice() == 0) {
                    return null;
                }
                // The double cast makes the division floating-point, so ratios such as 2.5 gems
                // per unit are kept.
                double ratio1 = (double) least.getGems() / least.getPrice();
                double ratio2 = (double) data.getGems() / data.getPrice();
                if (ratio1 != 0) {
                    double ratio = (ratio2 - ratio1) / ratio1;
                    // If the pricier package gives fewer gems per unit, the ratio is negative and
                    // the text reads like "-10%".
                    return Math.round((ratio * 100)) + "%";
                }
            }
        }
        return null;
    }

    /**
     * Scans the whole list on every call. The strict comparison keeps the first item among equal
     * lowest prices, and an empty list gives null.
     */
    private TimeLimitInfo.GemsInfo getLeastValue() {
        if (getData().size() > 0) {
            TimeLimitInfo.GemsInfo least = getData().get(0);
            for (int i = 0; i < getData().size(); i++) {
                if (least.getPrice() > getData().get(i).getPrice()) {
                    least = getData().get(i);
                }
            }
            return least;
        }
        return null;
    }
}
