/*
 * Shows one page of the emoji grid. It holds a page index and a list of emoji names, displays them
 * in a five-column RecyclerView and relays taps to the callback given at creation. refresh must
 * come before the view is built: onCreateView hands the stored list to a new adapter once, and
 * later refresh calls only change the stored list. The page index travels in the arguments bundle;
 * the list and the callback live only in fields.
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

import com.cloud.im.ui.R;
import com.cloud.im.util.ValueChecks;

import java.util.ArrayList;
import java.util.List;

public class IMLiveEmojiFragment extends Fragment {

    private RecyclerView recyclerView;
    private IMLiveEmojiAdapter adapter;

    private int page;
    private List<String> list;
    private ItemClickListener emojiCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays 0 when no arguments were set.
            page = bundle.getInt("page");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im_live_input_emoji_fragment, container, false);
        recyclerView = view.findViewById(R.id.recycleView);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new IMLiveEmojiAdapter(getActivity(), page);
        recyclerView.setAdapter(adapter);
        // The list may still be null here; the adapter treats null as empty.
        adapter.refresh(list);

        adapter.setItemClickCallback(new ItemClickListener() {
            @Override
            public void onItemClick(int page, View view, String action, String emoji, int position) {
                // Only the tap action is forwarded; any other action string is dropped.
                if ("ACTION_CLICK_ITEM".equals(action)) {
                    if (emojiCallback != null) {
                        emojiCallback.onItemClick(page, view, action, emoji, position);
                    }
                }
            }
        });

        return view;
    }

    public void refresh(List<String> list) {
        // When ValueChecks reports the list empty, the previously stored list is kept rather than
        // cleared.
        if (ValueChecks.isEmptyCollection(list)) {
            return;
        }
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        // Copies the elements, so the fragment keeps none of the caller's list, such as the
        // panel's subList view.
        this.list.clear();
        this.list.addAll(list);
    }

    /**
     * The page goes into the bundle, but the callback is set straight on the instance and is not
     * saved with the arguments.
     */
    public static IMLiveEmojiFragment newInstance(int page, ItemClickListener callback) {
        Bundle args = new Bundle();
        args.putInt("page", page);
        IMLiveEmojiFragment fragment = new IMLiveEmojiFragment();
        fragment.setEmojiCallback(callback);
        fragment.setArguments(args);
        return fragment;
    }

    public void setEmojiCallback(ItemClickListener callback) {
        this.emojiCallback = callback;
    }
}
