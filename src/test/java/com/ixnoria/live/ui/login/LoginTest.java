/*
 * Drives the login screen against a local API server that is started before each test and stopped
 * after, with the app's API address pointed at it. The terms link, the device sign-in and the two
 * social sign-ins are clicked. Results are read from the activities the app starts, from the saved
 * session and from toasts. The helpers await and awaitStarted let the server's answers, which come
 * on its own threads, reach the main looper before any assertion runs.
 */
package com.ixnoria.live.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixnoria.live.R;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.server.ApiServer;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.login.activity.LoginActivity;
import com.ixnoria.live.ui.register.activity.RegisterFirstNameActivity;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.widget.WebViewManager;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Sign-in from the login screen, against the local API server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer().start();
        // Set before any screen is built, so each request a test causes goes to this server.
        UserManager.getInstance().setApiUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Waits (on the main looper) until the condition holds: the answers come from the server's threads. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of a 10 ms sleep plus 10 ms of looper time, about 10 s of wall time in
        // all. The condition is checked once more after the loop, so a success in the last round
        // still passes and anything else fails with "timed out".
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static Intent awaitStarted() throws InterruptedException {
        // peek leaves the intent queued while waiting; getNextStartedActivity then takes it off
        // the queue, so successive calls return the started activities in order.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The terms open in the in-app browser. An unknown device goes to registration; once the
     * device has a user it signs in and goes home.
     */
    @Test
    public void deviceLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.term_of_service).performClick();
        assertEquals(WebViewManager.class.getName(), awaitStarted().getComponent().getClassName());

        login.findViewById(R.id.tv_device_btn).performClick();
        assertEquals(RegisterFirstNameActivity.class.getName(), awaitStarted().getComponent().getClassName());

        // The user is created under the same device id the screen reads, so the second device tap
        // finds this user and signs in instead of registering.
        String deviceId = ScreenUtils.getDeviceId(login);
        Record user = server.store.createUser(3, deviceId, new Record().with("userName", "Anna"));
        login.findViewById(R.id.tv_device_btn).performClick();
        assertEquals(HomeActivity.class.getName(), awaitStarted().getComponent().getClassName());
        // The session is saved: the signed-in user is the one just created, and a non-empty token
        // is stored.
        assertEquals(user.getLong("userId"), UserManager.getInstance().getUserInfo().getUserId());
        assertFalse(UserManager.getInstance().getToken().isEmpty());
        assertTrue(login.isFinishing());
    }

    /** Without a Facebook or Google account on the device both sign-ins end on the failure path. */
    @Test
    public void socialSignInFails() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_facebook_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The Facebook failure is seen only through the event name recorded on MobclickAgent's
        // EVENTS.
        assertTrue(MobclickAgent.EVENTS.contains("login_facebook_cancle_log"));

        login.findViewById(R.id.img_google_btn).performClick();
        // The Google button starts an activity for result; answering it with RESULT_CANCELED and
        // no data must show the service error toast and leave the login screen open.
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        assertNotNull(signIn);
        shadowOf(login).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals(login.getString(R.string.service_error), toast.getText().toString());
        assertFalse(login.isFinishing());
    }
}
