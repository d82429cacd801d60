/*
 * Builds a complete room-and-game session against local servers in a fixed order. It seeds the API
 * store with the signed-in user's diamonds, an owner user and a voice room, then starts the IM
 * server and connects to it. Next it runs the splash start, turns on local game mode, opens the
 * room and picks the game from the picker. Only then does it take over GameManager's listener,
 * recording callbacks into lists and forwarding each one to the listener it replaced. Tests drive
 * it with waitUntil, tap and find, and must call close to tear everything down.
 */
package com.live.joystick.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.IMClient;
import com.cloud.im.IMConfig;
import com.cloud.im.model.IMConversation;
import com.ixnoria.live.R;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.SplashActivity;
import com.ixnoria.live.ui.audio.AudioRoomActivity;
import com.ixnoria.live.ui.audio.game.GameSelectorDialog;
import com.ixnoria.live.ui.audio.model.AudioGame;
import com.ixnoria.live.ui.me.MeSupport;
import com.ixnoria.server.im.ImServer;
import com.live.game.BitmapCallback;
import com.live.game.GameAppListener;
import com.live.game.GameResult;
import com.live.game.event.GameManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * A signed-in user in a voice room of the local API server who opens a game from the room's game
 * picker (local mode), as the app joins it; it records what the game reports and hands each call
 * on to the room's listener. Touches go to the game's view. Needs the shadows of HeadlessGl.
 */
public class GameHost implements GameAppListener {
    /**
     * Starting diamond balance of the signed-in user.
     */
    private static final int DIAMONDS = 100000;
    /** {gameId argument, balance, result} of each onGameBetResult. */
    public final List<long[]> betResults = new CopyOnWriteArrayList<>();
    /** {gemCost, balance} of each onGameSingleEnd. */
    public final List<long[]> singleEnds = new CopyOnWriteArrayList<>();
    /**
     * Result code of each onGameStartResult; tests wait for a 0 here.
     */
    public final List<Integer> startResults = new CopyOnWriteArrayList<>();
    /** The game ids that the room's game picker offered, in its order. */
    public final List<Integer> offered = new CopyOnWriteArrayList<>();
    /**
     * Count of onGameSingleStart calls; volatile so the test thread sees updates.
     */
    public volatile int singleStarts;
    public final AudioRoomActivity room;
    private final MeSupport me;
    private final ImServer im;
    private final GameAppListener app;

