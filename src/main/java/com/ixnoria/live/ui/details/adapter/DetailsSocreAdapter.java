package com.ixnoria.live.ui.details.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemDetailsSocreBinding;
import com.ixnoria.live.network.bean.UserDetailsResponse;
import com.ixnoria.live.util.ScreenUtils;

/**
 * Lists profile labels as one text each, combining a localized label name with its count.
 */
public class DetailsSocreAdapter extends BaseQuickAdapter<UserDetailsResponse.LabelModel, DetailsSocreAdapter.ScoreViewHolder> {

    public DetailsSocreAdapter() {

        // Starts without a list; rows come from data supplied later.
        super(null);

    }

    @Override
    protected ScoreViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new ScoreViewHolder(ItemDetailsSocreBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false));
    }

    @Override
    protected void convert(ScoreViewHolder helper, UserDetailsResponse.LabelModel item) {
        helper.bindScore(item);

    }

    class ScoreViewHolder extends BaseQuickViewHolder<UserDetailsResponse.LabelModel, ItemDetailsSocreBinding> {

        @Override
        public void convert(UserDetailsResponse.LabelModel entity) {
            // Delegates so adapter-driven and direct binding share one path.
            bindScore(entity);
        }

        public ScoreViewHolder(ItemDetailsSocreBinding binding) {
            super(binding);
        }

        public void bindScore(UserDetailsResponse.LabelModel entity) {
            super.convert(entity);

            // Looks up a translation keyed by the label id, e.g. id 12 gives key message_12;
            // TextUtils.isEmpty treats a null or empty result as missing, and the server label is
            // used instead.
            String title = ScreenUtils.translate("message_" + entity.getId());

            String name = TextUtils.isEmpty(title) ? entity.getLabel() : title;

            // Joins name and count with one space, e.g. name Funny and count 3 give Funny 3.
            mBinding.tvTag.setText(String.format("%s %s", name, entity.getCount()));
        }
    }
}
