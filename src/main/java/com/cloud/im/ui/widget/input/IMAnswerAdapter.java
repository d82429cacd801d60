/*
 * Shows answer items as tappable text rows in a RecyclerView. refresh replaces the adapter's own
 * list and redraws every row. Each bound row sends taps to the optional ItemClickCallback with the
 * action string "ACTION_CLICK_ITEM", the item and its position. The callback field is read when
 * the tap happens, so a callback set after binding still receives taps.
 */
package com.cloud.im.ui.widget.input;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.model.newmsg.IMAnswerItem;
import com.cloud.im.ui.R;

import java.util.ArrayList;
import java.util.List;

public class IMAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created in the constructor and never reassigned. refresh copies elements into it, so later
     * changes to the caller's list do not show here.
     */
    private List<IMAnswerItem> answerInfoList;
    private Context context;
    private ItemClickCallback itemClickCallback;

    public IMAnswerAdapter(Context context) {
        this.context = context;
        this.answerInfoList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.im_input_answer_item, parent, false);
        return new AnswerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AnswerViewHolder viewHolder = (AnswerViewHolder) holder;
        IMAnswerItem answerItem = getItem(position);
        viewHolder.answerText.setText(answerItem.text);
        // The listener captures this binding's item and position, and each rebind of the holder
        // replaces it with a new one.
        viewHolder.answerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickCallback != null) {
                    itemClickCallback.onAnswerClick(v, "ACTION_CLICK_ITEM", answerItem, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return answerInfoList == null ? 0 : answerInfoList.size();
    }

    public IMAnswerItem getItem(int position) {
        // Returns null for a position at or past the end, e.g. position 3 when there are 3 items.
        if (answerInfoList != null && position < answerInfoList.size()) {
            return answerInfoList.get(position);
        }
        return null;
    }

    public void refresh(List<IMAnswerItem> list) {
        // Clearing first means a null or empty list leaves the adapter empty instead of keeping
        // the old rows.
        answerInfoList.clear();
        if (list != null && list.size() > 0) {
            answerInfoList.addAll(list);
        }
        notifyDataSetChanged();
    }


    public ItemClickCallback getItemClickCallback() {
        return itemClickCallback;
    }

    public void setItemClickCallback(ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    private static class AnswerViewHolder extends RecyclerView.ViewHolder {

        public TextView answerText;

        public AnswerViewHolder(@NonNull View itemView) {
            super(itemView);

            answerText = (TextView) itemView.findViewById(R.id.im_msg_answer);
        }
    }
}
