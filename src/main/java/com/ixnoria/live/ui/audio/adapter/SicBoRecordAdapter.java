/*
 * Lists past sic bo rolls with one Integer per row, drawing three dice, their total and a triple,
 * big or small label. Each value is reduced by 1000, and the three decimal digits that remain are
 * read as the dice. getDiceImage maps each digit to a die drawable. The row at adapter position 0
 * shows a background and a new badge, and every other row keeps those views invisible.
 */
package com.ixnoria.live.ui.audio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemSicBoRecordBinding;

public class SicBoRecordAdapter extends BaseQuickAdapter<Integer, SicBoRecordAdapter.SicBoRecordViewHolder> {

    public SicBoRecordAdapter() {
        super(null);
    }

    @Override
    protected SicBoRecordViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new SicBoRecordViewHolder(ItemSicBoRecordBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(SicBoRecordViewHolder helper, Integer item) {
        helper.convert(item);
    }

    static class SicBoRecordViewHolder extends BaseQuickViewHolder<Integer, ItemSicBoRecordBinding> {

        SicBoRecordViewHolder(ItemSicBoRecordBinding bind) {
            super(bind);
        }

        @Override
        public void convert(Integer item) {
            super.convert(item);
            // 减去1000后的三位数字分别是三个骰子的点数
            String itemStr = String.valueOf(item.intValue()- 1000);
            // Example: 1345 becomes "345", giving dice 3, 4 and 5, a total of 12 and the big
            // label. A result shorter than three characters, such as 1095 giving "95", makes
            // charAt throw; the exception is printed and the dice and text views keep what they
            // showed before.
            try {
                int dice1 = Integer.parseInt(String.valueOf(itemStr.charAt(0)));
                int dice2 = Integer.parseInt(String.valueOf(itemStr.charAt(1)));
                int dice3 = Integer.parseInt(String.valueOf(itemStr.charAt(2)));

                mBinding.img1.setImageResource(getDiceImage(dice1));
                mBinding.img2.setImageResource(getDiceImage(dice2));
                mBinding.img3.setImageResource(getDiceImage(dice3));

                int sum = dice1 + dice2 + dice3;
                mBinding.tvTotal.setText(String.valueOf(sum));
                // Triple is tested first, so 1111 (total 3) and 1666 (total 18) never reach the
                // size test. Any other total lies in 4 to 17, where 11 to 17 is big and 4 to 10 is
                // small.
                if (dice1 == dice2 && dice2 == dice3) {
                    mBinding.tvContent.setText(R.string.tv_sic_bo_triple);
                } else {
                    if (sum >= 11 && sum < 18) {
                        mBinding.tvContent.setText(R.string.tv_sic_bo_big);
                    } else {
                        mBinding.tvContent.setText(R.string.tv_sic_bo_small);
                    }
                }

            } catch (Exception exception) {
                exception.printStackTrace();
            }

            if (getAdapterPosition() == 0) {
                mBinding.vBg.setVisibility(View.VISIBLE);
                mBinding.imgNew.setVisibility(View.VISIBLE);
            } else {
                // 不隐藏，占位置
                mBinding.vBg.setVisibility(View.INVISIBLE);
                mBinding.imgNew.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Returns the drawable for one die face. A digit outside 1 to 6, such as 0 or 9, falls
         * back to the same image as 1.
         */
        public int getDiceImage(int num) {
            switch (num) {
                case 1:
                    return R.drawable.z1;
                case 2:
                    return R.drawable.z2;
                case 3:
                    return R.drawable.z3;
                case 4:
                    return R.drawable.z4;
                case 5:
                    return R.drawable.z5;
                case 6:
                    return R.drawable.z6;
                default:
                    return R.drawable.z1;
            }
        }
    }
}
