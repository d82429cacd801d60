/*
 * Hosts one page of gifts as a four-column grid backed by IMGiftAdapter and passes its events
 * outward. page comes from the arguments that newInstance sets. type and the gift list are kept in
 * fields so they can be applied when the view is created. refresh, refreshByType and refreshItem
 * reach the adapter only once it exists. Adapter clicks carrying the item action, and guide
 * events, are relayed to the callbacks set on the fragment.
 */
package com.cloud.im.ui.widget.input;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.http.model.IMGiftBean;
import com.cloud.im.ui.R;
import com.cloud.im.util.ValueChecks;

import java.util.ArrayList;
import java.util.List;

public class IMGiftFragment extends Fragment {

    private int page;
    private int type;
    private RecyclerView recyclerView;
    private IMGiftAdapter adapter;
    private GiftClickCallback giftCallback;
    /**
     * Fragment-owned copy of the last accepted list. It stays null until refresh receives one.
     */
    private List<IMGiftBean> list;
    private GuideCallback guideCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // A missing "page" key reads as 0, which is the page that auto-selects a cell and
            // shows the guide.
            page = bundle.getInt("page");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.im_input_gift_fragment, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycleView);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts with the type last given to refreshByType, or 0 if there was none.
        adapter = new IMGiftAdapter(getActivity(), page, type);
        recyclerView.setAdapter(adapter);
        // The list is handed to the adapter here, and again by refresh once the view exists.
        adapter.refresh(list);

        adapter.setItemClickCallback(new GiftClickCallback() {
            @Override
            public void onGiftClick(int page, View view, String action, IMGiftBean giftBean, int index) {
                // Only item-click actions are forwarded to giftCallback.
                if ("ACTION_CLICK_ITEM".equals(action)) {
                    if (giftCallback != null) {
                        giftCallback.onGiftClick(page, view, action, giftBean, index);
                    }
                }
            }
        });

        adapter.setItemGuideCallback(new GuideCallback() {
            @Override
            public void onGuideShown(View view) {
                if (guideCallback != null) {
                    guideCallback.onGuideShown(view);
                }
            }
        });

        return rootView;
    }

    public void unSelectLast() {
        if (adapter != null) {
            adapter.unSelectLast();
        }
    }

    public void refresh(List<IMGiftBean> list) {
        // A list that ValueChecks reports as empty is ignored, so the previously shown gifts stay.
        if (ValueChecks.isEmptyCollection(list)) return;

        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        // Copied into the fragment's list so it can still be applied if the view is created later.
        this.list.clear();
        this.list.addAll(list);
        if (adapter != null) {
            adapter.refresh(this.list);
        }
    }

    public void refreshByType(int type) {
        // Stored even when there is no view, so a later onCreateView builds the adapter with it.
        this.type = type;
        if (adapter != null) {
            adapter.refreshByType(type);
        }
    }
    public void refreshItem(int index) {
        if (adapter != null) {
            adapter.refreshItem(index);
        }
    }

    public static IMGiftFragment newInstance(int page, GiftClickCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);
        IMGiftFragment fragment = new IMGiftFragment();
        fragment.setGiftCallback(callback);
        fragment.setArguments(bundle);

        return fragment;
    }


    public void setGiftCallback(GiftClickCallback callback) {
        this.giftCallback = callback;
    }

    public void setGuideCallback(GuideCallback guideCallback) {
        this.guideCallback = guideCallback;
    }
}
