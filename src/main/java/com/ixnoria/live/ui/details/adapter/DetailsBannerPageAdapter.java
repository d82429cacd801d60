/*
 * Shows a swipeable set of images, one per URL string, in a ViewPager and reuses page views
 * through a queue. instantiateItem takes a parked holder or inflates a new one, binds the URL,
 * wires the click and adds the view. destroyItem removes the view, cancels its image load and
 * parks the holder again. Each page view carries its holder as its tag, which is how destroyItem
 * finds the holder from the bare view the pager hands back.
 */
package com.ixnoria.live.ui.details.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.BannerHomeFullBinding;
import com.ixnoria.live.util.transform.ImageTransformation;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

/**
 * 设置分页PageAdapter
 */
public class DetailsBannerPageAdapter extends PagerAdapter {

    /**
     * Image URLs, one per page; the list is kept as passed in, not copied, and its size is the
     * page count.
     */
    private List<String> strings;


    public void setOnClickListener(PageClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Optional; while null, page taps do nothing.
     */
    private PageClickListener mOnClickListener;

    public DetailsBannerPageAdapter(List<String> strings) {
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
            item = new BannerItemHolder(BannerHomeFullBinding.inflate(LayoutInflater.from(view.getContext()), view, false));
        }
        // Lets destroyItem recover the holder from the view alone.
        item.itemView.setTag(item);

        // List index for binding and for the click listener, e.g. position 4 over 3 URLs gives 1.
        int mposition = position % strings.size();

        item.convert(strings.get(mposition));
        // The listener field is read at click time, not bind time, so a listener set after pages
        // exist still takes effect.
        item.itemView.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(mposition);
            }
        });
        view.addView(item.itemView);
        return item.itemView;
    }

    /**
     * Holders of removed pages waiting for reuse; destroyItem adds to it and instantiateItem takes
     * from it.
     */
    private Queue<BannerItemHolder> mReusableViews;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            View view = (View) object;
            container.removeView(view);
            BannerItemHolder viewHolder = (BannerItemHolder) view.getTag();
            // Stops the pending or shown image load before the holder is parked, so a late result
            // cannot land in a view that is off screen.
            viewHolder.clear();
            mReusableViews.add(viewHolder);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public class BannerItemHolder extends BaseQuickViewHolder<String, BannerHomeFullBinding> {

        public BannerItemHolder(BannerHomeFullBinding binding) {
            super(binding);
        }

        @Override
        public void convert(String entity) {
            super.convert(entity);
            // Caches both the source data and the transformed result on disk, and shows the
            // placeholder until the image arrives.
            Glide.with(mBinding.imgIcon)
                    .asDrawable()
                    .load(entity)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.pla_home2)
                            .transform(new ImageTransformation()))
                    .into(mBinding.imgIcon);
        }

        public void clear() {
            Glide.with(mBinding.imgIcon).clear(mBinding.imgIcon);
        }
    }

    public interface PageClickListener {

        void onClick(int position);

    }
}
