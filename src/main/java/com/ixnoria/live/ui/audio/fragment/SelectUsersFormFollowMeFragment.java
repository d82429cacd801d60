/*
 * Lists users from the getFollowMe API page by page in a swipe-to-refresh RecyclerView, where
 * tapping a row toggles that user in a selection kept through ShareSelectUsersDialog's static
 * methods. initRv, run from onViewCreated, sets up the adapter, binds pull-to-refresh to reload
 * page 1 and load-more to fetch the following page, then triggers the first fetch. getFollowMeList
 * cancels any earlier request, moves currentPage, and after the response picks a MultiStateView
 * state from the data and the row count. A tap redraws the row and, if a dialog was attached,
 * updates its button and two of its item lists.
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
import com.ixnoria.live.ui.audio.adapter.SelectUsersFromFollowMeAdapter;
import com.ixnoria.live.ui.audio.dialog.ShareSelectUsersDialog;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.widget.CustomLinearLayoutManager;
import com.ixnoria.live.widget.CustomLoadMoreView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class SelectUsersFormFollowMeFragment extends Fragment {
    private SwipeRefreshLayout refresh;
    private MultiStateView multiView;
    private RecyclerView recycler;
    /**
     * Holds the current request so it can be cancelled by the next call, by its own callbacks or
     * by onDestroyView.
     */
    private Disposable mDisposable;
    private SelectUsersFromFollowMeAdapter adapter;
    /**
     * Page of the last request. It is reset to 1 by a refresh and moved up by one per load-more.
     */
    private int currentPage = 1;
    /**
     * Optional. While null, taps change only the selection and this list.
     */
    private ShareSelectUsersDialog selectUsersDialog;

    public SelectUsersFormFollowMeFragment setSelectUsersDialog(ShareSelectUsersDialog selectUsersDialog) {
        this.selectUsersDialog = selectUsersDialog;
        return this;
    }

    /**
     * Creates the fragment with an empty arguments Bundle, and setSelectUsersDialog may be chained
     * after it.
     */
    public static SelectUsersFormFollowMeFragment getInstance() {
        SelectUsersFormFollowMeFragment fragment = new SelectUsersFormFollowMeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio_daily, null);
        // Views are looked up once here and reused by later methods, so initRv must not run before
        // this.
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
        adapter = new SelectUsersFromFollowMeAdapter();
        recycler.setLayoutManager(new CustomLinearLayoutManager(SocialApplication.getContext()));
        adapter.bindToRecyclerView(recycler);
        adapter.setEnableLoadMore(true);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // The recycler is passed along with the load-more callback, and refresh always restarts
        // from page 1.
        adapter.setOnLoadMoreListener(() -> getFollowMeList(false), recycler);
        refresh.setOnRefreshListener(() -> getFollowMeList(true));
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The field is named explicitly because the lambda parameter adapter hides it.
            long userId = this.adapter.getData().get(position).getUserId();
            if (ShareSelectUsersDialog.hasSelected(userId)) {
                ShareSelectUsersDialog.removeSelected(userId);
            } else {
                // at most 9 users can be selected
                if (ShareSelectUsersDialog.getSelectedUsers().size() < 9) {
                    ShareSelectUsersDialog.addSelected(userId);
                }
            }
            // Redrawn even when the limit blocked the change, so the row matches the selection.
            this.adapter.notifyItemChanged(position);
            if (selectUsersDialog != null) {
                selectUsersDialog.updateBtnState();
                selectUsersDialog.refreshItem(0, userId);
                // Indexes 0 and 2 are refreshed here, whereas the follow fragment refreshes 0 and
                // 1.
                selectUsersDialog.refreshItem(2, userId);
            }
        });
        // Initial fetch, done as a refresh so paging begins at page 1.
        getFollowMeList(true);
    }

    private void getFollowMeList(boolean isRefresh) {
        // State 3 is shown only when nothing is listed and no refresh spinner is active. Otherwise
        // state 0 leaves existing rows in view.
        if (!refresh.isRefreshing() && adapter.getItemCount() <= 0) {
            multiView.setViewState(3);
        } else {
            multiView.setViewState(0);
        }
        // Drops an earlier request so only the latest one can update the list.
        if (CommonUtils.isNotNull(mDisposable)) {
            RxUtils.dispose(mDisposable);
        }
        // Offline, the method returns before touching currentPage. It stops both spinners and sets
        // state 1 regardless of existing rows.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            refresh.setRefreshing(false);
            adapter.loadMoreComplete();
            multiView.setViewState(1);
            return;
        }
        // Incremented before the call. A failed load-more rolls it back, so the next one asks
        // for the same page again.
        if (isRefresh) {
            currentPage = 1;
        } else {
            currentPage += 1;
        }
        // Requests 20 users for currentPage with a new random UUID and a timestamp on each call.
        // It subscribes on the io scheduler and observes on the main thread so the callbacks can
        // update views.
        mDisposable = ApiClient.getApi().getFollowMe(currentPage, 20, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    refresh.setRefreshing(false);
                    adapter.loadMoreComplete();
                    // The users sit one level down in getFollowMes, so both the wrapper and the
                    // list must be non-null, and otherwise the rows are left unchanged.
                    if (CommonUtils.isNotNull((Object) response.getData()) && CommonUtils.isNotNull((Object) response.getData().getFollowMes())) {
                        if (isRefresh) {
                            // A refresh swaps in the new list. A load-more appends a non-empty
                            // page or calls loadMoreEnd on an empty one.
                            adapter.setNewData(response.getData().getFollowMes());
                        } else {
                            if (response.getData().getFollowMes().size() > 0) {
                                adapter.addData(response.getData().getFollowMes());
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                        if (adapter != null) {
                            // Not called after loadMoreEnd, so an empty page keeps the list marked
                            // as ended.
                            if (isRefresh || response.getData().getFollowMes().size() > 0) {
                                adapter.loadMoreComplete();
                            }
                            if (adapter.getItemCount() > 0) {
                                multiView.setViewState(0);
                            } else {
                                // State 2 is reached only through a successful response with zero
                                // rows.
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
                    refresh.setRefreshing(false);
                    adapter.loadMoreComplete();
                    // Page 3 failing, for example, sets currentPage back to 2, so the next
                    // load-more asks for 3 again.
                    if (!isRefresh) {
                        currentPage -= 1;
                    }
                    // On error, existing rows remain with state 0, and an empty list shows state
                    // 1.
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
        // Cancels any outstanding request so no callback runs against views that no longer exist.
        RxUtils.dispose(mDisposable);
    }

    /**
     * Ignored until onViewCreated has created the adapter.
     */
    public void refreshItem(long userId) {
        if (adapter != null) adapter.refreshItem(userId);
    }
}
