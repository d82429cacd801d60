package com.live.joystick.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.live.game.BitmapCallback;
import com.live.game.GameAppListener;
import com.live.game.GameInfo;
import com.live.game.GameResult;
import com.live.game.event.GameManager;

import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * A voice room hosting one game in local mode for the tests: the room's container, the app's
 * listener (recording what the game reports), and touches on the game's view. Needs the shadows
 * of HeadlessGl.
 */
public class GameHost implements GameAppListener {
    public static final long USER = 7;
    /** {gameId argument, balance, result} of each onGameBetResult. */
    public final List<long[]> betResults = new CopyOnWriteArrayList<>();
    /** {gemCost, balance} of each onGameSingleEnd. */
    public final List<long[]> singleEnds = new CopyOnWriteArrayList<>();
    public final List<Integer> startResults = new CopyOnWriteArrayList<>();
    public volatile int singleStarts;
    private final FrameLayout room;

    public GameHost(int gameId) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        room = new FrameLayout(activity);
        activity.setContentView(room, new ViewGroup.LayoutParams(750, 620));
        GameManager.setLocalMode(true);
        GameManager manager = GameManager.getInstance();
        manager.bind(activity, room);
        GameInfo info = new GameInfo();
        info.userId = USER;
        info.userName = "tester";
        manager.setGameInfo(info);
        manager.setListener(this);
        manager.setSocketConnected(true);
        manager.setRoomState(gameId, 0, USER, 1, 100000, "room");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while the game's threads work, for up to about the given seconds. */
    public void waitUntil(BooleanSupplier done, int seconds) {
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i > seconds * 20) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger pressed and lifted at x, y of the 750-wide game view. */
    public void tap(float x, float y) {
        JKGLTextureView view = (JKGLTextureView) room.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The first node of the type in the game's scene that passes the test, or null. */
    public <T extends Node> T find(Class<T> type, Predicate<T> test) {
        FocusState scene = GameManager.getInstance().getRenderWindow().topScene();
        return scene == null ? null : find(scene.getScene(), type, test);
    }

    private static <T extends Node> T find(Node node, Class<T> type, Predicate<T> test) {
        if (type.isInstance(node) && test.test(type.cast(node))) return type.cast(node);
        for (Node child : node.children) {
            T found = find(child, type, test);
            if (found != null) return found;
        }
        return null;
    }

    public void close() {
        GameManager.getInstance().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void onGameStartResult(long roundId, int result, String errorCode) {
        startResults.add(result);
    }

    @Override
    public void onGameSingleStart(long roundId) {
        singleStarts++;
    }

    @Override
    public void onGameBetResult(long roundId, int gameId, long balance, int result) {
        betResults.add(new long[]{gameId, balance, result});
    }

    @Override
    public void onGameInfo(int state) {
    }

    @Override
    public void onGameSingleEnd(long roundId, long gemCost, long balance, GameResult result) {
        singleEnds.add(new long[]{gemCost, balance});
    }

    @Override
    public void onGameEnd() {
    }

    @Override
    public void onGameMusicChange(boolean sound) {
    }

    @Override
    public void onGameHistory(long roundId, int gameId, List<Integer> items) {
    }

    @Override
    public void onGameCoinExchange(long roundId) {
    }

    @Override
    public void onRequestImage(String name, BitmapCallback callback) {
    }

    @Override
    public boolean onGameGetSocketState() {
        return true;
    }

    @Override
    public void onRequestGameUserProfileDialog(long userId) {
    }
}
