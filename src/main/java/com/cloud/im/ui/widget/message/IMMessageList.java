/*
 * Shows one conversation's messages in a RecyclerView backed by IMMessageAdapter, paging history
 * in from ChatMessageCache and appending new messages pushed by IMClient. setConversation has to
 * run first, because it creates the adapter and most other methods dereference it. Pages are read
 * on BackgroundExecutor and handed to the adapter through the main handler; when scrolling stops
 * at the top, the page older than item 1 is requested, and loadingHistory and noMoreHistory gate
 * further requests. onReady shows the typing row for about a second, kept alive by a polling
 * typingHandler, and unanswered question messages push their answer choices to the IMInputView.
 */
package com.cloud.im.ui.widget.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.IMClient;
import com.cloud.im.IMSApplication;
import com.cloud.im.MessageStatusListener;
import com.cloud.im.ReadyCallback;
import com.cloud.im.db.cache.ChatMessageCache;
import com.cloud.im.db.cache.GroupCache;
import com.cloud.im.db.cache.NewMessageCache;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.message.ChatDirection;
import com.cloud.im.model.message.ChatStatus;
import com.cloud.im.model.message.ChatType;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.MsgQuestionEntity;
import com.cloud.im.ui.R;
import com.cloud.im.ui.gift.BackgroundExecutor;
import com.cloud.im.ui.widget.input.IMInputView;
import com.cloud.im.ui.widget.input.InputCallbacks;
import com.cloud.im.util.ValueChecks;

import java.util.List;

@SuppressWarnings("unchecked")
public class IMMessageList extends RelativeLayout implements MessageStatusListener, ReadyCallback {
    private RecyclerView recyclerView;
    private IMMessageAdapter adapter;
    private long conversationId;
    /**
     * Set when the scroll listener requests a history page and cleared when any page is delivered,
     * so only one scroll-triggered load runs at a time.
     */
    private boolean loadingHistory;
    /**
     * Set once a delivered page holds fewer than 20 messages; after that, scrolling never requests
     * history again for this view.
     */
    private boolean noMoreHistory;
    private Handler typingHandler;
    /**
     * Time in ms after which the poll hides the typing row; 0 once the poll has hidden it or
     * before onReady first runs.
     */
    private long typingExpireTime;

    private IMInputView inputView;
    /**
     * Passed to history loads started from the scroll listener; setVip updates it.
     */
    private boolean vip;

    public IMMessageList(Context context) {
        super(context);
        initView(context);
    }

