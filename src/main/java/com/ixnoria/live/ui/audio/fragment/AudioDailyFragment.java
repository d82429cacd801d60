/*
 * Shows one room's contribution ranking as a paged list, 20 entries per page, for the room id
 * passed through getInstance. Swipe-to-refresh and the adapter's load-more both go through
 * fetchPusherList, which sets currentPage; getPrice then sends the request and updates the adapter
 * and the MultiStateView from the result. Only one request is held in mDisposable at a time.
 * Tapping a row opens UserDetailsDialog, and its at-user and send-gift callbacks are passed on to
 * the listener set with setOnUserDetailsListener.
 */
package com.ixnoria.live.ui.audio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.recyclerview.view.MultiStateView;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.network.bean.ContributionRankItem;
import com.ixnoria.live.ui.audio.adapter.RoomContributionAdapter;
import com.ixnoria.live.ui.audio.dialog.RoomContributionDialog;
import com.ixnoria.live.ui.audio.dialog.UserDetailsDialog;
import com.ixnoria.live.widget.CustomLinearLayoutManager;
import com.ixnoria.live.widget.LoadMoreView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.UUID;

public class AudioDailyFragment extends Fragment {

    /**
     * Holds the page request in flight. It is disposed before each new request, after each
     * response and in onDestroyView, so at most one page load is live at a time.
     */
    private Disposable mDisposable;
    /**
     * Page number sent to the server, starting at 1. Refresh resets it to 1, load-more raises it,
     * and a failed load-more lowers it again.
     */
    private int currentPage = 1;
    /**
     * Read only when a dialog callback fires, so it may be set any time after getInstance. While
     * it is null, at-user and send-gift taps do nothing here.
     */
    private RoomContributionDialog.UserDetailsListener onUserDetailsListener;

    SwipeRefreshLayout refresh;
    MultiStateView multiView;
    RecyclerView recycler;
    private static final String ROOM_ID = "ROOM_ID";
    /**
     * Filled from the arguments in onViewCreated and left at 0 when there are none.
     */
    long room_id;

    RoomContributionAdapter mOnlineUserDialogAdapter;

    /**
     * Returns this so it can be chained, e.g. getInstance(id).setOnUserDetailsListener(l).
     */
    public AudioDailyFragment setOnUserDetailsListener(RoomContributionDialog.UserDetailsListener onUserDetailsListener) {
        this.onUserDetailsListener = onUserDetailsListener;
        return this;
    }

    /**
     * The room id travels in the arguments bundle rather than a field, so the framework restores
     * it when it recreates the fragment.
     */
    public static AudioDailyFragment getInstance(long room_id) {
        AudioDailyFragment audioDailyFragment = new AudioDailyFragment();
        Bundle arguments = new Bundle();
        arguments.putLong(ROOM_ID, room_id);
        audioDailyFragment.setArguments(arguments);
        return audioDailyFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The three views found here are used by initRv, which runs later from onViewCreated.
        View values = inflater.inflate(R.layout.fragment_audio_daily, null);
        refresh = (SwipeRefreshLayout) values.findViewById(R.id.refresh);
        multiView = (MultiStateView) values.findViewById(R.id.multi_view);
        recycler = (RecyclerView) values.findViewById(R.id.recycler);
        return values;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // room_id must be set before initRv, because initRv sends the first request with it.
        Bundle arguments = getArguments();
        if (arguments != null) {
            room_id = arguments.getLong(ROOM_ID);
        }
        MobclickAgent.onEvent(SocialApplication.getContext(), "room_contributes_daily");
        initRv();
    }

    private void initRv() {
        mOnlineUserDialogAdapter = new RoomContributionAdapter();
        recycler.setLayoutManager(new CustomLinearLayoutManager(SocialApplication.getContext()));
        mOnlineUserDialogAdapter.bindToRecyclerView(recycler);
        mOnlineUserDialogAdapter.setEnableLoadMore(true);
        mOnlineUserDialogAdapter.setLoadMoreView(new LoadMoreView());
        // Load-more asks for the next page, while pull-to-refresh (next statement) starts again
        // from page 1 and replaces the list.
        mOnlineUserDialogAdapter.setOnLoadMoreListener(() -> {
            fetchPusherList(false);
        }, recycler);
        refresh.setOnRefreshListener(() -> fetchPusherList(true));
        mOnlineUserDialogAdapter.setOnItemClickListener((adapter, view, position) -> {
            MobclickAgent.onEvent(SocialApplication.getContext(), "room_contributes_view_profile");
            List<ContributionRankItem> data = adapter.getData();
            // Guards the index lookup against an empty list and a null entry.
            if (data.size() == 0)
                return;
            ContributionRankItem onlineUserResponse = data.get(position);
            if (onlineUserResponse == null)
                return;
            showDetailsDialog(room_id, onlineUserResponse.getUserId());
        });

        // The first load counts as an initial one: page 1, replacing the data.
        fetchPusherList(true);
    }


