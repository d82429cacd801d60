package com.ixnoria.live.ui.details.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemDetailsTagBinding;
import com.ixnoria.live.network.bean.UserDetailsResponse;
import com.ixnoria.live.util.ScreenUtils;

/**
 * Shows single tags as styled chips: the text is a translated tag name with a server fallback, and
 * the tag type picks the text color and background.
 */
public class DetailsTagAdapter extends BaseQuickAdapter<UserDetailsResponse.TagModel, DetailsTagAdapter.TagViewHolder> {

    public DetailsTagAdapter() {

        // Starts with no list; DetailsTagsAdapter fills it through setNewData.
        super(null);

    }

    @Override
    protected TagViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(ItemDetailsTagBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false));
    }

    @Override
    protected void convert(TagViewHolder helper, UserDetailsResponse.TagModel item) {
        helper.bindTag(item);

    }

    class TagViewHolder extends BaseQuickViewHolder<UserDetailsResponse.TagModel, ItemDetailsTagBinding> {

        @Override
        public void convert(UserDetailsResponse.TagModel entity) {
            bindTag(entity);
        }

        public TagViewHolder(ItemDetailsTagBinding binding) {
            super(binding);
        }

        public void bindTag(UserDetailsResponse.TagModel entity) {
            super.convert(entity);
            // Key is tag_ plus the id, e.g. tag_40; a null or empty translation falls back to
            // getTagName.
            String title = ScreenUtils.translate("tag_" + entity.getId());

            String name = TextUtils.isEmpty(title) ? entity.getTagName() : title;

            mBinding.tvTag.setText(name);
            // Every branch sets both color and background because holders are reused across rows,
            // and leaving one out would keep the previous tag's style. Types 2 and 3 have their
            // own styles; any other type, unknown ones included, gets the bg_0 style.
            if (entity.getTagType() == 2) {
                mBinding.tvTag.setTextColor(0xffED458F);

                mBinding.tvTag.setBackgroundResource(R.drawable.details_tag_bg_2);

            } else if (entity.getTagType() == 3) {
                mBinding.tvTag.setTextColor(0xff00BBF8);

                mBinding.tvTag.setBackgroundResource(R.drawable.details_tag_bg_3);

            } else {
                mBinding.tvTag.setTextColor(0xff6236FF);

                mBinding.tvTag.setBackgroundResource(R.drawable.details_tag_bg_0);

            }
        }
    }
}
