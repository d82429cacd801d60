/*
 * Shows a two-column grid of profiles that loads page by page through the presenter, with
 * pull-to-refresh, load-more and a header view above the items. fetchPusherList works out the page
 * number and hands it to the presenter, which reports back through loadRequestStarted, showRefresh
 * or showLoadMore, loadRequestCompleted or the error callbacks. Those callbacks switch the
 * multi-state view between content (0), error (1), empty (2) and loading (3), based on whether the
 * adapter holds data. currentPage and requestPage are shared between the fetch and the responses.
 * Say-hi events from the event bus mark one item as greeted and redraw only that cell.
 */
package com.ixnoria.live.ui.godgril;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.cloud.im.model.IMConversation;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseMvpFragment;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.base.recyclerview.view.EmptyView;
import com.ixnoria.live.base.recyclerview.view.ErrorView;
import com.ixnoria.live.databinding.GodGrilHeadBinding;
import com.ixnoria.live.databinding.GodGrilListFragmentBinding;
import com.ixnoria.live.firebase.FirebaseTracker;
import com.ixnoria.live.analytics.AppsFlyerTracker;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.anchor.bean.AnchorJsonInfo;
import com.ixnoria.live.ui.details.DetailsActivity;
import com.ixnoria.live.ui.godgril.contract.GodGirlContract;
import com.ixnoria.live.ui.godgril.presenter.GodGirlPresenter;
import com.ixnoria.live.ui.godgril.adapter.GodGirlAdapter;
import com.ixnoria.live.ui.home.HomeSayHiEvent;
import com.ixnoria.live.ui.message.IMChatActivity;
import com.ixnoria.live.ui.square.SquareHiEvent;
import com.ixnoria.live.widget.CustomGridLayoutManager;
import com.ixnoria.live.widget.CustomLoadMoreView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class GodGirlFragment extends BaseMvpFragment<GodGrilListFragmentBinding, GodGirlContract.Presenter, GodGirlContract.GodGirlView>
        implements GodGirlContract.GodGirlView {

    /**
     * Last page whose data is in the adapter. Refresh resets it to 1, and it advances to
     * requestPage only when a load-more response brings items.
     */
    private int currentPage = 1;

    /**
     * Page of the most recent request, kept apart from currentPage so that an empty load-more page
     * leaves currentPage where it was.
     */
    private int requestPage = 1;

    /**
     * Inflated once and reused, so a second initHead call would not inflate a new header.
     */
    GodGrilHeadBinding mHead;

    GodGirlAdapter mSquareAdapter;

    /**
     * 创建Fragment实例
     */
    public static GodGirlFragment newInstance() {
        Bundle args = new Bundle();
        GodGirlFragment fragment = new GodGirlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViewsAndData(View mRootView) {
        // initRv must run before the first fetch, because fetchPusherList reads mSquareAdapter's
        // data size.
        initRv();
        fetchPusherList(true);
        // Attaches retry listeners to the empty and error views that the load callbacks switch to.
        setupMultiStateView();
    }

    private void initHead() {
        if (null == mHead) {
            mHead = GodGrilHeadBinding.inflate(getLayoutInflater(),null,false);
        }
        // Each call adds another header, and the header counts as an adapter item. That is why
        // later checks use getData().size() and say-hi positions are offset.
        mSquareAdapter.addHeaderView(mHead.getRoot());
    }

    private void initRv() {
        mSquareAdapter = new GodGirlAdapter();
        mSquareAdapter.setEnableLoadMore(false);

        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(getActivity(), 2);
        mSquareAdapter.setLoadMoreView(new CustomLoadMoreView());
        mSquareAdapter.bindToRecyclerView(mBinding.recycler);

        mBinding.recycler.setLayoutManager(layoutManager);
        mBinding.recycler.setAdapter(mSquareAdapter);

        // Change animations are turned off so that the payload update after a say-hi redraws the
        // cell without a cross-fade flash.
        mBinding.recycler.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) mBinding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // Scrolling to the end asks for the page after currentPage.
        mSquareAdapter.setOnLoadMoreListener(() -> fetchPusherList(false), mBinding.recycler);

        mBinding.refresh.setOnRefreshListener(() -> {
            fetchPusherList(true);
        });

        mSquareAdapter.setOnItemClickListener((adapter, view1, position) -> {
            ArrayList<AnchorJsonInfo> list = (ArrayList<AnchorJsonInfo>) mSquareAdapter.getData();
            if (list.size() == 0) return;
            AnchorJsonInfo pusherBean = list.get(position);
            if (pusherBean == null) {
                return;
            }
            // start pusher detail
            if (ScreenUtils.isTablet()) {
                String headPic[] = new String[1];
                headPic[0] = pusherBean.getHeadPic();
                DetailsActivity.start(SocialApplication.getContext(), pusherBean.getUserId(), position, headPic, 1003);
            } else {
                DetailsActivity.start(SocialApplication.getContext(), pusherBean.getUserId(), position, 1003);
            }
            MobclickAgent.onEvent(mActivity, "star_view_profile");
        });
        initHead();
    }

    private void fetchPusherList(boolean isRefresh) {
        // Refresh or an empty list always asks for page 1. Otherwise the next page is asked for,
        // e.g. currentPage 3 gives requestPage 4.
        if (isRefresh || mSquareAdapter.getData().size() == 0) {
            requestPage = 1;
        } else {
            requestPage = currentPage + 1;
        }
        mPresenter.updateFollowState(requestPage, isRefresh);
    }

    @Override
    protected GodGirlContract.Presenter initPresenter() {
        return new GodGirlPresenter();
    }

    @Override
    public void loadRequestStarted() {
        // 3 = loading, 0 = content
        if (!mBinding.refresh.isRefreshing() && mSquareAdapter.getItemCount() <= 0) {
            mBinding.multiView.setViewState(3);
        } else {
            mBinding.multiView.setViewState(0);
        }
    }

    @Override
    public void loadRequestCompleted() {
        MobclickAgent.onEvent(mActivity, "star_page_show");

        // Stops both indicators whatever the outcome, the refresh spinner and the load-more
        // footer.
        mBinding.refresh.setRefreshing(false);
        if (mSquareAdapter != null) {
            mSquareAdapter.loadMoreComplete();
            // With a header view added, the item count also includes the header, so this check
            // uses the data list alone.
            if (mSquareAdapter.getData().size() > 0) {
                mBinding.multiView.setViewState(0);
            } else {
                // State 2 is the EmptyView that setupMultiStateView gets from the multi view, with
                // its retry listener.
                mBinding.multiView.setViewState(2);
            }
        }
    }

    @Override
    public void showErrorNetwork() {
        // 网络错误
        ToastUtils.showToast(1000);
        // Existing items stay on screen after a network error. Only an empty list switches to the
        // error view (state 1), whose retry refetches page 1.
        if (mSquareAdapter.getData().size() > 0) {
            mBinding.multiView.setViewState(0);
        } else {
            mBinding.multiView.setViewState(1);
        }
    }

    @Override
    public void showLoadingError() {
        if (mSquareAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(0);
        } else {
            mBinding.multiView.setViewState(2);
        }
    }

    @Override
    public void showRefresh(BaseResponse<ArrayList<AnchorJsonInfo>> response) {
        ArrayList<AnchorJsonInfo> sayHiBeans = response.getData();
        // The list is replaced, not appended, so page numbering starts again at 1 and the list
        // jumps back to the top.
        mSquareAdapter.setNewData(sayHiBeans);
        currentPage = 1;

        mBinding.recycler.scrollToPosition(0);
    }

    @Override
    public void showLoadMore(BaseResponse<ArrayList<AnchorJsonInfo>> response) {
        ArrayList<AnchorJsonInfo> sayHiBeans = response.getData();
        // A null or empty page ends load-more and leaves currentPage unchanged. Only a page with
        // items commits requestPage.
        if (sayHiBeans != null && sayHiBeans.size() > 0) {
            mSquareAdapter.addData(sayHiBeans);
            currentPage = requestPage;
        } else {
            mSquareAdapter.loadMoreEnd();
        }
    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.god_gril_list_fragment;
    }

    @Override
    public void onMessageEvent(String event) {
        // A nation-code change reloads from page 1.
        if ("EVENT_NATION_CODE".equals(event)) {
            fetchPusherList(true);
        }
    }

    @Subscribe
    public void onEvent(SquareHiEvent event) {
        // Ignored unless this fragment's user-visible hint is set.
        if (!getUserVisibleHint()) {
            return;
        }
        if (event != null) {
            int position = event.getPosition();
            long userId = event.getUserId();
            IMConversation chatInfo = event.getChatInfo();
            if (null != mSquareAdapter) {
                // The event position is used minus one as the data index, and as-is as the adapter
                // position. For example, position 3 marks data item 2 and redraws adapter row 3.
                // The "payload" argument asks the adapter for a partial rebind.
                mSquareAdapter.getData().get(position - 1).setIsSayHi(1);
                mSquareAdapter.notifyItemChanged(position, "payload");
            }
            AppsFlyerTracker.getInstance().trackEvent("sayhi");
            FirebaseTracker.getInstance().trackEvent("sayhi");
            ToastUtils.showToast(true, ResourceUtils.getContext().getString(R.string.toast_say_hi1),
                    ResourceUtils.getContext().getString(R.string.toast_say_hi2), R.drawable.icon_new_hi,
                    view1 -> IMChatActivity.start(SocialApplication.getContext(), userId, chatInfo));
        }
    }

    @Subscribe
    public void onEvent(HomeSayHiEvent event) {
        // Only events whose status is 1003 are handled. That is the code this fragment passes to
        // DetailsActivity.start.
        if (event == null || event.getStatus() != 1003) {
            return;
        }
        int position = event.getType();
        long userId = event.getUserId();
        IMConversation chatInfo = event.getTargetUser();
        if (null != mSquareAdapter) {
            // The click position excludes the header view: it is the data index, while
            // notifyItemChanged takes the adapter position including the header.
            mSquareAdapter.getData().get(position).setIsSayHi(1);
            // Example: data index 4 with one header gives notifyItemChanged(5).
            mSquareAdapter.notifyItemChanged(position + mSquareAdapter.getHeaderLayoutCount(), "payload");
        }
        AppsFlyerTracker.getInstance().trackEvent("sayhi");
        ToastUtils.showToast(true, ResourceUtils.getContext().getString(R.string.toast_say_hi1),
                ResourceUtils.getContext().getString(R.string.toast_say_hi2), R.drawable.icon_new_hi,
                view -> IMChatActivity.start(SocialApplication.getContext(), userId, chatInfo));
    }

    private void setupMultiStateView() {
        // Index 2 holds the empty view and index 1 the error view. Both retry a refresh only when
        // the network is available, and otherwise a tap does nothing.
        EmptyView emptyView = (EmptyView) mBinding.multiView.getView(2);
        if (emptyView == null) {
            return;
        }

        emptyView.setEmptyType(0);
        emptyView.setOnEmptyListener(() -> {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                fetchPusherList(true);
            }
        });

        ErrorView errorView = (ErrorView) mBinding.multiView.getView(1);
        errorView.setRefreshListener(() -> {
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                fetchPusherList(true);
            }
        });
    }

}
