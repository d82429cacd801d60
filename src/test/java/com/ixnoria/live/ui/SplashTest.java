/*
 * Checks where the launch screen leads, with a fresh local API server started before each test and
 * its base URL handed to the user manager. startSplash builds the splash activity, sleeps briefly
 * on the test thread and then idles the main looper, so work posted by the screen, including
 * delayed navigation, has run before the started intent is read. The banner test signs in through
 * the app's own API client first, so a token and user are saved before the splash decides where to
 * go. The language test runs the application's own setup directly instead of a screen.
 */
package com.ixnoria.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.server.ApiServer;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.login.activity.LoginActivity;
import com.ixnoria.live.ui.register.bean.RegisterBean;
import com.ixnoria.live.util.LanguageSettings;
import com.ixnoria.stats.StatsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Locale;

/** The launcher: no session goes to the login; a saved session goes home, past the server's splash banner. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Started before and stopped after each test, so stored users and splash records never carry
     * over between tests.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer().start();
        // Set before any screen is built so that its requests reach this server.
        UserManager.getInstance().setApiUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private SplashActivity startSplash() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The real sleep gives other threads, such as network work against the local server, time
        // to post their results to the main looper; idling the looper alone would not wait for
        // them.
        Thread.sleep(300);
        // Advances the paused main looper's clock by five seconds, running delayed tasks such as a
        // timed move to the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return splash;
    }

    @Test
    public void freshInstallOpensLogin() throws Exception {
        SplashActivity splash = startSplash();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // isFinishing shows that the splash called finish after starting the next screen.
        assertTrue(splash.isFinishing());
    }

    /** A process start on a device that reports no language runs the whole app setup and keeps following the system. */
    @Test
    public void startWithoutDeviceLanguageSetsUpStats() {
        Locale device = Locale.getDefault();
        // Language choice 10 is stored first; the last assertion checks that onCreate leaves it
        // unchanged when the device reports no language.
        LanguageSettings.getInstance(RuntimeEnvironment.getApplication()).setLanguageSelect(10);
        StatsManager.getInstance().setErrorListener(null);
        try {
            // Locale.ROOT has an empty language, so the device appears to report none; the finally
            // block restores the real default so later tests are not affected.
            Locale.setDefault(Locale.ROOT);
            ((SocialApplication) RuntimeEnvironment.getApplication()).onCreate();
        } finally {
            Locale.setDefault(device);
        }
        assertNotNull(StatsManager.getInstance().getFailListener());
        assertEquals(10, LanguageSettings.getInstance(RuntimeEnvironment.getApplication()).getLanguageSelect());
    }

    @Test
    public void savedSessionOpensHomeAfterBanner() throws Exception {
        // Creates user 3 on device device-1 and logs in through the app's own API client, so the
        // token and user saved below are ones the server accepts.
        server.store.createUser(3, "device-1", new Record().with("userName", "Anna"));
        BaseResponse<RegisterBean> login = ApiClient.getApi()
                .requestLogin("device-1", 3, "n", System.currentTimeMillis()).blockingFirst();
        UserManager.getInstance().setToken(login.getData().getToken());
        UserManager.getInstance().setUserInfo(login.getData().getUser());
        // A splash record with status 1, an image, an empty url and expressionTime 2, which the
        // first launch is expected to store.
        server.store.list("splash").add(new Record().with("status", 1).with("image", "file:///banner.png")
                .with("url", "").with("expressionTime", 2));

        // The first launch goes home and stores the banner info fetched from the server.
        Intent home = shadowOf(startSplash()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("file:///banner.png", UserManager.getInstance().getSplashBannerInfo().getImage());

        // A second launch, built without the sleep of startSplash, shows the stored banner at
        // once.
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, second.findViewById(com.ixnoria.live.R.id.img_banner).getVisibility());
        // With expressionTime 2, nothing has started after one second; after two more seconds the
        // home screen has.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(null, shadowOf(second).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(HomeActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
