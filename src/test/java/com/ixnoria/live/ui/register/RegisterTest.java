/*
 * Drives the whole sign-up as a user would, against a local ApiServer that each test starts and
 * stops. A device login opens the name screen, and each screen's continue starts the next, which
 * the test then builds from the started intent. After the last screen it reads the server's user
 * record to check what was saved, then starts the splash again to check that it goes home.
 * UserManager and MeInfo are singletons that the tests set before building any screen, so their
 * values carry from screen to screen.
 */
package com.ixnoria.live.ui.register;

import static com.ixnoria.live.ui.login.LoginTest.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnoria.live.R;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.server.ApiServer;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.SplashActivity;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.location.LocationActivity;
import com.ixnoria.live.ui.me.bean.MeInfo;
import com.ixnoria.live.ui.login.activity.LoginActivity;
import com.ixnoria.live.ui.register.activity.RegisterBirthdayActivity;
import com.ixnoria.live.ui.register.activity.RegisterEmailActivity;
import com.ixnoria.live.ui.register.activity.RegisterFirstNameActivity;
import com.ixnoria.live.ui.register.activity.RegisterGenderActivity;
import com.ixnoria.live.util.ScreenUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;


/**
 * A new user signs up: name, email, gender, age, the location screen, then home; the server keeps what was entered,
 * and the next start goes home.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * A fresh local server for each test; the screens reach it only through the API URL set in
     * startServer.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // The API URL must point at this server before any activity is built, or the screens'
        // requests would go elsewhere.
        server = new ApiServer().start();
        UserManager.getInstance().setApiUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        // JUnit runs this after each test, whether it passed or failed, so no server outlives its
        // test.
        server.stop();
    }

    /**
     * Builds the next screen from the intent that the previous screen started, driving it through
     * create, start and resume.
     */
    private static <T extends Activity> T open(Intent intent, Class<T> type) throws InterruptedException {
        // Fails here, naming both classes, if the flow went to a different screen than the one the
        // test expects next.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Each step waits out the continue buttons' shared 2 s guard (on the wall clock) against double taps.
        Thread.sleep(2100);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void newUserSignsUp() throws Exception {
        // With this flag at 1, the email screen follows the name screen, as the steps below
        // expect.
        UserManager.getInstance().setRegisterAddEmailShow(1);
        // Clears any stored birthday, so the birthday screen starts without one; the next test
        // covers a stored date.
        MeInfo.getInstance().setBirthday("");
        // The device login button starts the sign-up; awaitStarted hands back the intent it
        // started.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_device_btn).performClick();

        RegisterFirstNameActivity name = open(awaitStarted(), RegisterFirstNameActivity.class);
        ((EditText) name.findViewById(R.id.edt_name)).setText("Anna");
        name.findViewById(R.id.tv_continue_btn).performClick();

        RegisterEmailActivity email = open(awaitStarted(), RegisterEmailActivity.class);
        EditText emailField = email.findViewById(R.id.edt_email);
        // An address without a top-level domain must leave continue disabled.
        emailField.setText("anna@example");
        assertFalse(email.findViewById(R.id.tv_continue_btn).isEnabled());
        emailField.setText("anna@example.com");
        email.findViewById(R.id.tv_continue_btn).performClick();

        RegisterGenderActivity gender = open(awaitStarted(), RegisterGenderActivity.class);
        // Choosing woman is saved on the server as sex 2, as checked below.
        gender.findViewById(R.id.rl_woman_bg).performClick();
        gender.findViewById(R.id.tv_continue_btn).performClick();

        RegisterBirthdayActivity birthday = open(awaitStarted(), RegisterBirthdayActivity.class);
        // The age wheel is left untouched, and the server later holds age 25.
        birthday.findViewById(R.id.tv_continue_btn).performClick();
        // Location is not allowed yet: the location screen asks first, and goes home on cancel.
        LocationActivity location = open(awaitStarted(), LocationActivity.class);
        assertEquals("Allow location", ((TextView) location.findViewById(R.id.tv_location)).getText().toString());
        location.findViewById(R.id.tv_cancel).performClick();
        // Cancelling the location prompt starts HomeActivity directly.
        assertEquals(HomeActivity.class.getName(), awaitStarted().getComponent().getClassName());

        // Finds the new account by the device id of the login screen, since the sign-up began with
        // the device login.
        Record user = server.store.user(server.store.accountUser(3, ScreenUtils.getDeviceId(login)));
        assertEquals("Anna", user.getString("userName"));
        assertEquals(2, user.getInt("sex"));
        assertEquals(25, user.getInt("age"));
        assertEquals("anna@example.com", user.getString("email"));
        // The signed-in user kept by UserManager must be the same one the server created, and it
        // must hold a session token.
        assertEquals(user.getLong("userId"), UserManager.getInstance().getUserInfo().getUserId());
        assertFalse(UserManager.getInstance().getToken().isEmpty());

        // The next start goes straight home.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the paused main looper by two seconds, so the splash's posted work runs and
        // starts its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** A birthday stored as a date, not an age: continue saves the age the wheel shows. */
    @Test
    public void storedBirthDateStillLetsTheAgeBeSaved() throws Exception {
        // A stored date, not an age, is what this test gives the birthday screen.
        MeInfo.getInstance().setBirthday("2000/01/01");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterBirthdayActivity.class).putExtra("start_type", 1);
        // The same two-second guard as in open must pass before continue is taken.
        Thread.sleep(2100);
        RegisterBirthdayActivity birthday = Robolectric.buildActivity(RegisterBirthdayActivity.class, intent).setup().get();
        birthday.findViewById(R.id.tv_continue_btn).performClick();
        // Finishing shows that continue was accepted despite the stored date.
        assertTrue(birthday.isFinishing());
        // The stored birthday is replaced by the wheel's age as a string: "2000/01/01" becomes
        // "25".
        assertEquals("25", MeInfo.getInstance().getBirthday());
    }

    /** The name may not be empty (continue stays off) and loses any digits typed into it. */
    @Test
    public void nameRules() {
        // Built on its own, without the login screen or server, since only the field and button
        // are checked.
        RegisterFirstNameActivity name = Robolectric.buildActivity(RegisterFirstNameActivity.class).setup().get();
        EditText field = name.findViewById(R.id.edt_name);
        // The name starts empty, so continue starts off.
        assertFalse(name.findViewById(R.id.tv_continue_btn).isEnabled());
        field.setText("Anna7");
        // The digit is dropped as it is typed: "Anna7" leaves "Anna", and continue turns on.
        assertEquals("Anna", field.getText().toString());
        assertTrue(name.findViewById(R.id.tv_continue_btn).isEnabled());
        field.setText("");
        // Clearing the name turns continue off again.
        assertFalse(name.findViewById(R.id.tv_continue_btn).isEnabled());
    }
}
