/*
 * Drives a single-player game session: it sends the create/join room request, retries it on a
 * timer after failures, and turns network replies into EventBus events. initGame must run first,
 * because it registers the repeating timer whose onTimerTick checks for a due retry and then
 * advances the frame. requestPending allows only one room request in flight until its reply
 * arrives. reconnectEnabled and lastReconnectTime decide when onTimerTick tries again. Bet replies
 * are sorted by error code, and subclasses supply parseGameConfig and parseGameState to accept or
 * reject the room data.
 */
package com.live.game.games;

import com.live.game.GameAppListener;
import com.live.game.event.EventBus;
import com.live.game.event.EventHandler;
import com.live.game.event.GameManager;
import com.live.game.model.bean.BetBatchResult;
import com.live.game.model.bean.BetResultReply;
import com.live.game.model.bean.EnterRoomData;
import com.live.game.network.GameNetworkApi;
import com.live.game.network.MCCmd;
import com.live.game.network.MCGameError;
import com.live.game.network.MCStatusCode;
import com.live.game.network.NetworkMessage;
import com.live.joystick.action.DelayAction;
import com.live.joystick.core.Action;
import com.live.joystick.log.Log2;
import com.live.joystick.tween.MathUtils;

/**
 * 单机类游戏的控制器。
 * <p>
 * 负责发起创建/进入游戏房间请求、分发下注结果与游戏通道消息；
 * 请求失败时开启自动重连，GameAppListener 用来查询当前网络连接状态。
 */
public abstract class SinglePlayerGameVC extends Conversation implements EventHandler, Action.TimerListener {

    /**
     * Turned on by enableReconnect after a failed request or bad room data, and off on a
     * successful room entry or in releaseResources; onTimerTick retries only while it is true.
     */
    private boolean reconnectEnabled;
    /**
     * The retry gap is 30 seconds plus a random extra from randomLong(100, 1000), for example
     * 30000 + 400 = 30400 ms, which keeps separate clients from retrying in step.
     */
    private long reconnectIntervalMs = 30000L + MathUtils.randomLong(100L, 1000L);
    /**
     * Starts at zero, so dt is huge at first, but no retry fires because reconnectEnabled also
     * starts false.
     */
    private long lastReconnectTime;


    /**
     * Set by requestJoinRoom and cleared only by a create/join reply or releaseResources; while it
     * is true, further join calls return at once.
     */
    private boolean requestPending;

    private void registerUpdater() {
        DelayAction delayAction = new DelayAction(1f);
        delayAction.setRepeatCount(-1);
        // The listener is this object, so each firing of the repeating action calls onTimerTick,
        // which drives both retries and tickFrame.
        delayAction.setListener(this);
        getScene().addAction(delayAction);
    }

    protected void initGame() {
        Log2.debug("SinglePlayerGameVC", "------------- init start -------------");

        // 初始化状态
        refreshState();
        // 更新器
        registerUpdater();

        EventBus.register("CONNECTION_LOST", this);
        EventBus.register("RECONNECT",this);
        EventBus.register("NEED_UPDATE_SCORE", this);
        // 发送 create or join 请求
        GameAppListener listener = GameManager.getInstance().getListener();
        // Without a listener the socket state cannot be checked, so no request is sent and no
        // retry is armed; with a disconnected socket, the RECONNECT event registered above starts
        // the join later.
        if (listener != null) {
            if (listener.onGameGetSocketState()) {
                Log2.warn("SinglePlayerGameVC", "当前网络已连接, 开始连接游戏服务器");
                requestJoinRoom();
            } else {
                Log2.warn("SinglePlayerGameVC", "当前网络已断开, 放弃连接游戏服务器, 等待网络连接通知");
            }
        } else {
            Log2.error("SinglePlayerGameVC", "没有可用的 MCGameAppListener, 终止游戏初始化");
        }
        Log2.debug("SinglePlayerGameVC", "------------- init end -------------");
    }

    protected void requestJoinRoom() {
        // 防止重复发送 create/join 请求
        if (requestPending){
            Log2.debug("SinglePlayerGameVC","已经在请求 create/join 了");
            return;
        }
        // State is refreshed before the flag is set, and only the create/join reply handling in
        // onNetworkMessage clears the flag again.
        refreshState();
        requestPending = true;
        GameRequestSender.sendGameState(this);
    }

