/*
 * Shows a room's weekly contribution ranking as a paged list. Pull-to-refresh reloads it from page
 * 1, and scrolling to the end adds the next page, with 20 rows per request. fetchPusherList sets
 * currentPage and then calls getPrice, which sets the MultiStateView state, cancels any request
 * still running and applies the response to the adapter on the main thread. Tapping a row opens a
 * UserDetailsDialog for that user, and its mention and gift actions go to the optional listener
 * set through setOnUserDetailsListener. The room id comes from the arguments bundle written by
 * getInstance and is read in onViewCreated before the first load.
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
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.ContributionRankItem;
import com.ixnoria.live.ui.audio.adapter.RoomContributionAdapter;
import com.ixnoria.live.ui.audio.dialog.RoomContributionDialog;
import com.ixnoria.live.ui.audio.dialog.UserDetailsDialog;
import com.ixnoria.live.widget.CustomLinearLayoutManager;
import com.ixnoria.live.widget.LoadMoreView;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.UUID;

public class AudioWeeklyFragment extends Fragment {
    private static final String ROOM_ID = "ROOM_ID";
    SwipeRefreshLayout refresh;
    MultiStateView multiView;
    RecyclerView recycler;
    /**
     * Page number of the last request sent: 1 after a refresh, and one higher after each
     * load-more.
     */
    private int currentPage = 1;

    RoomContributionAdapter mOnlineUserDialogAdapter;

    /**
     * Stays 0 when the fragment has no arguments, and that 0 is still sent to the API and to the
     * details dialog.
     */
    long room_id;

    /**
     * The single in-flight ranking request, replaced on each fetch so only the latest response
     * updates the list.
     */
    private Disposable mDisposable;

    private RoomContributionDialog.UserDetailsListener onUserDetailsListener;

    /**
     * Returns this so it can be chained onto getInstance; the listener may stay null, and both
     * forwarding callbacks check for that.
     */
    public AudioWeeklyFragment setOnUserDetailsListener(RoomContributionDialog.UserDetailsListener onUserDetailsListener) {
        this.onUserDetailsListener = onUserDetailsListener;
        return this;
    }

    /**
     * The room id goes into the arguments bundle, which Android restores when it recreates the
     * fragment, so onViewCreated can read it back.
     */
    public static AudioWeeklyFragment getInstance(long room_id) {
        AudioWeeklyFragment fragment = new AudioWeeklyFragment();
        Bundle b = new Bundle();
        b.putLong(ROOM_ID, room_id);
        fragment.setArguments(b);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio_daily, null);
        refresh = view.findViewById(R.id.refresh);
        multiView = view.findViewById(R.id.multi_view);
        recycler = view.findViewById(R.id.recycler);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            room_id = bundle.getLong(ROOM_ID);
        }
        // This analytics event is logged each time the view is created, not once per fragment
        // instance.
        MobclickAgent.onEvent(SocialApplication.getContext(),"room_contributes_weekly");
        initRv();
    }


    private void initRv() {
        mOnlineUserDialogAdapter = new RoomContributionAdapter();
        recycler.setLayoutManager(new CustomLinearLayoutManager(SocialApplication.getContext()));
        mOnlineUserDialogAdapter.bindToRecyclerView(recycler);
        mOnlineUserDialogAdapter.setEnableLoadMore(true);
        mOnlineUserDialogAdapter.setLoadMoreView(new LoadMoreView());
        // Scrolling to the end asks for the next page, while pulling down restarts from page 1.
        mOnlineUserDialogAdapter.setOnLoadMoreListener(() -> fetchPusherList(false), recycler);
        refresh.setOnRefreshListener(() -> fetchPusherList(true));
        mOnlineUserDialogAdapter.setOnItemClickListener((adapter, view, position) -> {
            MobclickAgent.onEvent(SocialApplication.getContext(),"room_contributes_view_profile");
            List<ContributionRankItem> lists = adapter.getData();
            // Guards the get below against an empty data list; a null row at the position is
            // skipped as well.
            if (lists.size() == 0) {
                return;
            }
            ContributionRankItem user = lists.get(position);
            if (null == user) return;
            showDetailsDialog(room_id, user.getUserId());
        });
        // The first load runs as a refresh, so it requests page 1 and replaces any data.
        fetchPusherList(true);
    }

    private void showDetailsDialog(long room_id, long user_id) {
        UserDetailsDialog dialog = UserDetailsDialog.create(getChildFragmentManager(), room_id, user_id);
        dialog.setOnUserDetailsListener(new UserDetailsDialog.OnUserDetailsListener() {
            @Override
            public void onGrabSeat(long user_id, int seat_number) {
                // Seat actions only close the dialog here; nothing reaches onUserDetailsListener.
                dialog.dismiss();
            }

            @Override
            public void onAddTime(long user_id, int seat_number){
                dialog.dismiss();
            }

            @Override
            public void onStandUp(long user_id, int seat_number) {

            }

            @Override
            public void onAtUser(long user_id, String user_name) {
                if (onUserDetailsListener != null) {
                    onUserDetailsListener.onUserSelected(user_id, user_name);
                }
            }

            @Override
            public void onSendGift(long user_id, String user_name, String avatar) {
                if (onUserDetailsListener != null) {
                    onUserDetailsListener.onUserSelectedWithTag(user_id, user_name, avatar);
                }
            }

            @Override
            public void onReport(long user_id) {

            }
        });
        dialog.show();
    }

    /**
     * currentPage moves before the request and is rolled back when a load-more fails, so the next
     * attempt asks for the same page again.
     */
    private void fetchPusherList(boolean isRefresh) {
        if (isRefresh) {
            currentPage = 1;
        } else {
            currentPage = currentPage + 1;
        }
        getPrice(room_id, isRefresh);
    }

    private void getPrice(long room_id, boolean isRefresh){
        // Before the request, the view goes to state 3 if there are no rows and no pull-to-refresh
        // spinner; otherwise state 0 keeps the current rows on screen.
        if (!refresh.isRefreshing() && mOnlineUserDialogAdapter.getItemCount() <= 0) {
            multiView.setViewState(3);
        } else {
            multiView.setViewState(0);
        }

        // Cancelling the previous request stops an older response from arriving after a newer one,
        // for example a load-more still running when the user pulls to refresh.
        RxUtils.dispose(mDisposable);
        // Each call sends a new random UUID and the current time, along with the room id, the page
        // number and a page size of 20.
        mDisposable = ApiClient.getApi().weekly(UUID.randomUUID().toString(),
                System.currentTimeMillis(),room_id,
                currentPage, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    // A null data list on a refresh goes straight to setNewData; on a load-more it
                    // ends paging like an empty page.
                    if (CommonUtils.isNotNull(baseResponse)) {
                        if (isRefresh) {
                            mOnlineUserDialogAdapter.setNewData(baseResponse.getData());
                        } else {
                            if (CommonUtils.isNotNull(baseResponse.getData()) && baseResponse.getData().size() > 0) {
                                mOnlineUserDialogAdapter.addData(baseResponse.getData());
                            } else {
                                mOnlineUserDialogAdapter.loadMoreEnd();
                            }
                        }
                        refresh.setRefreshing(false);
                        if (mOnlineUserDialogAdapter != null) {
                            // loadMoreComplete is skipped after loadMoreEnd, so the end footer stays.
                            if (isRefresh || CommonUtils.isNotNull(baseResponse.getData()) && baseResponse.getData().size() > 0) {
                                mOnlineUserDialogAdapter.loadMoreComplete();
                            }
                            // After a successful response the view shows the rows in state 0, or
                            // state 2 when the adapter is still empty.
                            if (mOnlineUserDialogAdapter.getItemCount() > 0) {
                                multiView.setViewState(0);
                            } else {
                                multiView.setViewState(2);
                            }
                        }
                    }
                    RxUtils.dispose(mDisposable);
                }, (throwable) -> {
                    // On error the existing rows stay visible; the refresh spinner is stopped and
                    // the load-more footer switches to its failed state.
                    refresh.setRefreshing(false);
                    if (!isRefresh) {
                        // A failed refresh leaves currentPage at 1, since only a load-more moved
                        // it forward.
                        currentPage = currentPage - 1;
                    }
                    mOnlineUserDialogAdapter.loadMoreFail();
                    // State 1 is reached only when the error leaves no rows to show.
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
        // Drops a pending request so its callbacks do not run against views from the destroyed
        // view hierarchy.
        RxUtils.dispose(mDisposable);
    }
}
