/*
 * Binds subscription plans into a list of selectable cards and drives the save badge on each card.
 * The adapter picks one of two layouts from the style given at construction, and each holder looks
 * its views up by id, so one holder type serves both layouts. On each bind, the holder sets the
 * price texts and applies the selection colors. It then decides whether the save badge is due,
 * from the plan's server fields or, for GP plans, from a discount against the one-month plan in
 * the list, and finally animates the badge. A tag on the save text records that the badge was
 * animated in, so a later bind of the deselected card can fade it out.
 */
package com.ixnoria.live.ui.pay.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemDialogSubscriptionPay2Binding;
import com.ixnoria.live.databinding.ItemDialogSubscriptionPayBinding;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.network.bean.SubscriptionResponse;

import java.text.DecimalFormat;

public class SubscriptionPayAdapter extends BaseQuickAdapter<SubscriptionResponse, SubscriptionPayAdapter.SubscriptionBannerItemHolder> {
    /**
     * Styles 1 to 3 select the second card layout and the new-style selection and badge behaviour;
     * any other value uses the first layout.
     */
    private final int style;

    public SubscriptionPayAdapter(int style) {
        // Starts with no data; plans are supplied later through the base adapter's data list,
        // which the price helpers below read.
        super(null);
        this.style = style;
    }

