/*
 * Shows a paged list from the getFollow API in a swipe-to-refresh RecyclerView and lets the user
 * tap rows to toggle them in a selection read and changed through ShareSelectUsersDialog's static
 * methods. onViewCreated builds the adapter and wires pull-to-refresh to a page-1 reload and
 * load-more to the next page, then starts the first load. getFollowMeList keeps at most one
 * request in mDisposable, tracks the page in currentPage, and sets the MultiStateView state from
 * the result and the item count. After each tap the row is redrawn, and the dialog is updated too
 * when one was set.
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

import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.base.recyclerview.view.MultiStateView;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.ui.audio.adapter.SelectUsersFromFollowAdapter;
import com.ixnoria.live.ui.audio.dialog.ShareSelectUsersDialog;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.widget.CustomLinearLayoutManager;
import com.ixnoria.live.widget.CustomLoadMoreView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class SelectUsersFormFollowFragment extends Fragment {
    private SwipeRefreshLayout refresh;
    private MultiStateView multiView;
    private RecyclerView recycler;
    /**
     * The one request in flight; disposed before a new request starts, at the end of each callback
     * and in onDestroyView.
     */
    private Disposable mDisposable;
    private SelectUsersFromFollowAdapter adapter;
    private int currentPage = 1;
    /**
     * Stays null unless setSelectUsersDialog is called, and the click handler then skips every
     * dialog update.
     */
    private ShareSelectUsersDialog selectUsersDialog;

    /**
     * Returns this so it can be chained after getInstance().
     */
    public SelectUsersFormFollowFragment setSelectUsersDialog(ShareSelectUsersDialog selectUsersDialog) {
        this.selectUsersDialog = selectUsersDialog;
        return this;
    }

    public static SelectUsersFormFollowFragment getInstance() {
        SelectUsersFormFollowFragment fragment = new SelectUsersFormFollowFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The three views are kept in fields because initRv and getFollowMeList use them after
        // this method returns.
        View view = inflater.inflate(R.layout.fragment_audio_daily, null);
        refresh = view.findViewById(R.id.refresh);
        multiView = view.findViewById(R.id.multi_view);
        recycler = view.findViewById(R.id.recycler);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRv();
    }

    private void initRv() {
        adapter = new SelectUsersFromFollowAdapter();
        recycler.setLayoutManager(new CustomLinearLayoutManager(SocialApplication.getContext()));
        adapter.bindToRecyclerView(recycler);
        adapter.setEnableLoadMore(true);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Reaching the end of the list asks for the next page, while pull-to-refresh reloads from
        // page 1.
        adapter.setOnLoadMoreListener(() -> getFollowMeList(false), recycler);
        refresh.setOnRefreshListener(() -> getFollowMeList(true));
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // this.adapter is needed because the lambda's adapter parameter shadows the field.
            long userId = this.adapter.getData().get(position).getUserId();
            if (ShareSelectUsersDialog.hasSelected(userId)) {
                ShareSelectUsersDialog.removeSelected(userId);
            } else {
                // at most 9 users can be selected
                if (ShareSelectUsersDialog.getSelectedUsers().size() < 9) {
                    ShareSelectUsersDialog.addSelected(userId);
                }
            }
            // The row is redrawn in every case, even when a tap at the limit of 9 changed nothing.
            this.adapter.notifyItemChanged(position);
            if (selectUsersDialog != null) {
                selectUsersDialog.updateBtnState();
                // This fragment refreshes the dialog at indexes 0 and 1, and the follow-me
                // fragment uses 0 and 2.
                selectUsersDialog.refreshItem(0, userId);
                selectUsersDialog.refreshItem(1, userId);
            }
        });
        // The first load goes through the refresh path so currentPage starts at 1.
        getFollowMeList(true);
    }

    private void getFollowMeList(boolean isRefresh) {
        // State 3 is used only for an empty list with no pull-to-refresh spinner showing.
        // Otherwise state 0 keeps the current rows visible.
        if (!refresh.isRefreshing() && adapter.getItemCount() <= 0) {
            multiView.setViewState(3);
        } else {
            multiView.setViewState(0);
        }
        // Cancels a request that is still running so its result cannot land on top of this one.
        if (CommonUtils.isNotNull(mDisposable)) {
            RxUtils.dispose(mDisposable);
        }
        // With no network, no request is made and currentPage is left unchanged. The spinners stop
        // and state 1 is shown even if rows are listed.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            refresh.setRefreshing(false);
            adapter.loadMoreComplete();
            multiView.setViewState(1);
            return;
        }
        // The page is changed before the request. If a load-more fails, currentPage is stepped
        // back, so the next load-more asks for the same page again.
        if (isRefresh) {
            currentPage = 1;
        } else {
            currentPage += 1;
        }
        // Asks for 20 items of currentPage with a fresh random UUID and the current time. The work
        // runs on the io scheduler and results arrive on the main thread, where views may be
        // touched. After a refresh that loaded page 1, for example, a load-more asks for page 2.
        mDisposable = ApiClient.getApi().getFollow(currentPage, 20, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    refresh.setRefreshing(false);
                    adapter.loadMoreComplete();
                    // A null data list leaves the current rows as they are.
                    if (CommonUtils.isNotNull((Object) response.getData())) {
                        if (isRefresh) {
                            adapter.setNewData(response.getData());
                        } else {
                            // An empty page on a load-more marks the end of the list instead of
                            // appending.
                            if (response.getData().size() > 0) {
                                adapter.addData(response.getData());
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                        if (adapter != null) {
                            // Skipped after loadMoreEnd so the end state set just above is kept.
                            if (isRefresh || response.getData().size() > 0) {
                                adapter.loadMoreComplete();
                            }
                            if (adapter.getItemCount() > 0) {
                                multiView.setViewState(0);
                            } else {
                                // State 2 means a successful response left no rows, while null
                                // data or an error on an empty list gives state 1.
                                multiView.setViewState(2);
                            }
                        }
                    } else {
                        if (adapter.getItemCount() > 0) {
                            multiView.setViewState(0);
                        } else {
                            multiView.setViewState(1);
                        }
                    }
                    RxUtils.dispose(mDisposable);
                }, throwable -> {
                    // Rows already shown stay on error with state 0, and only an empty list gets
                    // state 1.
                    if (!isRefresh) {
                        currentPage -= 1;
                    }
                    refresh.setRefreshing(false);
                    adapter.loadMoreComplete();
                    if (adapter.getItemCount() > 0) {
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
        // Stops a pending request so its callbacks do not touch the views of a destroyed layout.
        RxUtils.dispose(mDisposable);
    }

    /**
     * Does nothing until onViewCreated has built the adapter.
     */
    public void refreshItem(long userId) {
        if (adapter != null) adapter.refreshItem(userId);
    }
}
