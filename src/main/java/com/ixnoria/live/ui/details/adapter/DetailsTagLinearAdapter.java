package com.ixnoria.live.ui.details.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemDetailsTagLinearBinding;
import com.ixnoria.live.network.bean.UserDetailsResponse;
import com.ixnoria.live.util.ScreenUtils;

/**
 * Lists tags one per line as group title and tag name, each translated separately with the server
 * text as fallback.
 */
public class DetailsTagLinearAdapter extends BaseQuickAdapter<UserDetailsResponse.TagModel, DetailsTagLinearAdapter.TagLinearViewHolder> {

    public DetailsTagLinearAdapter() {

        // Starts with no list; DetailsTagsAdapter fills it through setNewData.
        super(null);

    }

    @Override
    protected TagLinearViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new TagLinearViewHolder(ItemDetailsTagLinearBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false));
    }

    @Override
    protected void convert(TagLinearViewHolder helper, UserDetailsResponse.TagModel item) {
        helper.bindTagLinear(item);

    }

    class TagLinearViewHolder extends BaseQuickViewHolder<UserDetailsResponse.TagModel, ItemDetailsTagLinearBinding> {

        @Override
        public void convert(UserDetailsResponse.TagModel entity) {
            bindTagLinear(entity);
        }

        public TagLinearViewHolder(ItemDetailsTagLinearBinding binding) {
            super(binding);
        }

        public void bindTagLinear(UserDetailsResponse.TagModel entity) {

            super.convert(entity);
            // The group key comes from the tag type, e.g. type 7 gives tag_title_7, while the tag
            // key comes from the id; the two fallbacks are independent, so a row can mix a
            // translated title with an untranslated name.
            String groupTranslation = ScreenUtils.translate("tag_title_" + entity.getTagType());

            String groupTitle = TextUtils.isEmpty(groupTranslation) ? entity.getTagTitle() : groupTranslation;

            String tagTranslation = ScreenUtils.translate("tag_" + entity.getId());

            String tagName = TextUtils.isEmpty(tagTranslation) ? entity.getTagName() : tagTranslation;

            // E.g. title Basics and name Height show as Basics: Height.
            mBinding.tvTag.setText(groupTitle + ": " + tagName);

        }
    }
}
