/*
 * A FrameLayout around a RecyclerView whose IMConversationAdapter shows the stored conversations.
 * The list is reloaded from NewMessageCache when the view is built, when it is attached and
 * whenever the IM client reports received messages. The message listener is registered only while
 * the view is attached. Pin, unpin, delete, clear-unread and the ad calls are passed to the
 * adapter. The menu checks read the static showingMenu of IMConversationVHSingle.
 */
package com.cloud.im.ui.widget.conversion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.IMClient;
import com.cloud.im.MessageStatusListener;
import com.cloud.im.db.cache.NewMessageCache;
import com.cloud.im.model.message.ChatStatus;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.Conversation;

import java.util.List;

/**
 * The conversation list of the message tab: the conversations stored by the IM client (pinned
 * first, then newest), reloaded whenever messages arrive, with two header rows for ads.
 */
public class IMConversationList extends FrameLayout {
    private final IMConversationAdapter adapter;
    private final MessageStatusListener messageListener = new MessageStatusListener() {
        @Override
        public void onMessagesReceived(List<ChatMessage> messages) {
            // post runs refreshList on this view's UI thread, where adapter updates must happen.
            post(IMConversationList.this::refreshList);
        }

        @Override
        public void onMessageStatusChanged(String msgId, ChatStatus status, boolean isContact) {
        }
    };

    public IMConversationList(Context context) {
        this(context, null);
    }

    public IMConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off and a WRAP_CONTENT height, the list does not take part in a
        // parent's nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new IMConversationAdapter(context);
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshList();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow removes this listener again, so the client does not keep calling a
        // detached view.
        IMClient.getInstance().addMessageListener(messageListener);
        // Reloading on attach picks up messages that arrived while the view was detached.
        refreshList();
    }

    @Override
    protected void onDetachedFromWindow() {
        IMClient.getInstance().removeMessageListener(messageListener);
        super.onDetachedFromWindow();
    }

    public void refreshList() {
        // The stored conversations come from listMessagesBySession(0) and are passed to the
        // adapter's refresh.
        adapter.refresh(NewMessageCache.getInstance().listMessagesBySession(0));
    }

    /** Reloads the list, so the conversation with this user shows its stored state again. */
    public void refreshConversation(long userId) {
        refreshList();
    }

    public void setItemClickCallback(ItemClickCallback callback) {
        adapter.setItemClickCallback(callback);
    }

    public void pin(Conversation item) {
        adapter.stickToTop(item);
    }

    public void unpin(Conversation item) {
        adapter.removeFromTop(item);
    }

    public void delete(Conversation item) {
        adapter.delete(item);
    }

    public void clearUnread() {
        adapter.clearAllUnread();
    }

    public ViewGroup getAdLayout() {
        return adapter.getAdLayout();
    }

    public void setVideoAdVisible(boolean visible) {
        adapter.showVideoAd(visible);
    }

    public boolean isMenuShowing() {
        // showingMenu is static and shared by every row, and it is cleared when its menu is
        // dismissed.
        return IMConversationVHSingle.showingMenu != null;
    }

    public void dismissMenu() {
        if (IMConversationVHSingle.showingMenu != null) {
            IMConversationVHSingle.showingMenu.dismiss();
        }
    }
}
