/*
 * Shows coin records as list rows. onCreateDefViewHolder inflates one row binding per holder, and
 * convert hands each record to the holder's bind. bind writes a label looked up from the biz type,
 * the amount as "+ n", the time as "HH:mm dd/MM/yyyy" and an icon picked by biz type. The adapter
 * is built with a null list, so records must be supplied through the base adapter later.
 */
package com.ixnoria.live.ui.adsgetcoin.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.GetCoinListItemBinding;
import com.ixnoria.live.helper.ResourceStringHelper;
import com.ixnoria.live.ui.adsgetcoin.model.CoinRecord;
import com.ixnoria.live.util.DateUtils;

public class ADGetCoinAdapte extends BaseQuickAdapter<CoinRecord, ADGetCoinAdapte.CoinViewHolder> {


    public ADGetCoinAdapte() {
        super(null);
    }

    @Override
    protected CoinViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; attaching
        // here as well would give the view two parents.
        GetCoinListItemBinding binding = GetCoinListItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );

        return new ADGetCoinAdapte.CoinViewHolder(binding);
    }

    @Override
    protected void convert(CoinViewHolder holder, CoinRecord item) {
        holder.bind(item);
    }


    class CoinViewHolder extends BaseQuickViewHolder {

        public CoinViewHolder(GetCoinListItemBinding binding) {
            super(binding);
        }

        @Override
        public void convert(Object item) {
            // The cast means any item that is not a CoinRecord fails here with ClassCastException.
            bind((CoinRecord) item);
        }


        public void bind(CoinRecord coinRecord) {
            // The base holder's convert runs first, before the row fields are set.
            super.convert(coinRecord);

            // The label key is the biz type as a decimal string; for example, 100 becomes "100".
            String label = ResourceStringHelper.getGetCoinLabel(String.valueOf(coinRecord.getBizType()));

            ((GetCoinListItemBinding) mBinding).tvName.setText(label);
            ((GetCoinListItemBinding) mBinding).tvCoinItem.setText(String.format("+ %s", String.valueOf(coinRecord.getDiamond())));
            ((GetCoinListItemBinding) mBinding).tvTime.setText(DateUtils.formatDate("HH:mm dd/MM/yyyy", coinRecord.getCtime()));


            // Only biz type 100 gets the fyber icon; every other type falls to the video icon.
            if (coinRecord.getBizType() == 100) {
                ((GetCoinListItemBinding) mBinding).imgIcon.setBackgroundResource(R.drawable.fyber_item_icon);
            } else {
                ((GetCoinListItemBinding) mBinding).imgIcon.setBackgroundResource(R.drawable.video_item_icon);
            }
        }
    }
}
