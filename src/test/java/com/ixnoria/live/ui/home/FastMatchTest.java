package com.ixnoria.live.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixnoria.live.R;
import com.ixnoria.live.network.bean.FeedUserInfo;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.factmatch.FactMatchActivity;
import com.ixnoria.live.ui.dialog.PublicDialog;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.zego.ui.VideoCallActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * A host's quick call from the message tab: no member free at first, the 5 s poll finds one, and the match ends on the
 * video call screen; a VIP member's fast match, and a member's through the fact/match link, find a host, not another
 * member.
 */
@RunWith(RobolectricTestRunner.class)
public class FastMatchTest {
    @Rule
    public final FeedTestSupport support = new FeedTestSupport();
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        // The test clock replaces the computation scheduler, so the 5 s poll fires only when the
        // test advances the clock. It must be set before any screen starts so the poll is built on
        // it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void tearDown() {
        // Resets the scheduler so later tests get the real schedulers back.
        RxJavaPlugins.reset();
    }

    @Test
    public void pollFindsMemberAndOpensCall() throws Exception {
        support.user("Ann", 5, 0);   // another host: not a match for a host
        support.signIn(support.user("Tom", 5, 0));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.nav_message).performClick();
        home.findViewById(R.id.rl_quick_call).performClick();
        // The first tap explains the quick call; continue opens the match.
        FeedTestSupport.await(() -> dialogOk(home) != null);
        dialogOk(home).performClick();
        Intent start = shadowOf(home).getNextStartedActivity();
        Robolectric.buildActivity(FactMatchActivity.class, start).setup();
        // The pause lets the first poll reach the server while no member exists. Mia is then found
        // by a later poll.
        Thread.sleep(300);
        FeedTestSupport.await(() -> true);

        // Mia is a member (type 1), created only after the first empty poll.
        Record mia = support.user("Mia", 1, 0);
        assertEquals(mia.getLong("userId"), called(home));
    }

    @Test
    public void vipFastMatchFindsHost() throws Exception {
        Record mia = support.user("Mia", 5, 0);
        support.user("Ann", 1, 0);   // another member: not a match for a member
        support.signIn(support.user("Tom", 1, 1));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FactMatchActivity.start(home, true);   // the message tab's fast match button of a VIP
        Robolectric.buildActivity(FactMatchActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        assertEquals(mia.getLong("userId"), called(home));
    }

    @Test
    public void linkMatchFindsHostForMember() throws Exception {
        Record mia = support.user("Mia", 5, 0);
        support.user("Ann", 1, 0);   // another member: not a match for a member
        support.signIn(support.user("Tom", 1, 0));
        Intent link = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(HomeActivity.EXTRA_LINK, "gaga://gaga.live/fact/match");   // as a push or a banner opens it
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, link).setup().get();
        Robolectric.buildActivity(FactMatchActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        assertEquals(mia.getLong("userId"), called(home));
    }

    /** The user the match ends calling: the video call screen that home opens. */
    private long called(HomeActivity home) throws InterruptedException {
        Intent[] call = new Intent[1];
        // Every round advances the clock 5 s, so polls keep firing until the call opens.
        FeedTestSupport.await(() -> {
            clock.advanceTimeBy(5, TimeUnit.SECONDS);   // the next poll, however late the first answer came
            Intent next = shadowOf(home).getNextStartedActivity();
            // Other started activities are read and dropped; only the video call intent counts.
            if (next != null && VideoCallActivity.class.getName().equals(next.getComponent().getClassName())) {
                call[0] = next;
            }
            return call[0] != null;
        });
        // The USER extra carries the matched user as a FeedUserInfo.
        return ((FeedUserInfo) call[0].getSerializableExtra("USER")).getUserId();
    }

    private static View dialogOk(HomeActivity home) {
        PublicDialog dialog = FeedTestSupport.fragment(home, PublicDialog.class);
        // This returns null until the dialog is attached and its view created, so await can poll
        // on it.
        return dialog == null || dialog.getView() == null ? null : dialog.getView().findViewById(R.id.tv_ok);
    }
}
