/*
 * Feeds live-room messages to a RecyclerView. It keeps its own list of LiveMessage objects, maps
 * each message type to one of two view types, and creates a text holder or an unknown holder for
 * it, both inflated from the same base item layout. Data enters through refresh or the two addLast
 * methods, each followed by the matching RecyclerView notification. Binding hands the message to
 * the holder and records its position by msgId. Click and long-click callbacks are stored here and
 * read by the holders each time an item is tapped.
 */
package com.cloud.im.ui.widget.livemsg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.model.live.LiveMessage;
import com.cloud.im.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMLiveMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes. getItemViewType only returns UNKNOWN or TXT, and onCreateViewHolder builds
     * a text holder only for TXT.
     */
    private static final int MESSAGE_TYPE_UNKNOWN = 0;
    private static final int MESSAGE_TYPE_TXT = 1;
    private static final int MESSAGE_TYPE_TIPS = 100;
    private static final int MESSAGE_TYPE_HEADER = 1000;

    private Context context;
    private List<LiveMessage> messageList;
    /**
     * Holds the last bound adapter position for each msgId; a repeated msgId keeps only the most
     * recent position.
     */
    private Map<String , Integer> posMap;

    private ItemClickCallback itemClickCallback;

    private ItemLongClickCallback itemLongClickCallback;

    public IMLiveMsgAdapter(Context context) {
        this.context = context;
        messageList = new ArrayList<>();
        posMap = new HashMap<>();
    }

    @Override
    public int getItemViewType(int position) {
        // getItem returns null past the end of the list, which falls through to the unknown type
        // instead of reading msgType.
        LiveMessage model = getItem(position);
        if (model == null) {
            return MESSAGE_TYPE_UNKNOWN;
        }
        // All six of these types are drawn by IMLiveMsgVHText, which switches on msgType again to
        // choose the wording; any other type gets the unknown holder.
        switch (model.msgType) {
            case TEXT:
            case LIVE_GIFT:
            case LIVE_AUDIO_ROOM_ACTION:
            case LIVE_AUDIO_ROOM_SEAT_ACTION:
            case LIVE_AUDIO_ROOM_SWITCH:
            case LIVE_AUDIO_ROOM_RENEW: {
                return MESSAGE_TYPE_TXT;
            }
            default:
                break;
        }

        return MESSAGE_TYPE_UNKNOWN;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both holder types share this base layout; each holder's constructor inflates its own
        // content layout into it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_live_msg_item_base, parent,false);
        switch (viewType) {
            case MESSAGE_TYPE_TXT: {
                return new IMLiveMsgVHText(itemView, this);
            }
            default: {
                return new IMLiveMsgVHUnknown(itemView,this);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof IMLiveMsgVHBase) {
            IMLiveMsgVHBase vhBase = (IMLiveMsgVHBase) holder;
            LiveMessage model = getItem(position);
            vhBase.bindView(model, position);
            // Recorded after bindView, so the map follows the position each message was last shown
            // at.
            posMap.put(model.msgId, position);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof IMLiveMsgVHBase) {
            IMLiveMsgVHBase vhBase = (IMLiveMsgVHBase) holder;
            // Lets the holder drop per-item work before RecyclerView reuses it for another
            // message.
            vhBase.release();
        }
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return messageList == null?0:messageList.size();
    }

    public LiveMessage getItem(int position) {
        if (messageList != null && position < messageList.size()) {
            return messageList.get(position);
        }

        return null;
    }

    /**
     * 刷新消息列表
     * @param messages 消息列表
     */
    public void refresh(List<LiveMessage> messages) {
        // The caller's list is copied, not kept, so later changes to it do not reach the adapter;
        // null or empty input just clears the list.
        messageList.clear();
        if (messages != null && messages.size() > 0) {
            messageList.addAll(messages);
        }
        notifyDataSetChanged();
    }

    /**
     * 在列表尾追加消息
     * @param message 要追加的消息
     */
    public void addLast(LiveMessage message) {
        messageList.add(message);
        // The index is taken after the add: with 5 messages already present the count becomes 6
        // and position 5 is reported.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * 在列表尾部批量追加消息列表
     * @param messages 要追加的消息列表
     */
    public void addLast(List<LiveMessage> messages) {
        messageList.addAll(messages);
        // The start index is the old size: 4 existing plus 3 new gives 7 - 3 = 4, with a count of
        // 3. The list must not be null, unlike in refresh.
        notifyItemRangeInserted(getItemCount() - messages.size(), messages.size());
    }

    /**
     * 获取条目点击回调
     * @return 条目点击回调
     */
    public ItemClickCallback getItemClickCallback() {
        // Holders call this at tap time, not at bind time, so a callback set later also applies to
        // rows already on screen.
        return itemClickCallback;
    }

    /**
     * 注册条目点击回调
     * @param itemClickCallback 条目点击回调
     */
    public void setItemClickCallback(ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    /**
     * 获取条目长按回调
     * @return 条目长按回调
     */
    public ItemLongClickCallback getItemLongClickCallback() {
        return itemLongClickCallback;
    }

    /**
     * 注册条目长按回调
     * @param itemLongClickCallback 条目长按回调
     */
    public void setItemLongClickCallback(ItemLongClickCallback itemLongClickCallback) {
        this.itemLongClickCallback = itemLongClickCallback;
    }
}
