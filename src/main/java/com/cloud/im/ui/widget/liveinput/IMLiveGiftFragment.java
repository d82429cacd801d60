/*
 * Shows one page of gifts in a four-column grid and passes item clicks on to a listener given by
 * its creator. newInstance puts the page index in the arguments, which onCreate reads back, and
 * sets the listener directly on the instance. The stored list reaches the adapter only in
 * onCreateView, so refresh must be called before the view is created. refresh does not touch the
 * adapter, so its gifts appear only when the view is next created. unselectLast forwards to the
 * adapter and does nothing before the view exists.
 */
package com.cloud.im.ui.widget.liveinput;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.http.model.IMLiveGiftBean;
import com.cloud.im.ui.R;
import com.cloud.im.util.ValueChecks;

import java.util.ArrayList;
import java.util.List;

public class IMLiveGiftFragment extends Fragment {

    private RecyclerView recyclerView;
    private IMLiveGiftAdapter adapter;
    /**
     * Null until the first non-empty refresh, and onCreateView hands it to the adapter as it is,
     * so the adapter can receive null.
     */
    private List<IMLiveGiftBean> list; // 按屏添加的用于刷新的数据
    /**
     * Comes from the "page" argument and stays 0 when no arguments were set.
     */
    private int page;
    /**
     * Set in code rather than saved in the arguments, so a fragment the system recreates has no
     * listener until one is set again.
     */
    private GiftClickListener giftCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            page = arguments.getInt("page");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.im_live_input_gift_fragment, container, false);
        recyclerView = (RecyclerView) root.findViewById(R.id.recycleView);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new IMLiveGiftAdapter(getActivity(), page);
        recyclerView.setAdapter(adapter);
        adapter.refresh(list);
        // Only ACTION_CLICK_ITEM clicks reach the outer listener; any other action from the
        // adapter is dropped here.
        adapter.setItemClickCallback(new GiftClickListener() {
            @Override
            public void onGiftItemClick(int index, View view, String action, IMLiveGiftBean item, int page) {
                if ("ACTION_CLICK_ITEM".equals(action) && giftCallback != null) {
                    giftCallback.onGiftItemClick(index, view, action, item, page);
                }
            }
        });
        return root;
    }


    public void unselectLast() {
        if (adapter != null) {
            adapter.unselectLast();
        }
    }

    public void refresh(List<IMLiveGiftBean> list) {
        // Null or empty input keeps the earlier gifts, so this method cannot empty a page.
        if (ValueChecks.isEmptyCollection(list)) {
            return;
        }

        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        // The items are copied into this fragment's own list, so the caller's list can change
        // later without changing this page's copy.
        this.list.clear();
        this.list.addAll(list);
    }

    public static IMLiveGiftFragment newInstance(int page, GiftClickListener callback) {
        Bundle args = new Bundle();
        args.putInt("page", page);
        IMLiveGiftFragment fragment = new IMLiveGiftFragment();
        fragment.setGiftCallback(callback);
        fragment.setArguments(args);
        return fragment;
    }


    public void setGiftCallback(GiftClickListener callback) {
        this.giftCallback = callback;
    }
}
