/*
 * Lists chat conversations so users can be picked for sharing. Each row shows an avatar, a name
 * and a check mark whose state comes from ShareSelectUsersDialog.hasSelected for the conversation
 * id. Rows record their adapter position by conversation id, so refreshItem can redraw a single
 * row after its selection changes.
 */
package com.ixnoria.live.ui.audio.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.db.cache.GroupCache;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.newmsg.Conversation;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemSelectUsersBinding;
import com.ixnoria.live.ui.audio.dialog.ShareSelectUsersDialog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectUsersFromChatAdapter extends BaseQuickAdapter<Conversation, SelectUsersFromChatAdapter.UserHolder> {
    /**
     * Static, so the ids gathered by every adapter instance build up in one set for the life of
     * the process.
     */
    private static Set<Long> filterUsers = new HashSet<>();
    private Map<Long, Integer> posMap = new HashMap<>();

    public SelectUsersFromChatAdapter() {
        super(null);
        // Adds the uid of every conversation that GroupCache returns for the argument 2.
        List<IMConversation> list = GroupCache.getInstance().listGroups(2);
        for (IMConversation conversation : list) {
            filterUsers.add(conversation.getUid());
        }
    }

    public void refreshItem(long userId) {
        // Positions come from the last bind of each row. An id that was never bound, or a position
        // at or beyond the current item count, is skipped.
        Integer pos = posMap.get(userId);
        if (pos != null && pos < getItemCount()) {
            notifyItemChanged(pos);
        }
    }

    @Override
    protected UserHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new UserHolder(ItemSelectUsersBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }


    @Override
    protected void convert(UserHolder holder, Conversation item) {
        holder.bind(item);
    }

    class UserHolder extends BaseQuickViewHolder {

        UserHolder(ItemSelectUsersBinding binding) {
            super(binding);
        }

        @Override
        public void convert(Object obj) {
            bind((Conversation) obj);
        }

        public void bind(Conversation item) {
            super.convert(item);

            ItemSelectUsersBinding itemBinding = (ItemSelectUsersBinding) mBinding;

            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(itemBinding.head.getDrawable())
                    .skipMemoryCache(false);
            Glide.with(itemBinding.head).load(item.avatar).apply(options).into(itemBinding.head);

            itemBinding.name.setText(item.convName);
            itemBinding.check.setSelected(ShareSelectUsersDialog.hasSelected(item.convId));
            // getAdapterPosition returns a negative value when the holder has no position yet, so
            // only real positions are stored. A recycled row adds an entry for its new
            // conversation id.
            int pos = getAdapterPosition();
            if (pos >= 0) {
                posMap.put(item.convId, pos);
            }
        }
    }
}
