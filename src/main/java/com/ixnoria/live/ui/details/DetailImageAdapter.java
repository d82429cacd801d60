/*
 * Binds a list of image URLs to thumbnail rows. Each image is loaded with Glide into a rounded
 * view with a placeholder, and the row whose adapter position matches the stored selected index is
 * marked as selected. Binding goes through onBindViewHolder, which lets the base adapter bind
 * first and then calls the holder's bindItem with the item at that position; convert stays empty,
 * so that path does all the work. The image view's tag remembers the last loaded URL so that
 * rebinding the same URL skips a reload, while the selection state and edge spacers are worked out
 * again on every bind.
 */
package com.ixnoria.live.ui.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.ui.image.RoundedCornersTransformation;
import com.cloud.im.util.ImageDrawableUtils;
import com.cloud.im.util.LogUtils;
import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemHomeImageBinding;
import com.ixnoria.live.glide.GlideImageTransform;

import java.util.List;

public class DetailImageAdapter extends BaseQuickAdapter<String, DetailImageAdapter.ImageViewHolder> {

    private int selectedIndex;

    public DetailImageAdapter() {
        super(null);
        // Stable ids come from getItemId, which returns the position itself, so ids follow
        // positions rather than URLs.
        setHasStableIds(true);
    }

    @Override
    protected ImageViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        final ItemHomeImageBinding itemBinding = ItemHomeImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ImageViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Runs after the base binding on every bind, including partial binds that carry payloads.
        holder.bindItem(getItem(position));
    }

    @Override
    protected void convert(ImageViewHolder helper, String item) {
        // Empty
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only stores the index; rows show the new selection the next time they are bound, since this
     * method does not notify the adapter.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    class ImageViewHolder extends BaseQuickViewHolder {

        public ImageViewHolder(ItemHomeImageBinding binding) {
            super(binding);
        }

        @Override
        public void convert(Object bean) {
            bindItem((String) bean);
        }

        @Override
        public void convert(Object bean, List payloads) {
            bindPayload((String) bean, payloads);
        }

        public void bindPayload(String item, List<Object> payloads) {
            // Payload binds only run the base convert and leave the image, selection and spacers
            // as they were.
            super.convert(item);
        }

        public void bindItem(String item) {
            super.convert(item);
            // A null item always goes to Glide. Otherwise the load runs only when the URL differs
            // from the tag: a recycled row that last showed URL A and now gets URL B reloads,
            // while rebinding A keeps the image already shown.
            if (item == null || !item.equals(((ItemHomeImageBinding) mBinding).image.getTag())) {
                Glide.with(((ItemHomeImageBinding) mBinding).image).asDrawable().load(item)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                                .placeholder(ImageDrawableUtils.getDrawableOrResource(((ItemHomeImageBinding) mBinding).image, R.drawable.pla_home3))
                                .dontAnimate().centerInside()
                                .transform(new Transformation[]{new GlideImageTransform(),
                                        new RoundedCornersTransformation(((ItemHomeImageBinding) mBinding).image.getContext(), 14)}))
                        .into(((ItemHomeImageBinding) mBinding).image);
                ((ItemHomeImageBinding) mBinding).image.setTag(item);
            }
            ((ItemHomeImageBinding) mBinding).foreground.setSelected(getAdapterPosition() == selectedIndex);
            // The first and last rows show extra spacer views; with a single item, both spacers
            // are visible on the same row.
            if(getAdapterPosition() == 0){
                ((ItemHomeImageBinding) mBinding).leftMargin.setVisibility(View.VISIBLE);
            }else{
                ((ItemHomeImageBinding) mBinding).leftMargin.setVisibility(View.GONE);
            }
            if(getAdapterPosition() == getItemCount() -1){
                ((ItemHomeImageBinding) mBinding).rightMargin.setVisibility(View.VISIBLE);
            }else{
                ((ItemHomeImageBinding) mBinding).rightMargin.setVisibility(View.GONE);
            }
            LogUtils.debug("aaa","pp1 = "+getAdapterPosition());
            LogUtils.debug("aaa","pp2 = "+getItemCount());
        }
    }

}
