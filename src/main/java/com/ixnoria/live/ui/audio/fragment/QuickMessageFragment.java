/*
 * Shows one tab of quick reply messages in a horizontally scrolling grid of three rows, and passes
 * a tapped message and its position to the click listener of the owning QuickMessageDialog. The
 * tab id from the arguments is sent to the API and also changes behaviour. Only tab 0 listens on
 * EventBus for ConvSettings events, which reload the list, and only tab 0 keeps a blank
 * ContentMessage at position 0. getQuickMessageList sets a MultiStateView state, checks the
 * network, then requests the tab's messages and applies them on the main thread.
 */
package com.ixnoria.live.ui.audio.fragment;

import android.os.Bundle;
import com.cloud.im.model.newmsg.ConvSettings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixnoria.live.R;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.base.recyclerview.view.MultiStateView;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.ContentMessage;
import com.ixnoria.live.ui.audio.adapter.QuickMessageAdapter;
import com.ixnoria.live.ui.audio.dialog.QuickMessageDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuickMessageFragment extends Fragment {
    private MultiStateView multiView;
    private RecyclerView recycler;
    /**
     * Set only by getInstance, not stored in the arguments; clicks are forwarded only while it and
     * its listener are non-null.
     */
    private QuickMessageDialog dialog;
    private QuickMessageAdapter adapter;
    private Disposable mDisposable;
    private int tabId = 0;
    private int currentPage = 1;

    public static QuickMessageFragment getInstance(QuickMessageDialog dialog, int tabId) {
        QuickMessageFragment fragment = new QuickMessageFragment();
        fragment.dialog = dialog;
        Bundle b = new Bundle();
        b.putInt("tabId", tabId);
        fragment.setArguments(b);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quick_message, null);
        multiView = view.findViewById(R.id.multi_view);
        recycler = view.findViewById(R.id.recycler);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabId = bundle.getInt("tabId");
        }
        if(tabId == 0){
            // Only tab 0 subscribes, so a ConvSettings event reloads that tab alone.
            EventBus.getDefault().register(this);
        }
        initRv();
    }

    /**
     * MAIN thread mode lets the handler touch the adapter and views directly, and every event
     * reloads the list from the start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageUpdateEvent(ConvSettings event) {
        getQuickMessageList(true);
    }

    private void initRv() {
        adapter = new QuickMessageAdapter(tabId);
        recycler.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL));
        adapter.bindToRecyclerView(recycler);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if(dialog!=null && dialog.getQuickMessageClickListener() != null){
                // this.adapter is the field, because the lambda parameter shadows it; on tab 0 the
                // position counts the blank placeholder at 0 like any other item.
                dialog.getQuickMessageClickListener().onClickQuickMessage(this.adapter.getData().get(position),position);
            }
        });
        getQuickMessageList(true);
    }

    private void getQuickMessageList(boolean isRefresh){
        // the first tab keeps an empty placeholder item at the top
        if(tabId == 0 && adapter.getItemCount() > 0){
            // Existing rows are dropped before reloading, so a tab 0 list of 5 rows becomes just
            // the placeholder until the response arrives. This also keeps the count above 0, so
            // the next check picks state 0.
            List<ContentMessage> lists = new ArrayList<>();
            lists.add(new ContentMessage());
            adapter.setNewData(lists);
        }
        // State 3 only when the tab is still empty, as on the first load; otherwise state 0 keeps
        // the rows visible.
        if (isRefresh && adapter.getItemCount() <= 0) {
            multiView.setViewState(3);
        } else {
            multiView.setViewState(0);
        }

        if (CommonUtils.isNotNull(mDisposable)) {
            RxUtils.dispose(mDisposable);
        }
        // When offline, no request is made and state 1 is shown even if rows are present.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            adapter.loadMoreComplete();
            multiView.setViewState(1);
            return;
        }

        if(isRefresh){
            currentPage = 1;
        }else {
            currentPage++;
        }
        mDisposable = ApiClient.getApi().QuickReplyList(UUID.randomUUID()
                        .toString(),
                System.currentTimeMillis(),tabId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contentMessageListResponse -> {
                    adapter.loadMoreComplete();
                    // A null data list ends the handler early with the rows unchanged: state 0 if
                    // rows remain, state 1 if none.
                    if (CommonUtils.isNotNull((Object) contentMessageListResponse.getData())) {
                        if(isRefresh){
                            if(tabId == 0){
                                // The placeholder is inserted into the server list itself, so with
                                // 4 messages returned the adapter holds 5 and the first real
                                // message sits at position 1.
                                contentMessageListResponse.getData().add(0,new ContentMessage());
                            }
                            adapter.setNewData(contentMessageListResponse.getData());
                        }else {
                            if (contentMessageListResponse.getData().size() > 0) {
                                adapter.addData(contentMessageListResponse.getData());
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }else {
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
                        // A successful response that leaves the adapter empty gives state 2.
                        if (adapter.getItemCount() > 0) {
                            multiView.setViewState(0);
                        } else {
                            multiView.setViewState(2);
                        }
                    }
                    RxUtils.dispose(mDisposable);
                }, (throwable) -> {
                    // Errors leave the rows untouched, and the state depends only on whether any
                    // rows remain.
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
        RxUtils.dispose(mDisposable);
        // Uses the same condition as onViewCreated, so each registration is matched by one
        // unregister when the view goes away.
        if(tabId == 0){
            EventBus.getDefault().unregister(this);
        }
    }
}
