/*
 * Shows a bottom-sheet list of the users online in one room, loaded 20 at a time from the server.
 * Pull-to-refresh reloads page 1 and replaces the list, and scrolling to the end appends the next
 * page. currentPage and mDisposable are shared by every load: the page number moves before a
 * request and moves back if a load-more fails. The room id comes from the arguments bundle set in
 * create, so the dialog must be built through create and then shown. Tapping a row sends the room
 * id, user id and row to the optional click listener and logs an analytics event.
 */
package com.ixnoria.live.ui.audio.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseBottomDialogFragment;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.databinding.DialogOnlineUserBinding;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.OnlineUsersResponse;
import com.ixnoria.live.ui.audio.adapter.OnlineUserDialogAdapter;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.widget.CustomLinearLayoutManager;
import com.ixnoria.live.widget.CustomLoadMoreView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.UUID;

/**
 * 在线用户列表
 */
public class OnlineUserDialog extends BaseBottomDialogFragment<DialogOnlineUserBinding> {

    /**
     * The page request that is in flight. Each result handler disposes it, a refresh disposes it
     * before starting a new one, and onDismiss disposes it.
     */
    private Disposable mDisposable;
    private OnlineUserDialogAdapter mOnlineUserDialogAdapter;
    /**
     * Page number for the next request. It starts at 1, is reset to 1 on refresh, goes up by one
     * before each load-more and goes back down if that load-more fails.
     */
    private int currentPage = 1;
    private static final String INTENT_ROOM_ID = "intent_room_id";
    private long roomId;
    /**
     * Receives each tapped row. It may be null, and then a tap only logs the analytics event.
     */
    private UserItemClickListener onOnlineUserItemClickListener;

    public void setOnOnlineUserItemClickListener(UserItemClickListener onUserItemClickListener) {
        this.onOnlineUserItemClickListener = onUserItemClickListener;
    }

    /**
     * Stores the room id in the arguments bundle, where onViewCreated reads it. show() later uses
     * the fragment manager kept here.
     */
    public static OnlineUserDialog create(FragmentManager fragmentManager, long roomId){
        OnlineUserDialog userDetailsDialog = new OnlineUserDialog();
        userDetailsDialog.setFragmentManger(fragmentManager);
        Bundle bundle = new Bundle();
        bundle.putLong(INTENT_ROOM_ID, roomId);
        userDetailsDialog.setArguments(bundle);
        return userDetailsDialog;
    }

    public OnlineUserDialog show(){
        show(mFragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        // The room id is read before initRv and the first fetch, because every request sends it.
        // With no arguments it stays 0.
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomId = bundle.getLong(INTENT_ROOM_ID);
        }
        initRv();
        fetchPusherList(true);
    }

    /**
     * 获取在线用户数据
     * @param isRefresh 是否刷新
     */
    private void fetchPusherList(boolean isRefresh) {
        // A refresh always asks for page 1. A load-more moves on one page, so after pages 1 and 2
        // have loaded the next request asks for page 3.
        if (isRefresh) {
            currentPage = 1;
        } else {
            currentPage++;
        }
        getPrice(roomId, isRefresh);
    }

