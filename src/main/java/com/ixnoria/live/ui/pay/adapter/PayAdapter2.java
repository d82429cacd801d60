/*
 * Lists gem products in one of four item layouts picked by style, filling each row with price,
 * diamonds, bonus, an SVGA animation and a savings badge. The adapter passes each product to its
 * holder. For GP products that are real and not failed, the holder computes the badge by comparing
 * diamonds per price unit against the lowest-priced product in the adapter's data. No rate label
 * is shown or changed here. In style 1 the first row gets a highlighted background and button, and
 * the rest a plain one.
 */
package com.ixnoria.live.ui.pay.adapter;

import android.graphics.Color;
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
import com.ixnoria.live.databinding.ItemDialogPay21Binding;
import com.ixnoria.live.databinding.ItemDialogPay22Binding;
import com.ixnoria.live.databinding.ItemDialogPay23Binding;
import com.ixnoria.live.databinding.ItemDialogPay2Binding;
import com.ixnoria.live.network.bean.GemProduct;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.SvgaLoader;

public class PayAdapter2 extends BaseQuickAdapter<GemProduct, PayAdapter2.PayItemHolder> {

    /**
     * Chooses the item layout; when equal to 1, it also turns on the first-row highlight in the
     * holder.
     */
    private final int style;

    public PayAdapter2(int style) {
        super(null);
        this.style = style;
    }

    @Override
    protected PayItemHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // 0 and any value other than 1 to 3 fall to the default layout. The viewType is ignored,
        // so one adapter uses a single layout for all rows.
        switch (style) {
            default:
            case 0:
                return new PayItemHolder(ItemDialogPay2Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case 1:
                return new PayItemHolder(ItemDialogPay21Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case 2:
                return new PayItemHolder(ItemDialogPay22Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case 3:
                return new PayItemHolder(ItemDialogPay23Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }


    @Override
    protected void convert(PayItemHolder holder, GemProduct item) {
        holder.convert(item);
    }

    /**
     * Percentage gain in diamonds per price unit over the lowest-priced product. Example: the
     * cheapest gives 500 diamonds for 50 (10 per unit) and this one 2750 for 250 (11 per unit);
     * (11 - 10) / 10 * 100 = 10, so "10%". Returns null for empty data, for a product not strictly
     * pricier than the cheapest, or when any price or the base rate is zero.
     */
    private String getDiscountPrice(GemProduct gemProduct) {
        if (getData().size() <= 0 || getLeastValue() == null || gemProduct.getPriceAmount() <= getLeastValue().getPriceAmount()) {
            return null;
        }
        GemProduct leastValueProduct = getLeastValue();
        if (leastValueProduct.getPriceAmount() == 0 || gemProduct.getPriceAmount() == 0) {
            return null;
        }

        // Double division keeps fractions, and Math.round turns the percentage into a whole
        // number, so 12.6 becomes 13.
        double least = (double) leastValueProduct.getDiamond() / (double) leastValueProduct.getPriceAmount();
        double bestPrice = (double) gemProduct.getDiamond() / (double) gemProduct.getPriceAmount();
        if (least == 0) {
            return null;
        }

        return (Math.round((bestPrice - least) / least * 100)) + "%";
    }

    /**
     * Picks the product with the smallest priceAmount; a tie keeps the earlier item, and an empty
     * list yields null.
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
     * Binds one row; bgView holds the background that is swapped in style 1.
     */
    public class PayItemHolder extends BaseQuickViewHolder<GemProduct, ViewDataBinding> {
        private IMSVGAImageView svgPay;
        private TextView tvSave;
        private ImageView ivSave;
        private TextView tvMoney;
        private TextView tvValue;
        private TextView tvProportion;
        private TextView tvGiveAway;
        private View bgView;

        public PayItemHolder(ViewDataBinding binding) {
            super(binding);
            // Looked up by id so one holder fits all four layouts; a missing id gives null, and
            // only ivSave is null-checked.
            svgPay = binding.getRoot().findViewById(R.id.svg_pay);
            tvSave = binding.getRoot().findViewById(R.id.tv_save);
            ivSave = binding.getRoot().findViewById(R.id.iv_save);
            tvMoney = binding.getRoot().findViewById(R.id.tv_money);
            tvValue = binding.getRoot().findViewById(R.id.tv_value);
            tvProportion = binding.getRoot().findViewById(R.id.tv_proportion);
            tvGiveAway = binding.getRoot().findViewById(R.id.tv_give_away);
            bgView = binding.getRoot().findViewById(R.id.bg_view);
        }

        @Override
        public void convert(GemProduct product) {
            super.convert(product);

            // Initial badge visibility: hidden only when save equals "0" exactly; a null save
            // counts as different and shows the badge.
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

            // GP products hide the badge first, and only real, non-failed ones may show it again
            // with the computed discount. Failed real ones get just the save text from updateUI
            // while the badge stays hidden.
            if (product.isGP()) {
                tvSave.setVisibility(View.INVISIBLE);
                if (ivSave != null) {
                    ivSave.setVisibility(View.INVISIBLE);
                }
                if (product.isReal()) {
                    if (product.isFail()) {
                        updateUI(product);
                    } else {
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

                // Non-GP products take their save text from the product, keeping the badge
                // visibility from the first pass.
                updateUI(product);
            }
            // Bonus diamonds appear as "+N" when positive; otherwise the label is GONE, which also
            // clears it on recycled rows.
            if (product.getGiveAwayDiamond() > 0) {
                tvGiveAway.setVisibility(View.VISIBLE);
                String tv = "+" + product.getGiveAwayDiamond();
                tvGiveAway.setText(tv);
            } else {
                tvGiveAway.setVisibility(View.GONE);
            }

            //背景切换逻辑
            if (style == 1) {
                // Both branches set every background and color, so a recycled view never keeps the
                // look of the other kind of row. The first adapter position gets the selected
                // drawables and all others the unselected ones. Other styles skip this block
                // entirely.
                if (getAdapterPosition() == 0) {
                    bgView.setBackgroundResource(R.drawable.new_pay_selected_bg2);
                    tvMoney.setBackgroundResource(R.drawable.new_pay_selected_btn);
                    tvValue.setTextColor(Color.parseColor("#FFFFFF"));
                    tvMoney.setTextColor(Color.parseColor("#3D86FF"));
                } else {
                    bgView.setBackgroundResource(R.drawable.new_pay_un_selected_bg2);
                    tvMoney.setBackgroundResource(R.drawable.new_pay_un_selected_btn);
                    tvValue.setTextColor(Color.parseColor("#000000"));
                    tvMoney.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }
        }

        /**
         * Only fills the badge text; visibility is decided by the caller's branches.
         */
        private void updateUI(GemProduct product) {
            tvSave.setText(ResourceUtils.getString(R.string.title_save, product.getSave()));
        }
    }

}