    public IMMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IMMessageList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @SuppressLint("HandlerLeak")
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.im_message_list, this);
        recyclerView = findViewById(R.id.recycleView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // While a load is pending, or once the last page has arrived, scrolling triggers
                // nothing.
                if (loadingHistory || noMoreHistory) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int firstVisibleItem = 0;
                // GridLayoutManager extends LinearLayoutManager, so it is tested first; either
                // way, the first fully visible position is read.
                if (layoutManager instanceof GridLayoutManager) {
                    firstVisibleItem = ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                } else if (layoutManager instanceof LinearLayoutManager) {
                    firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                }
                // Position 0 is the header, so seeing it fully while idle means the user has
                // reached the top.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && firstVisibleItem == 0 && adapter.getMsgItemCount() > 0) {
                    // load history
                    loadingHistory = true;
                    // Adapter position 1 is the oldest loaded message, and its timestamp bounds
                    // the next, older page.
                    ChatMessage chatMessage = adapter.getItem(1);
                    if (chatMessage != null) {
                        long timestamp = chatMessage.timestamp;
                        loadMessages(timestamp, vip);
                    }
                }
            }
        });

        IMClient.getInstance().addMessageListener(this);
        IMClient.getInstance().addReadyCallback(this);

        // Created without a Looper, the handler uses the creating thread's looper, so polls and
        // posted prompts run on that thread.
        typingHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                // Polled once a second while typing is shown. Example: onReady at t=0 sets the
                // expiry to 1000; a poll at exactly 1000 finds 0 elapsed and waits, and the next
                // poll at 2000 hides the row.
                if (System.currentTimeMillis() - typingExpireTime > 0) {
                    typingExpireTime = 0;
                    adapter.showTyping(false);
                    // Polls use what 1; posted question prompts carry what 0 and stay queued.
                    typingHandler.removeMessages(1);
                } else {
                    // The expiry has not passed yet, possibly because another onReady pushed it
                    // back, so check again in a second.
                    typingHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        };
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes the registrations made in initView so IMClient stops calling this view, then
        // calls markConversationRead with -1 rather than this view's id.
        IMClient.getInstance().removeMessageListener(this);
        IMClient.getInstance().removeReadyCallback(this);
        IMClient.getInstance().markConversationRead(-1);
        // Drops the typing poll and any delayed question prompts, which are posted on the same
        // handler.
        typingHandler.removeCallbacksAndMessages(null);
    }

    public void setConversation(long conversationId, IMConversation targetUser, IMInputView inputView, boolean vip) {
        IMClient.getInstance().markConversationRead(conversationId);
        this.conversationId = conversationId;
        this.inputView = inputView;
        this.vip = vip;
        // A cached group entry for this id takes precedence over the targetUser passed in.
        IMConversation cachedConversation = GroupCache.getInstance().getGroup(conversationId);
        if (cachedConversation != null) {
            targetUser = cachedConversation;
        }
        // A new adapter is built on each call, so earlier posMap entries and any listeners set
        // through this view are discarded and have to be set again.
        this.adapter = new IMMessageAdapter(getContext(), targetUser);
        this.adapter.setVip(vip);
        this.recyclerView.setAdapter(this.adapter);
        // Timestamp 0 asks for the newest page and makes the result replace the whole list.
        loadMessages(0, vip);
    }

    private void loadMessages(final long timestamp, final boolean vip) {
        // The header row is shown while the page is read and hidden when the result is delivered.
        this.adapter.showHeader(true);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final List<ChatMessage> chatMessages = ChatMessageCache.getInstance().listMessages(conversationId, timestamp);
                for (ChatMessage chatMessage : chatMessages) {
                    // Stored messages still marked SENDING are shown as SEND_FAIL.
                    if (chatMessage.status == ChatStatus.SENDING) {
                        chatMessage.status = ChatStatus.SEND_FAIL;
                    }
                }
                if (timestamp == 0 && ValueChecks.isNotEmptyCollection(chatMessages)) {
                    // save the conversation entry built from the latest message
                    ChatMessage lastMessage = chatMessages.get(chatMessages.size() - 1);
                    // When no conversation is found for the newest message, the message manager is
                    // not called.
                    com.cloud.im.model.newmsg.Conversation conversation = NewMessageCache.getInstance().findMessage(lastMessage);
                    if (conversation != null) {
                        IMClient.getInstance().getMsgManager().onConversationChanged(conversation);
                    }
                }
                // Adapter and input view changes are posted to the main handler because this code
                // runs on a background thread.
                IMSApplication.getInstance().mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.showHeader(false);
                        if (timestamp == 0) {
                            adapter.refresh(chatMessages);
                            // A pending question scrolls to itself and fills the input, so the
                            // bottom scroll and the input setup are skipped.
                            if (!showPendingQuestion(chatMessages)) {
                                scrollToBottom();
                                // VIP users get the common input; for others, the input is set by
                                // the direction of the newest message, or by RECV when there are
                                // no messages.
                                if (vip) {
                                    inputView.setInputType(IMInputView.IMInputType.COMMON);
                                } else {
                                    if (ValueChecks.isNotEmptyCollection(chatMessages)) {
                                        ChatMessage lastMessage = chatMessages.get(chatMessages.size() - 1);
                                        inputView.setBlock(lastMessage.direction);
                                    } else {
                                        inputView.setBlock(ChatDirection.RECV);
                                    }
                                }
                            }
                        } else {
                            // An older page goes in after the placeholder, above the messages
                            // already loaded.
                            adapter.loadMore(chatMessages);
                        }
                        loadingHistory = false;
                        // A page shorter than 20 is taken as the last one, which stops further
                        // scroll loads; the first page is checked the same way.
                        if (chatMessages.size() < 20 ) {
                            noMoreHistory = true;
                        }
                    }
                });
            }

        });
    }

    @Override
    public void onMessagesReceived(List<ChatMessage> messages) {
        // 在当前会话窗口
         if (adapter != null && ValueChecks.isNotEmptyCollection(messages) &&
                 (messages.get(0).fromId == conversationId || messages.get(0).convId == conversationId)) {
             // A real message replaces the typing display; the batch is inserted before the typing
             // row, and the list then scrolls to the bottom.
             adapter.showTyping(false);
             adapter.addLast(messages);
             scrollToBottom();
             showPendingQuestion(messages);
         }
    }

    private boolean showPendingQuestion(List<ChatMessage> messages) {
        // Only the first unanswered question is acted on, and true is returned for it; answered
        // questions and those without a MsgQuestionEntity are skipped.
        int index = 0;
        for (; index < messages.size(); index++) {
            ChatMessage chatMessage = messages.get(index);
            if (chatMessage.msgType == ChatType.QUESTION && chatMessage.extensionData != null) {
                if (!(chatMessage.extensionData instanceof MsgQuestionEntity)) {
                    continue;
                }
                final MsgQuestionEntity questionEntity = (MsgQuestionEntity) chatMessage.extensionData;
                if (questionEntity.isAnswered) {
                    continue;
                }
                // The list ends the adapter's messages (a loaded page after the header, or the
                // newest received), so its index is shifted to the adapter position.
                final int pos = adapter.getMsgItemCount() - messages.size() + index;
                // A question flagged typing with a positive typingTime appears after that delay
                // plus 50 ms; it is posted on typingHandler, so detaching cancels it.
                if (chatMessage.typing && chatMessage.typingTime > 0) {
                    typingHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            inputView.setAnswers(chatMessage, questionEntity.questionId, questionEntity.answerList);
                            scrollToPosition(pos);
                        }
                    }, chatMessage.typingTime + 50);
                } else {
                    inputView.setAnswers(chatMessage, questionEntity.questionId, questionEntity.answerList);
                    scrollToPosition(pos);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onMessageStatusChanged(String msgId, ChatStatus chatStatus, boolean forceUpdate) {
        if (this.adapter != null) {
            // forceUpdate decides whether the row is redrawn; once the message is bound, its
            // status is stored either way.
            this.adapter.updateStatus(msgId, chatStatus, forceUpdate);
        }
    }

    @Override
    public void onReady() {
        // Only the first call starts the poll and shows the typing row; later calls made while the
        // row is shown just push the expiry forward.
        if (this.adapter != null && typingExpireTime == 0) {
            typingHandler.sendEmptyMessageDelayed(1, 1000);
            this.adapter.showTyping(true);
            scrollToBottom();
        }
        // Each call moves the expiry to one second from now, so a steady stream of calls keeps the
        // row visible.
        typingExpireTime = System.currentTimeMillis() + 1000;
    }

    public void scrollToBottom() {
        // The last position is the typing row, one past the newest message.
        this.recyclerView.scrollToPosition(this.adapter.getItemCount() - 1);
    }

    public void scrollToPosition(int position){
        this.recyclerView.scrollToPosition(position);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void updateUser(IMConversation author) {
        this.adapter.updateUser(author);
    }

    public void refreshItem(int position) {
        // Accepts any adapter position, the header and typing rows included; values out of range
        // are ignored.
        if (position >= 0 && position < adapter.getItemCount()) {
            adapter.notifyItemChanged(position);
        }
    }

    public void setVip(boolean vip) {
        // The field feeds later history loads, while the adapter's copy is the one its holders can
        // read.
        this.vip = vip;
        this.adapter.setVip(vip);
    }

    public ChatMessage getMessageById(String messageId) {
        return adapter.getMessageById(messageId);
    }

    public void setItemClickCallback(ItemClickListener callback) {
        // Goes to the current adapter only; a later setConversation replaces the adapter and drops
        // the callback.
        adapter.setItemClickCallback(callback);
    }

    public void setItemLongClickCallback(ItemLongClickListener callback) {
        adapter.setItemLongClickCallback(callback);
    }

    public void setGiftCallback(InputCallbacks.GiftCallback callback) {
        adapter.setGiftCallback(callback);
    }
}
