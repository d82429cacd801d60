/*
 * Binds the horizontal row of members who can receive a gift; each cell shows a round avatar and
 * then either a count or a check mark. The adapter owns its data list, and refresh refills it. The
 * panel reads the same LiveGiftItem objects through getData, changes their selected flags
 * directly, and then asks for a redraw. A tap on a cell reports the fixed action
 * ACTION_CLICK_ITEM, the item and its position to a UserClickListener.
 */
package com.cloud.im.ui.widget.liveinput;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.model.live.LiveGiftItem;
import com.cloud.im.ui.R;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.ArrayList;
import java.util.List;

public class IMLiveGiftMembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<LiveGiftItem> data;
    private UserClickListener itemClickCallback;
    /**
     * Controls whether onBindViewHolder loads the avatar; each method here that writes it sets it
     * to true.
     */
    private boolean refreshHead = true;

    public IMLiveGiftMembersAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_live_input_gift_members_item, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        MemberViewHolder holder = (MemberViewHolder) viewHolder;
        // getItem returns null for a position at or past the end, and the row is then left as it
        // was.
        final LiveGiftItem item = getItem(position);
        if (item == null) {
            return;
        }

        // 头像
        if (item.userInfo != null && refreshHead) {
            // The drawable already in the view is used as the placeholder and animation is turned
            // off, so a rebind keeps the old picture showing until the new load lands. CircleCrop
            // makes the avatar round.
            Glide.with(holder.itemView.getContext()).load(item.userInfo.getAvatar()).apply(
                    new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(holder.avatarView.getDrawable())
                            .dontAnimate()
                            .transform(new CircleCrop())
            ).into(holder.avatarView);

        }

        // A locked member shows the check just like a selected one, whatever its selected flag
        // says. Only a member that is neither locked nor selected shows its num.
        if (item.locked) {
            holder.checkView.setVisibility(View.VISIBLE);
            holder.numView.setVisibility(View.GONE);
        } else if (item.selected) {
            holder.checkView.setVisibility(View.VISIBLE);
            holder.numView.setVisibility(View.GONE);
        } else {
            holder.checkView.setVisibility(View.GONE);
            holder.numView.setVisibility(View.VISIBLE);
            holder.numView.setText(String.valueOf(item.num));
        }



        // 点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickCallback != null) {
                    itemClickCallback.onUserClick(v, "ACTION_CLICK_ITEM", item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Returns the adapter's own list, not a copy. Changing the flags on its items shows on screen
     * only after a notify call.
     */
    public List<LiveGiftItem> getData() {
        return data;
    }

    /**
     * A position at or past the end gives null instead of throwing.
     */
    public LiveGiftItem getItem(int position) {
        if (data != null && position < data.size()) {
            return this.data.get(position);
        }
        return null;
    }

    /**
     * Null or empty input leaves the adapter with no rows. Every row is then redrawn with avatar
     * loading turned on.
     */
    public void refresh(List<LiveGiftItem> list) {
        data.clear();
        if (list != null && list.size() > 0) {
            data.addAll(list);
        }
        refreshHead = true;
        notifyDataSetChanged();
    }

    /**
     * Sets refreshHead to true and redraws every row.
     */
    public void refreshAllItem(boolean refreshHead) {
        this.refreshHead = true;
        notifyDataSetChanged();
    }

    /**
     * Does the same as refreshAllItem: sets refreshHead to true and redraws every row.
     */
    public void refreshItem(boolean refreshHead) {
        this.refreshHead = true;
        notifyDataSetChanged();
    }


    public UserClickListener getItemClickCallback() {
        return itemClickCallback;
    }

    public void setItemClickCallback(UserClickListener itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    private static class MemberViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarView;
        public TextView numView;
        public ImageView checkView;

        public MemberViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.im_input_gift_members_avatar);
            numView = (TextView) itemView.findViewById(R.id.im_input_gift_members_num);
            checkView = (ImageView) itemView.findViewById(R.id.im_input_gift_members_check);
        }

    }

}