    /**
     * Grab-seat and add-time only close the dialog, and report and stand-up do nothing. At-user
     * and send-gift are forwarded to onUserDetailsListener.
     */
    private void showDetailsDialog(long roomId, long userId) {
        UserDetailsDialog dialog = UserDetailsDialog.create(getChildFragmentManager(), roomId, userId);
        dialog.setOnUserDetailsListener(new UserDetailsDialog.OnUserDetailsListener() {
            @Override
            public void onGrabSeat(long uid, int position) {
                dialog.dismiss();
            }

            @Override
            public void onAddTime(long uid, int position) {
                dialog.dismiss();
            }

            @Override
            public void onAtUser(long userId, String nickName) {
                if (onUserDetailsListener != null) {
                    onUserDetailsListener.onUserSelected(userId, nickName);
                }
            }

            @Override
            public void onReport(long userId) {

            }

            @Override
            public void onStandUp(long uid, int position) {

            }

            @Override
            public void onSendGift(long userId, String nickName, String headPic) {
                if (onUserDetailsListener != null) {
                    onUserDetailsListener.onUserSelectedWithTag(userId, nickName, headPic);
                }
            }
        });
        dialog.show();
    }

    /**
     * currentPage changes before the request is sent; a failed load-more steps it back, so the
     * next attempt asks for the same page again.
     */
    private void fetchPusherList(boolean isInit) {
        // Example: with pages 1 and 2 loaded, load-more sets 3. If that fails it drops back to 2,
        // so the next load-more sends 3 again.
        if (isInit) {
            currentPage = 1;
        } else {
            ++currentPage;
        }
        getPrice(room_id, isInit);
    }

    private void getPrice(long roomId, boolean isInit) {
        // The state-3 view is shown only when the list is empty and no swipe spinner is visible.
        // Otherwise state 0 keeps the existing rows on screen during the load.
        if (!refresh.isRefreshing() && mOnlineUserDialogAdapter.getItemCount() <= 0) {
            multiView.setViewState(3);
        } else {
            multiView.setViewState(0);
        }
        // Cancels any earlier request, so a refresh started during a load-more cannot have an old
        // page appended to the new data.
        RxUtils.dispose(mDisposable);
        // Each call sends a fresh random UUID and the current time, then the room id, the page and
        // a page size of 20.
        mDisposable = ApiClient.getInstance().daily(UUID.randomUUID().toString(),
                        System.currentTimeMillis(), roomId, currentPage, 20).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    if (CommonUtils.isNotNull(baseResponse)) {
                        if (isInit) {
                            mOnlineUserDialogAdapter.setNewData(baseResponse.getData());
                        } else {
                            if (CommonUtils.isNotNull(baseResponse.getData()) && baseResponse.getData().size() > 0) {
                                mOnlineUserDialogAdapter.addData(baseResponse.getData());
                            } else {
                                // An empty or null page on load-more ends load-more, so the
                                // adapter stops asking for more. currentPage keeps the raised
                                // value.
                                mOnlineUserDialogAdapter.loadMoreEnd();
                            }
                        }
                        refresh.setRefreshing(false);
                        if (mOnlineUserDialogAdapter != null) {
                            // && binds tighter than ||, so this reads isInit || (data non-null and
                            // non-empty). The end state set after an empty page is therefore not
                            // replaced by loadMoreComplete.
                            if (isInit || CommonUtils.isNotNull(baseResponse.getData()) && baseResponse.getData().size() > 0) {
                                mOnlineUserDialogAdapter.loadMoreComplete();
                            }
                            // The final view state follows the row count: 0 when rows exist, 2
                            // when the list is empty.
                            if (mOnlineUserDialogAdapter.getItemCount() > 0) {
                                multiView.setViewState(0);
                            } else {
                                multiView.setViewState(2);
                            }
                        }
                    }

                    RxUtils.dispose(mDisposable);
                }, throwable -> {
                    //获取贡献列表失败
                    refresh.setRefreshing(false);
                    // Only load-more undoes its increment. A refresh was already at page 1.
                    if (!isInit) {
                        --currentPage;
                    }
                    mOnlineUserDialogAdapter.loadMoreFail();
                    // Rows already loaded stay visible with state 0, and an empty list shows state
                    // 1.
                    if (mOnlineUserDialogAdapter.getItemCount() > 0) {
                        multiView.setViewState(0);
                    } else {
                        multiView.setViewState(1);
                    }
                    RxUtils.dispose(mDisposable);
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending response from reaching views that no longer exist.
        RxUtils.dispose(mDisposable);
    }
}
