/*
 * Custom layout that shows one conversation's incoming messages as they arrive. It builds the
 * RecyclerView and adapter, registers two listeners with the IMClient singleton at construction,
 * and removes both when detached from the window. Single messages are appended whatever their
 * kind; from batches, only gift requests are appended. Either way the message's fromId or convId
 * must equal the stored convId, and each append scrolls to the newest row. Call setConvId before
 * messages arrive: until then convId is 0, and only messages with a fromId or convId of 0 pass.
 */
package com.cloud.im.ui.widget.livevideo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.IMClient;
import com.cloud.im.ChatMessageListener;
import com.cloud.im.MessageStatusListener;
import com.cloud.im.model.message.ChatStatus;
import com.cloud.im.model.message.ChatType;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.ui.R;

import java.util.List;

public class IMLiveVideoList extends RelativeLayout {

    private RecyclerView recyclerView;
    private IMLiveVideoAdapter adapter;
    private long convId;
    private ChatMessageListener messageListener;
    private MessageStatusListener messageBatchListener;

    public IMLiveVideoList(Context context) {
        super(context);
        initView(context);
    }

    public IMLiveVideoList(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IMLiveVideoList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @SuppressLint("HandlerLeak")
    private void initView(Context context) {
        // Inflating with this view as root attaches the layout's children here, which is why
        // findViewById works right after.
        LayoutInflater.from(context).inflate(R.layout.im_message_list, this);
        recyclerView = findViewById(R.id.recycleView);
        // A plain vertical LinearLayoutManager puts index 0 at the top, so addLast puts new
        // messages at the bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new IMLiveVideoAdapter(getContext());
        recyclerView.setAdapter(adapter);
        messageListener = new ChatMessageListener() {
            @Override
            public void onMessageReceived(ChatMessage message) {
                // A message passes if either its sender id or its conversation id equals convId;
                // one that matches neither is dropped.
                if (message.fromId == convId || message.convId == convId) {
                    adapter.addLast(message);
                    scrollToLatest();
                }
            }
        };

        messageBatchListener = new MessageStatusListener() {

            @Override
            public void onMessageStatusChanged(String msgId, ChatStatus chatStatus, boolean canRetry) {

            }

            @Override
            public void onMessagesReceived(List<ChatMessage> messages) {
                for (ChatMessage message : messages) {
                    if (message.fromId == convId || message.convId == convId) {
                        // From a batch, only gift requests are shown; text and other kinds
                        // arriving in a batch are skipped.
                        if (message.msgType == ChatType.GIFT_REQUEST) {
                            adapter.addLast(message);
                            scrollToLatest();
                        }
                    }

                }
            }
        };
        // Registration happens only here, at construction; onDetachedFromWindow removes both
        // listeners and nothing adds them back on a later attach.
        IMClient.getInstance().addMessageListener(messageListener);
        IMClient.getInstance().addMessageListener(messageBatchListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        IMClient.getInstance().removeMessageListener(messageListener);
        IMClient.getInstance().removeMessageListener(messageBatchListener);
    }

    public void setConvId(long convId) {
        this.convId = convId;
    }

    public void scrollToLatest() {
        // With 5 items this scrolls to position 4, which is the message addLast appended most
        // recently.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Rebinds only that row through onBindViewHolder, so its holder redraws from the current
     * fields of the ChatMessage at that position.
     */
    public void updateItem(int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * Passed through to the adapter, where holders look it up at click time.
     */
    public void setItemClickCallback(ItemClickCallback callback) {
        adapter.setItemClickCallback(callback);
    }

    public void setItemLongClickCallback(ItemLongClickCallback callback) {
        adapter.setItemLongClickCallback(callback);
    }
}
