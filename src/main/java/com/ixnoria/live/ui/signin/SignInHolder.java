/*
 * Renders one day cell of the sign-in calendar from a SignInRewardBean. convert styles the cell as
 * signed or unsigned and shows the day number taken from the item id. It fixes the cell height to
 * a share of the screen width. It then picks a currency image, or a gift image, from the currency
 * type and the award amount.
 */
package com.ixnoria.live.ui.signin;

import android.view.View;
import android.view.ViewGroup;

import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.AdapterItemSigninBinding;
import com.ixnoria.live.ui.signin.bean.SignInRewardBean;
import com.ixnoria.live.util.ScreenUtils;

public class SignInHolder extends BaseQuickViewHolder<SignInRewardBean, AdapterItemSigninBinding> {

    /**
     * Computed once per holder from the screen: 66% of the width minus 60dp, split six ways. For a
     * 1080px width at density 3, 1080 × 0.66 = 712.8, minus 180 = 532.8, divided by 6 = 88.8,
     * truncated to 88px.
     */
    private int mItemHeight = (int) ((ScreenUtils.getScreenWidth() * 0.66 - ScreenUtils.dp2px(60)) / 6);

    public SignInHolder(AdapterItemSigninBinding binding) {
        super(binding);
    }

    @Override
    public void convert(SignInRewardBean item) {
        super.convert(item);
        // Marked not recyclable, so RecyclerView does not put this holder in its recycled pool for
        // reuse at another position.
        setIsRecyclable(false);

        // Signed days get the filled background, the check mark and white day-number text;
        // unsigned days get the ring background and hide the check mark.
        if (item.isSigned()) {
            mBinding.rootLayoutBg.setBackgroundResource(R.drawable.bg_item_signin);
            mBinding.signinDaysCheckIv.setVisibility(View.VISIBLE);
            mBinding.signinDaysNumTv.setBackgroundResource(R.drawable.signin_text_day_check_bg);
            mBinding.signinDaysNumTv.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            mBinding.signinDaysRewardNumTv.setTextColor(mContext.getResources().getColor(R.color.signin_day_check));
        } else {
            mBinding.rootLayoutBg.setBackgroundResource(R.drawable.bg_item_signin_ring);
            mBinding.signinDaysCheckIv.setVisibility(View.GONE);
            mBinding.signinDaysNumTv.setBackgroundResource(R.drawable.signin_text_day_bg);
            mBinding.signinDaysNumTv.setTextColor(mContext.getResources().getColor(R.color.signin_status));
            mBinding.signinDaysRewardNumTv.setTextColor(mContext.getResources().getColor(R.color.signin_day_uncheck));
        }

        mBinding.signinDaysNumTv.setText(String.valueOf(item.getId()));

        // Only the height is overridden; the width stays as the layout defines it.
        ViewGroup.LayoutParams layoutParams = mBinding.rootLayoutBg.getLayoutParams();
        layoutParams.height = mItemHeight;
        mBinding.rootLayoutBg.setLayoutParams(layoutParams);

        // Positive awards show their amount; types 2 and 3 only swap the currency image and leave
        // visibility as it was, while type 0 shows the gift image in place of the image and the
        // number.
        if (item.getAward() > 0) {
            if (item.getCurrencyType() == 2) {
                mBinding.signinDaysRewardIv.setImageResource(R.drawable.icon_signin_coin);
            } else if (item.getCurrencyType() == 3) {
                mBinding.signinDaysRewardIv.setImageResource(R.drawable.icon_signin_zhuan);
            } else if (item.getCurrencyType() == 0) {
                mBinding.signinDaysRewardGiftIv.setVisibility(View.VISIBLE);
                mBinding.signinDaysRewardGiftIv.setImageResource(R.drawable.icon_signin_gift);
                mBinding.signinDaysRewardIv.setVisibility(View.GONE);
                mBinding.signinDaysRewardNumTv.setVisibility(View.GONE);
            } else {
                mBinding.signinDaysRewardGiftIv.setVisibility(View.GONE);
                mBinding.signinDaysRewardIv.setVisibility(View.VISIBLE);
                mBinding.signinDaysRewardNumTv.setVisibility(View.VISIBLE);
            }
            mBinding.signinDaysRewardNumTv.setText(String.valueOf(item.getAward()));
        } else {
            // With no award, the number and the currency image are hidden, and type 0 shows the
            // gift image in their place.
            mBinding.signinDaysRewardIv.setVisibility(View.GONE);
            mBinding.signinDaysRewardNumTv.setVisibility(View.GONE);
            if (item.getCurrencyType() == 0) {
                mBinding.signinDaysRewardGiftIv.setVisibility(View.VISIBLE);
                mBinding.signinDaysRewardGiftIv.setImageResource(R.drawable.icon_signin_gift);
                mBinding.signinDaysRewardIv.setVisibility(View.GONE);
                mBinding.signinDaysRewardNumTv.setVisibility(View.GONE);
            } else {
                mBinding.signinDaysRewardGiftIv.setVisibility(View.GONE);
                mBinding.signinDaysRewardIv.setVisibility(View.VISIBLE);
                mBinding.signinDaysRewardNumTv.setVisibility(View.VISIBLE);
            }
        }

    }
}
