/*
 * Draws the lucky panel as a 3x3 grid with eight reward tiles around a center action tile and a
 * highlight that runs clockwise around the ring. toGridIndex maps ring positions 0 to 7 to grid
 * cells, toDisplayIndex maps them back, and the server's item list is read in ring order. In a
 * play, the center tap asks the listener for an ad and startSpin starts a self-rescheduling
 * runnable that speeds up. applyReward then fixes the stop tile and starts slowing, and the
 * runnable lands on that tile at full interval before notifying the listener. A separate
 * background thread blinks the background while the view is attached.
 */
package com.ixnoria.live.ui.adsgetcoin;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.ixnoria.live.R;
import com.ixnoria.live.ads.AdKeys;
import com.ixnoria.live.ads.AdManagerProvider;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.HolderNineLuckyPanelActionBinding;
import com.ixnoria.live.databinding.HolderNineLuckyPanelBinding;
import com.ixnoria.live.network.bean.LuckyPanelInfo;
import com.ixnoria.live.network.bean.LuckyPanelReward;
import com.ixnoria.live.ui.adsgetcoin.model.CoinRewardItem;
import com.ixnoria.live.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class NineLuckyPanelView extends FrameLayout {

    private NineLuckyPanelListener gameListener;
    private ImageView bgImage;
    private PanelAdapter adapter;
    /**
     * Null until setData; startSpin refuses to run without it.
     */
    private LuckyPanelInfo info;
    /**
     * Ring position of the highlighted tile, 0 to 7; -1 means none, and toGridIndex(-1) stays -1
     * so no cell matches it.
     */
    private int currentIndex = -1;
    /**
     * Counts ticks across all spins; nothing shown resets it, so only the first spin holds the
     * full interval for its first seven ticks.
     */
    private int tickCount = 0;

    /**
     * Ring position the spin must land on, set through applyReward.
     */
    private int targetIndex = 0;
    /**
     * True once the target is known; the tick interval then grows back toward 150 ms.
     */
    private boolean slowing;

    private void initViews() {
        bgImage = findViewById(R.id.iv_bg);
        RecyclerView recycler = findViewById(R.id.recycler);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        recycler.setLayoutManager(manager);
        adapter = new PanelAdapter(null);
        adapter.bindToRecyclerView(recycler);
        if (getContext() instanceof Activity) {
            // Preloads the rewarded ad as soon as the view is built, so the first tap can show it
            // without waiting.
            AdManagerProvider.getInstance((Activity) getContext()).loadRewardedAd(AdKeys.luckyPanelAd);
        }
    }

    public NineLuckyPanelView(@NonNull Context context) {
        this(context, null);
    }

    public NineLuckyPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineLuckyPanelView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.nine_lucky_panel_layout, this);
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach starts a new blink thread, and detach ends it through stopSpinning.
        startPolling();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the flags ends the blink loop after its current sleep, and the next spin tick
        // returns without rescheduling.
        stopSpinning();
        super.onDetachedFromWindow();
    }

    /**
     * 设置游戏监听器
     *
     * @param listener 游戏监听器
     */
    public void setGameListener(NineLuckyPanelListener listener) {
        this.gameListener = listener;
    }

    public void setData(LuckyPanelInfo info) {
        this.info = info;
        // buildItems reads items 0 to 7 of the info in ring order, so the list must hold at least
        // eight entries.
        adapter.setNewData(buildItems(info));
    }

    /**
     * Compares each tile's getAmount() with the reward id. On a match, the tile's grid cell is
     * turned into a ring position that becomes the target and starts slowing. If several tiles
     * match, the last one wins; if none match, the result is null and the spin keeps running at
     * speed. Cell 4 is rebound so the action tile's count reflects the updated info.
     */
    public CoinRewardItem applyReward(LuckyPanelReward luckyPanelReward) {
        info.applyReward(luckyPanelReward);
        List<CoinRewardItem> allData = adapter.getData();
        CoinRewardItem item = null;
        for (int i = 0; i < allData.size(); i++) {
            if (allData.get(i).getAmount() == luckyPanelReward.getId()) {
                setTargetIndex(toDisplayIndex(i));
                item = allData.get(i);
            }
        }
        adapter.notifyItemChanged(4);
        return item;
    }

    public void setLoadingAd(boolean loading) {
        this.loadingAd = loading;
        // Cell 4 is the center action tile, which shows the loading spinner.
        adapter.notifyItemChanged(4);
    }

    private class ItemHolder extends BaseQuickViewHolder<CoinRewardItem, HolderNineLuckyPanelBinding> {

        public ItemHolder(HolderNineLuckyPanelBinding binding) {
            super(binding);
        }

        @Override
        public void convert(CoinRewardItem item) {
            bindItem(item);
        }

        public void bindItem(CoinRewardItem item) {
            super.convert(item);
            int layoutPosition = getAdapterPosition();
            if (item.getLimit() == 1) {
                // 钻石
                mBinding.ivReward.setImageResource(R.drawable.icon_nine_lucky_diamond);
            } else if (item.getLimit() == 2) {
                // 金币
                mBinding.ivReward.setImageResource(item.getAwardCount() >= 50 ? R.drawable.icon_nine_lucky_gems_huge : R.drawable.icon_nine_lucky_gems);
            } else {
                // 空
                mBinding.ivReward.setImageResource(R.drawable.icon_nine_lcuky_empty);
            }
            mBinding.tvReward.setText(String.valueOf(item.getAwardCount()));

            // Compares this cell with the highlighted ring position turned into a grid cell.
            boolean isSelected = layoutPosition == toGridIndex(currentIndex);
            itemView.setSelected(isSelected);

            // 覆盖掉选择状态
            if (currentIndex == -1 && !spinning || isSelected) {
                mBinding.viewFrame.setVisibility(View.GONE);
            } else {
                mBinding.viewFrame.setVisibility(View.VISIBLE);
            }
        }
    }

    private Runnable spinRunnable = new Runnable() {
        @Override
        public void run() {
            if (!spinning) {
                return;
            }
            // The next tick is queued before advancing; the check at the top ends the chain once
            // spinning is false.
            postDelayed(this, getInterruptTime());
            int lastIndex = currentIndex;
            // Wraps 7 back to 0 so the highlight loops the eight ring tiles; starting from -1, the
            // first tick lands on 0.
            if (++currentIndex >= 8) {
                currentIndex = 0;
            }
            // Only the previous and new cells are rebound, not the whole grid.
            adapter.notifyItemChanged(toGridIndex(lastIndex));
            adapter.notifyItemChanged(toGridIndex(currentIndex));

            // Stops only when slowing has brought the interval back to 150 ms and the highlight
            // reaches the target. For example, slowing from 50 ms takes ten ticks, then up to
            // seven more ticks at 150 ms to reach the target.
            if (slowing && intervalMs == 150 && targetIndex == currentIndex) {
                spinning = false;
                if (gameListener != null) {
                    // The 300 ms pause keeps the landed tile visible before the listener opens the
                    // result. Clearing spinStarted lets startSpin run again, and like the finish
                    // call it happens only when a listener is set.
                    postDelayed(this::finishSpin, 300);
                    spinStarted = false;
                }
            }
        }

        private void finishSpin() {
            gameListener.onSpinFinished();
            // A full rebind updates the frames now that spinning is false.
            adapter.notifyDataSetChanged();
        }
    };



    private boolean polling = false;
    private boolean spinning = false;
    /**
     * Stays true from startSpin until landing, which blocks a second start while the reward is
     * pending.
     */
    private boolean spinStarted;
    /**
     * Read by the center tile to swap its count for a spinner.
     */
    private boolean loadingAd;
    /**
     * Current tick delay in ms, kept between 50 and 150 by getInterruptTime.
     */
    private int intervalMs = 150;
    private void stopSpinning() {
        polling = false;
        spinning = false;
        slowing = false;
    }

    private class PanelAdapter extends BaseMultiItemQuickAdapter<CoinRewardItem, BaseQuickViewHolder<CoinRewardItem, ? extends ViewDataBinding>> {

        PanelAdapter(@Nullable List<CoinRewardItem> data) {
            super(data);
        }

        @Override
        protected void convert(BaseQuickViewHolder<CoinRewardItem, ? extends ViewDataBinding> holder, CoinRewardItem item) {
            bindHolder(holder, item);
        }

        @Override
        protected BaseQuickViewHolder<CoinRewardItem, ? extends ViewDataBinding> onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        protected BaseQuickViewHolder<CoinRewardItem, ? extends ViewDataBinding> createHolder(ViewGroup parent, int viewType) {
            // viewType 1 builds the center action tile; every other type builds a reward tile.
            if (viewType == 1) {
                return new ActionHolder(HolderNineLuckyPanelActionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            } else {
                return new ItemHolder(HolderNineLuckyPanelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }
        }

        protected void bindHolder(BaseQuickViewHolder<CoinRewardItem, ? extends ViewDataBinding> holder, CoinRewardItem item) {
            holder.convert(item);
        }
    }
    private void startPolling() {
        polling = true;
        // The loop only sleeps and posts, so the view changes run on the main thread.
        new Thread(this::pollLoop).start();
    }
    private void pollLoop() {
        while (polling) {
            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            post(this::toggleBgSelected);
        }
    }
    private void toggleBgSelected() {
        bgImage.setSelected(!bgImage.isSelected());
    }
    /**
     * While speeding up, each tick from the eighth on (tickCount / 8 > 0) cuts 10 ms, with a floor
     * of 50. A first spin therefore runs at 150 for ticks 1 to 7, 140 at tick 8, and 50 from tick
     * 17. While slowing, each tick adds 10 ms, capped at 150.
     */
    private long getInterruptTime() {
        tickCount++;
        if (slowing) {
            intervalMs += 10;
            if (intervalMs > 150) {
                intervalMs = 150;
            }
        } else {
            if (tickCount / 8 > 0) {
                intervalMs -= 10;
            }
            if (intervalMs < 50) {
                intervalMs = 50;
            }
        }
        return intervalMs;
    }

    public boolean isSpinning() {
        return spinning;
    }

    public void startSpin() {
        // Ignored when there is no data, when drawing is disabled, or while an earlier spin is
        // still pending.
        if (info == null || !info.isEnableDraw() || spinStarted) {
            return;
        }
        if (gameListener != null) {
            // The listener is told first, so the reward request goes out while the highlight is
            // still speeding up.
            gameListener.onSpinStarted();
        }
        spinStarted = true;
        spinning = true;
        slowing = false;
        intervalMs = 150;
        // Rebinds all cells so the frames appear on every tile now that spinning is true.
        adapter.notifyDataSetChanged();
        // The first tick runs at once on the calling thread; later ticks come through postDelayed.
        spinRunnable.run();
    }

    public void setTargetIndex(int targetIndex) {
        this.targetIndex = targetIndex;
        // Setting a target always starts the slowing phase.
        this.slowing = true;
    }

    private class ActionHolder extends BaseQuickViewHolder<CoinRewardItem, HolderNineLuckyPanelActionBinding> {

        public ActionHolder(HolderNineLuckyPanelActionBinding binding) {
            super(binding);
        }

        @Override
        public void convert(CoinRewardItem item) {
            bindItem(item);
        }

        public void bindItem(CoinRewardItem item) {
            super.convert(item);
            int layoutPosition = getAdapterPosition();
            itemView.setOnClickListener(this::onActionClick);
            refreshCountText();
            boolean isSelected = layoutPosition == toGridIndex(currentIndex);
            itemView.setSelected(isSelected);

            if (loadingAd) {
                // INVISIBLE keeps the count's space so the tile layout does not shift while the
                // spinner shows, and the disabled button blocks repeat taps.
                mBinding.tvFreeLeft.setVisibility(View.INVISIBLE);
                mBinding.avi.setVisibility(View.VISIBLE);
                mBinding.btnFree.setEnabled(false);
            } else {
                mBinding.btnFree.setEnabled(true);
                mBinding.avi.setVisibility(View.GONE);
                mBinding.tvFreeLeft.setVisibility(View.VISIBLE);
            }
        }

        private void onActionClick(View v) {
            if (info.isEnableDraw()) {
                if (gameListener != null) {
                    gameListener.onAdRequested();
                }
            } else {
                ToastHelper.show(mContext.getString(R.string.nine_lucky_exhausted));
            }
        }

        private void refreshCountText() {
            // For example, a play count of 2 and a maximum of 5 show "2/5".
            mBinding.tvFreeLeft.setText(info.getPlayCount() + "/" + info.getMaxPlayCount());
        }
    }

    /**
     * Walks grid cells 0 to 8. Cell 4 gets a placeholder item for the action tile, and every other
     * cell gets the server item at its ring position; for example, cell 5 (right middle) takes
     * item 3 and cell 8 (bottom right) takes item 4.
     */
    private ArrayList<CoinRewardItem> buildItems(LuckyPanelInfo info) {
        ArrayList<CoinRewardItem> items = new ArrayList<>();
        ArrayList<LuckyPanelInfo.LuckyPanelItem> panelItems = info.getItem();
        for (int i = 0; i < 9; i++) {
            if (i == 4) {
                // When i is 4 the list holds four items, so inserting at index 4 is the same as
                // appending.
                items.add(4, new CoinRewardItem(1, 0, 0, 0));
                continue;
            }
            int dataIndex = toDisplayIndex(i);
            LuckyPanelInfo.LuckyPanelItem panelItem = panelItems.get(dataIndex);
            items.add(new CoinRewardItem(0, panelItem.getId(), panelItem.getReward(), panelItem.getType()));
        }
        return items;
    }

    /**
     * Maps a grid cell to a ring position. Cells 0, 1, 2 and 6 keep their numbers, 3 maps to 7, 5
     * to 3, 7 to 5 and 8 to 4, and the center cell gives -1.
     */
    private int toDisplayIndex(int position) {
        switch (position) {
            case 3:
                return 7;
            case 5:
                return 3;
            case 7:
                return 5;
            case 4:
                return -1;
            case 8:
                return 4;
        }
        return position;
    }

    /**
     * Inverse of toDisplayIndex for ring positions 0 to 7, walking the grid clockwise. Positions 0
     * to 2 are the top row, 3 is cell 5, 4 is cell 8, 5 is cell 7, 6 is cell 6 and 7 is cell 3,
     * while -1 passes through unchanged.
     */
    private int toGridIndex(int position) {
        switch (position) {
            case 3:
                return 5;
            case 5:
                return 7;
            case 7:
                return 3;
            case 4:
                return 8;
        }
        return position;
    }
}
