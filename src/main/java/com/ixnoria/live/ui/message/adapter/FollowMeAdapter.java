/*
 * Shows users from a follow-me response as rows with an avatar, "name,age" text, an online
 * indicator and a chat button. Each bind reloads the avatar and picks the status drawable from the
 * online flag. It also resets both click listeners so they act on the current item. The chat
 * button opens the chat screen with a converted model, and a tap anywhere else on the row opens
 * the profile screen.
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
import com.ixnoria.live.network.bean.FollowMeResponse;
import com.ixnoria.live.ui.details.DetailsActivity;
import com.ixnoria.live.ui.message.IMChatActivity;
import com.ixnoria.live.ui.message.MessageConverter;
import com.ixnoria.live.util.ScreenUtils;

public class FollowMeAdapter extends BaseQuickAdapter<FollowMeResponse.FollowMe, FollowMeAdapter.IMLikeListHolder> {

    public FollowMeAdapter() {
        super(null);
    }

    @Override
    public IMLikeListHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new IMLikeListHolder(ItemFollowBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false));
    }

    @Override
    protected void convert(IMLikeListHolder helper, FollowMeResponse.FollowMe item) {
        helper.convert(item);
    }

    public class IMLikeListHolder extends BaseQuickViewHolder<FollowMeResponse.FollowMe, ItemFollowBinding> {

        public IMLikeListHolder(ItemFollowBinding binding) {
            super(binding);
        }

        @Override
        public void convert(FollowMeResponse.FollowMe item) {
            super.convert(item);
            Glide.with(mBinding.imgHead)
                    .load(item.getHeadPic())
                    .apply((new RequestOptions()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(mBinding.imgHead);
            // Joins the two with a literal comma, so the name "Sam" and the age 24 give "Sam,24".
            String nameAndAge = item.getUserName() + "," + item.getAge();
            mBinding.tvContent.setText(nameAndAge);
            // Both branches set the image, so a reused row never keeps the previous user's status.
            if (item.isOnLine()) {
                mBinding.imStatus.setImageResource(R.drawable.bg_status_online);
            } else {
                mBinding.imStatus.setImageResource(R.drawable.unline_state_bg);
            }
            mBinding.imChat.setOnClickListener(v ->
                    IMChatActivity.start(SocialApplication.getContext(), item.getUserId(), MessageConverter.toImModel(item)));
            // The whole row opens the profile. In right-to-left layouts the avatar URL is passed
            // as well, and both calls pass 1008 as a fixed argument.
            itemView.setOnClickListener(v -> {
                if (ScreenUtils.isRtl()) {
                    DetailsActivity.start(SocialApplication.getContext(),
                            item.getUserId(), -1, new String[]{item.getHeadPic()}, 1008);
                } else {
                    DetailsActivity.start(SocialApplication.getContext(),
                            item.getUserId(), -1, 1008);
                }
            });
        }
    }

}
