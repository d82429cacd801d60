/*
 * Works like the first banner adapter, but binds a layout with a background image and two text
 * lines. An endless count with modulo indexing maps pager positions onto the integer list.
 * Detached views are queued in destroyItem and rebound in instantiateItem through the holder kept
 * on the view tag. Touching any page clears the scroll flag and posts stop and start timer strings
 * on the default EventBus.
 */
package com.ixnoria.live.ui.subscription.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemDialogSubscription2Binding;
import com.ixnoria.live.ui.pay.PayBannerConfig;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;

public class SubscriptionBannerPageAdapter2 extends PagerAdapter implements View.OnTouchListener {
    /**
     * Holders of detached pages waiting for reuse. A view is inflated only when this queue is
     * empty.
     */
    private Queue<SubscriptionBannerItemHolder> mReusableViews;
    /**
     * Each value must be a valid index into newBannerImages, centerTitles and bottomTitles alike.
     * An empty list makes the modulo below throw ArithmeticException.
     */
    private List<Integer> integers;
    /**
     * Cleared on ACTION_DOWN and set again on ACTION_UP or ACTION_CANCEL, so it stays false for as
     * long as a finger rests on a page.
     */
    private boolean mScrollEnable = true;
    public SubscriptionBannerPageAdapter2(List<Integer> integers){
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
        // Identity check against the root view returned by instantiateItem.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // 对根据位置取余，模拟无限轮播
        SubscriptionBannerItemHolder holder = mReusableViews.poll();
        if (holder == null) {
            // 如果复用队列里没有缓存的View, 则需要强制创建
            ItemDialogSubscription2Binding binding = ItemDialogSubscription2Binding.inflate(LayoutInflater.from(viewGroup.getContext()),
                    viewGroup, false);
            holder = new SubscriptionBannerItemHolder(binding);
        }
        // The tag is the only link from a detached view back to its holder in destroyItem.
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
            SubscriptionBannerItemHolder tag = (SubscriptionBannerItemHolder)view.getTag();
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
        // Consumes all touch events, so the page view does no click handling of its own.
        return true;
    }

    // 获取滚动的滚动状态，以判断是否进行滚动
    public boolean isScrollEnable() {
        return mScrollEnable;
    }
    public class SubscriptionBannerItemHolder extends BaseQuickViewHolder<Integer, ItemDialogSubscription2Binding> {
        public SubscriptionBannerItemHolder(ItemDialogSubscription2Binding binding) {
            super(binding);
        }

        // 数据的适配
        @Override
        public void convert(Integer bnModel) {
            super.convert(bnModel);
            // One index selects matching entries from three parallel arrays, so value 1 shows
            // newBannerImages[1], centerTitles[1] and bottomTitles[1] together.
            mBinding.imgBg.setImageResource(PayBannerConfig.newBannerImages[bnModel]);
            mBinding.tvCenter.setText(PayBannerConfig.centerTitles[bnModel]);
            mBinding.tvBottom.setText(PayBannerConfig.bottomTitles[bnModel]);
        }
    }
}
