/*
 * Checks with Robolectric that the settings screen's feedback row starts a send-to mail intent
 * when the stored feedback config has one entry with skipweb 3. The intent must be addressed to
 * that entry's address and its text must carry the signed-in user's name.
 */
package com.ixnoria.live.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixnoria.live.R;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.home.FeedTestSupport;
import com.ixnoria.live.ui.me.activity.SettingActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings' feedback for a country whose channel is mail (skipweb 3) writes a mail to its address. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackMailTest {
    @Rule
    public final FeedTestSupport support = new FeedTestSupport();

    /**
     * Signing in first gives the mail body a user to name, and the body check looks for "Anna".
     */
    @Before
    public void signIn() throws Exception {
        support.signIn(support.user("Anna", 1, 0));
    }

    @Test
    public void feedbackWritesAMail() {
        // The config is stored before the screen is built and clicked, so the click sees this one
        // entry.
        UserManager.getInstance().setFeedBackJson(
                "{\"result\":[{\"country\":\"en,us\",\"skipweb\":3,\"url\":\"help@example.org\"}]}");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.cost_feedback).performClick();

        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The recipient travels in EXTRA_EMAIL, not in the data URI, which stays a bare scheme.
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{"help@example.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Anna"));
    }
}
