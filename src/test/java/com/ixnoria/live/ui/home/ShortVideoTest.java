/*
 * Drives the story tab and the short video player under Robolectric against the server held by the
 * FeedTestSupport rule. The first test seeds Tom's unlocks in the store, taps a video's cover in
 * the feed, and builds ShortVideoActivity from the captured intent, because Robolectric does not
 * start it. It then checks the player's lock, where the lock sends Tom, and the server's own
 * answer to an unlock. The second test checks that the blur view is invalidated when a view
 * beneath it changes.
 */
package com.ixnoria.live.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnoria.live.R;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.shortvideo.activity.ShortVideoActivity;
import com.ixnoria.live.ui.shortvideo.activity.TestActivity;
import com.ixnoria.live.ui.shortvideo.fragment.DreamVideoPreviewFragment;
import com.ixnoria.live.ui.shortvideo.fragment.ShortVideoFeedFragment;
import com.ixnoria.live.ui.subscription.SubscriptionActivity;
import com.ixnoria.live.widget.blur.RealtimeBlurView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Short videos (the story tab): a member with no unlocks left finds the video locked in the player, is sent to VIP, and the server keeps it locked. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {
    @Rule
    public final FeedTestSupport support = new FeedTestSupport();

    @Test
    public void lockedVideoStaysLockedWithoutVip() throws Exception {
        Record mia = support.user("Mia", 5, 0).with("videoUrl", "file:///mia.mp4");
        Record tom = support.signIn(support.user("Tom", 1, 0));
        // Seeds three unlock records for Tom, all dated today with anchor ids 0, -1 and -2, so the
        // day's unlocks count as used before the feed loads.
        for (int i = 0; i < 3; i++) {
            support.server.store.list("unlock").add(new Record().with("userId", tom.getLong("userId"))
                    .with("anchorId", -i).with("day", java.time.LocalDate.now().toString()));
        }

        HomeActivity host = Robolectric.buildActivity(HomeActivity.class).setup().get();
        host.findViewById(R.id.nav_story).performClick();
        RecyclerView list = FeedTestSupport.filledList(FeedTestSupport.fragment(host, ShortVideoFeedFragment.class), R.id.recycler);
        // FeedTestSupport.row finds a laid-out row that has a cover, and tapping that cover opens
        // the player.
        FeedTestSupport.row(list, R.id.iv_cover).findViewById(R.id.iv_cover).performClick();
        // The player's intent is taken from the shadow and used to build ShortVideoActivity by
        // hand below.
        Intent player = shadowOf(host).getNextStartedActivity();
        // The locked player blurs a frame on every vsync: frames come only as the clock moves, as on a device.
        ShadowChoreographer.setPaused(true);
        ShortVideoActivity screen = Robolectric.buildActivity(ShortVideoActivity.class, player).setup().get();
        FeedTestSupport.await(() -> FeedTestSupport.fragment(screen, DreamVideoPreviewFragment.class) != null
                && FeedTestSupport.fragment(screen, DreamVideoPreviewFragment.class).getView() != null);
        View preview = FeedTestSupport.fragment(screen, DreamVideoPreviewFragment.class).getView();
        assertEquals(View.VISIBLE, preview.findViewById(R.id.lock_view).getVisibility());

        preview.findViewById(R.id.lock_view).performClick();
        // Read from the application's shadow, so the start is found whichever context launched it.
        assertEquals(SubscriptionActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Asks the server directly, bypassing the screen, and blocks on the first reply; status
        // 1003 is what this test expects while the video stays locked.
        assertEquals(1003, ApiClient.getApi().unlockVideo(mia.getLong("userId"), "n", System.currentTimeMillis())
                .blockingFirst().getStatus());
    }

    @Test
    public void blurDrawsAgainAfterTheContentBeneathChanges() {
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        RealtimeBlurView blur = screen.findViewById(R.id.blur);
        TextView beneath = new TextView(screen);
        ((ViewGroup) blur.getParent()).addView(beneath, 0);
        // Lets layout run, so the blur has a size before it is drawn.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Bitmap.createBitmap rejects a zero width or height, so this step depends on the blur
        // having been laid out; drawing once clears the blur's dirty flag.
        blur.draw(new Canvas(Bitmap.createBitmap(blur.getWidth(), blur.getHeight(), Bitmap.Config.ARGB_8888)));
        beneath.setText("scrolled");
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // View.isDirty is true only if the view was invalidated after that draw, so the text
        // change beneath must have triggered a new blur.
        assertTrue("the blur is drawn again, not kept with the old content", blur.isDirty());
    }
}
