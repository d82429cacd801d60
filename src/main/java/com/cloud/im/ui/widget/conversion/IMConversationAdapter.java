package com.cloud.im.ui.widget.conversion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.IMClient;
import com.cloud.im.db.cache.NewMessageCache;
import com.cloud.im.model.newmsg.Conversation;
import com.cloud.im.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int CONVERSATION_TYPE_UNKNOWN = 0;
    private static final int CONVERSATION_TYPE_SINGLE = 1;
    private static final int CONVERSATION_TYPE_GROUP = 2;

    private static final int CONVERSATION_TYPE_AD = 1000;
    private static final int CONVERSATION_TYPE_AD_VIDEO = 1001;

    private int stickyTopCount;
    private int headerCount = 2;
    private Context context;
    private List<Conversation> conversationList;
    private Map<Long, Conversation> conversationMap;

    private ItemClickCallback itemClickCallback;
    private ItemLongClickCallback itemLongClickCallback;

    private IMConversationVHAd adHolder;
    private IMConversationVHAdVideo adHolderVideo;

    public IMConversationAdapter(Context context) {
        this.context = context;
        this.conversationList = new ArrayList<>();
        this.conversationMap = new HashMap<>();
        this.stickyTopCount = NewMessageCache.getInstance().getTotalCount();
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0) {
            return CONVERSATION_TYPE_AD;
        }
        if(position == 1) {
            return CONVERSATION_TYPE_AD_VIDEO;
        }

        Conversation item = getItem(position);
        if(item == null) {
            return CONVERSATION_TYPE_UNKNOWN;
        }

        switch (item.convType) {
            case SINGLE:
                return CONVERSATION_TYPE_SINGLE;

            case GROUP:
                return CONVERSATION_TYPE_GROUP;

            default:
                return CONVERSATION_TYPE_UNKNOWN;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_conversation_item_base, parent, false);
        switch (viewType) {
            case CONVERSATION_TYPE_AD:
                return new IMConversationVHAd(rootView, this);

            case CONVERSATION_TYPE_AD_VIDEO:
                return new IMConversationVHAdVideo(rootView, this);

            case CONVERSATION_TYPE_SINGLE:
                return new IMConversationVHSingle(rootView, this);
        }
        return new IMConversationVHUnknown(rootView, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof IMConversationVHAd) {
            adHolder = (IMConversationVHAd) holder;
            adHolder.bindView(null, position);
            adHolder.updateStatus(null);

        } else if(holder instanceof IMConversationVHAdVideo) {
            adHolderVideo = (IMConversationVHAdVideo) holder;
            adHolderVideo.bindView(null, position);
            adHolderVideo.updateStatus(null);

        } else if(holder instanceof IMConversationVHBase) {
            IMConversationVHBase vh = (IMConversationVHBase) holder;
            Conversation conversation = getItem(position);
            vh.bindView(conversation, position);
            vh.updateStatus(conversation);
        }
    }

    @Override
    public int getItemCount() {
        return conversationList == null ? headerCount : headerCount + conversationList.size();
    }

    public Conversation getItem(int position) {
        int conversationIndex = position - headerCount;
        if(conversationList != null && conversationIndex >= 0 && conversationIndex < conversationList.size()) {
            return conversationList.get(conversationIndex);
        }
        return null;
    }

    /**
     * 刷新列表数据
     */
    public void refresh(List<Conversation> list) {
        conversationList.clear();
        if(list != null && list.size() > 0) {
            conversationList.addAll(list);
            for(Conversation item : list) {
                conversationMap.put(item.convId, item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 刷新某一项会话列表
     */
    public void refreshItem(long id) {
        Conversation conversation = conversationMap.get(id);
        if(conversation == null) {
            return;
        }

        int position = conversationList.indexOf(conversation) + headerCount;
        if(position >= headerCount && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    /**
     * 下拉加载更多
     */
    public void loadMore(List<Conversation> list) {
        if(list != null && list.size() > 0) {
            conversationList.addAll(list);

            for(Conversation item : list) {
                conversationMap.put(item.convId, item);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 新增一条会话
     */
    public void addFirst(Conversation item) {
        // 新增会话插入到置顶项之后
        if(stickyTopCount >= 0 && stickyTopCount < conversationList.size()) {
            conversationList.add(stickyTopCount, item);
            notifyItemInserted(stickyTopCount + headerCount);
        } else {
            conversationList.add(item);
            notifyItemInserted(getItemCount() - 1);
        }
        conversationMap.put(item.convId, item);
    }

    /**
     * 更新会话列表，可能更新的只是更新内容，可能需要重新置顶，也可能是新增一条会话
     */
    public void addOrUpdate(Conversation item) {
        Conversation conversation = conversationMap.get(item.convId);
        if(conversation != null) {
            conversation.convId = item.convId;
            conversation.convType = item.convType;
            conversation.convName = item.convName;
            conversation.avatar = item.avatar;
            conversation.lastMessageId = item.lastMessageId;
            conversation.lastUpdateTime = item.lastUpdateTime;
            conversation.lastUpdateMessage = item.lastUpdateMessage;
            conversation.lastUpdateStatus = item.lastUpdateStatus;
            conversation.unreadCount += item.unreadCount;

            if(!item.extraFlag1) {
                conversationList.remove(conversation);
                // 更新置顶会话
                if(conversation.isStickyTop) {
                    conversationList.add(0, conversation);

                    // 更新非置顶会话
                } else {
                    if(stickyTopCount >= 0 && stickyTopCount < conversationList.size()) {
                        conversationList.add(stickyTopCount, conversation);
                    } else {
                        conversationList.add(conversation);
                    }
                }
                notifyDataSetChanged();

            // 进重新绑定item，内容更改
            } else {
                int position = conversationList.indexOf(conversation) + headerCount;
                if(position >= headerCount && position < getItemCount()) {
                    notifyItemChanged(position);
                }
            }

        // 新增一个会话，插入到顶部置顶项之后，无置顶会话，直接插入到到第一位
        } else {
            addFirst(item);
        }
    }

    /**
     * 全部会话未读数清零（包括数据库缓存数据）
     */
    public void clearAllUnread() {
        for(Conversation conversation : conversationList) {
            conversation.unreadCount = 0;
        }
        notifyDataSetChanged();

        NewMessageCache.getInstance().deleteAllMessages();
    }

    /**
     * 会话置顶
     */
    public void stickToTop(Conversation item) {
        Conversation conversation = conversationMap.get(item.convId);
        if(conversation != null) {
            conversationList.remove(conversation);
            conversationList.add(0, conversation);
            notifyDataSetChanged();

            // 更新置顶会话数据库
            stickyTopCount ++;
            NewMessageCache.getInstance().updateFlag(conversation.convId, true);
        }
    }

    /**
     * 取消会话置顶，按照时间插入到中间某一位
     */
    public void removeFromTop(Conversation item) {
        Conversation conversation = conversationMap.get(item.convId);
        if(conversation != null) {
            conversationList.remove(conversation);
            int insertIndex = -1;
            for(int i = 0; i < conversationList.size(); i++) {
                // 遍历非置顶项，比较时间
                if(!conversationList.get(i).isStickyTop && item.lastUpdateTime > conversationList.get(i).lastUpdateTime) {
                    insertIndex = i;
                    break;
                }
            }
            if(insertIndex >= 0) {
                conversationList.add(insertIndex, conversation);
            } else {
                conversationList.add(conversation);
            }
            notifyDataSetChanged();

            // 更新取消置顶会话数据库
            stickyTopCount --;
            NewMessageCache.getInstance().updateFlag(conversation.convId, false);
        }
    }

    /**
     * 删除会话
     */
    public void delete(Conversation item) {
        Conversation conversation = conversationMap.get(item.convId);
        if(conversation != null) {
            conversationList.remove(conversation);
            notifyDataSetChanged();

            if(item.isStickyTop) {
                stickyTopCount --;
            }

            // 删除会话，数据须同步从数据库中删除
            NewMessageCache.getInstance().deleteMessagesBySession(conversation.convId);

            // 删除会话同时更新未读数
            if(item.unreadCount > 0) {
                IMClient.getInstance().getMsgManager().updateStatus(-1, item.unreadCount);
            }
        }
    }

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

    public void showAd(View adView) {
        if(adHolder != null) {
            adHolder.showAd(adView);
        }
    }

    public void showVideoAd(boolean show) {
        if(adHolderVideo != null) {
            adHolderVideo.showAd(show);
        }
    }

    public ViewGroup getAdLayout() {
        return adHolder != null ? adHolder.adLayout : null;
    }
}
