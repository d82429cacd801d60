/*
 * Shows the VIP variant of the square user list: a paged, pull-to-refresh list whose rows open a
 * details screen and update when a greeting is sent. initRv creates the adapter, attaches it to
 * the recycler, hooks refresh and load-more to fetchPusherList, and requests the first page.
 * Results return through the SquareView callbacks, which either replace or append the adapter
 * data, and loadRequestCompleted stops the progress indicators. The SquareHiEvent and
 * HomeSayHiEvent handlers set the greeted flag on a row, log "sayhi" to two analytics trackers and
 * show a toast leading to the chat screen.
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

public class VIPSquareFragment extends BaseMvpFragment<FragmentSquareVipBinding, SquareContract.SquarePresenter,
        SquareContract.SquareView>
        implements SquareContract.SquareView {

    /**
     * Current page of the VIP list; 1 means the first page, and each load-more raises it by one
     * before requesting.
     */
    private int currentPage = 1;

    /**
     * Adapter backing the list; it is null until initRv runs, which is why the completion and
     * event handlers check it.
     */
    private SquareAdapter mSquareAdapter;

    @Override
    protected void initData() {
        // Nothing beyond the base class's data setup happens here.
        super.initData();

    }

    @Override
    protected void initViewsAndData(View rootView) {
        initRv();
    }

    private void initRv() {
        mSquareAdapter = new SquareAdapter();
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(getApplicationContext(),
                RecyclerView.VERTICAL, false);
        mSquareAdapter.setLoadMoreView(new LoadMoreView());
        mSquareAdapter.bindToRecyclerView(mBinding.recycler);
        mBinding.recycler.setLayoutManager(manager);
        mBinding.recycler.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) mBinding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // Load-more passes false so paging continues from currentPage; refresh passes true so it
        // starts over at page 1.
        mSquareAdapter.setOnLoadMoreListener(() -> fetchPusherList(false), mBinding.recycler);
        mBinding.refresh.setOnRefreshListener(() -> fetchPusherList(true));
        // Sending the first request as a refresh makes its result go through showRefresh and
        // replace any rows.
        fetchPusherList(true);

        mSquareAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A row without v_bg, an empty list or a null user at the position stops the click
            // without opening anything.
            View ivCover = view.findViewById(R.id.v_bg);
            ArrayList<SquareUser> squareUsers = (ArrayList<SquareUser>) mSquareAdapter.getData();
            if (squareUsers.size() == 0 || ivCover == null) {
                return;
            }
            SquareUser user = squareUsers.get(position);
            if (user == null) {
                return;
            }
            // With transitions supported the head picture is passed for the shared-element
            // animation; both branches pass 1002, the code this list matches in HomeSayHiEvent.
            if (ScreenUtils.isTablet()) {
                DetailsActivity.start(SocialApplication.getContext(),
                        user.getUserId(), position, new String[]{user.getHeadPic()}, 1002);
            } else {
                DetailsActivity.start(SocialApplication.getContext(),
                        user.getUserId(), position, 1002);
            }
        });
    }

    private void fetchPusherList(boolean isRefresh) {
        // For example, a refresh always requests page 1, a load-more after pages 1 and 2 were
        // shown requests page 3, and a load-more with no rows shown falls back to page 1.
        if (isRefresh || mSquareAdapter.getData().size() == 0) {
            currentPage = 1;
        } else {
            ++currentPage;
        }
        // Same request as the online list, with 20 rows per page, but the third argument here is
        // 1.
        mPresenter.loadSquare(currentPage, 20, 1, isRefresh);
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
        // Stops the refresh spinner and marks the current load-more as done so the adapter can
        // trigger another one.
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
        // When the refresh returns no rows, the old list stays as it was.
        if (result != null && result.size() > 0) {
            mSquareAdapter.setNewData(result);
        }
    }

    @Override
    public void showLoadMore(BaseResponse<ArrayList<SquareUser>> response) {
        ArrayList<SquareUser> result = response.getData();
        // Non-empty pages are appended after the existing rows; an empty or null page ends paging
        // through loadMoreEnd.
        if (result != null && result.size() > 0) {
            mSquareAdapter.addData(result);
        } else {
            mSquareAdapter.loadMoreEnd();
        }
    }


    @Override
    public Context getViewContext() {
        // mActivity is the host activity field inherited from the base fragment.
        return mActivity;
    }



    @Subscribe
    public void onEvent(SquareHiEvent event) {
        // The VIP and online fragments both receive this event, and only the visible one handles
        // it, so a greeting updates one list.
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
            // The event position indexes the adapter data directly; the row's sayHi flag becomes 1
            // and the row is rebound with the "payload" marker, without a flash because change
            // animations were disabled in initRv.
            mSquareAdapter.getData().get(position).setSayHi(1);
            mSquareAdapter.notifyItemChanged(position, "payload");
        }
        AppsFlyerTracker.getInstance().trackEvent("sayhi");
        FirebaseTracker.getInstance().logEvent("sayhi");
        // Tapping the toast opens the chat screen for the user id and conversation carried by the
        // event.
        ToastUtils.showToast(true, ResourceUtils.getContext().getString(R.string.toast_say_hi1),
                ResourceUtils.getContext().getString(R.string.toast_say_hi2), R.drawable.icon_new_hi,
                v -> IMChatActivity.start(SocialApplication.getContext(), id, info));
    }

    @Subscribe
    public void onEvent(HomeSayHiEvent event) {
        // Only status 1002 is handled here, the same code this fragment passes when it opens
        // DetailsActivity; no visibility check is done.
        if (event == null || event.getStatus() != 1002) {
            return;
        }
        // Here the row position comes from getType.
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
