/*
 * Base for game controllers that are entered and exited as focus states and that receive game
 * network replies. Entering loads shared i18n strings and, on the first entry while inactive,
 * calls onActivate and installs a bridge listener that parses incoming channel bytes into a
 * NetworkMessage; exit or dispose call onLeave and clear the active flag. onResponse turns
 * heartbeat, enter, bet and balance replies into GameManager notifications and score updates.
 * Heartbeat failures counted here lead to onReconnect and a RECONNECT event.
 */
package com.live.game.games;

import android.content.Context;

import com.cloud.im.util.LogUtils;
import com.live.GameBridge;
import com.live.game.event.EventBus;
import com.live.game.event.GameManager;
import com.live.game.model.bean.BetBatchResult;
import com.live.game.model.bean.BetResultReply;
import com.live.game.model.bean.GameChannel;
import com.live.game.model.bean.QueryBalanceRsp;
import com.live.game.model.convert.CommonConverter;
import com.live.game.network.ChannelMessageParser;
import com.live.game.network.GameNetworkApi;
import com.live.game.network.MCCmd;
import com.live.game.network.MCGameError;
import com.live.game.network.MCStatusCode;
import com.live.game.network.NetworkCallback;
import com.live.game.network.NetworkListener;
import com.live.game.network.NetworkMessage;
import com.live.joystick.core.FocusState;
import com.live.joystick.core.I18nService;
import com.live.joystick.core.RenderWindow;
import com.live.joystick.log.Log2;
import com.live.joystick.tween.AssetLoader;

public abstract class BaseGameController extends FocusState implements NetworkListener {
    /**
     * 当前控制器是否为活动状态
     */
    private boolean active;
    /**
     * Count of consecutive failed heartbeat replies; a successful reply sets it back to zero and
     * reaching 2 starts reconnection.
     */
    protected int heartbeatFailures;
    /**
     * Gates sendHeartbeat; it is cleared when reconnection starts, and nothing in this class sets
     * it back to true.
     */
    protected boolean heartbeatEnabled;
    /**
     * When false, bet replies are still processed and the score still updated, but results and
     * statuses are not forwarded to GameManager.
     */
    private boolean sendEnabled = true;

    protected void setSendEnabled(boolean enable) {
        this.sendEnabled = enable;
    }

    public float getScreenWidth() {
        RenderWindow renderWindow = RenderWindow.currentWindow();
        if (renderWindow != null) {
            return renderWindow.getViewWidth();
        }
        return 0;
    }

    public float getScreenHeight() {
        RenderWindow renderWindow = RenderWindow.currentWindow();
        if (renderWindow != null) {
            return renderWindow.getViewHeight();
        }
        return 0;
    }

    public Context getContext() {
        return GameManager.getInstance().getContext();
    }

    @Override
    public void onEnter() {
        RenderWindow renderWindow = RenderWindow.currentWindow();
        if (renderWindow != null) {
            I18nService i18n = (I18nService) renderWindow.getService("SERVICE_I18N");
            if (i18n != null) {
                // Reads the shared language file through the app context and loads it into the
                // i18n service on every entry, even when the controller is already active.
                String json = AssetLoader.readText(getContext(), "shared/lang/i18n.json");
                i18n.loadStrings(json);
            }
        }
        // Activation and listener setup run only on the move from inactive to active, so repeated
        // onEnter calls neither call onActivate twice nor replace the bridge listener.
        if (!active) {
            onActivate();
            GameBridge.getInstance().setListener(new NetworkCallback(this) {
                @Override
                public void onSuccess(int code, byte[] message) {
                    // After the base callback handling, the raw bytes are decoded into a game
                    // channel message, mapped for the current game id into a NetworkMessage, and
                    // passed on with the same code.
                    super.onSuccess(code, message);
                    GameChannel reply = CommonConverter.parseGameMessage(message);
                    NetworkMessage networkMessage = ChannelMessageParser.parseChannelMessage(GameManager.getInstance().getGameId(), reply);
                    deliverMessage(code, networkMessage);
                }
            });
        }
        active = true;
    }

    @Override
    public void onExit() {
        // onLeave runs only if the controller was active, keeping it paired with one onActivate.
        if (active) {
            onLeave();
        }
        active = false;
    }

    @Override
    public void dispose() {
        super.dispose();
        // Disposing an active controller also runs onLeave, after the base disposal.
        if (active) onLeave();
        active = false;
    }

    //region 心跳相关操作
    protected void sendHeartbeat() {
        if (!heartbeatEnabled) return;
        //每隔20秒发送一次心跳包
        long now = System.currentTimeMillis();
        // The gap is measured from the send time reported by the network API; for example a last
        // send 15 s ago skips this call, 21 s ago sends one.
        if (now - GameNetworkApi.getLastSendTime() >= 20000) {
            GameNetworkApi.sendHeartbeat(this, GameManager.getInstance().getGameId(), GameManager.getInstance().getPlayerId(), GameManager.getInstance().getBalance());
        }
    }

