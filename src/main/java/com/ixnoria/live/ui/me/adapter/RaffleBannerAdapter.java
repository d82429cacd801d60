/*
 * Feeds a ViewPager with looping banner images. Once any data exists, getCount reports
 * Integer.MAX_VALUE, and each page index is reduced modulo the list size to pick its banner.
 * refresh sets both the list and the inflation context, so it has to run before pages are built. A
 * tap on an image goes through BannerClickListener to the listener set with setItemClickListener,
 * with the view, the banner and the wrapped index.
 */
package com.ixnoria.live.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnoria.live.R;
import com.ixnoria.live.network.bean.ActivityBanner;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.transform.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

public class RaffleBannerAdapter extends PagerAdapter {
    /**
     * Assigned only by refresh and used both to inflate pages and to build the corner transform.
     */
    private Context context;
    private List<ActivityBanner> data = new ArrayList<>();
    /**
     * Has to be set before any banner is tapped, because BannerClickListener calls it with no null
     * check.
     */
    OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(View view, ActivityBanner activityBanner, int position);
    }

    /**
     * Holds the banner and its wrapped index from the moment the page was built, so a tap reports
     * that page's data.
     */
    private class BannerClickListener implements View.OnClickListener {
        private int position;
        private ActivityBanner item;
        private Context context;

        BannerClickListener(Context context, ActivityBanner item, int position) {
            this.position = position;
            this.context = context;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            onItemClickListener.onItemClick(view, item, position);
        }
    }



    /**
     * Copies the items into the adapter's own list, so later changes to dataList do not reach the
     * pages until refresh is called again.
     */
    public void refresh(Context context, List<ActivityBanner> dataList) {
        this.context = context;
        data.clear();
        data.addAll(dataList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Wraps the endless page index back into the list. For example, with 3 banners page 7
        // shows 7 % 3 = 1.
        int truePosition = position % data.size();
        View contentView = LayoutInflater.from(context).inflate(R.layout.banner_me_item_layout, null);

        ActivityBanner banban = data.get(truePosition);
        ImageView iv = contentView.findViewById(R.id.picture);

        if (contentView.getParent() == container) {
            container.removeView(contentView);
        }
        if (data.size() > 0) {
            int pos = position % data.size();
            RoundedCornersTransform transformation = new RoundedCornersTransform(context, ScreenUtils.dp2px(16));
            transformation.setCorners(false, false, false, false);
            // skipMemoryCache(true) makes Glide skip its memory cache, so each page loads its
            // bitmap from the disk cache or the source.
            Glide.with(iv).asBitmap().load(banban.getImage())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .transform(transformation)
                    .into(iv);
            // The listener gets the wrapped index, so callers see 0..size-1 instead of the raw
            // pager position.
            iv.setOnClickListener(new BannerClickListener(context, data.get(pos), pos));
        }
        container.addView(contentView);
        return contentView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // An empty list gives 0 pages. Otherwise the huge count lets the user keep swiping in
        // either direction through the wrapped banners.
        return data.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself, so identity is enough to match a page to
        // its key.
        return view == o;
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
