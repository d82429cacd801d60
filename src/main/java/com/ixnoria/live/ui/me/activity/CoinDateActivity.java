/*
 * Shows the user's coin total, level timeline and per-type coin details. On creation it starts two
 * independent network requests whose results are handled on the main thread. The upgrade-task
 * result fills a header, a horizontal timeline RecyclerView and a card ViewPager that both start
 * at the same indicator index; swiping cards then scrolls the timeline by the pixel gap between
 * two timeline dots. The wallet-criteria result builds one CoinDetailFragment and one tab title
 * per wallet type, shown in a second pager with a linked tab strip. A scroll listener fades in a
 * bottom toolbar as the page scrolls.
 */
package com.ixnoria.live.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.web.H5GameActivity;
import com.ixnoria.live.databinding.CoinDateActivityBinding;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.AnchorUpgradeTask;
import com.ixnoria.live.network.bean.UpgradeTaskInfoResponse;
import com.ixnoria.live.network.bean.WalletInfo;
import com.ixnoria.live.ui.me.adapter.TaskBannerAdapter;
import com.ixnoria.live.ui.me.adapter.TaskLevelAdapter;
import com.ixnoria.live.ui.me.fragment.CoinDetailFragment;
import com.ixnoria.live.ui.me.view.AlphaPageTransformer;
import com.ixnoria.live.ui.me.view.SmoothScrollLayoutManager;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CoinDateActivity extends BaseActivity<CoinDateActivityBinding> {

    /**
     * Each field holds the live subscription of one request: a repeat request disposes the old one
     * first, and each is disposed after its own result or error and in onDestroy.
     */
    private Disposable walletTaskDisposable, walletCriteriaDisposable;

    /**
     * Tab titles, kept in the same order as mFragments so tab i matches page i.
     */
    private List<String> mTitlesList = new ArrayList<>();

    /**
     * Pages for the lower ViewPager, one per wallet type, returned as-is by CoinDatePagerAdapter.
     */
    private ArrayList<CoinDetailFragment> mFragments = new ArrayList<>();

    /**
     * Timeline index whose dot is the reference point for the next smooth scroll; set by
     * scrollToPosition at setup and updated by smoothScrollToPosition.
     */
    private int mLastPosition = 0;
    /**
     * Latest scroll offset clamped to the fade threshold; it drives the toolbar alpha.
     */
    private int mScrollY = 0;
    /**
     * Height of clTop, read after layout; while clTop's on-screen top is above this value, the
     * bottom toolbar is shown.
     */
    private int mToolBarPositionY = 0;
    private int mScreenWidth;
    /**
     * Becomes true on the first scroll-state change of the card pager, so selections before that,
     * such as the setCurrentItem during setup, leave the timeline alone.
     */
    private boolean isDragPager;

    public static void start(Context context) {
        Intent intent = new Intent(context, CoinDateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        systemBar(true);
        // The header and bottom-toolbar rule icons open the same page and log the same analytics
        // event.
        mBinding.imgRule.setOnClickListener(v -> {
            H5GameActivity.start(this, "https://info.example/rules/english");
            MobclickAgent.onEvent(SocialApplication.getContext(), "livereport_level_click");
        });
        mBinding.imgBottomRule.setOnClickListener(v -> {
            H5GameActivity.start(this, "https://info.example/rules/english");
            MobclickAgent.onEvent(SocialApplication.getContext(), "livereport_level_click");
        });
        mBinding.imgBack.setOnClickListener(v -> {
            finish();
        });
        mBinding.imgBottomBack.setOnClickListener(v -> {
            finish();
        });
        // Both requests run in parallel, and each builds its own section when its response
        // arrives.
        requestUpgradeTaskInfo();
        requestWalletCriteria();
        MobclickAgent.onEvent(SocialApplication.getContext(), "livereport_view");
    }

    @Override
    protected void initData() {
        // The timeline adapter and scrollToPosition both derive per-item distances from this
        // width.
        mScreenWidth = ScreenUtils.getScreenWidth();
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels a request still in flight, so its callback does not touch views of a
        // finished activity.
        super.onDestroy();
        RxUtils.dispose(walletTaskDisposable);
        RxUtils.dispose(walletCriteriaDisposable);
    }

    public void requestUpgradeTaskInfo() {
        if (CommonUtils.isNotNull(walletTaskDisposable)) {
            RxUtils.dispose(walletTaskDisposable);
        }
        walletTaskDisposable = ApiClient.getApi()
                .getUpgradeTaskInfo(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A null response skips UI setup, but the subscription is still released.
                    if (CommonUtils.isNotNull(response)) {
                        setupTimelineUI(response.getData());
                    }
                    RxUtils.dispose(walletTaskDisposable);
                }, e -> {
                    e.printStackTrace();
                    RxUtils.dispose(walletTaskDisposable);
                });
    }

    private void setupTimelineUI(UpgradeTaskInfoResponse response) {
        int totalCoin = response.getCurrentCumulativeCoins();
        List<AnchorUpgradeTask> taskList = response.getAnchorUpgradeTaskList();
        // The timeline and the card pager are both centred on this index.
        int indicatorSelect = getIndicatorPosition(response);
        // The avatar is cached on disk and in memory, with no animation or transformation applied.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .dontTransform()
                .skipMemoryCache(false);
        Glide.with(this)
                .load(response.getHeadPic())
                .apply(options)
                .into(mBinding.profileImage);
        mBinding.totalCoinsTv.setText(String.valueOf(totalCoin));
        // The adapter gets the whole response, the indicator and the screen width; the task items
        // are added afterwards through addData.
        TaskLevelAdapter adapter = new TaskLevelAdapter(response, indicatorSelect, mScreenWidth);
        SmoothScrollLayoutManager layoutManager = new SmoothScrollLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mBinding.reportTaskRv.setHasFixedSize(true);
        mBinding.reportTaskRv.setLayoutManager(layoutManager);
        mBinding.reportTaskRv.setAdapter(adapter);
        adapter.addData(taskList);
        // Keeps one card on each side of the current card alive.
        mBinding.cardViewPager.setOffscreenPageLimit(1);
        mBinding.cardViewPager.setAdapter(new TaskBannerAdapter(response, indicatorSelect, this));
        mBinding.cardViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only after user interaction does a card change scroll the timeline to the
                // matching dot.
                if (isDragPager) {
                    smoothScrollToPosition(mBinding.reportTaskRv, layoutManager, adapter, position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                isDragPager = true;
            }
        });
        mBinding.cardViewPager.setPageMargin(ScreenUtils.dp2px(5));
        mBinding.cardViewPager.setPageTransformer(true, new AlphaPageTransformer());
        mBinding.cardViewPager.setCurrentItem(indicatorSelect);
        // The post runs after the RecyclerView has been laid out, so the fixed per-item jump lands
        // on laid-out items.
        mBinding.reportTaskRv.post(() -> scrollToPosition(mBinding.reportTaskRv, indicatorSelect));
        adapter.updateIndicator(indicatorSelect);
        mBinding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int lastScrollY = 0;
            int scrollThreshold = ScreenUtils.dp2px(170);
            // White with its alpha byte cleared, so a computed alpha can be OR-ed into the top
            // byte.
            int bgColor = ContextCompat.getColor(getApplicationContext(), R.color.colorWhite) & 0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Compares clTop's on-screen top with its height: the bottom toolbar appears once
                // the header has scrolled up past that point.
                int[] location = new int[2];
                mBinding.clTop.getLocationOnScreen(location);
                if (location[1] < mToolBarPositionY) {
                    mBinding.clBottom.setVisibility(View.VISIBLE);
                } else {
                    mBinding.clBottom.setVisibility(View.INVISIBLE);
                }
                // scrollY is clamped so alpha stays within 0..255; for example, a threshold of 510
                // px at density 3 and scrollY 255 give alpha 255*255/510 = 127, about half opaque.
                if (lastScrollY < scrollThreshold) {
                    scrollY = Math.min(scrollThreshold, scrollY);
                    mScrollY = scrollY > scrollThreshold ? scrollThreshold : scrollY;
                    // background alpha grows with the scroll distance up to the threshold
                    int alpha = 255 * mScrollY / scrollThreshold;

                    mBinding.clBottom.setBackgroundColor(alpha << 24 | bgColor);
                }
                // At the very top the header shows and the bottom toolbar uses white text and
                // light icons; at any other offset the header hides and dark variants are used.
                if (scrollY == 0) {
                    mBinding.clTop.setVisibility(View.VISIBLE);
                    mBinding.titleBottom.setTextColor(Color.WHITE);
                    mBinding.imgBottomBack.setImageResource(R.drawable.img_back);
                    mBinding.imgBottomRule.setImageResource(R.drawable.icon_wallet_rule);
                } else {
                    mBinding.clTop.setVisibility(View.INVISIBLE);
                    mBinding.titleBottom.setTextColor(Color.BLACK);
                    mBinding.imgBottomBack.setImageResource(R.drawable.img_back_black);
                    mBinding.imgBottomRule.setImageResource(R.drawable.icon_wallet_rule_black);
                }
            }
        });
        // The height is known only after layout; until then it is 0, so the toolbar shows only
        // once clTop's top goes above the screen's top edge.
        mBinding.clTop.post(new Runnable() {
            @Override
            public void run() {
                mToolBarPositionY = mBinding.clTop.getHeight();
            }
        });
    }

    /**
     * Moves the timeline so the dot of position takes the screen place of the dot at
     * mLastPosition, using the on-screen x of both dots; if either item is not visible it returns
     * early, leaving the indicator and mLastPosition unchanged.
     */
    private void smoothScrollToPosition(RecyclerView mRecyclerView, final SmoothScrollLayoutManager layoutManager, TaskLevelAdapter adapter, int position) {
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (position < firstItem || position > lastItem || mLastPosition < firstItem || mLastPosition > lastItem) {
            return;
        }
        View targetView = layoutManager.findViewByPosition(position);
        View currentView = layoutManager.findViewByPosition(mLastPosition);
        ImageView targetDot = targetView.findViewById(R.id.time_line_dot_center);
        ImageView currentDot = currentView.findViewById(R.id.time_line_dot_center);
        int xTarget = getXLocation(targetDot);
        int xCurrent = getXLocation(currentDot);
        // Both branches scroll by xTarget - xCurrent: with the current dot at x=300 and the target
        // at x=660, the list scrolls 360 px and the target dot moves to 300.
        if (mLastPosition >= position) {
            mRecyclerView.smoothScrollBy(-(xCurrent - xTarget), 0);
        } else {
            mRecyclerView.smoothScrollBy(xTarget - xCurrent, 0);
        }
        adapter.updateIndicator(position);
        mLastPosition = position;
    }

    /**
     * Returns the view's left edge in screen coordinates.
     */
    private int getXLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[0];
    }

    private void scrollToPosition(RecyclerView recyclerView, int position) {
        // Each step is half the screen minus a tenth of it: at width 1080 that is 540 - 108 = 432
        // px, so position 3 scrolls 1296 px, negated for right-to-left layouts.
        int dx = mScreenWidth / 2 - (int) (mScreenWidth * 0.1);
        // right-to-left layouts scroll the other way
        if (ScreenUtils.isRtl()) {
            dx = -dx * position;
        } else {
            dx = dx * position;
        }
        recyclerView.scrollBy(dx, 0);
        // Records the starting dot so later smooth scrolls measure from it.
        mLastPosition = position;
    }

    /**
     * Points to the level after the current one unless the current level is already the last index
     * or beyond: with 5 tasks, level 2 gives 3 and level 4 stays 4; with an empty list, size-1 is
     * -1, so the level is returned unchanged.
     */
    private int getIndicatorPosition(UpgradeTaskInfoResponse response) {
        int currentLevel = response.getCurrentLevel();
        if (currentLevel < response.getAnchorUpgradeTaskList().size() - 1) {
            currentLevel++;
        }
        return currentLevel;
    }

    public void requestWalletCriteria() {
        if (CommonUtils.isNotNull(walletCriteriaDisposable)) {
            RxUtils.dispose(walletCriteriaDisposable);
        }
        walletCriteriaDisposable = ApiClient.getApi()
                .getWalletCriteriaList(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    ArrayList<WalletInfo> walletInfoArrayList = response.getData();
                    // Tabs are built only when at least one entry arrives, because initTableLayout
                    // bolds the title of tab 0.
                    if (CommonUtils.isNotNull(walletInfoArrayList) && walletInfoArrayList.size() > 0) {
                        mTitlesList.clear();
                        for (WalletInfo info : walletInfoArrayList) {
                            // Type "100" gets the localized total-balance label; every other type
                            // uses its own description.
                            if ("100".equalsIgnoreCase(info.getType())) {
                                mTitlesList.add(getResources().getString(R.string.live_total_balance));
                            } else {
                                mTitlesList.add(info.getDesc());
                            }
                            mFragments.add(CoinDetailFragment.newInstance(info.getType()));
                        }
                        initTableLayout();
                    }
                    RxUtils.dispose(walletCriteriaDisposable);
                }, e -> {
                    e.printStackTrace();
                    // On error the titles are cleared and no tabs are built.
                    mTitlesList.clear();
                    RxUtils.dispose(walletCriteriaDisposable);
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.coin_date_activity;
    }

    /**
     * Keeps the lower pager and the tab strip linked both ways: a page swipe selects the tab and
     * logs a slide event, and a tab selection sets the page.
     */
    private void initTableLayout() {
        mBinding.viewpager.setAdapter(new CoinDatePagerAdapter(getSupportFragmentManager()));
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                MobclickAgent.onEvent(SocialApplication.getContext(), "live_list_slide");
                mBinding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBinding.viewpager.setCurrentItem(0);
        String[] mTitles = mTitlesList.toArray(new String[mTitlesList.size()]);
        mBinding.tabLayout.setViewPager(mBinding.viewpager, mTitles);
        mBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void a(int position) {
                mBinding.viewpager.setCurrentItem(position);
            }

            @Override
            public void b(int position) {

            }
        });
        // Draws the first tab's title in fake bold; this needs at least one title.
        mBinding.tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
    }

    @Override
    protected boolean isSecure() {
        return true;
    }

    /**
     * Serves the stored fragment instances directly, with the page count following mFragments.
     */
    private class CoinDatePagerAdapter extends FragmentStatePagerAdapter {

        CoinDatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
