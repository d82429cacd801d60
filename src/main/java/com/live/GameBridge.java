/*
 * Routes game traffic between the IM socket client and game code. Outgoing requests go to IMClient
 * as game frames, and the caller's callback is stored under the command code. IMClient calls back
 * into the bridge, which posts replies and pushes onto one single-thread executor, so they run on
 * a single worker thread in the order they arrive. A reply reaches the callback stored for its
 * (possibly adjusted) code, and a push reaches the one listener set through setListener.
 */
package com.live;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.cloud.im.IMClient;
import com.cloud.im.frame.FrameFactory;
import com.cloud.im.socket.listener.FrameListener;
import com.cloud.im.util.LogUtils;
import com.live.game.event.GameManager;
import com.live.game.network.MCCmd;
import com.live.game.network.ResponseCallback;

import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GameBridge implements FrameListener<ResponseCallback> {

    private static volatile GameBridge instance;

    private ResponseCallback listener;

    private ExecutorService executor;

    private SparseIntArray cmdCodes;
    /**
     * Maps a request code to the callback for its reply. A second request with the same code
     * replaces the earlier callback, and entries stay after a reply arrives.
     */
    private SparseArray<ResponseCallback> callbacks;

    private Timer timer;

    private GameBridge() {
        resetExecutor();
        cmdCodes = new SparseIntArray();
        callbacks = new SparseArray<ResponseCallback>();
        timer = new Timer();
        // Registering here makes the bridge IMClient's frame listener, so a new instance built
        // after release() takes over that role.
        IMClient.getInstance().setCallback(this);
    }

    public static GameBridge getInstance() {
        if (instance == null){
            synchronized (GameBridge.class){
                if (instance == null){
                    instance = new GameBridge();
                }
            }

        }
        return instance;
    }

    public void setListener(ResponseCallback listener){
        this.listener = listener;

    }

    /**
     * sub is not used; channelId, cmd and data go into the frame, and the send is given no
     * completion callback.
     */
    public void sendMessage(int channelId, final int cmd, String sub, final byte[] data,final ResponseCallback callback) {

        callbacks.put(cmd,callback);

        IMClient.getInstance().sendFrame(FrameFactory.gameFrame(channelId,cmd, data),null);
        LogUtils.info("game bridge","send message cmd: " + cmd);

    }

    @Override
    public void onResponse(final int cmd, final String sub, final byte[] data) {

        LogUtils.info("game bridge","receive message cmd: " + cmd);

        // without the socket flag the response code is one above the request code
        final int mappedCmd = GameManager.getInstance().isSocketConnected()? cmd : (cmd - 1);

        post(new Runnable() {
            @Override
            public void run() {
                ResponseCallback response = callbacks.get(mappedCmd);
                if (response != null){
                    response.onSuccess(mappedCmd,data);
                }
            }
        });

    }

    @Override
    public void onPush(final int cmd, final byte[] data) {

        LogUtils.info("game bridge","receive notification cmd: " + cmd);

        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSuccess(cmd, data);
                }
            }
        });

    }

    /**
     * Any code that MCCmd recognises counts as pending; only codes that map to MCCmd.Unknown do
     * not.
     */
    @Override
    public boolean isPending(int cmd) {
        return MCCmd.valueOf(cmd) != MCCmd.Unknown;
    }

    @Override
    public boolean isAcked(int cmd) {
        if (cmd == MCCmd.kGameChannelNotifyApp.code) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * shutdownNow interrupts a running task and drops queued ones; clearing instance makes the
     * next getInstance() build a fresh bridge.
     */
    public void release() {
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
        if (null != timer){
            timer.cancel();
            timer = null;
        }
    }

    private void resetExecutor() {
        // In the constructor, executor and timer are still null, so release() does nothing; from
        // post() executor is already null, so only the timer is cancelled.
        release();
        executor = Executors.newFixedThreadPool(1);
    }


    private void post(Runnable runnable) {
        if (executor == null) {
            resetExecutor();
        }
        executor.execute(runnable);
    }


}
