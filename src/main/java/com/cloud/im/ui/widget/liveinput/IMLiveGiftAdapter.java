/*
 * Binds gift entries to grid cells showing the gift image, its diamond price and a diamond icon,
 * and keeps one cell marked selected. On page 0, the first cell bound after a refresh becomes the
 * default selection. A tap moves the selection to the tapped cell and reports the gift, its
 * position and the page index to the GiftClickListener. The selection is held as a View, not a
 * position, and refresh and unselectLast are the ways callers reset it.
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
import com.cloud.im.http.model.IMLiveGiftBean;
import com.cloud.im.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间 - 礼物列表适配器
 */
public class IMLiveGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private int page;
    /**
     * Holds the selected cell's view rather than its position, so whatever data that view is
     * rebound to still shows as selected.
     */
    private View curSelectedItem;
    private List<IMLiveGiftBean> giftBeans;
    private GiftClickListener itemClickCallback;

    public IMLiveGiftAdapter(Context context, int page) {
        this.context = context;
        this.page = page;
        this.giftBeans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.im_live_input_gift_item, parent, false);
        return new GiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GiftViewHolder vh = (GiftViewHolder) holder;
        final IMLiveGiftBean bean = getItem(position);

        // Glide keeps both the source and resized images in its disk cache.
        Glide.with(vh.itemView.getContext())
            .load(bean.getImage())
            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate())
            .into(vh.image);
        // The diamond count is shown as a plain decimal number.
        vh.price.setText(String.valueOf(bean.getDiamond()));
        vh.type.setImageResource(R.drawable.im_input_gift_diamond);

        // The default is picked only on page 0 and only while no selection is held, so it is
        // whichever cell binds first after a refresh.
        if (page == 0 && curSelectedItem == null) {
            curSelectedItem = vh.itemView;
            curSelectedItem.setSelected(true);
        }

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous cell is deselected first, so at most one cell in this adapter is
                // selected.
                if (curSelectedItem != null) {
                    curSelectedItem.setSelected(false);
                }
                curSelectedItem = v;
                curSelectedItem.setSelected(true);

                if (itemClickCallback != null) {
                    itemClickCallback.onGiftItemClick(page, v, "ACTION_CLICK_ITEM",
                        bean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.giftBeans == null ? 0 : this.giftBeans.size();
    }

    public IMLiveGiftBean getItem(int position) {
        if (giftBeans != null && position < giftBeans.size()) {
            return giftBeans.get(position);
        }
        return null;
    }

    public void refresh(List<IMLiveGiftBean> list) {
        // Dropping the old view lets page 0 pick a fresh default when the new items bind.
        curSelectedItem = null;
        this.giftBeans.clear();
        if (list != null && list.size() > 0) {
            this.giftBeans.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the highlight but keeps the reference, so page 0 does not pick a new default on
     * later binds, and the next tap still deselects this view first.
     */
    public void unselectLast() {
        if (curSelectedItem != null) {
            curSelectedItem.setSelected(false);
        }
    }

    private static class GiftViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView price;
        public ImageView type;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.im_input_gift_image);
            price = itemView.findViewById(R.id.im_input_gift_price);
            type = itemView.findViewById(R.id.im_input_gift_type);
        }
    }

    public GiftClickListener getItemClickCallback() {
        return itemClickCallback;
    }

    public void setItemClickCallback(GiftClickListener callback) {
        this.itemClickCallback = callback;
    }
}
