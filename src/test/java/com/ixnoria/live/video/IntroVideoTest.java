/*
 * Runs the intro-video flow against the local server that MeSupport starts; each test signs in
 * afresh before it runs and stops the server after. The first test follows each started intent by
 * hand from the me tab to the recorder, then answers the gallery request with a small temp file
 * whose video metadata is registered on the shadow retriever. It then confirms the preview and
 * checks the stored video record. The second test opens the preview directly, drops every server
 * session, and expects a failure toast, an open preview and no stored video.
 */
package com.ixnoria.live.video;

import static com.ixnoria.live.ui.me.MeSupport.await;
import static com.ixnoria.live.ui.me.MeSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.ixnoria.live.R;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.home.fragment.MeFragment;
import com.ixnoria.live.ui.me.MeSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

/** A host's intro video: from the me tab to the recorder, a clip picked from the gallery, its preview, the upload. */
@RunWith(RobolectricTestRunner.class)
public class IntroVideoTest {
    private MeSupport me;

    @Before
    public void signIn() throws Exception {
        me = new MeSupport(new Record().with("type", 5));
        // Granted on the shadow application before any screen starts, so permission checks in
        // these screens pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        me.server.stop();
    }

    @Test
    public void pickedClipIsPreviewedAndUploaded() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.getStartIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_ME)).setup().get();
        View tab = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeFragment).findFirst().get().getView();
        tab.findViewById(R.id.img_video).performClick();   // no intro video yet: record one
        // Robolectric only records started activities, so the intent the tap started is built into
        // a real recorder here.
        VideoRecordActivity recorder = Robolectric.buildActivity(VideoRecordActivity.class, started()).setup().get();

        recorder.findViewById(R.id.upload_layout).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(recorder).getNextStartedActivityForResult();
        // Clears what is left of the started queue, so started() below returns the intent that the
        // gallery result leads to.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Uri picked = Uri.fromFile(clip());
        DataSource source = DataSource.toDataSource(RuntimeEnvironment.getApplication(), picked);
        // The four-byte clip is no real video: anything that reads this uri through
        // MediaMetadataRetriever gets 10000 ms, 720 by 1280 and 4000000 instead.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_BITRATE, "4000000");
        // Answers the request captured above with RESULT_OK and the picked uri, as a gallery
        // would.
        shadowOf(recorder).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));

        Intent preview = started();
        assertEquals(VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        VideoPreviewActivity shown = Robolectric.buildActivity(VideoPreviewActivity.class, preview).setup().get();
        confirm(shown);
        // Polls until the preview closes, and the stored record is checked only after that.
        await(shown::isFinishing);

        Record video = me.server.store.list("videos").get(0);
        assertEquals(me.user.getLong("userId"), video.getLong("userId"));
        assertEquals(1, video.getInt("status"));   // in review
        assertTrue(video.getString("videoUrl").endsWith(".mp4"));
    }

    @Test
    public void refusedUploadKeepsThePreviewOpen() throws Exception {
        // Starts the preview with a local file path alone, skipping the me tab and the recorder.
        VideoPreviewActivity shown = Robolectric.buildActivity(VideoPreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoPreviewActivity.class)
                        .putExtra("PATH", clip().getPath()).putExtra("LOCAL", true)).setup().get();
        me.server.store.sessions.clear();   // the session has ended on the server: every call answers 401
        confirm(shown);
        await(() -> ShadowToast.showedToast(shown.getString(R.string.upload_failed)));
        assertFalse(shown.isFinishing());
        assertTrue(me.server.store.list("videos").isEmpty());
    }

    private static File clip() throws Exception {
        File clip = File.createTempFile("clip", ".mp4");
        // Four bytes are enough, because the file only has to exist and its metadata is faked
        // where it is needed.
        Files.write(clip.toPath(), new byte[]{1, 2, 3, 4});
        return clip;
    }

    /** Taps the preview's confirm button: upload and save. */
    private static void confirm(VideoPreviewActivity shown) {
        ViewGroup root = (ViewGroup) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        // The confirm button is found by position, as the second child of the layout's root view,
        // so reordering that layout breaks this helper.
        root.getChildAt(1).performClick();
    }
}
