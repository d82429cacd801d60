/*
 * Feeds a ViewPager with a seemingly endless strip of banner images, each page a third of the
 * pager's width. Images are picked by cycling through a list of indices into
 * PayBannerConfig.bannerImages. Page holders go into a queue when pages are destroyed and are
 * reused when new ones are created. Touching a page posts string events on the default EventBus to
 * stop an auto-scroll timer, and to restart it on release or cancel. A flag readable through
 * isScrollEnable records whether a finger is down.
 */
package com.ixnoria.live.ui.pay.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemDialogSubscriptionNewBinding;
import com.ixnoria.live.ui.pay.PayBannerConfig;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;

public class PayBannerPageAdapter extends PagerAdapter implements View.OnTouchListener {
    /**
     * Holders of destroyed pages waiting for reuse; each page's view carries its holder as a tag.
     */
    private Queue<SubscriptionBannerItemHolder> mReusableViews;
    private boolean mScrollEnable = true;

    private List<Integer> integers;

    public PayBannerPageAdapter(List<Integer> integers) {
        this.integers = integers;
        mReusableViews = new ArrayDeque<>();
    }

    @Override
    public int getCount() {
        // A huge count makes paging look endless; positions are wrapped onto the list in
        // instantiateItem.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public float getPageWidth(int position) {
        // About three pages fit in the pager at once.
        return 0.33f;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SubscriptionBannerItemHolder holder = mReusableViews.poll();
        if (holder == null) {
            holder = new SubscriptionBannerItemHolder(ItemDialogSubscriptionNewBinding.inflate(LayoutInflater.from(container.getContext()), container, false));
        }
        holder.itemView.setTag(holder);

        // Wraps the position onto the list; for example, with 3 indices, position 7 shows index 1.
        // The list must be non-empty, since its size is the divisor.
        holder.convert(integers.get(position % integers.size()));
        container.addView(holder.itemView);
        holder.itemView.setOnTouchListener(this);
        // The view itself is the key object, which isViewFromObject compares by identity.
        return holder.itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            View view = (View) object;
            container.removeView(view);
            // The tag set in instantiateItem gives back the holder so it can be queued for reuse.
            SubscriptionBannerItemHolder holder = (SubscriptionBannerItemHolder) view.getTag();
            mReusableViews.add(holder);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                EventBus.getDefault().post("START_ONLINE_BANNER_TIMER");
                mScrollEnable = true;
                break;
            case MotionEvent.ACTION_DOWN:
                mScrollEnable = false;
                EventBus.getDefault().post("STOP_ONLINE_BANNER_TIMER");
            default:
                break;
        }
        // Returning true consumes the gesture, so this listener also receives the later UP or
        // CANCEL that restarts the timer.
        return true;
    }

    public class SubscriptionBannerItemHolder extends BaseQuickViewHolder<Integer, ItemDialogSubscriptionNewBinding> {
        public SubscriptionBannerItemHolder(ItemDialogSubscriptionNewBinding binding) {
            super(binding);
        }

        @Override
        public void convert(Integer item) {
            super.convert(item);
            // The item is used as an array index, so it must lie within the bounds of
            // bannerImages.
            mBinding.icon.setImageResource(PayBannerConfig.bannerImages[item]);
        }
    }

    public boolean isScrollEnable() {
        return mScrollEnable;
    }
}
