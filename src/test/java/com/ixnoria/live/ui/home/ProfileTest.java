/*
 * Opens user profiles in DetailsActivity against the local API server and checks what each button
 * leaves behind. Follow, block and report leave records in the server's store; a gift a non-member
 * cannot send shows a toast. A hi makes the hi button open a chat screen, and the call button
 * opens a video-call screen for the right user. The hi test also starts a local IM server whose hi
 * sink writes into the same store, and stops it in a finally block.
 */
package com.ixnoria.live.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cloud.im.IMClient;
import com.ixnoria.live.R;
import com.ixnoria.live.network.bean.FeedUserInfo;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.server.FeedApi;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.details.DetailsActivity;
import com.ixnoria.live.ui.details.ReportDetailsActivity;
import com.ixnoria.live.ui.details.dialog.GiftDialog;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.message.IMChatActivity;
import com.ixnoria.live.zego.ui.VideoCallActivity;
import com.ixnoria.server.im.ImServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A profile from users/userInfo: like follows, the menu blocks, a report needs its text, after a hi the hi button opens
 * the chat, and the video-call button calls.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule
    public final FeedTestSupport support = new FeedTestSupport();

    @Test
    public void profileFollowBlockAndReport() throws Exception {
        Record mia = support.user("Mia", 5, 0);
        support.signIn(support.user("Tom", 1, 0));
        // openProfile returns only once the name from the profile answer is shown, so the buttons
        // below act on a loaded profile.
        DetailsActivity details = openProfile(mia);

        details.findViewById(R.id.img_like).performClick();
        // The like answer arrives on a server thread, so the follow list is polled rather than
        // read at once.
        FeedTestSupport.await(() -> support.server.store.list("follow").size() == 1);

        // The settings button opens a dialog fragment, found below by the block view it holds
        // rather than by its class.
        details.findViewById(R.id.img_setting).performClick();
        FeedTestSupport.await(() -> details.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getView() != null && f.getView().findViewById(R.id.tv_pull_black) != null));
        details.getSupportFragmentManager().getFragments().stream().filter(f -> f.getView() != null
                && f.getView().findViewById(R.id.tv_pull_black) != null).findFirst().get()
                .getView().findViewById(R.id.tv_pull_black).performClick();
        FeedTestSupport.await(() -> support.server.store.list("block").size() == 1);
        assertEquals(mia.getLong("userId"), support.server.store.list("block").get(0).getLong("blockUserId"));

        // The report screen is started directly, with the reported user's id in the USER_ID extra,
        // not from the profile.
        Intent report = new Intent(RuntimeEnvironment.getApplication(), ReportDetailsActivity.class).putExtra("USER_ID", mia.getLong("userId"));
        ReportDetailsActivity reportScreen = Robolectric.buildActivity(ReportDetailsActivity.class, report).setup().get();
        // Submit stays disabled while the report text is empty and turns on once text is typed.
        assertFalse(reportScreen.findViewById(R.id.tv_submit).isEnabled());
        ((EditText) reportScreen.findViewById(R.id.edit)).setText("spam");
        assertTrue(reportScreen.findViewById(R.id.tv_submit).isEnabled());
        reportScreen.findViewById(R.id.tv_submit).performClick();
        FeedTestSupport.await(() -> support.server.store.list("userReport").size() == 1);
        assertEquals("spam", support.server.store.list("userReport").get(0).getString("description"));
    }

    /** A gift from a profile: the gift dialog is titled with the user's name, and a non-member's gift shows why it is not sent. */
    @Test
    public void giftFromProfile() throws Exception {
        Record mia = support.user("Mia", 5, 0);
        // Tom has membership 0, so the send below is expected to be refused with the 1001 error
        // toast.
        support.signIn(support.user("Tom", 1, 0));
        Intent intent = DetailsActivity.getStartIntent(RuntimeEnvironment.getApplication(), mia.getLong("userId"), 1000);
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        FeedTestSupport.await(() -> ((TextView) details.findViewById(R.id.tv_name)).getText().toString().startsWith("Mia"));

        details.findViewById(R.id.img_gift).performClick();
        FeedTestSupport.await(() -> FeedTestSupport.fragment(details, GiftDialog.class) != null
                && FeedTestSupport.fragment(details, GiftDialog.class).getView() != null);
        View dialog = FeedTestSupport.fragment(details, GiftDialog.class).getView();
        assertEquals("Mia", ((TextView) dialog.findViewById(R.id.gift_title_nick)).getText().toString());
        // Send is clicked again on every poll until some toast appears, so a click made before the
        // dialog is ready does not fail the test.
        FeedTestSupport.await(() -> {
            dialog.findViewById(R.id.gift_bottom_send).performClick();
            return ShadowToast.getLatestToast() != null;
        });
        assertEquals(details.getString(R.string.toast_error_1001),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    /** A hi from a profile goes through the IM server; the profile opened again shows the hi done and its button opens the chat. */
    @Test
    public void hiTurnsTheHiButtonIntoChat() throws Exception {
        ImServer im = ImServer.start();
        // Hi messages the IM server receives are handed to FeedApi.sayHi on the same store the API
        // server reads, which is what the sayHi wait below watches.
        im.setHiSink(new FeedApi(support.server.store)::sayHi);
        UserManager.getInstance().setImUrl(im.apiBaseUrl());
        try {
            Record mia = support.user("Mia", 5, 0);
            // Tom is a VIP here (membership 1), and the home screen built next is what connects
            // the IM socket awaited below.
            support.signIn(support.user("Tom", 1, 1));
            Robolectric.buildActivity(HomeActivity.class).setup();
            FeedTestSupport.await(() -> IMClient.getInstance().isSocketConnected());
            openProfile(mia).findViewById(R.id.cl_hi).performClick();
            FeedTestSupport.await(() -> !support.server.store.list("sayHi").isEmpty());

            // Earlier screens may have queued start intents; clearing them makes the next started
            // activity the one the second hi click opens.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            // A freshly opened profile reads the hi as done, so the same button now opens the chat
            // instead of sending another hi.
            openProfile(mia).findViewById(R.id.cl_hi).performClick();
            Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(IMChatActivity.class.getName(), chat.getComponent().getClassName());
        } finally {
            IMClient.getInstance().logout();
            im.stop();
        }
    }

    @Test
    public void videoCallButtonCalls() throws Exception {
        Record mia = support.user("Mia", 5, 0);
        support.signIn(support.user("Tom", 1, 0));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();   // opens the calls asked for
        openProfile(mia).findViewById(R.id.video_call).performClick();
        // Other screens may be started from home first, so intents are skipped until one names
        // VideoCallActivity.
        Intent call = shadowOf(home).getNextStartedActivity();
        while (call != null && !VideoCallActivity.class.getName().equals(call.getComponent().getClassName())) {
            call = shadowOf(home).getNextStartedActivity();
        }
        // The call screen gets the callee as a serialized FeedUserInfo in the USER extra.
        assertEquals(mia.getLong("userId"), ((FeedUserInfo) call.getSerializableExtra("USER")).getUserId());
    }

    private static DetailsActivity openProfile(Record user) throws InterruptedException {
        Intent intent = DetailsActivity.getStartIntent(RuntimeEnvironment.getApplication(), user.getLong("userId"), 1000);
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        // The shown name only has to start with the stored userName, so extra text after it does
        // not block the wait.
        FeedTestSupport.await(() -> ((TextView) details.findViewById(R.id.tv_name)).getText().toString().startsWith(user.getString("userName")));
        return details;
    }
}
