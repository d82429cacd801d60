/*
 * Backs a chat list shown over a live video. It keeps messages in its own list and maps each one
 * to a view type by message kind, and for gift requests also by direction. Then it creates the
 * matching holder, which binds itself through bindView and gets release when recycled. Messages
 * come in through refresh, which replaces everything, or addLast, which appends and reports only
 * the new tail. Holders fetch the click callbacks from this adapter when a click happens, not when
 * they bind.
 */
package com.cloud.im.ui.widget.livevideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.model.message.ChatDirection;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMLiveVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type 0 also covers positions with no message, because getItem returns null past the end of
     * the list.
     */
    private static final int MESSAGE_TYPE_UNKNOWN = 0;
    private static final int MESSAGE_TYPE_TXT = 1;
    private static final int MESSAGE_TYPE_TIPS = 100;

    private static final int MESSAGE_TYPE_SENT_GIFT_REQUEST = 25;
    private static final int MESSAGE_TYPE_RECV_GIFT_REQUEST = 26;

    private static final int MESSAGE_TYPE_HEADER = 1000;

    /**
     * Created in the constructor and never replaced, so refresh and addLast use it without a null
     * check.
     */
    private List<ChatMessage> messageList;
    private Context context;
    /**
     * Filled in onBindViewHolder with the last position each message id was bound at. A repeated
     * id keeps only its newest position.
     */
    private Map<String, Integer> posMap;

    private ItemClickCallback itemClickCallback;

    private ItemLongClickCallback itemLongClickCallback;

    public IMLiveVideoAdapter(Context context) {
        this.context = context;
        messageList = new ArrayList<>();
        posMap = new HashMap<>();
    }

    @Override
    public int getItemViewType(int position) {
        // A null item here means the position is at or past the list size.
        ChatMessage item = getItem(position);
        if (item == null) {
            return MESSAGE_TYPE_UNKNOWN;
        }
        switch (item.msgType) {
            case TEXT:
                return MESSAGE_TYPE_TXT;
            case GIFT_REQUEST:
                // Gift requests split by direction: SEND gives 25 and any other direction gives
                // 26, so each side gets its own holder and layout. Message kinds other than TEXT
                // and GIFT_REQUEST fall back to 0.
                return item.direction == ChatDirection.SEND
                        ? MESSAGE_TYPE_SENT_GIFT_REQUEST : MESSAGE_TYPE_RECV_GIFT_REQUEST;
            default:
                return MESSAGE_TYPE_UNKNOWN;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates this same base layout, and the holder's constructor adds its
        // own content inside it, so viewType only picks the holder class. Passing false leaves
        // attaching the view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_live_msg_item_base, parent, false);
        switch (viewType) {
            case MESSAGE_TYPE_TXT:
                return new IMLiveVideoVHText(view, this);
            case MESSAGE_TYPE_SENT_GIFT_REQUEST:
                return new IMLiveVideoVHGiftRequestSent(view, this);
            case MESSAGE_TYPE_RECV_GIFT_REQUEST:
                return new IMLiveVideoVHGiftRequestRecv(view, this);
            default:
                return new IMLiveVideoVHUnknown(view, this);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder created above extends IMLiveVideoVHBase, so this check passes for all of
        // them.
        if (holder instanceof IMLiveVideoVHBase) {
            IMLiveVideoVHBase vhBase = (IMLiveVideoVHBase) holder;
            ChatMessage item = getItem(position);
            vhBase.bindView(item, position);
            posMap.put(item.msgId, position);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof IMLiveVideoVHBase) {
            IMLiveVideoVHBase vhBase = (IMLiveVideoVHBase) holder;
            // Lets gift holders cancel their scale animation before the view is reused for another
            // message.
            vhBase.release();
        }
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return messageList == null ? 0 : messageList.size();
    }

    public ChatMessage getItem(int position) {
        if (messageList != null && position < messageList.size()){
            return messageList.get(position);
        }

        return null;
    }

    /**
     * Copies the messages into the adapter's own list, so later changes to the caller's list do
     * not show. A null or empty argument leaves the list empty, and every row is rebound.
     */
    public void refresh(List<ChatMessage> messagelist) {
        messageList.clear();
        if (messagelist != null && messagelist.size() > 0) {
            messageList.addAll(messagelist);
        }
        notifyDataSetChanged();
    }

    public void addLast(ChatMessage msg) {
        messageList.add(msg);
        // With 3 messages, adding one makes the count 4 and reports an insert at position 3.
        notifyItemInserted(getItemCount() - 1);
    }

    public void addLast(List<ChatMessage> messages) {
        messageList.addAll(messages);
        // Notifies an insertion for the new tail; with 3 existing and 2 added it reports
        // positions 3 to 4.
        notifyItemRangeInserted(getItemCount() - messages.size(), messages.size());
    }

    /**
     * ItemActionListener reads this when a click happens, so a callback set after rows were bound
     * still receives their clicks.
     */
    public ItemClickCallback getItemClickCallback() {
        return itemClickCallback;
    }

    public void setItemClickCallback(ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    public ItemLongClickCallback getItemLongClickCallback() {
        return itemLongClickCallback;
    }

    public void setItemLongClickCallback(ItemLongClickCallback itemLongClickCallback) {
        this.itemLongClickCallback = itemLongClickCallback;
    }
}