    @Override
    protected SubscriptionBannerItemHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Both layouts go through the same holder class, whose findViewById calls look up the same
        // view ids in either layout.
        if (style >= 1 && style <= 3) return new SubscriptionBannerItemHolder(ItemDialogSubscriptionPay2Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        return new SubscriptionBannerItemHolder(ItemDialogSubscriptionPayBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(SubscriptionBannerItemHolder helper, SubscriptionResponse item) {
        helper.convert(item);
    }

    /**
     * Works out a per-month price from the micro-unit amount, in float arithmetic because of the
     * cast on the first division. For example, 59990000 over a 6-month cycle gives 59990000 / 6 /
     * 1000000 ≈ 9.998, which is formatted with two decimals as 10.00.
     */
    private String getAvgPrice(SubscriptionResponse item) {
        int months = item.getCycle();
        long priceAmount = item.getPriceAmount();
        // price amount is given in micro units
        return new DecimalFormat("0.00").format((float) priceAmount / months / 1000000);
    }

    /**
     * Returns the literal "0" when the list is empty, has no one-month plan, or the item itself
     * spans one month, and convert only checks for that literal. Otherwise it compares per-month
     * prices, each found by integer division of the micro amount by the cycle, and returns a
     * rounded value with a % suffix.
     */
    private String getDiscountPrice(SubscriptionResponse item) {
        if (getData().size() > 0 && getLeastValue() != null && item.getCycle() > 1) {
            SubscriptionResponse least = getLeastValue();
            long leastPrice = least.getPriceAmount() / least.getCycle();
            long currentPrice = item.getPriceAmount() / item.getCycle();
            return Math.round(1.0 * (leastPrice - currentPrice) / leastPrice * 10) + "%";
        }
        return "0";
    }

    /**
     * Finds the first plan with a one-month cycle, which is the baseline for discounts; returns
     * null when the list has none.
     */
    private SubscriptionResponse getLeastValue() {
        for (SubscriptionResponse response : getData()) {
            if (response.getCycle() == 1) return response;
        }
        return null;
    }

    /**
     * Holds the views of one card, looked up once in the constructor, plus per-bind state that
     * animateSave reads.
     */
    public class SubscriptionBannerItemHolder extends BaseQuickViewHolder<SubscriptionResponse, ViewDataBinding> {
        private TextView tvSave;
        private TextView tvMonths;
        private TextView tvMonthsContent;
        private TextView tvTotal;
        private TextView tvMeanMonths;
        private TextView tvFreeDay;
        private TextView tvGiveAway;
        private View vTopBg;
        private View imgSelected;
        private View vTopBg2;
        private ConstraintLayout clSave;

        /**
         * Whether the save badge should show for the current bind. convert reassigns it on every
         * bind before animateSave reads it; the last assignment comes from the discount check for
         * GP plans or from updateUI otherwise.
         */
        private boolean isShowSave;

        public SubscriptionBannerItemHolder(ViewDataBinding binding) {
            super(binding);
            tvSave = binding.getRoot().findViewById(R.id.tv_save);
            tvMonths = binding.getRoot().findViewById(R.id.tv_months);
            tvMonthsContent = binding.getRoot().findViewById(R.id.tv_months_content);
            tvTotal = binding.getRoot().findViewById(R.id.tv_total);
            tvMeanMonths = binding.getRoot().findViewById(R.id.tv_mean_months);
            tvFreeDay = binding.getRoot().findViewById(R.id.tv_free_day);
            tvGiveAway = binding.getRoot().findViewById(R.id.tv_give_away);
            vTopBg = binding.getRoot().findViewById(R.id.v_top_bg);
            imgSelected = binding.getRoot().findViewById(R.id.img_selected);
            vTopBg2 = binding.getRoot().findViewById(R.id.v_top_bg2);
            clSave = binding.getRoot().findViewById(R.id.cl_save);;
        }

        @Override
        public void convert(SubscriptionResponse item) {
            super.convert(item);
            tvMonths.setText(String.valueOf(item.getCycle()));
            tvTotal.setText(item.getPrice());
            tvFreeDay.setText(ResourceUtils.getString(R.string.vip_free_day, String.valueOf(item.getFreeTryDay())));
            // Plans with a free trial hide the month count and its label.
            if (item.getSupportFreeTry() == 1) {
                isShowSave = false;
                tvMonths.setVisibility(View.INVISIBLE);
                tvMonthsContent.setVisibility(View.INVISIBLE);
            } else {
                isShowSave = true;
                tvMonths.setVisibility(View.VISIBLE);
                tvMonthsContent.setVisibility(View.VISIBLE);
            }
            // Plans with channel type 10 get an icon drawn after the total.
            if (item.getChannelType() == 10) {
                setDrawable(tvTotal);
            }
            // Selection colors and backgrounds are applied first, because the badge logic below
            // may override background visibility for unselected new-style cards.
            updateSelected(item);
            if (item.isGP()) {
                // Real GP plans show a monthly average computed here from the micro amount and the
                // currency. When the item is marked failed, it falls back to the server-supplied
                // average and save values through updateUI.
                if (item.isReal()) {
                    //显示月均
                    isShowSave = true;
                    tvTotal.setVisibility(View.VISIBLE);
                    tvMeanMonths.setVisibility(View.VISIBLE);
                    if (item.isFail()) {
                        updateUI(item);
                    } else {
                        setSpannable(String.format("%s%s/%s", item.getPriceCurrency(), getAvgPrice(item), mContext.getString(R.string.title_price)));
                    }
                } else {
                    //不显示月均
                    isShowSave = false;
                    tvTotal.setVisibility(View.INVISIBLE);
                    tvMeanMonths.setVisibility(View.INVISIBLE);
                }
                // For GP plans, whatever the branch above decided, the badge finally depends on
                // the discount against the one-month plan, while the badge text still comes from
                // the item's save field.
                if (TextUtils.equals(getDiscountPrice(item), "0")) {
                    isShowSave = false;
                } else {
                    isShowSave = true;
                    tvSave.setText(ResourceUtils.getString(R.string.title_save, item.getSave()));
                }
            } else {
                // Other channels take both the average price and the save value from the server
                // fields.
                updateUI(item);
            }

            if (item.getGiveAwayDiamond() > 0) {
                String give = ResourceUtils.getString(R.string.tv_extra_free, item.getGiveAwayDiamond());
                tvGiveAway.setText(give);
                tvGiveAway.setVisibility(View.VISIBLE);
            } else {
                tvGiveAway.setVisibility(View.INVISIBLE);
            }
            if (isShowSave) {
                // A selected new-style card hides the plain save text at first, so animateSave
                // finds it invisible and plays the entrance. An unselected card keeps the badge
                // views visible only while the tag from an earlier entrance is still set, so
                // animateSave finds the badge visible and fades it out.
                if (isNewStyle()) {
                    if (item.isSelected()) {
                        tvSave.setVisibility(View.INVISIBLE);
                        clSave.setVisibility(View.VISIBLE);
                    } else {
                        tvSave.setVisibility(tvSave.getTag() != null ? View.VISIBLE : View.INVISIBLE);
                        vTopBg2.setVisibility(tvSave.getTag() != null ? View.VISIBLE : View.INVISIBLE);
                        clSave.setVisibility(tvSave.getTag() != null ? View.VISIBLE : View.INVISIBLE);
                        vTopBg.setVisibility(tvSave.getTag() != null ? View.VISIBLE : View.INVISIBLE);
                    }
                } else {
                    tvSave.setVisibility(View.VISIBLE);
                }
            } else {
                tvSave.setVisibility(View.INVISIBLE);
            }
            // Must run after the visibility choices above, because it picks what to animate from
            // the current visibility of the save text.
            animateSave(item.isSelected());
        }

        private void setDrawable(TextView textView) {
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.icon_dia);
            // setCompoundDrawables draws with the drawable's own bounds, so without these the icon
            // would take up no space.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
            textView.setCompoundDrawablePadding(4);
        }

        private void updateSelected(SubscriptionResponse item) {
            if (isNewStyle()) {
                // The new style marks selection only with the two top backgrounds and the text
                // colors.
                vTopBg.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
                vTopBg2.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
                tvTotal.setTextColor(Color.parseColor(item.isSelected() ? "#858585" : "#DADADA"));
                tvMeanMonths.setTextColor(Color.parseColor(item.isSelected() ? "#ffffff" : "#858585"));
                tvMonths.setTextColor(Color.parseColor(item.isSelected() ? "#333333" : "#858585"));
                tvMonthsContent.setTextColor(Color.parseColor(item.isSelected() ? "#333333" : "#858585"));
            } else {
                // The old style also toggles a selected marker. It shows the free-trial day text
                // only for a selected plan that supports a trial, and otherwise uses GONE so the
                // text takes no space.
                vTopBg.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
                imgSelected.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
                tvTotal.setTextColor(item.isSelected() ? tvTotal.getContext().getResources().getColor(R.color.colorPrimary) : Color.parseColor("#858585"));
                tvMeanMonths.setTextColor(Color.parseColor(item.isSelected() ? "#ffffff" : "#858585"));
                tvMonths.setTextColor(Color.parseColor(item.isSelected() ? "#333333" : "#858585"));
                tvMonthsContent.setTextColor(Color.parseColor(item.isSelected() ? "#333333" : "#858585"));
                if (item.isSelected() && item.getSupportFreeTry() == 1) {
                    tvFreeDay.setVisibility(View.VISIBLE);
                } else {
                    tvFreeDay.setVisibility(View.GONE);
                }
            }
        }

        private void updateUI(SubscriptionResponse item) {
            // Reads the save value as a string from the item; a save of "0" turns the badge off
            // for this bind.
            if (TextUtils.equals(item.getSave(), "0")) {
                isShowSave = false;
            } else {
                isShowSave = true;
                tvSave.setText(ResourceUtils.getString(R.string.title_save, item.getSave()));
            }
            setSpannable(String.format("%s/%s", item.getAvgPrice(), mContext.getString(R.string.title_price)));
        }

        private void setSpannable(String price) {
            SpannableString spannableString = new SpannableString(price);
            // Sizes everything up to and including the first slash at 14dp; for a text like
            // 10.00/x, the span covers 10.00/. Callers always format with a slash, so the span is
            // never empty.
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, price.indexOf("/") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvMeanMonths.setText(spannableString);
        }

        private boolean isNewStyle() {
            return style >= 1 && style <= 3;
        }

        private void animateSave(boolean isSelected) {
            // Old-style cards never animate; their badge visibility is settled entirely in
            // convert.
            if (!isNewStyle()) return;
            // Entrance: a selected card with a badge due that is not yet showing gets the tag set.
            // Its save text then moves up from its own height to 5dp above its resting place,
            // drops to 5dp below, and settles at rest over 500ms.
            if (isSelected && isShowSave && tvSave.getVisibility() == View.INVISIBLE) {
                tvSave.setTag(true);
                tvSave.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(tvSave, View.TRANSLATION_Y, tvSave.getHeight(), -ScreenUtils.dp2px(5), ScreenUtils.dp2px(5), 0);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.setDuration(500);
                animator.start();
            } else if (!isSelected && tvSave.getVisibility() == View.VISIBLE) {
                tvSave.setTag(null);
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(clSave, View.ALPHA, 1, 0);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(vTopBg, View.ALPHA, 1, 0);
                animatorSet.playTogether(animator1, animator2);
                animatorSet.setInterpolator(new LinearInterpolator());
                animatorSet.setDuration(100);
                animatorSet.start();
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (tvSave != null) tvSave.setVisibility(View.INVISIBLE);
                        if (vTopBg2 != null) vTopBg2.setVisibility(View.INVISIBLE);
                        if (clSave != null) {
                            clSave.setVisibility(View.INVISIBLE);
                            clSave.setAlpha(1.0f);
                        }
                        if (vTopBg != null) {
                            vTopBg.setVisibility(View.INVISIBLE);
                            vTopBg.setAlpha(1.0f);
                        }
                    }
                });
            } else {
                // No transition is needed here, so the badge container and both backgrounds follow
                // the selection directly.
                clSave.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
                vTopBg.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
                vTopBg2.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
}
