/*
 * Shows room topic tags. TopicHolder.bind sets the hot badge and reflects the item's selected flag
 * on the tag text. For the label it uses a local string looked up by topic type, or the name sent
 * with the item when no local string exists.
 */
package com.ixnoria.live.ui.audio.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemRoomTopicTagBinding;
import com.ixnoria.live.helper.ResourceStringHelper;
import com.ixnoria.live.network.bean.RoomTopicResponse;

public class RoomTopicAdapter extends BaseQuickAdapter<RoomTopicResponse, RoomTopicAdapter.TopicHolder> {

    public RoomTopicAdapter() {
        super(null);
    }

    @Override
    protected TopicHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new TopicHolder(ItemRoomTopicTagBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(TopicHolder holder, RoomTopicResponse item) {
        holder.bind(item);
    }

    static class TopicHolder extends BaseQuickViewHolder {

        TopicHolder(ItemRoomTopicTagBinding binding) {
            super(binding);
        }

        @Override
        public void convert(Object obj) {
            RoomTopicResponse item = (RoomTopicResponse) obj;
            bind(item);
        }

        public void bind(RoomTopicResponse item) {
            super.convert(item);
            ItemRoomTopicTagBinding itemBinding = (ItemRoomTopicTagBinding) mBinding;
            // Only an isHot value of exactly 1 shows the badge; otherwise the badge is INVISIBLE,
            // so the space it takes stays the same.
            if (item.getIsHot() == 1) {
                itemBinding.imgHot.setVisibility(View.VISIBLE);
            } else {
                itemBinding.imgHot.setVisibility(View.INVISIBLE);
            }
            itemBinding.tvTag.setSelected(item.isSelected());
            // The topic type is turned into a string key. If the helper returns an empty or null
            // result, the label falls back to getName(), since TextUtils.isEmpty covers both
            // cases.
            String name = ResourceStringHelper.getTopicName(String.valueOf(item.getTopicType()));
            if (TextUtils.isEmpty(name)) {
                name = item.getName();
            }
            itemBinding.tvTag.setText(name);
        }
    }
}
