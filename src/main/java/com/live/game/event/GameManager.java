/*
 * Holds the state of one game session for the host app and connects the app to the games. The app
 * binds a context and view group, passes user data through setGameInfo and room data through
 * setRoomState. setRoomState attaches a texture view and builds the game stage once the render
 * window reports its size. Games read that state back through the getters and report to the app
 * through the notify and request methods, each of which runs the app listener on the Activity's UI
 * thread. destroy() detaches the view and drops the singleton, so the next getInstance() starts
 * with empty state.
 */
package com.live.game.event;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.Toast;

import com.live.game.GameAppListener;
import com.live.game.GameInfo;
import com.live.game.GameResult;
import com.live.game.MCRole;
import com.live.game.games.MCGameId;
import com.live.game.games.fish.FishGameViewController;
import com.live.game.games.plane.PlaneGame;
import com.live.game.games.scene.GameSessionVC;
import com.live.game.games.sicbo.SicBoGame;
import com.live.game.games.slotmachine.SlotMachineGame;
import com.live.joystick.core.FocusState;
import com.live.joystick.core.RenderWindow;
import com.live.joystick.log.Log2;
import com.live.joystick.tween.TextureViewAttacher;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

/**
 * 游戏管理类，协调各模块
 */
public class GameManager {

    private static GameManager instance = null;
    /**
     * Weak references keep the session from holding the host Activity and its views alive; once
     * they are collected, lookups return null.
     */
    private WeakReference<Context> contextRef;
    private WeakReference<ViewGroup> viewGroupRef;

    private GameAppListener gameListener;

    private boolean initialized = false;
    /**
     * Read by GameBridge to decide whether a reply's command code is used as is or lowered by one.
     */
    private boolean socketConnected = false;
    private RenderWindow renderer = null;

    /**
     * Set together by setRoomState; until then the numbers are 0 and roomCode is null.
     */
    private int gameId, seat;
    private String roomCode;
    private long playerId, roundId, balance;

    private int maxFps = 10;

