/*
 * Binds friend entries into a RecyclerView as rows with an avatar and a name, plus a detail button
 * and a chat button. The adapter is given no layout id or starting list, so onCreateDefViewHolder
 * inflates rows through view binding. convert hands each item to the holder's bind method, which
 * the holder's own convert also calls, so both paths render a row the same way. Each button logs
 * an analytics event and then starts either the profile screen or the chat screen with the
 * application context.
 */
package com.ixnoria.live.ui.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.CloseChatItemBinding;
import com.ixnoria.live.network.bean.FriendListResponse;
import com.ixnoria.live.ui.details.DetailsActivity;
import com.ixnoria.live.ui.message.IMChatActivity;
import com.ixnoria.live.ui.message.MessageConverter;
import com.ixnoria.live.util.ScreenUtils;

public class CloseChatAdapter extends BaseQuickAdapter<FriendListResponse.Friend, CloseChatAdapter.CloseChatHolder> {

    /**
     * Passes no initial item list to the base adapter.
     */
    public CloseChatAdapter() {
        super(null);

    }

    @Override
    protected CloseChatHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row without attaching it to the parent, because the RecyclerView attaches
        // rows itself.
        return new CloseChatHolder(CloseChatItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false));
    }

    @Override
    protected void convert(CloseChatHolder helper, FriendListResponse.Friend item) {
        helper.bind(item);
    }

    class CloseChatHolder extends BaseQuickViewHolder<FriendListResponse.Friend, CloseChatItemBinding> {

        public CloseChatHolder(CloseChatItemBinding binding) {
            super(binding);
        }

        @Override
        public void convert(FriendListResponse.Friend item) {
            bind(item);
        }

        public void bind(FriendListResponse.Friend item) {
            super.convert(item);
            // The placeholder is whatever the avatar view shows right now, so a reused row keeps
            // the previous avatar on screen until the new one loads. Caching on disk and in memory
            // avoids fetching again when rows scroll back into view.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(mBinding.imgHeaderIcon.getDrawable())
                    .skipMemoryCache(false);
            Glide.with(mBinding.imgHeaderIcon)
                    .load(item.getHeadPic())
                    .apply(options)
                    .into(mBinding.imgHeaderIcon);
            mBinding.tvName.setText(item.getUserName());
            // Listeners are set again on every bind so each one captures the item now shown. An
            // older listener would open the wrong user on a reused row.
            mBinding.viewDetail.setOnClickListener(v -> onViewDetailClick(item, v));
            mBinding.viewImChat.setOnClickListener(v -> onImChatClick(item, v));
        }

        private void onViewDetailClick(FriendListResponse.Friend item, View v) {
            MobclickAgent.onEvent(mContext, "bonus_tasks_close_chat_view_detail");
            // In right-to-left layouts the avatar URL is also passed as a one-element array. Both
            // calls pass -1 and 1006 as fixed arguments.
            if (ScreenUtils.isRtl()) {
                DetailsActivity.start(SocialApplication.getContext(),
                        item.getUserId(), -1, new String[]{item.getHeadPic()}, 1006);
            } else {
                DetailsActivity.start(SocialApplication.getContext(),
                        item.getUserId(), -1, 1006);
            }
        }

        private void onImChatClick(FriendListResponse.Friend item, View v) {
            MobclickAgent.onEvent(mContext, "bonus_tasks_close_chat_chat");
            // The friend is converted to the chat screen's model before the screen starts.
            IMChatActivity.start(SocialApplication.getContext(), item.getUserId(), MessageConverter.toImModel(item));
        }
    }

}