    /**
     * Sends the request for currentPage and merges the result into the adapter: a refresh replaces
     * the rows and a load-more appends them.
     */
    private void getPrice(long roomId, boolean isRefresh) {
        // State 3 is used only when the list is empty and no pull-to-refresh is running. Otherwise
        // state 0 keeps the current rows visible while the request runs.
        if (!mBinding.refresh.isRefreshing() && mOnlineUserDialogAdapter.getItemCount() <= 0) {
            mBinding.multiView.setViewState(3);
        }else {
            mBinding.multiView.setViewState(0);
        }
        // A refresh replaces whatever request is still pending, so an older response cannot
        // release the newer one.
        if (isRefresh) {
            RxUtils.dispose(mDisposable);
        }
        // Each call sends a new random UUID and the current time, along with the room id, the page
        // number and a page size of 20.
        mDisposable = ApiClient.getInstance().onlineUsers(UUID.randomUUID().toString(), System.currentTimeMillis(),
                roomId, currentPage, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (CommonUtils.isNotNull(response)) {
                        // The adapter and the view state change only when the response has a user
                        // list.
                        if (CommonUtils.isNotNull((Object) response.getData().getOnlineUsers())) {
                            if (isRefresh) {
                                mOnlineUserDialogAdapter.setNewData(response.getData().getOnlineUsers());
                            } else {
                                // An empty page during load-more means there are no more pages, so
                                // the adapter shows its end-of-list state instead of appending.
                                if (response.getData().getOnlineUsers().size() > 0) {
                                    mOnlineUserDialogAdapter.addData(response.getData().getOnlineUsers());
                                } else {
                                    mOnlineUserDialogAdapter.loadMoreEnd();
                                }
                            }
                            mBinding.refresh.setRefreshing(false);
                            if (mOnlineUserDialogAdapter != null) {
                                // loadMoreComplete is skipped after an empty load-more page, so
                                // the end state set by loadMoreEnd stays in place.
                                if (isRefresh || response.getData().getOnlineUsers().size() > 0) {
                                    mOnlineUserDialogAdapter.loadMoreComplete();
                                }
                                // The final state comes from the row count: 0 when there are rows
                                // and 2 when the list is empty.
                                if (mOnlineUserDialogAdapter.getItemCount() > 0) {
                                    mBinding.multiView.setViewState(0);
                                } else {
                                    mBinding.multiView.setViewState(2);
                                }
                            }
                        }
                    }
                    RxUtils.dispose(mDisposable);
                }, throwable -> {
                    mBinding.refresh.setRefreshing(false);
                    // A failed load-more undoes the increment. If page 3 fails, currentPage goes
                    // back to 2, so the next scroll asks for page 3 again.
                    if (!isRefresh) {
                        currentPage--;
                        mOnlineUserDialogAdapter.loadMoreFail();
                    }
                    // Rows loaded earlier stay visible after an error (state 0). State 1 is shown
                    // only when there are no rows.
                    if (mOnlineUserDialogAdapter.getItemCount() > 0) {
                        mBinding.multiView.setViewState(0);
                    } else {
                        mBinding.multiView.setViewState(1);
                    }
                    RxUtils.dispose(mDisposable);
                });
    }

    /**
     * This must run before the first fetch, because getPrice reads the adapter's item count.
     * Load-more calls fetchPusherList(false) and pull-to-refresh calls fetchPusherList(true).
     */
    private void initRv() {
        mOnlineUserDialogAdapter = new OnlineUserDialogAdapter();
        mBinding.recycler.setLayoutManager(new CustomLinearLayoutManager(SocialApplication.getContext()));
        mOnlineUserDialogAdapter.bindToRecyclerView(mBinding.recycler);
        mOnlineUserDialogAdapter.setEnableLoadMore(true);
        mOnlineUserDialogAdapter.setLoadMoreView(new CustomLoadMoreView());
        mOnlineUserDialogAdapter.setOnLoadMoreListener(() -> fetchPusherList(false), mBinding.recycler);
        mBinding.refresh.setOnRefreshListener(() -> fetchPusherList(true));
        mOnlineUserDialogAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<OnlineUsersResponse.OnlineUserInfo> userInfoList = adapter.getData();
            // Ignores taps that arrive while the list is empty or on a null row.
            if (userInfoList.size() == 0) {
                return;
            }
            OnlineUsersResponse.OnlineUserInfo userInfo = userInfoList.get(position);
            if (userInfo == null) {
                return;
            }
            if (onOnlineUserItemClickListener != null) {
                onOnlineUserItemClickListener.userItemClickListener(roomId, userInfo.getUserId(), userInfo);
            }

            // Logged for every tap on a non-null row, whether or not a listener is set.
            MobclickAgent.onEvent(SocialApplication.getContext(), "room_online_chart_view_profile");
        });

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the pending page request so its callbacks do not update the list or the binding
        // after the dialog is dismissed.
        RxUtils.dispose(mDisposable);
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_online_user;
    }

    /**
     * Callback for a tapped row; the user id is taken from the row itself.
     */
    public interface UserItemClickListener {
        void userItemClickListener(long roomId, long uid, OnlineUsersResponse.OnlineUserInfo userInfo);
    }

}
