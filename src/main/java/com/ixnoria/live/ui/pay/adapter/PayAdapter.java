/*
 * Shows a list of purchasable gem products, inflating one of three item layouts chosen by the
 * style passed in. For each row, the adapter hands the product to its holder. The holder fills in
 * price, diamond count and bonus, plays the product's SVGA asset, and decides whether a savings
 * badge and a rate label appear. For rows where isGP and isReal are true and isFail is false, the
 * badge text comes from the adapter's whole data list: each product's diamonds per price unit is
 * compared with that of the lowest-priced product, so the badges depend on every item currently
 * loaded.
 */
package com.ixnoria.live.ui.pay.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.ui.widget.IMSVGAImageView;
import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemDialogPay11Binding;
import com.ixnoria.live.databinding.ItemDialogPay12Binding;
import com.ixnoria.live.databinding.ItemDialogPayBinding;
import com.ixnoria.live.network.bean.GemProduct;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.SvgaLoader;

public class PayAdapter extends BaseQuickAdapter<GemProduct, PayAdapter.PayItemHolder> {

    /**
     * Layout selector fixed at construction. Whenever it is above 0, it also makes the rate label
     * GONE rather than INVISIBLE or VISIBLE.
     */
    private final int style;

    public PayAdapter(int style) {
        super(null);
        this.style = style;
    }

