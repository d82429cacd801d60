/*
 * Tests the profile photo screen from tapping the first slot to saving. A local server receives
 * both the API calls and the uploads. A user with a session is created, and MeInfo's photos, name
 * and birthday are reset. The screen's picker request is answered with a JPEG written to the cache
 * dir. After the upload badge appears and a second passes, tapping continue must finish the
 * screen, with the uploaded file's URL saved as the album and the stored name and age unchanged.
 */
package com.ixnoria.live.ui.register;

import static com.ixnoria.live.ui.login.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.ixnoria.live.R;
import com.ixnoria.live.imagepicker.bean.ImageItem;
import com.ixnoria.live.imagepicker.ui.ImageGridActivity;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.server.ApiServer;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.me.bean.MeInfo;
import com.ixnoria.live.ui.register.activity.RegisterPhotosActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Editing the profile photos: a picked picture is uploaded and saved as the user's album. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
    /**
     * Started before each test and stopped after it.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer().start();
        UserManager.getInstance().setApiUrl(server.baseUrl());
        UserManager.getInstance().setUploadUrl(server.baseUrl());   // not a server an earlier test stopped
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void pickedPhotoIsUploadedAndSaved() throws Exception {
        // Name and age are set so that the save can be checked for leaving them unchanged.
        Record user = server.store.createUser(3, "device-1", new Record().with("userName", "Anna").with("age", 24));
        UserManager.getInstance().setToken(server.store.openSession(user.getLong("userId")));
        // MeInfo is a shared instance, so it is reset to hold no photos.
        MeInfo.getInstance().setImgUrls(new ArrayList<>());
        MeInfo.getInstance().setUserName("");   // as a fresh start holds it (no name edited on this screen)
        MeInfo.getInstance().setBirthday("");
        RegisterPhotosActivity photos = Robolectric.buildActivity(RegisterPhotosActivity.class,
                RegisterPhotosActivity.getStartIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();

        // Tapping the first slot starts the image picker for a result.
        photos.findViewById(R.id.rl_img_home).performClick();
        Intent pick = shadowOf(photos).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 400 by 600 bitmap is written as JPEG at quality 100, and the file is then padded
            // to 60 KB.
            Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        try (RandomAccessFile grow = new RandomAccessFile(picture, "rw")) {
            grow.setLength(60 * 1024);
        }
        List<ImageItem> picked = new ArrayList<>();
        picked.add(new ImageItem(picture.getPath()));
        // Hands the screen the picker's result with request code 1004 and the picked item in
        // "extra_result_items".
        shadowOf(photos).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", (ArrayList<ImageItem>) picked));
        // The slot's update badge becomes visible once the upload has finished.
        await(() -> photos.findViewById(R.id.img_update_0).getVisibility() == View.VISIBLE);
        // The slot shows its "uploaded" badge for a second before it takes taps again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        // Continue saves the photos and finishes the screen, which the next line waits for.
        photos.findViewById(R.id.tv_continue_btn).performClick();
        await(photos::isFinishing);
        String url = server.store.copy("files").get(0).getString("url");
        // The album must be exactly the one URL the server stored for the uploaded file.
        assertEquals(List.of(url), user.get("album"));
        assertEquals("Anna", user.getString("userName"));   // sent empty beside the photos: kept
        assertEquals(24, user.getInt("age"));
    }
}
