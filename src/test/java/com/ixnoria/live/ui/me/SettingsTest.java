/*
 * Drives the settings screens of the me section under Robolectric against a local server that
 * MeSupport starts for each test, clicking through real activities and then checking what reached
 * the server's store, the user's record, the device preferences or the next started intent. A
 * fresh MeSupport per test signs in a user whose record has type 5, and it is stopped after each
 * test. Dialogs are looked up by their fragment tags after the main looper is idled, because the
 * fragment manager commits them asynchronously.
 */
package com.ixnoria.live.ui.me;

import static com.ixnoria.live.ui.me.MeSupport.await;
import static com.ixnoria.live.ui.me.MeSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.IMClient;
import com.google.gson.Gson;
import com.ixnoria.live.R;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.dialog.PublicDialog;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.login.activity.LoginActivity;
import com.ixnoria.live.ui.me.activity.EditorQuickReplyActivity;
import com.ixnoria.live.ui.me.activity.LanguageClickActivity;
import com.ixnoria.live.ui.me.activity.LanguageSettingActivity;
import com.ixnoria.live.ui.me.activity.LanguageTranslateActivity;
import com.ixnoria.live.ui.me.activity.MessageOFFNSoundActivity;
import com.ixnoria.live.ui.me.activity.SettingActivity;
import com.ixnoria.live.ui.me.bean.UserDetail;
import com.ixnoria.live.util.LanguagePrefs;
import com.ixnoria.live.util.LanguageSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.zip.ZipInputStream;

