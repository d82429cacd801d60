/*
 * Shows the users who follow the current user as selectable rows with avatar, name and a check
 * mark, whose state is read from ShareSelectUsersDialog.hasSelected for the user's id. Binding a
 * row records its user id and adapter position in posMap. refreshItem uses that record to call
 * notifyItemChanged on just that row, so an outside selection change is redrawn.
 */
package com.ixnoria.live.ui.audio.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemSelectUsersBinding;
import com.ixnoria.live.network.bean.FollowMeResponse;
import com.ixnoria.live.ui.audio.dialog.ShareSelectUsersDialog;

import java.util.HashMap;
import java.util.Map;

public class SelectUsersFromFollowMeAdapter extends BaseQuickAdapter<FollowMeResponse.FollowMe, SelectUsersFromFollowMeAdapter.FollowMeUserViewHolder> {

    // 记录每个用户在列表中的位置
    private Map<Long, Integer> posMap = new HashMap<>();

    public SelectUsersFromFollowMeAdapter() {
        super(null);
    }

    public void refreshItem(long userId) {
        Integer pos = posMap.get(userId);
        // Skips ids that were never bound, and skips positions at or beyond the current item count
        // after the list has shrunk.
        if (null != pos && pos < getItemCount()) {
            notifyItemChanged(pos);
        }
    }

    @Override
    protected FollowMeUserViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new FollowMeUserViewHolder(ItemSelectUsersBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(FollowMeUserViewHolder helper, FollowMeResponse.FollowMe item) {
        helper.convert(item);
    }

    class FollowMeUserViewHolder extends BaseQuickViewHolder<FollowMeResponse.FollowMe, ItemSelectUsersBinding> {

        FollowMeUserViewHolder(ItemSelectUsersBinding bind) {
            super(bind);
        }

        @Override
        public void convert(FollowMeResponse.FollowMe item) {
            super.convert(item);
            // The placeholder is whatever the image view already shows, so a reused row keeps its
            // old avatar until loading finishes.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(mBinding.head.getDrawable()).skipMemoryCache(false);
            Glide.with(mBinding.head).load(item.getHeadPic()).apply(options).into(mBinding.head);
            mBinding.name.setText(item.getUserName());
            mBinding.check.setSelected(ShareSelectUsersDialog.hasSelected(item.getUserId()));

            int position = getAdapterPosition();
            // The -1 that RecyclerView returns for a holder with no position is filtered out here.
            if (position >= 0) {
                posMap.put(item.getUserId(), position);
            }
        }
    }
}
