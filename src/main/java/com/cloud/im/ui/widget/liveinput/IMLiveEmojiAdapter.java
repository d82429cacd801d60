/*
 * Binds a list of emoji names to grid cells and loads each picture from the app's assets by name.
 * Taps are reported with the page index given at construction. refresh replaces the whole list,
 * and each cell's height is one fifth of the screen width.
 */
package com.cloud.im.ui.widget.liveinput;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.ui.R;
import com.cloud.im.util.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间 - 表情列表适配器
 */
public class IMLiveEmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Passed unchanged in every click report, so listeners know which pager page the tap came
     * from.
     */
    private int page;
    /**
     * Computed once per adapter; on a 1080-pixel-wide screen each cell is 216 px tall.
     */
    private int size = DeviceInfo.getScreenWidth() / 5;
    private List<String> emojiBeans;
    private ItemClickListener itemClickCallback;

    public IMLiveEmojiAdapter(Context context, int page) {
        this.context = context;
        this.page = page;
        this.emojiBeans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.im_live_input_emoji_item, parent, false);
        return new EmojiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EmojiViewHolder vh = (EmojiViewHolder) holder;
        final String emoji = getItem(position);

        // Sets the height directly on the inflated layout params; the width comes from the grid's
        // column span.
        vh.itemView.getLayoutParams().height = size;
        Glide.with(vh.itemView.getContext())
            .load(String.format("file:///android_asset/emoji/image/%s.png", emoji))
            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate())
            .into(vh.image);

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickCallback != null) {
                    // The fragment forwards only this exact action string.
                    itemClickCallback.onItemClick(page, v, "ACTION_CLICK_ITEM",
                        emoji, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.emojiBeans == null ? 0 : this.emojiBeans.size();
    }

    public String getItem(int position) {
        // Positions at or past the end give null instead of throwing.
        if (emojiBeans != null && position < emojiBeans.size()) {
            return emojiBeans.get(position);
        }
        return null;
    }

    public void refresh(List<String> list) {
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // do not reach the adapter; null or empty leaves it empty.
        this.emojiBeans.clear();
        if (list != null && list.size() > 0) {
            this.emojiBeans.addAll(list);
        }
        notifyDataSetChanged();
    }

    private static class EmojiViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public EmojiViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.im_input_emoji_image);
        }
    }

    public ItemClickListener getItemClickCallback() {
        return itemClickCallback;
    }

    public void setItemClickCallback(ItemClickListener callback) {
        this.itemClickCallback = callback;
    }
}
