/*
 * Shows a live room's message stream in a vertical list and keeps it at the newest message unless
 * the user has scrolled away. Construction inflates the layout, attaches an IMLiveMsgAdapter and
 * registers the view with IMClient; detaching from the window unregisters it. Each pushed message
 * that passes the filters is appended. After a short delay the list either scrolls to the end or,
 * when another user's message arrives while the user is scrolling up, lets updateTips decide
 * whether to show the jump-to-bottom view. A scroll listener keeps the scrollingUp flag current
 * and re-checks the tips when a downward scroll settles.
 */
package com.cloud.im.ui.widget.livemsg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.IMClient;
import com.cloud.im.LiveMessageListener;
import com.cloud.im.model.live.IMLiveRoomAction;
import com.cloud.im.model.live.LiveAudioRoomActionInfo;
import com.cloud.im.model.live.LiveMessage;
import com.cloud.im.ui.R;

/**
 * 直播间消息列表
 */
public class IMLiveMsgList extends RelativeLayout implements LiveMessageListener {

    private RecyclerView recyclerView;
    private IMLiveMsgAdapter adapter;
    private ViewGroup tipsLayout;
    /**
     * True while the most recent scroll step moved toward older messages (dy < 0); read by the
     * delayed task in onLiveMsgReceived.
     */
    private boolean scrollingUp;
    private Handler handler;

    public IMLiveMsgList(Context context) {
        super(context);
        init(context);
    }

    public IMLiveMsgList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IMLiveMsgList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("HandlerLeak")
    private void init(Context context) {
        // Inflated with this view as the parent, so recycleView and tips_layout are found among
        // this view's own children.
        LayoutInflater.from(context).inflate(R.layout.im_live_message_list, this);
        recyclerView = findViewById(R.id.recycleView);
        tipsLayout = findViewById(R.id.tips_layout);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new IMLiveMsgAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the dy of the latest onScrolled call, so the idle state can tell which way the
            // scroll ended.
            private int lastDy;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Only a scroll that ended moving toward newer items re-runs updateTips, which
                    // hides the tips and snaps to the end once the last item is visible.
                    if (lastDy > 0) {
                        updateTips();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                lastDy = dy;
                // A dy of 0 counts as not scrolling up.
                if (dy < 0) {
                    scrollingUp = true;
                } else {
                    scrollingUp = false;
                }
            }
        });
        // Registration happens once per construction; onDetachedFromWindow is the matching
        // removal.
        IMClient.getInstance().addMessageListener(this);

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
            }
        };

        tipsLayout.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View view) {
                // Tapping the tips hides them and jumps to the newest message.
                tipsLayout.setVisibility(View.GONE);
                scrollToBottom();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        IMClient.getInstance().removeMessageListener(this);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 接收IM消息推送回调
     * @param message 当前收到的IM消息
     */
    @Override
    public void onLiveMsgReceived(LiveMessage message) {
        // Messages with needAddToList false are ignored entirely.
        if (message.needAddToList) {
            if (message.extData instanceof LiveAudioRoomActionInfo) {
                IMLiveRoomAction action = ((LiveAudioRoomActionInfo)message.extData).roomActionType;
                // Audio room action messages are listed only for JOIN; every other room action is
                // dropped before reaching the adapter.
                if (action != IMLiveRoomAction.JOIN) {
                    return;
                }
            }

            adapter.addLast(message);
            // True when the sender is someone other than the current user; the user's own messages
            // always scroll to the bottom.
            final boolean notifyMe = message.fromUin != IMClient.getInstance().getUid();
            // The position check runs 20 ms after addLast has notified the insert, not at once.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Example: another user's message while scrollingUp is true goes to
                    // updateTips; the same message while the list is idle, or any own message,
                    // scrolls to the end.
                    if (notifyMe && scrollingUp) {
                        updateTips();
                    } else {
                        scrollToBottom();
                    }
                }
            }, 20);
        }
    }

    /**
     * 更新跳转底部按钮显示状态
     */
    public void updateTips() {
        boolean shouldScroll;
        int lastVisibleItem = findLastVisiblePosition();
        // A negative value (nothing visible, or a non-linear layout manager) counts as being at
        // the bottom. With 10 items, a last visible position of 9 gives 9 >= 9, so the list
        // scrolls; a last visible position of 6 shows the tips instead.
        if (lastVisibleItem < 0 || lastVisibleItem >= adapter.getItemCount() - 1) {
            shouldScroll = true;
        } else {
            shouldScroll = false;
        }
        if (!shouldScroll) {
            tipsLayout.setVisibility(View.VISIBLE);
        } else {
            tipsLayout.setVisibility(View.GONE);
            scrollToBottom();
        }
    }

    /**
     * 查找列表尾部有效显示位
     * @return 查找结果
     */
    public int findLastVisiblePosition() {
        int lastVisibleItem = -1;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            // Partially visible items count; the call returns RecyclerView.NO_POSITION (-1) when
            // no item is laid out.
            lastVisibleItem = linearManager.findLastVisibleItemPosition();
        }

        return lastVisibleItem;
    }

    /**
     * 列表滚动到底部
     */
    public void scrollToBottom() {
        // Jumps to the last adapter position without animation.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 设置消息项点击回调
     * @param itemClickCallback 消息项点击回调
     */
    public void setItemClickCallback(ItemClickCallback itemClickCallback) {
        // Stored on the adapter, where holders look it up on every tap.
        adapter.setItemClickCallback(itemClickCallback);
    }

    /**
     * 设置消息项长按回调
     * @param itemLongClickCallback 消息项长按回调
     */
    public void setItemLongClickCallback(ItemLongClickCallback itemLongClickCallback) {
        adapter.setItemLongClickCallback(itemLongClickCallback);
    }
}