    protected void enableReconnect() {
        Log2.debug("SinglePlayerGameVC", "enableReconnect");
        reconnectEnabled = true;
        // Resetting the timestamp makes the first retry wait a full interval from now instead of
        // firing on the next tick.
        lastReconnectTime = System.currentTimeMillis();
        refreshState();
    }

    @Override
    protected void releaseResources() {
        Log2.debug("SinglePlayerGameVC","releaseResource");
        // Clearing both flags stops any armed retry and lets a later join request go out.
        requestPending =false;
        reconnectEnabled = false;
        EventBus.clear();
    }

    @Override
    public void onTimerTick(Action action) {
        // Example: with a 30400 ms interval armed at time T, a tick at T+30000 skips and the tick
        // at T+31000 retries.
        long dt = System.currentTimeMillis() - lastReconnectTime;
        if (reconnectEnabled && dt >= reconnectIntervalMs) {
            // The timestamp moves even when the socket is down, so the next check waits another
            // full interval instead of retrying on every tick.
            lastReconnectTime = System.currentTimeMillis();
            GameAppListener listener = GameManager.getInstance().getListener();
            if (listener != null && listener.onGameGetSocketState()) {
                Log2.debug("SinglePlayerGameVC", "尝试重连, 发起创建/进入游戏房间请求");
                requestJoinRoom();
            }
        }
        // Runs on every tick, whether or not a retry was due.
        tickFrame();
    }

    @Override
    public void onEvent(String type, Object... args) {
        if ("RECONNECT".equals(type)) {
            Log2.debug("SinglePlayerGameVC", "收到重连消息, 开始连接游戏服务器");
            requestJoinRoom();
        } else if ("CONNECTION_LOST".equals(type)) {
            refreshState();
        } else if ("NEED_UPDATE_SCORE".equals(type)) {
            Log2.debug("SinglePlayerGameVC", "app 要求更新银币数据");
            // The balance query goes out directly and is not guarded by requestPending.
            GameNetworkApi.sendQueryBalance(this, GameManager.getInstance().getGameId(), GameManager.getInstance().getUserId());
        }
    }

