/*
 * Shows tags grouped by type: each row has an icon, a title and an inner list of that group's
 * tags. bindTags resolves the translated title, picks the icon with getTypeIcon, then builds a
 * fresh inner adapter and layout manager on the row's RecyclerView. The group type chooses between
 * the flexbox chip layout and the one-per-line layout.
 */
package com.ixnoria.live.ui.details.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemDetailsTagsBinding;
import com.ixnoria.live.network.bean.UserDetailsResponse;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.widget.CustomLinearLayoutManager;

/**
 *  需要分组的
 */
public class DetailsTagsAdapter extends BaseQuickAdapter<UserDetailsResponse.TagTitleModel, DetailsTagsAdapter.TagsViewHolder> {

    public DetailsTagsAdapter() {

        // Starts with no groups; data is supplied later.
        super(null);

    }

    @Override
    protected TagsViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new TagsViewHolder(ItemDetailsTagsBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false));
    }

    @Override
    protected void convert(TagsViewHolder helper, UserDetailsResponse.TagTitleModel item) {
        helper.bindTags(item);
    }

    class TagsViewHolder extends BaseQuickViewHolder<UserDetailsResponse.TagTitleModel, ItemDetailsTagsBinding> {

        @Override
        public void convert(UserDetailsResponse.TagTitleModel entity) {
            bindTags(entity);
        }

        public TagsViewHolder(ItemDetailsTagsBinding binding) {
            super(binding);
        }

        public void bindTags(UserDetailsResponse.TagTitleModel entity) {

            super.convert(entity);

            // The type drives the title key, the icon and which inner adapter is used.
            int type = entity.getTagType();

            // E.g. type 3 gives key tag_title_3; with a null or empty translation the server title
            // is shown.
            String title = ScreenUtils.translate("tag_title_" + type);

            String name = TextUtils.isEmpty(title) ? entity.getTagTitle() : title;

            mBinding.imgIcon.setImageResource(getTypeIcon(type));

            mBinding.tvTitle.setText(name);


            // Type 7 groups get one line per tag from DetailsTagLinearAdapter; every other type
            // gets wrapping chips from DetailsTagAdapter. A new adapter and layout manager are
            // made on each bind, so a reused row never keeps the previous group's tags or layout.
            if (entity.getTagType() != 7) {

                DetailsTagAdapter tagAdapter = new DetailsTagAdapter();
                tagAdapter.bindToRecyclerView(mBinding.recycler);
                mBinding.recycler.setLayoutManager(new FlexboxLayoutManager(SocialApplication.getContext(), FlexDirection.ROW,
                        FlexWrap.WRAP) {
                    // The inner chip list never scrolls vertically, so it does not compete with
                    // the enclosing list for vertical drags.
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });

                tagAdapter.setNewData(entity.getTagList());

            } else {
                DetailsTagLinearAdapter linearAdapter = new DetailsTagLinearAdapter();
                linearAdapter.bindToRecyclerView(mBinding.recycler);
                mBinding.recycler.setLayoutManager(new CustomLinearLayoutManager(SocialApplication.getContext()));
                linearAdapter.setNewData(entity.getTagList());
            }

        }

        /**
         * Icon for a tag group type.
         */
        private int getTypeIcon(int type) {
            // Types 7, 2 and 3 have their own icons; any other value, unknown ones included, gets
            // the topics icon.
            switch (type) {
                case 7:
                    return R.drawable.icon_information;
                case 2:
                    return R.drawable.icon_myself;
                case 3:
                    return R.drawable.icon_ideal;
                default:
                    return R.drawable.icon_interested_topics;
            }
        }

    }
}
