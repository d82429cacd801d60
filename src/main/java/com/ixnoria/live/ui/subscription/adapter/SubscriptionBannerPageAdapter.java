/*
 * Feeds a ViewPager with a banner strip that seems endless: getCount reports Integer.MAX_VALUE,
 * and instantiateItem maps each page position back onto the integer list by modulo, then binds the
 * value to an image. Views removed in destroyItem are queued and rebound by the next
 * instantiateItem, with the holder carried on the view's tag between the two calls. While a finger
 * is down on any page, scrolling is flagged off and stop and start timer strings are posted on the
 * default EventBus.
 */
package com.ixnoria.live.ui.subscription.adapter;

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

public class SubscriptionBannerPageAdapter extends PagerAdapter implements View.OnTouchListener {
    /**
     * Filled only by destroyItem and drained by instantiateItem, so a new view is inflated only
     * when every earlier one is still attached.
     */
    private Queue<SubscriptionBannerPageAdapter.SubscriptionBannerItemHolder> mReusableViews;
    /**
     * Each value is used as an index into PayBannerConfig.bannerImages, so it must lie within that
     * array's range. An empty list makes the modulo in instantiateItem throw ArithmeticException.
     */
    private List<Integer> integers;
    /**
     * False from ACTION_DOWN on any page until the next ACTION_UP or ACTION_CANCEL, and read
     * through isScrollEnable.
     */
    private boolean mScrollEnable = true;
    public SubscriptionBannerPageAdapter(List<Integer> integers){
        this.integers = integers;
        mReusableViews = new ArrayDeque<>();
    }

    @Override
    public int getCount() {
        //返回较大值模拟沉浸式体验
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by their root view, the same object that instantiateItem returns.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // 对根据位置取余，模拟无限轮播
        SubscriptionBannerPageAdapter.SubscriptionBannerItemHolder holder = mReusableViews.poll();
        if (holder == null) {
            // 如果复用队列里没有缓存的View, 则需要强制创建
            ItemDialogSubscriptionNewBinding binding = ItemDialogSubscriptionNewBinding.inflate(LayoutInflater.from(viewGroup.getContext()),
                    viewGroup, false);
            holder = new SubscriptionBannerPageAdapter.SubscriptionBannerItemHolder(binding);
        }
        // destroyItem reads this tag back to recover the holder for reuse, so it must be set
        // before the view is handed to the pager.
        holder.itemView.setTag(holder);
        // 根据position获取对应位置item的数据，并进行适配，同对任一具有字View类型的RecyclerView进行数据适配一样
        int realPos = position % integers.size();
        holder.convert(integers.get(realPos));
        viewGroup.addView(holder.itemView);
        holder.itemView.setOnTouchListener(this);
        return holder.itemView;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object o) {
        if (o instanceof View) {
            View view = (View)o;
            viewGroup.removeView(view);
            SubscriptionBannerPageAdapter.SubscriptionBannerItemHolder tag = (SubscriptionBannerPageAdapter.SubscriptionBannerItemHolder)view.getTag();
            mReusableViews.add(tag); // 将View添加到缓存视图队列中，等待新的复用
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScrollEnable = false;
                // 用户按住广告位，停止计时
                EventBus.getDefault().post("STOP_ONLINE_BANNER_TIMER");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 开始计时
                EventBus.getDefault().post("START_ONLINE_BANNER_TIMER");
                mScrollEnable = true;
                break;
            default:
                break;
        }
        // Returning true consumes every touch on the page, so the view's own touch handling never
        // sees these events.
        return true;
    }

    // 获取滚动的滚动状态，以判断是否进行滚动
    public boolean isScrollEnable() {
        return mScrollEnable;
    }
    public class SubscriptionBannerItemHolder extends BaseQuickViewHolder<Integer, ItemDialogSubscriptionNewBinding> {
        public SubscriptionBannerItemHolder(ItemDialogSubscriptionNewBinding binding) {
            super(binding);
        }

        // 数据的适配
        @Override
        public void convert(Integer bnModel) {
            super.convert(bnModel);
            // bnModel is an index, not a resource id: the value 2 loads bannerImages[2].
            mBinding.icon.setImageResource(PayBannerConfig.bannerImages[bnModel]);
        }
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 0.33 of the pager width, so about three pages show side by side.
        return (float) 0.33;
    }
}