    public GameHost(int gameId) throws Exception {
        me = new MeSupport(new Record().with("diamond", DIAMONDS));
        // The room belongs to this second user, not to the signed-in one.
        Record owner = me.server.store.createUser(3, "host-device", new Record().with("userName", "Host"));
        long roomId = me.server.store.nextId();
        me.server.store.list("voiceRoom").add(new Record().with("id", roomId).with("userId", owner.getLong("userId"))
                .with("name", "Room").with("roomType", 1).with("status", 1));
        im = ImServer.start();
        IMConfig.builder().apiBaseUrl(im.apiBaseUrl());
        IMConversation user = new IMConversation();
        user.setUserId(me.user.getLong("userId"));
        user.setToken("token");
        IMClient.getInstance().connect(user, null, null);
        // Polls for up to about 10 s: 200 checks of 50 ms each.
        waitUntil(() -> IMClient.getInstance().isSocketConnected(), 10);
        Robolectric.buildActivity(SplashActivity.class).setup();   // the app's start applies its remote config
        // Set before the room opens, so the game picked below starts in local mode.
        GameManager.setLocalMode(true);
        room = Robolectric.buildActivity(AudioRoomActivity.class,
                AudioRoomActivity.getStartIntent(RuntimeEnvironment.getApplication(), roomId, 1)).setup().get();
        // Lets the room's posted work finish before the game button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        room.findViewById(R.id.svg_game).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // get() throws if no GameSelectorDialog was opened by the click.
        RecyclerView games = room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GameSelectorDialog).findFirst().get().requireView().findViewById(R.id.recycler);
        for (int i = 0; i < games.getAdapter().getItemCount(); i++) {
            // Holder lookup gives null for a position that is not laid out, which would fail only
            // for the matching item. Every offered id is recorded, and an id that is not offered
            // causes no click and no error.
            RecyclerView.ViewHolder item = games.findViewHolderForAdapterPosition(i);
            offered.add(((AudioGame) ((BaseQuickAdapter<?, ?>) games.getAdapter()).getData().get(i)).getGameId());
            if (offered.get(i) == gameId) {
                item.itemView.performClick();
            }
        }
        // Whatever listener is installed at this point keeps receiving every callback, so the room
        // behaves as it would without the host.
        app = GameManager.getInstance().getListener();
        GameManager.getInstance().setListener(this);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while the game's threads work, for up to about the given seconds. */
    public void waitUntil(BooleanSupplier done, int seconds) {
        // The condition is checked before each round. With seconds = 10, the loop throws once i
        // reaches 201, after about 200 sleeps of 50 ms.
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i > seconds * 20) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle, so main-thread work posted by the step that met the condition still runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger pressed and lifted at x, y of the 750-wide game view. */
    public void tap(float x, float y) {
        ViewGroup area = room.findViewById(R.id.rl_game);
        JKGLTextureView view = (JKGLTextureView) area.getChildAt(0);
        RenderWindow window = view.getRenderer();
        // Converts game coordinates to view pixels. The renderer's view width is the game's width.
        // On a 1080-pixel-wide view, x = 637 becomes 637 * 1080 / 750 ≈ 917.3.
        x = x * view.getWidth() / window.getViewWidth();
        y = y * view.getHeight() / window.getViewHeight();
        long now = SystemClock.uptimeMillis();
        // Down and up arrive at the same point, with the up event stamped 50 ms after the down.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The first node of the type in the game's scene that passes the test, or null. */
    public <T extends Node> T find(Class<T> type, Predicate<T> test) {
        // Null before any scene is on top.
        FocusState scene = GameManager.getInstance().getRenderWindow().topScene();
        return scene == null ? null : find(scene.getScene(), type, test);
    }

    private static <T extends Node> T find(Node node, Class<T> type, Predicate<T> test) {
        // Depth-first search in pre-order: a node is tested before its children, and children in
        // their list order.
        if (type.isInstance(node) && test.test(type.cast(node))) return type.cast(node);
        for (Node child : node.children) {
            T found = find(child, type, test);
            if (found != null) return found;
        }
        return null;
    }

    public void close() {
        // The game is destroyed first and the looper idled so its teardown runs. Only after that
        // are IM and both servers shut down.
        GameManager.getInstance().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        IMClient.getInstance().logout();
        im.stop();
        me.server.stop();
    }

    @Override
    public void onGameStartResult(long roundId, int result, String errorCode) {
        startResults.add(result);
        app.onGameStartResult(roundId, result, errorCode);
    }

    @Override
    public void onGameSingleStart(long roundId) {
        singleStarts++;
        app.onGameSingleStart(roundId);
    }

    @Override
    public void onGameBetResult(long roundId, int gameId, long balance, int result) {
        betResults.add(new long[]{gameId, balance, result});
        app.onGameBetResult(roundId, gameId, balance, result);
    }

    @Override
    public void onGameInfo(int state) {
        app.onGameInfo(state);
    }

    @Override
    public void onGameSingleEnd(long roundId, long gemCost, long balance, GameResult result) {
        singleEnds.add(new long[]{gemCost, balance});
        app.onGameSingleEnd(roundId, gemCost, balance, result);
    }

    @Override
    public void onGameEnd() {
        app.onGameEnd();
    }

    @Override
    public void onGameMusicChange(boolean sound) {
        app.onGameMusicChange(sound);
    }

    @Override
    public void onGameHistory(long roundId, int gameId, List<Integer> items) {
        app.onGameHistory(roundId, gameId, items);
    }

    @Override
    public void onGameCoinExchange(long roundId) {
        app.onGameCoinExchange(roundId);
    }

    @Override
    public void onRequestImage(String name, BitmapCallback callback) {
        app.onRequestImage(name, callback);
    }

    @Override
    public boolean onGameGetSocketState() {
        return app.onGameGetSocketState();
    }

    @Override
    public void onRequestGameUserProfileDialog(long userId) {
        app.onRequestGameUserProfileDialog(userId);
    }
}