    @Override
    protected PayItemHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Style 0 and any value outside 0 to 6 use the default layout through the default label; 1
        // to 3 share the second layout and 4 to 6 the third. The viewType is ignored, so every row
        // in one adapter uses the same layout.
        switch (style) {
            default:
            case 0:
                return new PayItemHolder(ItemDialogPayBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case 1:
            case 2:
            case 3:
                return new PayItemHolder(ItemDialogPay11Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case 4:
            case 5:
            case 6:
                return new PayItemHolder(ItemDialogPay12Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }


    @Override
    protected void convert(PayItemHolder holder, GemProduct item) {
        holder.convert(item);
    }

    /**
     * Returns a percentage for how many more diamonds per price unit this product gives than the
     * lowest-priced product. It returns null when the list is empty, when this product is not
     * strictly pricier than that one, or when a price or the base rate is zero. Example: the
     * cheapest gives 1000 diamonds for 100 and this one 6000 for 500, so 10 and 12 per unit; (12 -
     * 10) / 10 * 100 = 20 gives "20%". A lower rate gives a negative figure such as "-10%".
     */
    private String getDiscountPrice(GemProduct gemProduct) {
        if (getData().size() <= 0 || getLeastValue() == null || gemProduct.getPriceAmount() <= getLeastValue().getPriceAmount()) {
            return null;
        }
        GemProduct leastValueProduct = getLeastValue();
        // Guards both divisions below against a zero divisor.
        if (leastValueProduct.getPriceAmount() == 0 || gemProduct.getPriceAmount() == 0) {
            return null;
        }

        // Casting to double keeps fractional rates; integer division would truncate 1000 / 300 to
        // 3.
        double least = (double) leastValueProduct.getDiamond() / (double) leastValueProduct.getPriceAmount();
        double bestPrice = (double) gemProduct.getDiamond() / (double) gemProduct.getPriceAmount();
        if (least == 0) {
            return null;
        }

        return (Math.round((bestPrice - least) / least * 100)) + "%";
    }

    /**
     * Linear scan for the product with the smallest priceAmount. On ties the earliest one wins,
     * because only a strictly smaller price replaces the current pick. Returns null only for an
     * empty list.
     */
    private GemProduct getLeastValue() {
        if (getData().size() <= 0) {
            return null;
        }
        GemProduct leastValueProduct = getData().get(0);
        for (int i = 0; i < getData().size(); i++) {
            if (leastValueProduct.getPriceAmount() > getData().get(i).getPriceAmount()) {
                leastValueProduct = getData().get(i);
            }
        }
        return leastValueProduct;
    }


    /**
     * Binds one product row; views are looked up by id so the same holder works with any of the
     * three layouts.
     */
    public class PayItemHolder extends BaseQuickViewHolder<GemProduct, ViewDataBinding> {
        private IMSVGAImageView svgPay;
        private TextView tvSave;
        private ImageView ivSave;
        private TextView tvMoney;
        private TextView tvValue;
        private TextView tvProportion;
        private TextView tvGiveAway;

        public PayItemHolder(ViewDataBinding binding) {
            super(binding);
            // findViewById returns null when the inflated layout lacks an id; of these views only
            // ivSave is null-checked before use.
            svgPay = binding.getRoot().findViewById(R.id.svg_pay);
            tvSave = binding.getRoot().findViewById(R.id.tv_save);
            ivSave = binding.getRoot().findViewById(R.id.iv_save);
            tvMoney = binding.getRoot().findViewById(R.id.tv_money);
            tvValue = binding.getRoot().findViewById(R.id.tv_value);
            tvProportion = binding.getRoot().findViewById(R.id.tv_proportion);
            tvGiveAway = binding.getRoot().findViewById(R.id.tv_give_away);
        }

        @Override
        public void convert(GemProduct product) {
            super.convert(product);

            // First pass: the savings badge is hidden when the product's save value is exactly "0"
            // and shown otherwise; the GP branch below may override this.
            if (TextUtils.equals("0", product.getSave())) {
                tvSave.setVisibility(View.INVISIBLE);
                if (ivSave != null) {
                    ivSave.setVisibility(View.INVISIBLE);
                }
            } else {
                tvSave.setVisibility(View.VISIBLE);
                if (ivSave != null) {
                    ivSave.setVisibility(View.VISIBLE);
                }
            }

            tvMoney.setText(product.getPrice());
            tvValue.setText(String.valueOf(product.getDiamond()));

            SvgaLoader.playSvgaFromAssets(product.getSvgImg(), svgPay);

            // For GP products the badge starts hidden. Real products that did not fail get the
            // computed discount badge. Failed ones fall back to updateUI, which sets the rate and
            // save text but leaves the badge hidden. Non-real GP products keep both badge and rate
            // hidden.
            if (product.isGP()) {
                tvSave.setVisibility(View.INVISIBLE);
                if (ivSave != null) {
                    ivSave.setVisibility(View.INVISIBLE);
                }
                tvProportion.setVisibility(style > 0 ? View.GONE : View.INVISIBLE);
                if (product.isReal()) {
                    if (product.isFail()) {
                        updateUI(product);
                    } else {
                        tvProportion.setVisibility(View.GONE);
                        // getDiscountPrice runs again for the text; both calls read the same data
                        // list, so they give the same result.
                        if (TextUtils.isEmpty(getDiscountPrice(product))) {
                            tvSave.setVisibility(View.INVISIBLE);
                            if (ivSave != null) {
                                ivSave.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            tvSave.setVisibility(View.VISIBLE);
                            if (ivSave != null) {
                                ivSave.setVisibility(View.VISIBLE);
                            }
                            tvSave.setText(ResourceUtils.getString(R.string.title_save, getDiscountPrice(product)));
                        }
                    }

                }
            } else {

                // Non-GP products show the product's own rate and save text, with badge visibility
                // left as set by the first pass.
                updateUI(product);
            }
            // The bonus label shows "+N" only for a positive give-away count and is set GONE
            // otherwise, so recycled rows don't keep a previous bonus.
            if (product.getGiveAwayDiamond() > 0) {
                tvGiveAway.setVisibility(View.VISIBLE);
                String tv = "+" + product.getGiveAwayDiamond();
                tvGiveAway.setText(tv);
            } else {
                tvGiveAway.setVisibility(View.GONE);
            }
        }

        /**
         * Shows the rate label only in style 0 and fills the badge text from the product's own
         * save value.
         */
        private void updateUI(GemProduct product) {
            tvProportion.setVisibility(style > 0 ? View.GONE : View.VISIBLE);
            tvProportion.setText(product.getRate());
            tvSave.setText(ResourceUtils.getString(R.string.title_save, product.getSave()));
        }
    }

}
