/*
 * Pages through photos in a ViewPager, one image per URL, reusing page views through a queue.
 * instantiateItem takes a parked holder or inflates one, tags the view with it, binds the URL and
 * adds the view. destroyItem removes the view and parks its holder for the next page. Taps report
 * the list index to an optional listener.
 */
package com.ixnoria.live.ui.details.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.DetailsPhotoItemBinding;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

public class PhotoPageAdapter extends PagerAdapter {
    /**
     * Photo URLs; kept as passed in, and its size is the page count.
     */
    private List<String> strings;

    public void setOnClickListener(PhotoClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Read when a page is tapped, so it may be set after pages exist; while null, taps are
     * ignored.
     */
    private PhotoClickListener mOnClickListener;

    public PhotoPageAdapter(List<String> strings) {
        this.strings = strings;
        mReusableViews = new ArrayDeque<>();

    }

    @Override
    public int getCount() {
        return strings.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        BannerItemHolder item = mReusableViews.poll();
        if (item == null) {
            item = new BannerItemHolder(DetailsPhotoItemBinding.inflate(LayoutInflater.from(view.getContext()), view, false));
        }
        item.itemView.setTag(item);

        // E.g. with 3 URLs, position 2 gives index 2; the click lambda captures this index.
        int mposition = position % strings.size();

        item.convert(strings.get(mposition));
        item.itemView.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(mposition);
            }
        });
        view.addView(item.itemView);
        return item.itemView;
    }

    /**
     * Holders of removed pages kept for reuse by instantiateItem.
     */
    private Queue<BannerItemHolder> mReusableViews;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            View view = (View) object;
            container.removeView(view);
            // The tag set in instantiateItem is how the holder is found again.
            BannerItemHolder viewHolder = (BannerItemHolder) view.getTag();
            // The holder is parked without clearing its image; the next convert starts a new load
            // into the same ImageView, which replaces the earlier request.
            mReusableViews.add(viewHolder);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public class BannerItemHolder extends BaseQuickViewHolder<String, DetailsPhotoItemBinding> {

        public BannerItemHolder(DetailsPhotoItemBinding binding) {
            super(binding);
        }

        @Override
        public void convert(String entity) {
            super.convert(entity);
            // Caches only the fetched source on disk and applies no transform, and shows pla_home2
            // until the photo arrives.
            Glide.with(mBinding.imgIcon)
                    .asDrawable()
                    .load(entity)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(R.drawable.pla_home2))
                    .into(mBinding.imgIcon);
        }
    }

    public interface PhotoClickListener {

        void onClick(int position);

    }
}
