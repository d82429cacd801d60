/*
 * Feeds a ViewPager with banner pages that loop without end. refresh replaces the banner list and
 * stores the Context used to inflate pages, and getCount then reports Integer.MAX_VALUE.
 * instantiateItem folds each virtual position onto a real banner with a modulo, inflates a new
 * page, loads the picture with Glide and attaches a click listener. That listener passes taps on
 * to the OnItemClickListener set through setItemClickListener.
 */
package com.ixnoria.live.ui.audio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixnoria.live.R;
import com.ixnoria.live.network.bean.ActivityBanner;

import java.util.ArrayList;
import java.util.List;

public class VoiceBannerAdapter extends PagerAdapter {
    private Context context;
    private List<ActivityBanner> data = new ArrayList<ActivityBanner>();

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * seen. It must run before any page is built, because instantiateItem inflates with the
     * context stored here.
     */
    public void refresh(Context context, List<ActivityBanner> data) {
        this.context = context;
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    // 有数据时返回极大值，实现循环轮播
    @Override
    public int getCount() {
        return data.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The page object is the inflated view itself, which instantiateItem returns.
        return view == o;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager destroy and rebuild every page after
        // notifyDataSetChanged, so refreshed banners replace the old pages.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Maps the virtual index to a real one: with 3 banners, position 7 becomes 1. This relies
        // on getCount being 0 for an empty list, since a modulo by zero throws.
        position = position % data.size();
        View bannerView;
        bannerView = LayoutInflater.from(context).inflate(R.layout.home_banner_item3_layout, null);
        final ActivityBanner banner = data.get(position);
        ImageView imageView = bannerView.findViewById(R.id.picture);
        if (bannerView.getParent() == container) {
            container.removeView(bannerView);
        }
        if (data.size() > 0) {
            final int pos = position % data.size();
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.audio_banner);
            Glide.with(imageView).load(banner.getImage()).apply(options).into(imageView);
            imageView.setOnClickListener(new BannerClickListener(context, data.get(pos), pos));
        }
        container.addView(bannerView);
        return bannerView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    private class BannerClickListener implements View.OnClickListener {
        private int position;
        private Context context;
        private ActivityBanner banner;

        BannerClickListener(Context context, ActivityBanner banner, int position) {
            this.position = position;
            this.context = context;
            this.banner = banner;
        }

        @Override
        public void onClick(View v) {
            // There is no null check, so a listener must be set before any banner is tapped.
            onItemClickListener.onItemClick(v, banner, position);
        }
    }

    OnItemClickListener onItemClickListener;

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, ActivityBanner data, int position);
    }

}
