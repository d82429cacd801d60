/*
 * Lists the user's chat conversations, read from the local NewMessageCache rather than the
 * network, so they can be selected. Tapping a row toggles that conversation's id in the selection
 * held statically by ShareSelectUsersDialog, capped at nine. It then tells the dialog to update
 * its button and calls refreshItem on it with 1 and 2 for the same user. The cache is read on
 * BackgroundExecutor, and the result is posted to the main handler before it touches the adapter
 * or views. refreshItem redraws the row for a given user id from outside this fragment.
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

import com.cloud.im.IMSApplication;
import com.cloud.im.db.cache.NewMessageCache;
import com.cloud.im.model.newmsg.Conversation;
import com.cloud.im.ui.gift.BackgroundExecutor;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.recyclerview.view.MultiStateView;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.ui.audio.adapter.SelectUsersFromChatAdapter;
import com.ixnoria.live.ui.audio.dialog.ShareSelectUsersDialog;
import com.ixnoria.live.widget.CustomLinearLayoutManager;
import com.ixnoria.live.widget.LoadMoreView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SelectUsersFormChatFragment extends Fragment {
    private SwipeRefreshLayout refresh;
    private MultiStateView multiView;
    private RecyclerView recycler;
    private SelectUsersFromChatAdapter adapter;
    /**
     * Optional; without it, taps still change the shared selection but the dialog is not told to
     * update.
     */
    private ShareSelectUsersDialog selectUsersDialog;
    private Disposable mDisposable;
    /**
     * Counts pages for load-more, but only page 1, a refresh, reads anything from the cache.
     */
    private int currentPage = 1;

    public SelectUsersFormChatFragment setSelectUsersDialog(ShareSelectUsersDialog selectUsersDialog){
        this.selectUsersDialog = selectUsersDialog;
        return this;
    }
    /**
     * No arguments are needed; the dialog is attached afterwards with setSelectUsersDialog.
     */
    public static SelectUsersFormChatFragment getInstance() {
        SelectUsersFormChatFragment fragment = new SelectUsersFormChatFragment();
        fragment.setArguments(new Bundle());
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
        initRv();
    }

    private void initRv() {
        adapter = new SelectUsersFromChatAdapter();
        recycler.setLayoutManager(new CustomLinearLayoutManager(SocialApplication.getContext()));
        adapter.bindToRecyclerView(recycler);
        adapter.setEnableLoadMore(true);
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setOnLoadMoreListener(() -> getFollowMeList(false), recycler);
        refresh.setOnRefreshListener(() -> getFollowMeList(true));
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The conversation id is used as the user id for the selection.
            long user_id = this.adapter.getData().get(position).convId;
            if(ShareSelectUsersDialog.hasSelected(user_id)){
                ShareSelectUsersDialog.removeSelected(user_id);
            }else {
                // The cap is checked before adding: with 9 already selected, a tap on an
                // unselected row adds nothing, though the row and the dialog are still refreshed.
                if(ShareSelectUsersDialog.getSelectedUsers().size() < 9){
                    ShareSelectUsersDialog.addSelected(user_id);
                }
            }
            this.adapter.notifyItemChanged(position);

            if(selectUsersDialog!=null){
                selectUsersDialog.updateBtnState();
                selectUsersDialog.refreshItem(1,user_id);
                selectUsersDialog.refreshItem(2,user_id);
            }

        });
        getFollowMeList(true);
    }

    private void getFollowMeList(boolean isRefresh){
        // State 3 only when no rows are shown and no pull-to-refresh spinner is running; otherwise
        // state 0.
        if (!refresh.isRefreshing() && adapter.getItemCount() <= 0) {
            multiView.setViewState(3);
        } else {
            multiView.setViewState(0);
        }
        if (CommonUtils.isNotNull(mDisposable)) {
            RxUtils.dispose(mDisposable);
        }

        if(isRefresh){
            currentPage = 1;
        }else {
            currentPage++;
        }


        BackgroundExecutor.getInstance().execute(() -> {
            List<Conversation> lists = new ArrayList<>();
            // Only a refresh reads the cache. A load-more keeps the empty list and reaches
            // loadMoreEnd below, so the whole list arrives in one go.
            if(isRefresh){
                lists = NewMessageCache.getInstance().listMessagesBySession(0L);
            }
            List<Conversation> finalLists = lists;
            // Back on the main thread, because the adapter, the spinner and the MultiStateView
            // must be changed there.
            IMSApplication.getInstance().mainHandler().post(() -> {
                        refresh.setRefreshing(false);
                        adapter.loadMoreComplete();
                        if(CommonUtils.isNotNull((Object) finalLists)){
                            if(isRefresh){
                                adapter.setNewData(finalLists);
                            }else {
                                if (finalLists.size() > 0) {
                                    adapter.addData(finalLists);
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        }else {
                            // A null result leaves the rows as they were and picks state 0 or 1 by
                            // whether any remain.
                            if (adapter.getItemCount() > 0) {
                                multiView.setViewState(0);
                            } else {
                                multiView.setViewState(1);
                            }
                            RxUtils.dispose(mDisposable);
                            return;
                        }
                        if (adapter != null) {
                            adapter.loadMoreComplete();
                            // State 2 when the conversation list is empty.
                            if (adapter.getItemCount() > 0) {
                                multiView.setViewState(0);
                            } else {
                                multiView.setViewState(2);
                            }
                        }
                        RxUtils.dispose(mDisposable);
                    }
            );
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxUtils.dispose(mDisposable);
    }


    /**
     * Does nothing before the view is created, while the adapter is still null.
     */
    public void refreshItem(long user_id){
        if(adapter!=null){
            adapter.refreshItem(user_id);
        }
    }
}
