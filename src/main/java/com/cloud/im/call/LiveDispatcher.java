/*
 * Singleton event listener that filters incoming live-room messages and forwards them to
 * registered listeners on the main thread. onLiveReceived first drops any message whose msgId is
 * already in EmojiPlayTracker's cache. It then drops messages for a room other than the one given
 * to setRoomId, unless their extData is an invite type. Messages sent by the current user are
 * cached on the way through, so a second arrival with the same id is dropped. shutdown clears the
 * singleton, so the next getInstance builds a new dispatcher.
 */
package com.cloud.im.call;

import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.cloud.im.ImStatusListener;
import com.cloud.im.LiveMessageListener;
import com.cloud.im.model.live.LiveInviteExt;
import com.cloud.im.model.live.LiveInviteSeatEntity;
import com.cloud.im.model.live.LiveMessage;
import com.cloud.im.socket.listener.EventListener;
import com.cloud.im.socket.listener.SocketManager;
import com.cloud.im.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * im 派发分发消息
 */
public class LiveDispatcher implements EventListener {

    private SocketManager socket;
    private ExecutorService executor;
    private List<LiveMessageListener> liveListeners;
    private List<ImStatusListener> imStatusListeners;
    private LruCache<String, LiveMessage> messageCache;
    private Handler handler;
    private long roomId;
    private static volatile LiveDispatcher instance = null;

    private LiveDispatcher(SocketManager socket) {
        liveListeners = new CopyOnWriteArrayList<>();
        imStatusListeners = new ArrayList<>();
        messageCache = new LruCache<>(128);
        handler = new Handler(Looper.getMainLooper());
        roomId = -1;
        this.socket = socket;
        init();
    }

    /**
     * The socket argument is used only when the instance is first created; later calls return the
     * existing dispatcher and ignore it.
     */
    public static LiveDispatcher getInstance(SocketManager socket) {
        if (instance == null) {
            synchronized (LiveDispatcher.class) {
                if (instance == null) {
                    instance = new LiveDispatcher(socket);
                }
            }
        }
        return instance;
    }

    @Override
    public void onLiveReceived(final LiveMessage message) {

        // 已缓存的消息不再处理
        if (null != EmojiPlayTracker.getInstance().getCachedMessage(message.msgId)) {
            return;
        }
        // 判断自己房间id和收到的房间id是否一致
        if (message.roomId != roomId && !(message.extData instanceof LiveInviteExt) && !(message.extData instanceof LiveInviteSeatEntity)) {
            return;
        }
        if (EmojiPlayTracker.getInstance().isSelfMessage(message)) {
            LogUtils.info("live dispatcher", "发送语音房消息: roomId=" + message.roomId + " msgType=" + message.msgType);
            // 缓存
            EmojiPlayTracker.getInstance().cacheMessage(message);
        } else {
            LogUtils.info("live dispatcher", "收到语音房消息: roomId=" + message.roomId + " msgType=" + message.msgType);
        }

        // 回调
        for (final LiveMessageListener listener : liveListeners) {
            // Each listener gets its own post to the main looper; the copy-on-write list is
            // iterated as a snapshot, so listeners added or removed meanwhile do not change this
            // pass.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLiveMsgReceived(message);
                }
            });
        }
    }

    @Override
    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public void addLiveListener(LiveMessageListener listener) {
        liveListeners.add(listener);
    }

    @Override
    public void removeLiveListener(LiveMessageListener listener) {
        liveListeners.remove(listener);
    }

    @Override
    public void addImStatusListener(ImStatusListener listener) {
        imStatusListeners.add(listener);
    }

    @Override
    public void removeImStatusListener(ImStatusListener listener) {
        imStatusListeners.remove(listener);
    }

    private void init() {
        // During construction executor is still null, so this call does nothing and does not clear
        // instance.
        shutdown();
        executor = Executors.newFixedThreadPool(1);
    }

    /**
     * Failures from shutdownNow are printed and ignored; the finally block still nulls executor
     * and instance, so a later getInstance constructs a fresh dispatcher with its own executor.
     */
    public void shutdown() {
        if (executor != null) {
            try {
                executor.shutdownNow();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            } finally {
                executor = null;
                instance = null;
            }
        }
    }
}
