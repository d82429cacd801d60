/*
 * Binds one task row: title, subtitle, coin reward and a status-dependent action area that shows
 * either the reward label or the reward image. The label's id is registered for clicks on every
 * bind, whatever the status.
 */
package com.ixnoria.live.ui.anchortask.holder;

import android.view.View;

import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemAnchorTaskDefaultBinding;
import com.ixnoria.live.network.bean.AnchorTask;
import com.ixnoria.live.util.StringUtils;

public class AnchorTaskDefaultHolder extends BaseQuickViewHolder<AnchorTask, ItemAnchorTaskDefaultBinding> {

    public AnchorTaskDefaultHolder(ItemAnchorTaskDefaultBinding binding) {
        super(binding);
    }

    @Override
    public void convert(AnchorTask item) {
        super.convert(item);
        mBinding.tvContentTop.setText(StringUtils.format(item.getTitle()));
        mBinding.tvSubContent.setText(StringUtils.format(item.getSubtitle()));
        // The coin count gets a plus prefix, so a coin value of 50 shows as +50.
        mBinding.tvCoins.setText("+" + item.getCoin());


        // status: 1 = in progress, 2 = reward received, 3 = reward available
        switch (item.getStatus()) {
            case 1:
                // A started task shows its progress, e.g. finished 3 of quantity 5 gives 3/5; with
                // nothing finished it shows the go text instead.
                if (item.getFinished() > 0) {
                    mBinding.tvReward.setText(item.getFinished() + "/" + item.getQuantity());
                } else {
                    mBinding.tvReward.setText(R.string.tv_go);
                }
                mBinding.tvReward.setVisibility(View.VISIBLE);
                mBinding.imgRewards.setVisibility(View.INVISIBLE);
                break;

            case 2:
                mBinding.tvReward.setText(R.string.tv_finish);
                mBinding.tvReward.setVisibility(View.VISIBLE);
                mBinding.imgRewards.setVisibility(View.INVISIBLE);
                break;

            // Only this case hides the label and shows the image. A status outside 1 to 3 matches
            // no case, so this recycled row keeps the visibility and text set by its previous
            // bind.
            case 3:
                mBinding.tvReward.setVisibility(View.INVISIBLE);
                mBinding.imgRewards.setVisibility(View.VISIBLE);
                break;
        }
        addOnClickListener(mBinding.tvReward.getId());

    }

}
