/*
 * Shows a paged, pull-to-refresh list of square users and reacts to say-hi events for those users.
 * initRv builds the adapter and list, wires refresh and load-more to fetchPusherList, and sends
 * the first request; fetchPusherList picks the page in currentPage and asks the presenter for it.
 * The presenter answers through the SquareView callbacks: showRefresh replaces the data,
 * showLoadMore appends it or ends paging, and loadRequestCompleted clears both progress states.
 * The two EventBus handlers mark a row as greeted, log the event to AppsFlyer and Firebase, and
 * show a toast that opens the chat.
 */
package com.ixnoria.live.ui.square.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.model.IMConversation;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.analytics.AppsFlyerTracker;
import com.ixnoria.live.base.BaseMvpFragment;
import com.ixnoria.live.databinding.FragmentSquareVipBinding;
import com.ixnoria.live.firebase.FirebaseTracker;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.SquareUser;
import com.ixnoria.live.ui.details.DetailsActivity;
import com.ixnoria.live.ui.home.HomeSayHiEvent;
import com.ixnoria.live.ui.message.IMChatActivity;
import com.ixnoria.live.ui.square.SquareHiEvent;
import com.ixnoria.live.ui.square.adapter.SquareAdapter;
import com.ixnoria.live.ui.square.presenter.SquarePresenterImpl;
import com.ixnoria.live.ui.square.contract.SquareContract;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.widget.CustomLinearLayoutManager;
import com.ixnoria.live.widget.LoadMoreView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class OnlineSquareFragment extends BaseMvpFragment<FragmentSquareVipBinding, SquareContract.SquarePresenter,
        SquareContract.SquareView>
        implements SquareContract.SquareView {

    /**
     * Page most recently requested, starting at 1; fetchPusherList resets it to 1 or advances it
     * by one before each request.
     */
    private int currentPage = 1;

    /**
     * Created in initRv; holds the rows that the click handler, the paging code and the event
     * handlers all index by position.
     */
    private SquareAdapter mSquareAdapter;

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initViewsAndData(View rootView) {
        // The list, its listeners and the first page request are all set up here.
        initRv();
    }

    private void initRv() {
        mSquareAdapter = new SquareAdapter();
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(getApplicationContext(),
                RecyclerView.VERTICAL, false);
        mSquareAdapter.setLoadMoreView(new LoadMoreView());
        mSquareAdapter.bindToRecyclerView(mBinding.recycler);
        mBinding.recycler.setLayoutManager(manager);
        // Change animations are switched off so that notifyItemChanged, used by the say-hi
        // handlers, redraws a row in place without a cross-fade.
        mBinding.recycler.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) mBinding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // Scrolling to the end asks for the next page, while pull-to-refresh asks for page 1
        // again.
        mSquareAdapter.setOnLoadMoreListener(() -> fetchPusherList(false), mBinding.recycler);
        mBinding.refresh.setOnRefreshListener(() -> fetchPusherList(true));
        // The first page is requested as a refresh so that its result replaces the adapter data
        // through showRefresh.
        fetchPusherList(true);

        mSquareAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clicks on a row whose view lacks v_bg, or clicks while the list is empty, are
            // ignored.
            View ivCover = view.findViewById(R.id.v_bg);
            ArrayList<SquareUser> squareUsers = (ArrayList<SquareUser>) mSquareAdapter.getData();
            if (squareUsers.size() == 0 || ivCover == null) {
                return;
            }
            SquareUser user = squareUsers.get(position);
            if (user == null) {
                return;
            }
            // Both branches open the details screen for the clicked user with its position and
            // 1003; the tablet branch also passes the head picture in a one-element array.
            if (ScreenUtils.isTablet()) {
                DetailsActivity.start(SocialApplication.getContext(),
                        user.getUserId(), position, new String[]{user.getHeadPic()}, 1003);
            } else {
                DetailsActivity.start(SocialApplication.getContext(),
                        user.getUserId(), position, 1003);
            }
        });
    }

    private void fetchPusherList(boolean isRefresh) {
        // A refresh, or a load-more while the list is empty, restarts at page 1; otherwise the
        // next page follows, so with page 1 shown a load-more requests page 2.
        if (isRefresh || mSquareAdapter.getData().size() == 0) {
            currentPage = 1;
        } else {
            ++currentPage;
        }
        // Asks for 20 rows per page; the third argument is 2 here and 1 in VIPSquareFragment, the
        // only difference between the two requests.
        mPresenter.loadSquare(currentPage, 20, 2, isRefresh);
    }

    @Override
    protected SquareContract.SquarePresenter initPresenter() {
        return new SquarePresenterImpl();
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_square_vip;
    }

    @Override
    public void loadRequestStarted() {
    }

    @Override
    public void loadRequestCompleted() {
        // Ends both the pull-to-refresh spinner and the adapter's load-more state; the adapter
        // exists only after initRv, hence its null check.
        mBinding.refresh.setRefreshing(false);
        if (mSquareAdapter != null) {
            mSquareAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showErrorNetwork() {
        ToastUtils.showError(1000);
    }

    @Override
    public void showLoadingError() {
    }

    @Override
    public void showRefresh(BaseResponse<ArrayList<SquareUser>> response) {
        ArrayList<SquareUser> result = response.getData();
        // A null or empty refresh result leaves the rows already shown in place instead of
        // clearing them.
        if (result != null && result.size() > 0) {
            mSquareAdapter.setNewData(result);
        }
    }

    @Override
    public void showLoadMore(BaseResponse<ArrayList<SquareUser>> response) {
        ArrayList<SquareUser> result = response.getData();
        // An empty or null page calls loadMoreEnd, which tells the adapter there is nothing more
        // to load.
        if (result != null && result.size() > 0) {
            mSquareAdapter.addData(result);
        } else {
            mSquareAdapter.loadMoreEnd();
        }
    }


    @Override
    public Context getViewContext() {
        return mActivity;
    }



    @Subscribe
    public void onEvent(SquareHiEvent event) {
        // Both square fragments subscribe to this event, so only the one the user currently sees
        // applies it.
        if (!getUserVisibleHint()) {
            return;
        }
        if (event == null) {
            return;
        }
        int position = event.getPosition();
        long id = event.getUserId();
        IMConversation info = event.getChatInfo();
        if (mSquareAdapter != null) {
            // The event position must be a valid index into the adapter data; the row is marked
            // greeted and rebound with a payload, which the adapter can use for a partial bind.
            mSquareAdapter.getData().get(position).setSayHi(1);
            mSquareAdapter.notifyItemChanged(position, "payload");
        }
        AppsFlyerTracker.getInstance().trackEvent("sayhi");
        FirebaseTracker.getInstance().logEvent("sayhi");
        // The toast's click action starts the chat with the user id and conversation captured from
        // the event.
        ToastUtils.showToast(true, ResourceUtils.getContext().getString(R.string.toast_say_hi1),
                ResourceUtils.getContext().getString(R.string.toast_say_hi2), R.drawable.icon_new_hi,
                v -> IMChatActivity.start(SocialApplication.getContext(), id, info));
    }

    @Subscribe
    public void onEvent(HomeSayHiEvent event) {
        // Unlike the handler above, there is no visibility check; only events with status 1004 are
        // applied here.
        if (event == null || event.getStatus() != 1004) {
            return;
        }
        // The event's type field carries the row position in this list.
        int position = event.getType();
        long id = event.getUserId();
        IMConversation info = event.getTargetUser();
        if (mSquareAdapter != null) {
            mSquareAdapter.getData().get(position).setSayHi(1);
            mSquareAdapter.notifyItemChanged(position, "payload");
        }
        AppsFlyerTracker.getInstance().trackEvent("sayhi");
        FirebaseTracker.getInstance().logEvent("sayhi");
        ToastUtils.showToast(true, ResourceUtils.getContext().getString(R.string.toast_say_hi1),
                ResourceUtils.getContext().getString(R.string.toast_say_hi2), R.drawable.icon_new_hi,
                v -> IMChatActivity.start(SocialApplication.getContext(), id, info));
    }

}
