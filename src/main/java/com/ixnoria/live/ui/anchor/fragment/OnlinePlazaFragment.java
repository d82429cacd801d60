/*
 * Shows a paged, pull-to-refresh list of anchors under a banner carousel header, plus a quick-call
 * button that leads to matching. fetchPusherList picks the page and asks the presenter, which
 * answers through the AnchorSquareView callbacks. Those callbacks fill the adapter and choose the
 * multi-state view from whether the adapter holds rows. A refresh, or a fetch while the list is
 * empty, also requests banners; their arrival rebuilds the dots and restarts a four-second
 * auto-advance timer. EventBus say-hi events mark a row as greeted and show a toast that opens the
 * chat.
 */
package com.ixnoria.live.ui.anchor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cloud.im.model.IMConversation;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.analytics.AppsFlyerTracker;
import com.ixnoria.live.base.BaseMvpFragment;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.base.recyclerview.view.EmptyView;
import com.ixnoria.live.base.recyclerview.view.ErrorView;
import com.ixnoria.live.databinding.AnchorVoiceHeadItemBinding;
import com.ixnoria.live.databinding.HotAnchorPlazaLayoutBinding;
import com.ixnoria.live.firebase.FirebaseTracker;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.ActivityBanner;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.anchor.bean.AnchorJsonInfo;
import com.ixnoria.live.ui.anchor.adapter.AnchorSquareAdapter;
import com.ixnoria.live.ui.anchor.contract.AnchorSquareContract;
import com.ixnoria.live.ui.anchor.presenter.AnchorSquarePresenter;
import com.ixnoria.live.ui.audio.adapter.VoiceBannerAdapter;
import com.ixnoria.live.ui.details.DetailsActivity;
import com.ixnoria.live.ui.dialog.PublicDialog;
import com.ixnoria.live.ui.factmatch.FactMatchActivity;
import com.ixnoria.live.ui.home.HomeSayHiEvent;
import com.ixnoria.live.ui.message.IMChatActivity;
import com.ixnoria.live.ui.square.SquareHiEvent;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.widget.CustomLinearLayoutManager;
import com.ixnoria.live.widget.CustomLoadMoreView;
import com.ixnoria.live.widget.DeepLinkRouter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class OnlinePlazaFragment extends BaseMvpFragment<HotAnchorPlazaLayoutBinding,AnchorSquareContract.Presenter,AnchorSquareContract.AnchorSquareView>  implements AnchorSquareContract.AnchorSquareView {
    /**
     * Holds only the anchor rows; the banner header is added separately, so data indexes and
     * adapter positions differ.
     */
    AnchorSquareAdapter mSquareAdapter;
    /**
     * One-based number of the last page requested; fetchPusherList resets or advances it before
     * each call.
     */
    private int currentPage = 1;

    private AnchorVoiceHeadItemBinding mHead;
    private VoiceBannerAdapter bannerPagerAdapter;

    /**
     * Replaced wholesale by each banner response and read by the dot logic, the page listener and
     * updateIndex.
     */
    private List<ActivityBanner> mBannerList = new ArrayList<>();
    /**
     * Subscription of the banner request only; the auto-advance timer uses the separate field
     * subscribe.
     */
    private Disposable disposable;

    public static OnlinePlazaFragment newInstance() {
        Bundle args = new Bundle();
        OnlinePlazaFragment fragment = new OnlinePlazaFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentViewID() {
        return R.layout.hot_anchor_plaza_layout;
    }


    @Override
    protected void onInVisible() {
        super.onInVisible();

    }


    @Override
    protected void initViewsAndData(View view) {
        // The adapter and header must exist before the first fetch, because fetchPusherList reads
        // the adapter's data size and the banner response writes into mHead.
        initRv();
        fetchPusherList(true);
        setupMultiStateView();

        mBinding.rlQuickCall.setOnClickListener(quickCallBtn -> {
            // The first tap shows a confirm dialog; later taps open FactMatchActivity directly.
            if (!UserManager.getInstance().isMatchPopupShown()){
                PublicDialog mPublicDialog = PublicDialog.create(getChildFragmentManager(),
                                true,
                                true,
                                getString(R.string.quick_call),
                                getString(R.string.the_system_will_text),
                                getString(R.string.common_ok),
                                getString(R.string.cancel));
                mPublicDialog.show();

                MobclickAgent.onEvent(mActivity, "match_popup_show");

                mPublicDialog.setCancelOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(mActivity, "match_popup_cancel");
                        mPublicDialog.dismiss();
                    }
                });

                mPublicDialog.setOKOnclickListener(v -> {
                    FactMatchActivity.start(mActivity,false);
                    MobclickAgent.onEvent(mActivity, "match_popup_continue");

                    mPublicDialog.dismiss();
                });

                // Set right after the dialog is shown, whichever button is then pressed, so the
                // dialog appears at most once per stored flag.
                UserManager.getInstance().setMatchPopupShown(true);
            }else {
                FactMatchActivity.start(mActivity,false);
            }
        });
    }


    private void initRv() {
        mSquareAdapter = new AnchorSquareAdapter();
        //设置上拉加载更多
        mSquareAdapter.setEnableLoadMore(true);
        mSquareAdapter.setType(false);
        CustomLinearLayoutManager linearLayoutManager=new CustomLinearLayoutManager(getApplicationContext());
        mSquareAdapter.setLoadMoreView(new CustomLoadMoreView());
        mSquareAdapter.bindToRecyclerView(mBinding.recycler);
        mBinding.recycler.setLayoutManager(linearLayoutManager);
        mBinding.recycler.setAdapter(mSquareAdapter);
        // Zero change duration and no change animations let the payload notifications from say-hi
        // events rebind a row in place without a cross-fade.
        mBinding.recycler.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) mBinding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // Load-more asks for the next page, and pull-to-refresh asks for page 1 again; both go
        // through fetchPusherList.
        mSquareAdapter.setOnLoadMoreListener(() -> fetchPusherList(false), mBinding.recycler);
        mBinding.refresh.setOnRefreshListener(() -> fetchPusherList(true));
        //用户详情页
        mSquareAdapter.setOnItemClickListener((adapter, view, position) -> {
            ArrayList<AnchorJsonInfo> anchorHomeInfoList = (ArrayList<AnchorJsonInfo>) mSquareAdapter.getData();
            if (anchorHomeInfoList.size() == 0) {
                return;
            }
            AnchorJsonInfo anchorHomeInfo = anchorHomeInfoList.get(position);
            if (anchorHomeInfo == null) {
                return;
            }
            // Tablets also get the head picture. The 1003 tag is the status that the
            // HomeSayHiEvent handler accepts.
            if (ScreenUtils.isTablet()) {
                DetailsActivity.start(SocialApplication.getContext(), anchorHomeInfo.getUserId(), position,
                    new String[]{anchorHomeInfo.getHeadPic()}, 1003);
            } else {
                DetailsActivity.start(SocialApplication.getContext(), anchorHomeInfo.getUserId(),
                    position, 1003);
            }
        });
        mBinding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Acts only once scrolling settles. The back-to-top button is hidden while the
                // first row is visible and shown otherwise, with its click listener set again each
                // time.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (firstVisibleItemPosition == 0) {
                        mBinding.rlListTopBtn.setVisibility(View.GONE);
                    } else {
                        mBinding.rlListTopBtn.setVisibility(View.VISIBLE);
                        mBinding.rlListTopBtn.setOnClickListener(listTopBtn -> {
                            scrollToTop(view, listTopBtn);
                        });
                    }
                }
            }

            // Hides the button at once and jumps to position 0 without smooth scrolling.
            private void scrollToTop(@NonNull RecyclerView view, View listTopBtn) {
                mBinding.rlListTopBtn.setVisibility(View.GONE);
                view.scrollToPosition(0);
            }


        });
        initHead();
    }

    private void initHead() {
        // Inflated without a parent because addHeaderView attaches it. As a header it takes the
        // adapter position ahead of the rows.
        mHead = AnchorVoiceHeadItemBinding.inflate(getLayoutInflater(), null, false);
        banner();
        mSquareAdapter.addHeaderView(mHead.getRoot());
    }

    private void requestBanner() {
        // Banner type 3, with a fresh UUID and timestamp on each call. The subscription disposes
        // itself after either success or failure.
        disposable = ApiClient.getService().bannerList(3,
                UUID.randomUUID().toString(),
                System.currentTimeMillis()).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bannerInfoBaseResponse -> {
                    // A non-null response replaces the banner list and rebuilds pager content,
                    // dots and timer; a failure leaves the previous banners in place.
                    if (CommonUtils.isNotNull(bannerInfoBaseResponse)) {
                        mBannerList.clear();
                        mBannerList = bannerInfoBaseResponse.getData();
                        initBanner();
                    }
                    RxUtils.dispose(disposable);
                }, throwable -> {
                    throwable.printStackTrace();
                    RxUtils.dispose(disposable);
                });
    }

    private void banner() {
        bannerPagerAdapter = new VoiceBannerAdapter();
        mHead.viewpagerBanner.setAdapter(bannerPagerAdapter);
        // 最中间
        int position = Integer.MAX_VALUE / 2;
        mHead.viewpagerBanner.setCurrentItem(position);
        mHead.viewpagerBanner.setClipChildren(false);
        bannerPagerAdapter.setItemClickListener((view, activityBanner, position1) -> {
            MobclickAgent.onEvent(SocialApplication.getContext(),"live_banner_click");
            // With no network a toast is shown instead of following the banner's deep link.
            if (!NetworkUtil.isNetworkAvailable(mActivity)){
                ToastUtils.show(1000);
            }else {
                DeepLinkRouter.openDeepLink(mActivity,activityBanner.getUrl());
            }

        });
        mHead.viewpagerBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The size check avoids a modulo by zero before any banners have arrived.
                if (mBannerList.size() > 0) {
                    updateDots(position % mBannerList.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initBanner() {
        // An empty list hides the pager and starts no timer.
        if (mBannerList.size() <= 0) {
            mHead.viewpagerBanner.setVisibility(View.GONE);
            return;
        }
        bannerPagerAdapter.refresh(getActivity(), mBannerList);
        initDots();
        // One banner hides the dots and disables swiping; two or more enable both. The timer
        // starts for any non-empty list, but updateIndex only moves with more than one banner.
        if (mBannerList != null && mBannerList.size() >= 2) {
            mHead.dotLayout.setVisibility(View.VISIBLE);
            mHead.viewpagerBanner.setScroll(true);
        } else {
            mHead.dotLayout.setVisibility(View.GONE);
            mHead.viewpagerBanner.setScroll(false);
        }
        startTimer();
    }

    private void initDots() {
        // Rebuilds one dot per banner. The selected dot is WRAP_CONTENT, so it takes the
        // drawable's own size, and the others are 4dp squares, each with a 4dp right margin. With
        // current item 7 and 3 banners, 7 % 3 selects dot 1.
        mHead.dotLayout.removeAllViews();
        int count = mBannerList.size();
        int currSize = mHead.viewpagerBanner.getCurrentItem();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getActivity());
            int size = ScreenUtils.dpToPx(4);
            dot.setBackgroundResource(R.drawable.banner_tab);
            LinearLayout.LayoutParams params;
            int currentSelect = currSize % count;
            if (currentSelect == i) {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                params = new LinearLayout.LayoutParams(size, size);
            }
            params.rightMargin = size;
            mHead.dotLayout.addView(dot, params);
            dot.setSelected(currentSelect == i);
        }
    }

    private void updateDots(int selectIndex) {
        // Resizes the existing dots in place instead of rebuilding them, and does nothing before
        // initDots has added any.
        int count = mHead.dotLayout.getChildCount();
        if (count <= 0) return;
        for (int i = 0; i < count; i++) {
            View dot = mHead.dotLayout.getChildAt(i);
            int size = ScreenUtils.dpToPx(4);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dot.getLayoutParams();
            if (selectIndex == i) {
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            } else {
                params.width = size;
                params.height = size;
            }
            dot.setLayoutParams(params);
            dot.setSelected(selectIndex == i);
        }
    }

    private void fetchPusherList(final boolean isRefresh) {
        // A refresh, or any fetch while the list is empty, restarts at page 1 and refetches
        // banners; otherwise the page advances first. After two load-mores currentPage is 3, and a
        // pull-to-refresh sets it back to 1. Each page asks for 20 rows of type 3 for the stored
        // nation code.
        if (isRefresh || mSquareAdapter.getData().size() == 0) {
            currentPage = 1;
            requestBanner();
        } else {
            currentPage += 1;
        }
        mPresenter.loadSquare(currentPage, 20,3, UserManager.getInstance().getNationCode(),isRefresh);
    }

    @Override
    protected AnchorSquareContract.Presenter initPresenter() {
        return new AnchorSquarePresenter();
    }

    @Override
    public void loadRequestStarted() {
        // Multi-state view state 3 is used only for a first load without the pull-refresh spinner;
        // otherwise the list stays on content state 0.
        if (!mBinding.refresh.isRefreshing() && mSquareAdapter.getData().size() <= 0) {
            mBinding.multiView.setViewState(3);
        } else {
            mBinding.multiView.setViewState(0);
        }
    }

    @Override
    public void loadRequestCompleted() {
        // Stops both the refresh spinner and the load-more footer, whichever one started the
        // request.
        mBinding.refresh.setRefreshing(false);
        if (mSquareAdapter != null) {
            mSquareAdapter.loadMoreComplete();
        }
        // The header view counts toward getItemCount, so the data list size is checked instead.
        if (mSquareAdapter.getData().size() > 0) {
            mBinding.multiView.setViewState(0);
        } else {
            mBinding.multiView.setViewState(2);
        }
    }

    @Override
    public void showErrorNetwork() {
        ToastUtils.show(1000);
        // Rows already shown stay visible after the toast; an empty list switches to the error
        // view in state 1.
        if (mSquareAdapter.getData().size() > 0) {
            mBinding.multiView.setViewState(0);
        } else {
            mBinding.multiView.setViewState(1);

        }
    }

    /**
     * A load error with rows present stays on content state 0, and with none it switches to state
     * 2.
     */
    @Override
    public void showLoadingError() {
        if (mSquareAdapter.getData().size() > 0) {
            mBinding.multiView.setViewState(0);
        } else {
            mBinding.multiView.setViewState(2);
        }
    }

    @Override
    public void showRefresh(BaseResponse<ArrayList<AnchorJsonInfo>> response) {
        // Replaces every row, which is what a page-1 response needs.
        ArrayList<AnchorJsonInfo> list = response.getData();
        mSquareAdapter.setNewData(list);
    }

    @Override
    public void showLoadMore(BaseResponse<ArrayList<AnchorJsonInfo>> response) {
        ArrayList<AnchorJsonInfo> list = response.getData();
        // An empty or null page ends load-more, so the footer stops requesting further pages.
        if (list != null && list.size() > 0) {
            mSquareAdapter.addData(list);
        } else {
            mSquareAdapter.loadMoreEnd();
        }
    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }

    @Override
    public void onMessageEvent(String event) {
        // A change of nation code reloads from page 1 with the new code.
        if ("EVENT_NATION_CODE".equals(event)) {
            fetchPusherList(true);
        }
    }

    @Subscribe
    public void onEvent(SquareHiEvent event) {
        // Ignored while this fragment is not the one the user sees, so each event is handled by
        // the visible screen only.
        if(!getUserVisibleHint()){
            return;
        }
        if (event == null) {
            return;
        }
        int position = event.getPosition();
        long userId = event.getUserId();
        IMConversation chatInfo = event.getChatInfo();
        if( mSquareAdapter!=null){
            // The data index is the event position minus one, clamped at 0, while the raw position
            // goes to notifyItemChanged. The payload makes the adapter rebind the row partially.
            mSquareAdapter.getData().get(Math.max(event.getPosition()-1, 0)).setIsSayHi(1);
            mSquareAdapter.notifyItemChanged(position, "payload");
        }
        AppsFlyerTracker.getInstance().trackEvent("sayhi");
        FirebaseTracker.getInstance().trackEvent("sayhi");
        ToastUtils.showToast(
            true, ResourceUtils.getInstance().getString(R.string.toast_say_hi1),
            ResourceUtils.getInstance().getString(R.string.toast_say_hi2),
            R.drawable.icon_new_hi, v -> {
                IMChatActivity.start(SocialApplication.getContext(), userId, chatInfo);
            });
    }
    @Subscribe
    public void onEvent(HomeSayHiEvent event){
        // Handles only status 1003, the tag this fragment passes to DetailsActivity.start from row
        // clicks.
        if (event == null || event.getStatus() != 1003){
            return;
        }
        int position = event.getType();
        long userId = event.getUserId();
        IMConversation chatInfo = event.getTargetUser();
        if (mSquareAdapter != null){
            // Here the event's type field is used both as the data index and as the adapter
            // position to notify.
            mSquareAdapter.getData().get(position).setIsSayHi(1);
            mSquareAdapter.notifyItemChanged(position,"payload");
        }
        ToastUtils.showToast(
                true, ResourceUtils.getInstance().getString(R.string.toast_say_hi1),
                ResourceUtils.getInstance().getString(R.string.toast_say_hi2),
                R.drawable.icon_new_hi, v -> {
                    IMChatActivity.start(SocialApplication.getContext(), userId, chatInfo);
                });
    }


    // 初始化错误界面
    private void setupMultiStateView() {
        // State 2 is the empty view and state 1 the error view. Both retry with a refresh, but
        // only when the network is available.
        EmptyView emptyView = (EmptyView) mBinding.multiView.getStateView(2);
        // Returning here also skips the error view's listener.
        if (emptyView == null) {
            return;
        }
        emptyView.setEmptyType(0);
        emptyView.setOnEmptyListener(() -> {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                fetchPusherList(true);
            }
        });
        ErrorView errorView = (ErrorView) mBinding.multiView.getStateView(1);
        errorView.setRefreshListener(() -> {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                fetchPusherList(true);
            }
        });
    }

    private void startTimer() {
        // Stopping first keeps one timer running even when banners arrive more than once. The
        // first tick comes after 4 seconds and each later one 4 seconds apart, handled on the main
        // thread.
        stopTimer();
        subscribe = io.reactivex.Observable.interval(4L, 4L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    updateIndex();
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    private Disposable subscribe;

    /**
     * Safe to call repeatedly; the field is cleared so startTimer can tell no timer is running.
     */
    protected void stopTimer() {
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Stopped before the views go, because each tick touches the header's pager.
        stopTimer();
        super.onDestroyView();
    }


    public void updateIndex() {
        if (bannerPagerAdapter == null) {
            return;
        }
        // Advances one page per tick and wraps to 0 at the adapter's count. With current item 9
        // and a count of 10, the next page 10 is not below 10 and becomes 0.
        if (mBannerList.size() > 0 && mBannerList.size() > 1) {
            int nextPage = mHead.viewpagerBanner.getCurrentItem() + 1;
            if (nextPage >= bannerPagerAdapter.getCount()) {
                nextPage = 0;
            }
            mHead.viewpagerBanner.setCurrentItem(nextPage);
        }
    }
}
