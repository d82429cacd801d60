package com.cloud.im.ui.widget.conversion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.IMClient;
import com.cloud.im.IMConfig;
import com.cloud.im.IMSApplication;
import com.cloud.im.db.cache.NewMessageCache;
import com.cloud.im.model.newmsg.Conversation;
import com.cloud.im.ui.R;
import com.cloud.im.ui.gift.BackgroundExecutor;
import com.cloud.im.util.ValueChecks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMConversationAdapterBck extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int CONVERSATION_TYPE_UNKNOWN = 0;
    private static final int CONVERSATION_TYPE_SINGLE = 1;
    private static final int CONVERSATION_TYPE_GROUP = 2;

    private static final int CONVERSATION_TYPE_AD = 1000;

    private Context context;
    private IMConversationListBck conversationListView;
    private List<Conversation> conversationList;
    private List<Conversation> newConversationList;
    private List<Conversation> diffConversationList;
    private Map<Long, Conversation> conversationMap;

    private int stickyTopCount;
    private boolean isRefreshing;
    private ItemClickCallback itemClickCallback;
    private ItemLongClickCallback itemLongClickCallback;

    private IMConversationVHAd adHolder;

    public IMConversationAdapterBck(Context context, IMConversationListBck conversationListView) {
        this.context = context;
        this.conversationListView = conversationListView;
        this.conversationList = new ArrayList<>();
        this.newConversationList = new ArrayList<>();
        this.diffConversationList = new ArrayList<>();
        this.conversationMap = new HashMap<>();
        this.stickyTopCount = NewMessageCache.getInstance().getTotalCount();
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0) {
            return CONVERSATION_TYPE_AD;
        }

        Conversation item = getItem(position);
        if(item == null || item.convId == 0) {
            HashMap<String, String> props = new HashMap<>();
            props.put("type", item == null ? "-1" : "0");
            props.put("position", String.valueOf(position));
            IMConfig.socketFactory.trackEvent("umeng", "im_conv_id_0", props);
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
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case CONVERSATION_TYPE_AD:
                holder = new IMConversationVHAd(rootView, null);
                break;

            case CONVERSATION_TYPE_SINGLE:
                holder = new IMConversationVHSingle(rootView, null);
                break;

            default:
                holder = new IMConversationVHUnknown(rootView, null);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof IMConversationVHAd) {
            adHolder = (IMConversationVHAd) holder;
            adHolder.bindView(null, position);
            adHolder.updateStatus(null);

        } else if(holder instanceof IMConversationVHBase) {
            IMConversationVHBase vh = (IMConversationVHBase) holder;
            Conversation conversation = getItem(position);
            vh.bindView(conversation, position);
            vh.updateStatus(conversation);
            conversation.extraFlag2 = false;
        }
    }

    @Override
    public int getItemCount() {
        return conversationList == null ? 0 : conversationList.size();
    }

    public int getNewItemCount() {
        return newConversationList == null ? 0 : newConversationList.size();
    }

    public Conversation getItem(int position) {
        if(conversationList != null && position >= 0 && position < conversationList.size()) {
            return conversationList.get(position);
        }
        return null;
    }

    public void refresh(List<Conversation> list) {
        conversationList.clear();
        newConversationList.clear();

        Conversation conversation = new Conversation();
        conversation.lastUpdateTime = Long.MAX_VALUE;
        conversationList.add(conversation);
        newConversationList.add(conversation);

        if(list != null && list.size() > 0) {
            conversationList.addAll(list);
            newConversationList.addAll(list);

            for(Conversation item : list) {
                conversationMap.put(item.convId, item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 更新会话列表，可能更新的只是更新内容，可能需要重新置顶，也可能是新增一条会话
     */
    public void addOrUpdate(Conversation item) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                diffConversationList.add(item);
                Conversation conversation = conversationMap.get(item.convId);
                if(conversation != null) {
                    item.unreadCount += conversation.unreadCount;
                    item.isStickyTop = conversation.isStickyTop;

                    // 位置至少为1，第0位保留给广告项
                    int index = Math.max(newConversationList.indexOf(conversation), 1);

                    newConversationList.remove(conversation);

                    if(!item.extraFlag1) {

                        // 更新置顶会话
                        if(conversation.isStickyTop) {
                            newConversationList.add(1, item);
                        } else {
                            if(stickyTopCount + 1 < getNewItemCount()) {
                                newConversationList.add(stickyTopCount + 1, item);
                            } else {
                                newConversationList.add(item);
                            }
                        }

                    } else {
                        if(index < getNewItemCount()) {
                            newConversationList.add(index, item);
                        } else {
                            newConversationList.add(item);
                        }
                    }

                // 新增一个会话，插入到顶部置顶项之后，无置顶会话，直接插入到到第一位
                } else {
                    if(stickyTopCount + 1 < getNewItemCount()) {
                        newConversationList.add(stickyTopCount + 1, item);
                    } else {
                        newConversationList.add(item);
                    }
                }
                conversationMap.put(item.convId, item);
            }
        });
    }

    /**
     * 全部会话未读数清零（包括数据库缓存数据）
     */
    public void clearAllUnread() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for(Conversation conversation : newConversationList) {
                    if(conversation.unreadCount > 0) {
                        diffConversationList.add(conversation);
                        conversation.unreadCount = 0;
                        conversation.extraFlag2 = true;
                    }
                }

                NewMessageCache.getInstance().deleteAllMessages();
            }
        });
    }

    /**
     * 会话置顶
     */
    public void stickToTop(Conversation item) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                diffConversationList.add(item);
                Conversation conversation = conversationMap.get(item.convId);
                if(conversation != null) {
                    newConversationList.remove(conversation);
                    newConversationList.add(1, conversation);

                    // 更新置顶会话数据库
                    stickyTopCount ++;
                    NewMessageCache.getInstance().updateFlag(conversation.convId, true);
                }
            }
        });
    }

    /**
     * 取消会话置顶，按照时间插入到中间某一位
     */
    public void removeFromTop(Conversation item) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                diffConversationList.add(item);
                Conversation conversation = conversationMap.get(item.convId);
                if(conversation != null) {
                    newConversationList.remove(conversation);
                    int insertIndex = -1;
                    for(int i = 0; i < newConversationList.size(); i++) {
                        // 遍历非置顶项，比较时间
                        if(!newConversationList.get(i).isStickyTop && conversation.lastUpdateTime > newConversationList.get(i).lastUpdateTime) {
                            insertIndex = i;
                            break;
                        }
                    }
                    if(insertIndex >= 0 && insertIndex < getNewItemCount()) {
                        newConversationList.add(insertIndex, conversation);
                    } else {
                        newConversationList.add(conversation);
                    }

                    // 更新取消置顶会话数据库
                    stickyTopCount --;
                    NewMessageCache.getInstance().updateFlag(conversation.convId, false);
                }
            }
        });
    }

    /**
     * 删除会话
     */
    public void delete(Conversation item) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                diffConversationList.add(item);
                Conversation conversation = conversationMap.get(item.convId);
                if (conversation != null) {
                    newConversationList.remove(conversation);

                    if (conversation.isStickyTop) {
                        stickyTopCount--;
                    }

                    // 删除会话，数据须同步从数据库中删除
                    NewMessageCache.getInstance().deleteMessagesBySession(conversation.convId);

                    // 删除会话同时更新未读数
                    if (conversation.unreadCount > 0) {
                        IMClient.getInstance().getMsgManager().updateStatus(-1, conversation.unreadCount);
                    }
                }
            }
        });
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

    public ViewGroup getAdLayout() {
        return adHolder != null ? adHolder.adLayout : null;
    }

    public void refreshToNew() {
        if(isRefreshing || !ValueChecks.isNotEmptyCollection(diffConversationList)) {
            return;
        }

        isRefreshing = true;
        diffConversationList.clear();

        // 使用DiffUtil的方法，计算在后台被改到子线程，而adapter的刷新需要在主线程里做
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ConversationDiffCallback(conversationList, newConversationList), false);            IMSApplication.getInstance().mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        diffResult.dispatchUpdatesTo(IMConversationAdapterBck.this);
                        conversationList.clear();
                        conversationList.addAll(newConversationList);
                        conversationListView.scrollToTop();
                        isRefreshing = false;
                    }
                });
            }
        });
    }

    private class ConversationDiffCallback extends DiffUtil.Callback {

        private List<Conversation> oldList;
        private List<Conversation> newList;

        public ConversationDiffCallback(List<Conversation> oldList, List<Conversation> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return this.oldList == null ? 0 : oldList.size();
        }

        @Override
        public int getNewListSize() {
            return this.newList == null ? 0 : newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // 用于判断是否是同一项，如果ID相同则说明是同一项
            return oldList.get(oldItemPosition).convId == newList.get(newItemPosition).convId;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // 用于判断是否内容发生改变
            return oldList.get(oldItemPosition).lastUpdateTime == newList.get(newItemPosition).lastUpdateTime && !newList.get(newItemPosition).extraFlag2;
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            return null;
        }
    }
}