    public static GameManager getInstance() {
        if (instance == null) {
            synchronized (GameManager.class) {
                if (instance == null) {
                    instance = new GameManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must come before setRoomState, which needs the view group to attach the renderer.
     */
    public void bind(Context context, ViewGroup viewGroup) {
        this.contextRef = new WeakReference<>(context);
        this.viewGroupRef = new WeakReference<>(viewGroup);
    }

    public Context getContext() {
        return contextRef != null ? contextRef.get() : null;
    }

    public RenderWindow getRenderWindow() {
        return renderer;
    }

    public void setGameInfo(GameInfo info) {
        // A null info is ignored and the previous user data stays.
        if (info == null)
            return;
        userName = info.userName;
        userId = info.userId;
        avatarUrl = info.avatarUrl;
        nickname = info.nickname;
    }

    public void setListener(GameAppListener listener) {
        this.gameListener = listener;
    }

    public GameAppListener getListener() {
        return gameListener;
    }

    public void setSocketConnected(boolean connected) {
        socketConnected = connected;
    }

    public boolean isSocketConnected() {
        return socketConnected;
    }

    /**
     * Local mode answers game requests with the in-process server (logic.LocalServer) instead of
     * the IM socket. It starts from the system property "livegame.local".
     */
    private static boolean localMode = Boolean.getBoolean("livegame.local");

    public static void setLocalMode(boolean local) {
        localMode = local;
    }

    public boolean isLocalMode() {
        return localMode;
    }

    /**
     * The player of the room (playerId) is its anchor; everyone else is audience.
     */
    public int getRole() {
        // With userId 42 and playerId 42 this returns 1 (Anchor), and with playerId 7 it returns
        // 2. Before setGameInfo and setRoomState both ids are 0, so it returns Anchor.
        return userId == playerId ? MCRole.Anchor.code : MCRole.Audience.code;
    }

    /**
     * Key of the translation table: the bound context's language, "zh_CN" or "zh_TW" for Chinese.
     */
    public String getLanguage() {
        Context context = getContext();
        // The first locale of the bound context's configuration wins; with no bound context the
        // JVM default locale is used.
        Locale locale = context != null ? context.getResources().getConfiguration().getLocales().get(0) : Locale.getDefault();
        if ("zh".equals(locale.getLanguage())) {
            // Example: zh-CN gives "zh_CN", while zh-HK or zh-TW both give "zh_TW".
            return "CN".equals(locale.getCountry()) ? "zh_CN" : "zh_TW";
        }
        // Other languages give the bare code, so en-US gives "en".
        return locale.getLanguage();
    }

    public void setRoomState(int gameId, int seat, long playerId, long roundId, long balance, String code) {
        this.gameId = gameId;
        this.seat = seat;
        this.playerId = playerId;
        this.roundId = roundId;
        this.balance = balance;
        this.roomCode = code;

        // Each call sets up the texture view and renderer again from the stored gameId.
        setupRenderer();
    }

    public void destroy() {
        releaseResources();
    }

    private String userName;
    private long userId;
    private long score;
    private String avatarUrl;
    private String nickname;

    public void requestScoreUpdate() {
        Log2.debug("MCGameImpl", "App 要求更新银币数据");
        // Dispatch is synchronous, so NEED_UPDATE_SCORE handlers run on the calling thread before
        // this returns.
        EventBus.dispatch("NEED_UPDATE_SCORE");
    }

    private void releaseResources() {
        Log2.info("MCGameImpl", "releasing...");

        if (viewGroupRef != null) {
            ViewGroup viewGroup = viewGroupRef.get();
            if (viewGroup != null) {
                // Uses the same tag that setupRenderer attaches under.
                TextureViewAttacher.detachTextureView("LiveGame.JKGLTextureView", viewGroup);
            }
        }

        // Dropping the singleton discards all session state; localMode is static and keeps its
        // value.
        instance = null;

        Log2.info("MCGameImpl", "released");
        Log2.setPrinter(null);
    }

    /**
     * Maps gameId to the stage for that game. The code of MCGameId.Unknown gives GameSessionVC,
     * and any id not listed is logged and yields null, so nothing is presented.
     */
    private FocusState createGameLogic() {
        FocusState stage = null;
        if (gameId == MCGameId.Plane1004.code) {
            stage = new PlaneGame();
        } else if (gameId == MCGameId.SicBo1000.code) {
            stage = new SicBoGame();
        } else if (gameId == MCGameId.Fish1002.code) {
            stage = new FishGameViewController();
        } else if (gameId == MCGameId.Slots1007.code) {
            stage = new SlotMachineGame();
        } else if (gameId == MCGameId.Unknown.code) {
            stage = new GameSessionVC();
        } else {
            Log2.error("MCGameImpl", "unknown game id:", gameId);
            stage = null;
        }

        return stage;
    }

    private void setupRenderer() {
        // Without a bound view group, no renderer is set up and getRenderWindow() keeps its old
        // value, which is null on a fresh manager.
        ViewGroup name = viewGroupRef != null ? viewGroupRef.get() : null;
        if (name == null) {
            Log2.debug("MCGameImpl", "invalid view group");
            return;
        }

        // Example: Fish1002 runs at 30 fps in a 750 by 612 window, and CandySlots1012 runs at 60
        // fps in a 750 by 620 window.
        int maxFps = 30;
        if (gameId == MCGameId.NewFruit1006.code || gameId == MCGameId.CandySlots1012.code)
            maxFps = 60;

        int height = 620;
        if (gameId == MCGameId.Plane1004.code || gameId == MCGameId.Fish1002.code || gameId == MCGameId.Minion1008.code)
            height = 612;

        // Detaches under the tag that the attach below and releaseResources use, before attaching
        // anew.
        TextureViewAttacher.detachTextureView("LiveGame.JKGLTextureView", name);
        renderer = TextureViewAttacher.attachTextureView("LiveGame.JKGLTextureView", name, 750, height).getRenderer();

        renderer.paused = false;
        // Copied into a final local so the anonymous listener can capture it; the rate is applied
        // only when the window reports a resize.
        final int fps = maxFps;
        renderer.setResizeListener(new RenderWindow.ResizeListener() {

            @Override
            public void onResize() {
                renderer.setFps(fps);
                // A new stage is built and presented on every resize callback.
                FocusState stage = createGameLogic();
                if (stage == null) {
                    return;
                }

                stage.present();
            }
        });
    }

    public long getScore() {
        return score;
    }

    public String getUserName() {
        return userName;
    }

    public int getGameId(){
        return gameId;
    }

    public int getSeat() {
        return seat;
    }

    public long getPlayerId() {
        return playerId;
    }

    public long getRoundId() {
        return roundId;
    }

    public long getBalance() {
        return balance;
    }

    public long getUserId() {
        return userId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Stored before dispatching, so SCORE_UPDATED handlers see the new value through getScore().
     * It is the balance too, which the games check bets against through getBalance().
     */
    public void setScore(long score) {
        this.score = score;
        this.balance = score;
        // Handlers run synchronously on the caller's thread before setScore returns.
        EventBus.dispatch("SCORE_UPDATED");
    }

    private String getPrefsName() {
        // Example: gameId 1004 gives "livegame-1004"; Locale.ENGLISH keeps the digits ASCII
        // whatever the default locale is.
        return String.format(Locale.ENGLISH, "livegame-%d", gameId);
    }

    public SharedPreferences getPreferences() {
        if (contextRef != null) {
            Context context = contextRef.get();
            if (context != null) {
                return context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
            }
        }

        // Null when nothing is bound or the context has been collected, so callers must check.
        return null;
    }

    public void showToastRes(int id) {
        if (contextRef == null || contextRef.get() == null)
            return;

        Resources resources = contextRef.get().getResources();
        if (resources == null)
            return;

        showToast(resources.getString(id));
    }

    public void showToast(final String msg) {
        if (msg == null || msg.length() == 0)
            return;

        if (contextRef != null && contextRef.get() != null) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(contextRef.get(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void runOnUi(final Runnable runnable) {
        // A context that is not an Activity, or one that has been collected, means the runnable is
        // dropped silently; every notify and request call, and showToast, then does nothing.
        if (contextRef == null || !(contextRef.get() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) contextRef.get();
        activity.runOnUiThread(runnable);
    }

    public void notifyStartResult(final int result) {
        // The listener is captured now, but roundId is read when the UI thread runs the task, so a
        // setRoomState in between changes the reported round.
        final GameAppListener listener = getListener();
        if (listener == null)
            return;

        runOnUi(new Runnable() {
            @Override
            public void run() {
                // The error code is always empty here.
                listener.onGameStartResult(roundId, result, "");
            }
        });
    }

    public void notifyRoundResult(final int result, final long amount, final long total, final int seat,
            final int cards) {
        final GameAppListener listener = getListener();
        if (listener == null)
            return;

        runOnUi(new Runnable() {
            @Override
            public void run() {
                // Sends start, bet and end in that order. The bet callback gets result as its
                // gameId, amount as its balance and cards as its result. The end callback gets
                // seat as gemCost, total as balance and a null GameResult.
                listener.onGameSingleStart(roundId);
                listener.onGameBetResult(roundId, result, amount, cards);
                listener.onGameSingleEnd(roundId, seat, total, null);
            }
        });
    }

    public void notifyBetSettled(final int total, final int cards) {
        final GameAppListener listener = getListener();
        if (listener == null)
            return;

        runOnUi(new Runnable() {
            @Override
            public void run() {
                // The bet callback gets total as its gameId, the current score as its balance and
                // cards as its result. The end callback reports gemCost 0 and the score read on
                // the UI thread.
                listener.onGameSingleStart(roundId);
                listener.onGameBetResult(roundId, total, score, cards);
                listener.onGameSingleEnd(roundId, 0, score, null);
            }
        });
    }

    public void notifySingleStart() {
        final GameAppListener listener = getListener();
        if (listener == null)
            return;

        runOnUi(new Runnable() {
            @Override
            public void run() {
                listener.onGameSingleStart(roundId);
            }
        });
    }

    public void notifyGameInfo(final int gameInfo) {
        final GameAppListener listener = getListener();
        if (listener == null)
            return;

        runOnUi(new Runnable() {
            @Override
            public void run() {
                listener.onGameInfo(gameInfo);
            }
        });
    }

    public void notifyMusicChange(final boolean on) {
        final GameAppListener listener = getListener();
        if (listener == null)
            return;

        runOnUi(new Runnable() {
            @Override
            public void run() {
                listener.onGameMusicChange(on);
            }
        });
    }

    public void notifyGameEnd() {
        final GameAppListener listener = getListener();
        if (listener == null)
            return;

        runOnUi(new Runnable() {
            @Override
            public void run() {
                listener.onGameEnd();
            }
        });
    }


    /**
     * type is narrowed to int for gameId. A null code is reported as 0.
     */
    public void notifyBetResult(final long type, final long value, final Integer cards) {
        final GameAppListener listener = getListener();
        if (listener == null)
            return;

        runOnUi(new Runnable() {
            @Override
            public void run() {
                // Narrowing keeps the low 32 bits, so a type of 4294967301 arrives as 5.
                listener.onGameBetResult(roundId, (int) type, value, cards == null ? 0 : cards);
            }
        });
    }

    public void notifySingleEnd(final long total, final long seat, final GameResult result) {
        final GameAppListener listener = getListener();
        if (listener == null)
            return;

        runOnUi(new Runnable() {
            @Override
            public void run() {
                // total is passed as gemCost and seat as balance.
                listener.onGameSingleEnd(roundId, total, seat, result);
            }
        });
    }

    public void notifyHistory(final List<Integer> item) {
        final GameAppListener listener = getListener();
        if (listener == null)
            return;

        runOnUi(new Runnable() {
            @Override
            public void run() {
                // Round and game ids are read on the UI thread, when the task runs.
                listener.onGameHistory(getRoundId(), getGameId(), item);
            }
        });
    }

    public void requestCoinExchange() {
        // Logged even when no listener is set.
        Log2.debug("MCGameImpl", "request exchange silver coin");
        final GameAppListener listener = getListener();
        if (listener == null)
            return;

        runOnUi(new Runnable() {
            @Override
            public void run() {
                listener.onGameCoinExchange(roundId);
                // Logged after the app's callback returns.
                Log2.debug("MCGameImpl", "silver coin exchange invoked");
            }
        });
    }

    public void requestUserProfile(final long hostId){
        final GameAppListener listener = getListener();
        if (listener == null)
            return;

        runOnUi(new Runnable() {
            @Override
            public void run() {
                // hostId is handed to the app as the user whose profile to show.
                listener.onRequestGameUserProfileDialog(hostId);
            }
        });

    }
}
