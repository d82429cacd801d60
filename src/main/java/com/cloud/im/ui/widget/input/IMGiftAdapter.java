/*
 * Shows one page of gift cells and tracks a single selected cell. Each cell gets the gift's image,
 * a price or a used/limit count depending on type, and an indicator for global gifts. The
 * selection lives in curSelectedItem, a view whose tag holds the selected position; binding,
 * clicks, refreshByType and unSelectLast all update it. On page 0 the isFirst flag selects the
 * first bound cell automatically. Clicks pulse the selected cell and report through
 * GiftClickCallback, and the guide callback fires when page 0's second cell is attached.
 */
package com.cloud.im.ui.widget.input;

import android.animation.ValueAnimator;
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
import com.cloud.im.http.model.IMGiftBean;
import com.cloud.im.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IMGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Display mode: 1 shows the diamond value with a coin icon, 2 shows used/limit with no icon,
     * and any other value shows the diamond value with a diamond icon.
     */
    private int type;
    private List<IMGiftBean> giftBeans;
    private Context context;
    private int page;
    private GiftClickCallback itemClickCallback;
    /**
     * The view last marked selected. Its tag carries the position it was bound or clicked at,
     * because the view itself is recycled across positions.
     */
    private View curSelectedItem;
    /**
     * True until the first page-0 cell is auto-selected. refreshByType sets it back to true when
     * the type changes.
     */
    private boolean isFirst = true;

    private GuideCallback itemGuideCallback;

    public IMGiftAdapter(Context context, int page, int type) {
        this.context = context;
        this.page = page;
        this.type = type;
        this.giftBeans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.im_input_gift_item, parent, false);
        return new GiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GiftViewHolder viewHolder = (GiftViewHolder) holder;

        IMGiftBean gift = getItem(position);
        Glide.with(viewHolder.itemView.getContext())
                .load(gift.getImage())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate())
                .into(viewHolder.giftImage);

        if (type == 1) {
            viewHolder.priceText.setText(String.valueOf(gift.getDiamond()));
            viewHolder.typeIcon.setVisibility(View.VISIBLE);
            viewHolder.typeIcon.setImageResource(R.drawable.im_input_gift_coin);
        } else if(type == 2){
                // 已用数量不超过上限
                if (gift.getUsed() > gift.getUpperLimit()) {
                    // Clamps the count on the bean itself, so used 7 with limit 5 is stored as 5
                    // and shows "5/5".
                    gift.setUsed(gift.getUpperLimit());
                }

                // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
                viewHolder.priceText.setText(String.format(Locale.ENGLISH, "%d/%d", gift.getUsed(), gift.getUpperLimit()));
                viewHolder.typeIcon.setVisibility(View.GONE);
        }else {
            viewHolder.priceText.setText(String.valueOf(gift.getDiamond()));
            viewHolder.typeIcon.setVisibility(View.VISIBLE);
            viewHolder.typeIcon.setImageResource(R.drawable.im_input_gift_diamond);
        }

        if (gift.getGlobal() == 1) {
            viewHolder.indicator.setVisibility(View.VISIBLE);
        } else {
            viewHolder.indicator.setVisibility(View.GONE);
        }


        // On page 0, while nothing is selected, the holder of the first bind is selected and its
        // position is recorded in the tag.
        if (isFirst && page == 0 && curSelectedItem == null) {
            // 第一轮
            curSelectedItem = viewHolder.itemView;
            curSelectedItem.setSelected(true);
            curSelectedItem.setTag(position);
            isFirst = false;
        } else if (curSelectedItem != null && curSelectedItem.getTag() instanceof Integer) {
            int index = (Integer) curSelectedItem.getTag();
            if (index == position) {
                curSelectedItem.setSelected(false);
                curSelectedItem = viewHolder.itemView;
                // With a negative page the cell becomes curSelectedItem but is not drawn as
                // selected.
                curSelectedItem.setSelected(page >= 0);
                curSelectedItem.setTag(position);
            } else if (curSelectedItem == viewHolder.itemView) {
                curSelectedItem.setSelected(false);
            }
        }

        // A click deselects the previous view, selects this one and pulses it, then reports the
        // gift captured at bind time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (curSelectedItem != null) {
                    curSelectedItem.setSelected(false);
                }
                curSelectedItem = v;
                curSelectedItem.setSelected(page >= 0);
                curSelectedItem.setTag(position);
                animateItem();
                if (itemClickCallback != null) {
                    itemClickCallback.onGiftClick(page, v, "ACTION_CLICK_ITEM", gift, position);
                }
            }
        });

        // 添加礼物引导标识
        if (itemGuideCallback != null && page == 0 && position == 1) {
            // Only page 0 position 1 keeps an Integer tag, which marks the guide target for
            // onViewAttachedToWindow. Other cells are cleared because holders are reused.
            viewHolder.giftImage.setTag(position);
        } else {
            viewHolder.giftImage.setTag(null);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        GiftViewHolder viewHolder = (GiftViewHolder) holder;
        // This runs on every attach, so scrolling the guide cell off screen and back reports it
        // again.
        if (itemGuideCallback != null && viewHolder.giftImage.getTag() instanceof Integer) {
            itemGuideCallback.onGuideShown(viewHolder.itemView);
        }
    }

    @Override
    public int getItemCount() {
        return giftBeans == null ? 0 : giftBeans.size();
    }

    public IMGiftBean getItem(int position) {
        if (giftBeans != null && position < giftBeans.size()) {
            return giftBeans.get(position);
        }
        return null;
    }

    public void refresh(List<IMGiftBean> list) {
        giftBeans.clear();
        if (list != null && list.size() > 0) {
            giftBeans.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void refreshByType(int type) {
        // A type change drops the current selection and re-arms auto-selection. The same type only
        // rebinds.
        if (this.type != type) {
            unSelectLast();
            isFirst = true;
        }
        this.type = type;
        notifyDataSetChanged();
    }

    public void refreshItem(int index) {
        // Out-of-range indexes are ignored, e.g. index 12 when there are 12 items.
        if (index >= 0 && index < getItemCount()) {
            notifyItemChanged(index);
        }
    }

    public void unSelectLast() {
        if (curSelectedItem != null) {
            curSelectedItem.clearAnimation();
            curSelectedItem.setSelected(false);
            // Nulling the field also stops a running pulse from scaling anything, since its update
            // listener checks this field.
            curSelectedItem = null;
        }
    }

    private void animateItem() {
        if (curSelectedItem != null) {
            // Scales 1 → 0.8 → 1 once over 500 ms. Each frame writes to whatever curSelectedItem
            // is at that moment.
            ValueAnimator animator = ValueAnimator.ofFloat(1f, .8f, 1f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (curSelectedItem != null) {
                        float value = (float) animation.getAnimatedValue();
                        curSelectedItem.setScaleX(value);
                        curSelectedItem.setScaleY(value);
                    }
                }
            });
            animator.setRepeatCount(0);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setDuration(500);
            animator.start();
        }
    }

    public void setItemClickCallback(GiftClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    public void setItemGuideCallback(GuideCallback itemGuideCallback) {
        this.itemGuideCallback = itemGuideCallback;
    }

    private static class GiftViewHolder extends RecyclerView.ViewHolder {

        public ImageView giftImage;
        public TextView priceText;
        public ImageView typeIcon;
        public ImageView indicator;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);

            giftImage = (ImageView) itemView.findViewById(R.id.im_input_gift_image);
            priceText = (TextView) itemView.findViewById(R.id.im_input_gift_price);
            typeIcon = (ImageView) itemView.findViewById(R.id.im_input_gift_type);
            indicator = (ImageView) itemView.findViewById(R.id.im_input_gift_indicator);
        }
    }
}
