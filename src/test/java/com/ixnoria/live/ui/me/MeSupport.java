package com.ixnoria.live.ui.me;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.server.ApiServer;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.me.bean.UserDetail;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The local API server with a signed-in user (saved as the app's session), for the Me-tab tests. */
public class MeSupport {
    public final ApiServer server;
    public final Record user;

    /**
     * Each instance starts its own server, which the caller must stop. The user's name is always
     * set to Anna.
     */
    public MeSupport(Record fields) throws IOException {
        server = new ApiServer().start();
        UserManager.getInstance().setApiUrl(server.baseUrl());
        UserManager.getInstance().setUploadUrl(server.baseUrl());
        user = server.store.createUser(3, "me-device", fields.with("userName", "Anna"));
        // The token and user info are stored as the app's session, so screens open already signed
        // in.
        UserManager.getInstance().setToken(server.store.openSession(user.getLong("userId")));
        // A JSON round trip fills the app's UserDetail from the record's fields.
        UserManager.getInstance().setUserInfo(new Gson().fromJson(new Gson().toJson(user), UserDetail.class));
    }

    /** Runs the main looper until the condition holds (answers come from the server's threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds, before "timed out".
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The next activity the app started (waits for it). */
    public static Intent started() throws InterruptedException {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