/** Settings: logout, quick replies, notification switches, app and translate languages, customer service. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Holds the server and the signed-in user's record for the current test; signIn replaces it
     * before every test.
     */
    private MeSupport me;

    @Before
    public void signIn() throws Exception {
        // The record passed here seeds the signed-in user; the customer-service test relies on
        // this type 5 default when it expects the row to be hidden.
        me = new MeSupport(new Record().with("type", 5));
    }

    @After
    public void stop() {
        // Stopping the server here means no server outlives its test; the next test's MeSupport
        // starts its own.
        me.server.stop();
    }

    /** Confirmed logout forgets the user, signs the IM out and opens login on a new task. */
    @Test
    public void logoutReturnsToLogin() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_log_out_btn).performClick();
        // The confirm dialog is committed asynchronously, so the looper must run first or the tag
        // lookup below returns null.
        shadowOf(Looper.getMainLooper()).idle();
        PublicDialog dialog = (PublicDialog) settings.getSupportFragmentManager().findFragmentByTag("PublicDialog");
        dialog.getView().findViewById(R.id.tv_ok).performClick();

        // started() gives the intent the activity launched, so the checks below read where logout
        // sent the user.
        Intent login = started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flag is tested with a mask because other flags may be set alongside CLEAR_TASK.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // A user id of 0 shows that the stored user info was cleared.
        assertEquals(0, UserManager.getInstance().getUserInfo().getUserId());
        assertNull(IMClient.getInstance().getUser());
    }

    /** An empty reply cannot be sent; a typed one is kept by the server and closes the editor. */
    @Test
    public void quickReply() throws Exception {
        EditorQuickReplyActivity editor = Robolectric.buildActivity(EditorQuickReplyActivity.class).setup().get();
        // Submitting with the field still empty must add nothing; the check runs straight away,
        // without waiting.
        editor.findViewById(R.id.tv_submit).performClick();
        assertTrue(me.server.store.list("quickReplies").stream().noneMatch(r -> r.containsKey("userId")));   // the user's own

        ((EditText) editor.findViewById(R.id.edit)).setText("See you soon");
        editor.findViewById(R.id.tv_submit).performClick();
        // The save goes over the network, so the test waits for the editor to finish before it
        // reads the store.
        await(editor::isFinishing);
        assertEquals("See you soon", me.server.store.list("quickReplies").stream().filter(r -> r.containsKey("userId"))
                .findFirst().get().getString("content"));
    }

    /** The notification switch is kept on the device; a host's auto-message switch goes to the server (1 = off). */
    @Test
    public void notificationSwitches() throws Exception {
        MessageOFFNSoundActivity screen = Robolectric.buildActivity(MessageOFFNSoundActivity.class).setup().get();
        ((CompoundButton) screen.findViewById(R.id.switch_btn)).setChecked(false);
        // This is read without waiting because the device-side switch is expected to be saved
        // synchronously.
        assertFalse(UserManager.getInstance().isNotifyEnabled());
        ((CompoundButton) screen.findViewById(R.id.switch_btn_auto)).setChecked(false);
        // The auto-message switch is saved on the server, so the test polls the user record until
        // the value 1 appears.
        await(() -> me.user.getInt("autoMessage") == 1);
    }

    /** Picking a language in the app-language list saves it, switches the locale and restarts home. */
    @Test
    public void appLanguage() throws Exception {
        LanguageClickActivity picker = Robolectric.buildActivity(LanguageClickActivity.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        // A laid-out list with rows shows that the adapter was filled before the search narrows
        // it.
        assertTrue(list.getHeight() > 0 && list.getChildCount() > 0);
        ((EditText) picker.findViewById(R.id.et_search)).setText("Espa");
        // The looper must run after the filter so that the rebound rows exist when position 0 is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) picker.getSupportFragmentManager().findFragmentByTag("PublicLanguageDialog");
        confirm.getView().findViewById(R.id.tv_ok).performClick();

        assertEquals(HomeActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(new Locale("es", "ES"), Locale.getDefault());
        assertEquals(9, LanguageSettings.getInstance(picker).getLanguageSelect());
    }

    /** From settings, the translate language picked in the list is kept on leaving and shown on the language screen. */
    @Test
    public void translateLanguage() throws Exception {
        // Each screen is built from the intent its predecessor started, so the chain from settings
        // to languages to the picker runs as a user would reach it.
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.cost_language).performClick();
        ActivityController<LanguageSettingActivity> languages = Robolectric.buildActivity(LanguageSettingActivity.class, started()).setup();
        languages.get().findViewById(R.id.translate_layout).performClick();
        ActivityController<LanguageTranslateActivity> picker = Robolectric.buildActivity(LanguageTranslateActivity.class, started()).setup();
        ((EditText) picker.get().findViewById(R.id.et_search)).setText("Fren");
        RecyclerView list = picker.get().findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Pausing languages first and resuming it only after the picker is destroyed replays
        // leaving the picker; that return is when the language screen is expected to refresh its
        // label.
        languages.pause();
        picker.pause().stop().destroy();
        languages.resume();

        assertEquals("fr", LanguagePrefs.getTranslateLanguage(picker.get()));
        // The expected label is the JVM's display name for French in the default locale, so it
        // follows the locale of the machine running the test.
        assertEquals(Locale.forLanguageTag("fr").getDisplayName(),
                ((TextView) languages.get().findViewById(R.id.translate_language)).getText().toString());
    }

    /** The customer-service row is hidden from hosts; a VIP member's tap opens the messenger link. */
    @Test
    public void customerServiceLink() throws Exception {
        SettingActivity host = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // This check runs before the record is changed, so it covers the default type 5 user.
        assertEquals(View.GONE, host.findViewById(R.id.cost_kefu).getVisibility());

        me.user.with("type", 1).with("membership", 1);
        // The changed record is round-tripped through Gson into UserDetail so that the app's
        // cached user matches the server record; a new SettingActivity is built because the first
        // one was set up with the old user.
        UserManager.getInstance().setUserInfo(new Gson().fromJson(new Gson().toJson(me.user), UserDetail.class));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.cost_kefu).performClick();
        Intent link = started();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://m.me/0000000000", link.getDataString());
    }

    /** The server's config asks for the app's logs: on the home screen the app's log lines reach the server as a zip. */
    @Test
    public void configAsksForLogs() throws Exception {
        // A config record with uploadLog 1, added before home starts, is what triggers the upload.
        me.server.store.list("config").add(new Record().with("uploadLog", 1));
        Robolectric.buildActivity(HomeActivity.class).setup();
        await(() -> !me.server.store.list("logs").isEmpty());
        Record upload = me.server.store.list("logs").get(0);
        assertEquals(me.user.getLong("userId"), upload.getLong("userId"));
        // The uploaded bytes are read as a zip whose first entry must be the log file, and its
        // text must contain a debug line carrying the ims tag.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream((byte[]) upload.get("bytes")))) {
            assertEquals("ims.xlog", zip.getNextEntry().getName());
            assertTrue(new String(zip.readAllBytes(), StandardCharsets.UTF_8).contains("D/ims: "));
        }
    }
}
