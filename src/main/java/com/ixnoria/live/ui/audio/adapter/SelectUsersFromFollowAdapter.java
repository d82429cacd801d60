/*
 * Shows followed users as selectable rows with avatar, name and a check mark, whose state comes
 * from ShareSelectUsersDialog.hasSelected for the user's id. Each time a row binds, its holder
 * stores that user's id against the row's adapter position in posMap. refreshItem later reads the
 * map to rebind only that row, so a selection change is redrawn without refreshing the whole list.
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
import com.ixnoria.live.network.bean.FollowResponse;
import com.ixnoria.live.ui.audio.dialog.ShareSelectUsersDialog;

import java.util.HashMap;
import java.util.Map;

public class SelectUsersFromFollowAdapter extends BaseQuickAdapter<FollowResponse, SelectUsersFromFollowAdapter.FollowUserViewHolder> {

    // 记录每个用户在列表中的位置
    private Map<Long, Integer> posMap = new HashMap<>();

    public SelectUsersFromFollowAdapter() {
        super(null);
    }

    public void refreshItem(long userId) {
        Integer pos = posMap.get(userId);
        // An unknown id does nothing, and the size check drops a stored position that now lies
        // past the end of a shorter list.
        if (null != pos && pos < getItemCount()) {
            notifyItemChanged(pos);
        }
    }

    @Override
    protected FollowUserViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new FollowUserViewHolder(ItemSelectUsersBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(FollowUserViewHolder helper, FollowResponse item) {
        helper.convert(item);
    }

    class FollowUserViewHolder extends BaseQuickViewHolder<FollowResponse, ItemSelectUsersBinding> {

        FollowUserViewHolder(ItemSelectUsersBinding bind) {
            super(bind);
        }

        @Override
        public void convert(FollowResponse item) {
            super.convert(item);
            // Using the view's current drawable as placeholder keeps a recycled row's previous
            // picture on screen until the new avatar has loaded.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(mBinding.head.getDrawable()).skipMemoryCache(false);
            Glide.with(mBinding.head).load(item.getHeadPic()).apply(options).into(mBinding.head);
            mBinding.name.setText(item.getUserName());
            mBinding.check.setSelected(ShareSelectUsersDialog.hasSelected(item.getUserId()));

            int position = getAdapterPosition();
            // getAdapterPosition gives -1 when the holder has no position yet, and such a value is
            // never stored.
            if (position >= 0) {
                posMap.put(item.getUserId(), position);
            }
        }
    }
}
