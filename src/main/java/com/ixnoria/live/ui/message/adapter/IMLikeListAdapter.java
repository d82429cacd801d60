/*
 * Shows FollowResponse items as rows with an avatar, name and age, online state and a chat button.
 * Every bind reloads the avatar with a placeholder, rebuilds the text and resets both listeners so
 * they act on the current item. The chat button opens the chat screen with a converted model, and
 * the row itself opens the profile screen.
 */
package com.ixnoria.live.ui.message.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemFollowBinding;
import com.ixnoria.live.network.bean.FollowResponse;
import com.ixnoria.live.ui.details.DetailsActivity;
import com.ixnoria.live.ui.message.IMChatActivity;
import com.ixnoria.live.ui.message.MessageConverter;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.ScreenUtils;

public class IMLikeListAdapter extends BaseQuickAdapter<FollowResponse, IMLikeListAdapter.IMLikeListHolder> {

    public IMLikeListAdapter() {
        super(null);
    }

    @Override
    public IMLikeListHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new IMLikeListHolder(ItemFollowBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false));
    }

    @Override
    protected void convert(IMLikeListHolder helper, FollowResponse item) {
        helper.convert(item);
    }

    public class IMLikeListHolder extends BaseQuickViewHolder<FollowResponse, ItemFollowBinding> {

        public IMLikeListHolder(ItemFollowBinding binding) {
            super(binding);
        }

        @Override
        public void convert(FollowResponse item) {
            super.convert(item);
            Glide.with(mBinding.imgHead)
                    .load(item.getHeadPic())
                    .apply((new RequestOptions()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.pla_hp))
                    .into(mBinding.imgHead);
            // The separator between name and age comes from a string resource rather than a
            // literal, so it follows the app's resources.
            String nameAndAge = item.getUserName() + ResourceUtils.getResources().getString(R.string.common_separate) + item.getAge();
            mBinding.tvContent.setText(nameAndAge);
            // Online state is set through the view's selected flag instead of by swapping
            // drawables. Passing the boolean on every bind also clears the flag on reused rows.
            mBinding.imStatus.setSelected(item.isOnLine());
            mBinding.imChat.setOnClickListener(v ->
                    IMChatActivity.start(SocialApplication.getContext(), item.getUserId(), MessageConverter.toImModel(item)));
            // In right-to-left layouts the avatar URL is passed as well. Both calls pass 1006 as a
            // fixed argument.
            itemView.setOnClickListener(v -> {
                if (ScreenUtils.isRtl()) {
                    DetailsActivity.start(SocialApplication.getContext(),
                            item.getUserId(), -1, new String[]{item.getHeadPic()}, 1006);
                } else {
                    DetailsActivity.start(SocialApplication.getContext(),
                            item.getUserId(), -1, 1006);
                }
            });
        }
    }

}
