/*
 * Runs the first use of the beauty settings from the Me tab, with the bundle URL pointed at the
 * local server started by MeSupport. The file downloader's service is bound in the same process,
 * through the application shadow, so the download runs inside the test. The first click starts the
 * download, and the test waits for the helper's status and for an unzipped file. The second click
 * then opens the beauty settings.
 */
package com.ixnoria.live.zego;

import static com.ixnoria.live.ui.me.MeSupport.await;
import static com.ixnoria.live.ui.me.MeSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.ixnoria.live.R;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.home.fragment.MeFragment;
import com.ixnoria.live.ui.me.MeSupport;
import com.ixnoria.live.zego.ui.FUBeautyActivity;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** A host's beauty settings: the FaceUnity bundle comes from the server, is unzipped, and then the settings open. */
@RunWith(RobolectricTestRunner.class)
public class FaceUnityBundleTest {

    @Test
    public void hostDownloadsTheBundleThenOpensBeautySettings() throws Exception {
        // The user record carries type 5, the same value the live tests use for the host.
        MeSupport me = new MeSupport(new Record().with("type", 5));
        // The finally block stops the server even when a step fails or times out.
        try {
            // A static field on the helper, set before any click so the download goes to the local
            // server.
            FaceUnityDownloadHelper.bundleUrl = me.server.baseUrl() + "faceunity/face_unity_bundle.zip";
            Application app = RuntimeEnvironment.getApplication();
            Class<?> downloads = FileDownloadService.SeparateProcessService.class;   // the downloader's service, bound as Android does
            // Binding to the downloader's service gives back the binder of a service built here,
            // so no separate process is needed.
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, downloads),
                    Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get()
                            .onBind(new Intent(app, downloads)));
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                    HomeActivity.getStartIntent(app, HomeActivity.TAB_ME)).setup().get();
            View tab = home.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof MeFragment).findFirst().get().getView();

            tab.findViewById(R.id.rl_beauty_setting).performClick();   // no bundle yet: it downloads
            // Waits for the helper to report status 2, after which the unzipped bundle file must
            // exist.
            await(() -> FaceUnityDownloadHelper.getInstance().getStatus() == 2);
            // The zip is unpacked under the app's files directory, in faceunity/bundle.
            assertTrue(new File(app.getFilesDir(), "faceunity/bundle/ai_face_processor_lite.bundle").exists());

            tab.findViewById(R.id.rl_beauty_setting).performClick();
            // With the bundle in place, the same entry now starts FUBeautyActivity.
            assertEquals(FUBeautyActivity.class.getName(), started().getComponent().getClassName());
        } finally {
            me.server.stop();
        }
    }
}