    private void onHeartbeatFailed() {
        heartbeatFailures++;
        Log2.warn("BaseGameViewController", "heartbeat failed for:", heartbeatFailures);
        // The first failure only logs; the second consecutive one disables heartbeats, calls
        // onReconnect, then broadcasts RECONNECT.
        if (heartbeatFailures >= 2) {
            Log2.warn("BaseGameViewController", "heartbeat failed for", heartbeatFailures, "times, trigger reconnect logic");
            heartbeatEnabled = false;
            onReconnect();
            //触发重连
            EventBus.dispatch("RECONNECT");
        }
    }
    //endregion

    protected abstract void onReconnect();

    protected abstract void resetState();

    /**
     * Forwards a round result only when sending is enabled; callers pass the score held before the
     * reply as the second argument.
     */
    private void reportBetResult(long bet, long score, long balance, int bonusId, int error) {
        if (sendEnabled)
            GameManager.getInstance().notifyRoundResult((int) bet, score, balance, bonusId, error);
    }

    /**
     * Reports a settlement status; callers here pass 0 as the balance for failed bets.
     */
    private void reportStatus(long balance, int status) {
        if (sendEnabled)
            GameManager.getInstance().notifyBetSettled((int) balance, status);
    }

    protected abstract void onActivate();

    protected abstract void onLeave();

    @Override
    public void onResponse(int code, NetworkMessage message) {
        LogUtils.debug("game controller","onNetworkMsg: " + MCCmd.valueOf(code));
        // A heartbeat reply with the success flag resets the failure count; a null or unflagged
        // reply counts as one failure.
        if (code == MCCmd.kLiveGameHeartbeatReq.code) {
            if (message != null && message.flag) {
                heartbeatFailures = 0;
            } else {
                onHeartbeatFailed();
            }
        } else if (code == MCCmd.kEnterGameReq.code || code == MCCmd.kCreateGameRoomReq.code) {
            if (message != null && message.flag) {
                GameManager.getInstance().notifyStartResult(MCStatusCode.Ok.code);
            } else {
                // A null message maps to GameConnectionFailure; an unflagged message passes its
                // own code through.
                if (null == message) {
                    GameManager.getInstance().notifyStartResult(MCStatusCode.GameConnectionFailure.code);
                } else {
                    GameManager.getInstance().notifyStartResult(message.code);
                }

            }
        } else if (code == MCCmd.kSimpleBetReq.code) {
            // Only a flagged reply carrying a BetResultReply is used; if its error field is not Ok
            // nothing is reported and the score stays unchanged.
            if (null != message && message.flag && message.data instanceof BetResultReply) {
                BetResultReply reply = (BetResultReply) message.data;
                if (reply.error == MCGameError.Ok.code) {
                    // The score is read before setScore so the report carries both the old score
                    // and the new balance, e.g. old 500 and new 450.
                    long prevBalance = GameManager.getInstance().getScore();
                    long balance = reply.balance;
                    if (balance <= 0) {
                        Log2.warn("BaseGameViewController", "BaseGameVC.onSimpleBetRsp: balance:", reply);
                    }
                    reportBetResult(reply.bet, prevBalance, balance, (int) reply.bonusPoint, MCStatusCode.Ok.code);
                    GameManager.getInstance().setScore(reply.balance);
                }
            } else {
                // Without a usable reply the status defaults to Unknown unless the message carries
                // a nonzero code; a null message reports Unknown, a message with code 5 reports 5.
                int status = MCStatusCode.Unknown.code;
                if (message != null && message.code != 0) {
                    status = message.code;
                }
                reportStatus(0, status);
            }
        } else if (code == MCCmd.kMultiBetReq.code) {
            // Same handling as the single bet, for a batch reply of type BetBatchResult.
            if (null != message && message.flag && message.data instanceof BetBatchResult) {
                BetBatchResult reply = (BetBatchResult) message.data;
                if (reply.error == MCGameError.Ok.code) {
                    long prevBalance = GameManager.getInstance().getScore();
                    long balance = reply.balance;
                    if (balance <= 0) {
                        Log2.warn("BaseGameViewController", "BaseGameVC.onMultipleBetRsp: balance:", reply);
                    }
                    reportBetResult(reply.bet, prevBalance, balance, (int) reply.bonusPoint, MCStatusCode.Ok.code);
                    GameManager.getInstance().setScore(reply.balance);
                }
            } else {
                int status = MCStatusCode.Unknown.code;
                if (message != null && message.code != 0) {
                    status = message.code;
                }
                reportStatus(0, status);
            }
        } else if (code == MCCmd.kGameQueryBalanceReq.code) {
            Log2.debug("BaseGameViewController","收到查询余额请求响应:", message);
            if (message != null && message.flag) {
                // The data is cast straight to QueryBalanceRsp and its balance becomes the new
                // GameManager score.
                QueryBalanceRsp rsp = (QueryBalanceRsp) message.data;
                Log2.debug("BaseGameViewController","查询余额请求成功:", rsp.balance);
                GameManager.getInstance().setScore(rsp.balance);
            } else {
                Log2.error("BaseGameViewController","查询余额请求失败");
            }
        }
    }

}