    @Override
    public void onNetworkMessage(int cmd, NetworkMessage msg) {
        super.onNetworkMessage(cmd, msg);
        if (cmd == MCCmd.kEnterGameReq.code || cmd == MCCmd.kCreateGameRoomReq.code) {
            // 进入房间请求
            requestPending =false;
            if (cmd == MCCmd.kEnterGameReq.code){
                Log2.debug("SinglePlayerGameVC", "收到进入房间请求响应");
            } else{
                Log2.debug("SinglePlayerGameVC", "收到创建房间请求响应");
            }
            if (msg != null && msg.flag) {
                Log2.debug("SinglePlayerGameVC", "请求成功: ", msg);
                hideLoading();
                // A successful reply must carry EnterRoomData here, or the cast throws.
                EnterRoomData data = (EnterRoomData) msg.data;
                GameManager.getInstance().setScore(data.balance);

                // 解析游戏配置与游戏状态
                if (!parseGameConfig(data.config) || !parseGameState(data.state)) {
                    Log2.debug("SinglePlayerGameVC", "无效的游戏配置");
                    enableReconnect();
                } else {
                    // 通知进入房间, 禁用重连
                    EventBus.dispatch("ENTER_ROOM", data);
                    entered = true;
                    reconnectEnabled = false;
                }
            } else {
                Log2.error("SinglePlayerGameVC", "请求失败:", msg);
                // 请求失败, 开启重连
                enableReconnect();
            }
        } else if (cmd == MCCmd.kSimpleBetReq.code) {
            // 单笔下注请求
            if (msg != null && msg.flag) {
                BetResultReply reply = (BetResultReply) msg.data;
                // Only an Ok reply dispatches the typed reply and returns; every other code falls
                // through to dispatch the raw message below.
                if (reply.error == MCGameError.Ok.code) {
                    EventBus.dispatch("BET_RESULT", reply);
                    return;
                } else if (reply.error == MCGameError.InsufficientBalance.code) {
                    Log2.debug("SinglePlayerGameVC", "下注出错, 余额不足", msg);
                    // Reports the bet amount, narrowed to int, with the NotEnoughCoin status so
                    // the app can show the shortfall.
                    GameManager.getInstance().notifyBetSettled((int) reply.bet, MCStatusCode.NotEnoughCoin.code);
                } else if (reply.error == MCGameError.Rpc.code) {
                    Log2.debug("SinglePlayerGameVC", "下注出错, 服务器 RPC 错误", msg);
                } else if (reply.error == MCGameError.Redis.code) {
                    Log2.debug("SinglePlayerGameVC", "下注出错, 服务器 Redis 错误", msg);
                } else if (reply.error == MCGameError.NotInRoom.code) {
                    Log2.debug("SinglePlayerGameVC", "下注出错, 不在房间内", msg);
                } else if (reply.error == MCGameError.NotBettingPhase.code) {
                    Log2.debug("SinglePlayerGameVC", "下注出错, 不是下注阶段", msg);
                } else {
                    Log2.debug("SinglePlayerGameVC", "下注出错, 未知错误", msg);
                }
            } else {
                Log2.error("SinglePlayerGameVC", "下注请求失败");
                // A missing or unflagged reply counts as a transport failure and arms a retry.
                enableReconnect();
            }
            // Reached by every non-Ok outcome, so BET_RESULT listeners receive either a typed
            // reply or this NetworkMessage, which may be null.
            EventBus.dispatch("BET_RESULT", msg);
        } else if (cmd == MCCmd.kMultiBetReq.code) {
            // 多重下注请求
            if (msg != null && msg.flag) {
                BetBatchResult result = (BetBatchResult) msg.data;
                // Same routing as single bets: Ok dispatches the BetBatchResult and returns, and
                // every other outcome ends at the raw-message dispatch.
                if (result.error == MCGameError.Ok.code) {
                    EventBus.dispatch("BET_RESULT", result);
                    return;
                } else if (result.error == MCGameError.InsufficientBalance.code) {
                    Log2.debug("SinglePlayerGameVC", "多重下注出错, 余额不足", msg);
                    GameManager.getInstance().notifyBetSettled((int) result.bet, MCStatusCode.NotEnoughCoin.code);
                } else if (result.error == MCGameError.Rpc.code) {
                    Log2.debug("SinglePlayerGameVC", "多重下注出错, 服务器 RPC 错误", msg);
                } else if (result.error == MCGameError.Redis.code) {
                    Log2.debug("SinglePlayerGameVC", "多重下注出错, 服务器 Redis 错误", msg);
                } else if (result.error == MCGameError.NotInRoom.code) {
                    Log2.debug("SinglePlayerGameVC", "多重下注出错, 不在房间内", msg);
                } else if (result.error == MCGameError.NotBettingPhase.code) {
                    Log2.debug("SinglePlayerGameVC", "多重下注出错, 不是下注阶段", msg);
                } else {
                    Log2.debug("SinglePlayerGameVC", "多重下注出错, 未知错误", msg);
                }
            } else {
                Log2.error("SinglePlayerGameVC", "多重下注失败");
                enableReconnect();
            }
            EventBus.dispatch("BET_RESULT", msg);
        } else if (cmd == MCCmd.kGameChannel2SvrReq.code) {
            // 游戏通道消息
            if (msg == null) {
                Log2.error("SinglePlayerGameVC", "empty network msg");
            } else {
                EventBus.dispatch("GAME_CHANNEL", msg);
            }
        } else if (cmd == MCCmd.kGameChannelNotifyApp.code) {
            if (msg == null) {
                Log2.error("SinglePlayerGameVC", "empty network msg");
            } else {
                EventBus.dispatch("NETWORK_NOTIFY", msg);
            }
        }
    }

    /**
     * Only ticks of the repeating action matter, so the start and stop callbacks do nothing.
     */
    @Override
    public void onTimerStart(Action action) {

    }

    @Override
    public void onTimerStop(Action action) {

    }

    /**
     * Returning false makes the reply handler arm a retry instead of entering the room.
     */
    protected abstract boolean parseGameConfig(byte[] protoData);


    /**
     * Called only after parseGameConfig succeeds; returning false likewise arms a retry.
     */
    protected abstract boolean parseGameState(byte[] protoData);
}
