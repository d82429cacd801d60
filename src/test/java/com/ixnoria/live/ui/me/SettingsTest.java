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
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.IMClient;
import com.ixnoria.live.R;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.dialog.PublicDialog;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.login.activity.LoginActivity;
import com.ixnoria.live.ui.me.activity.EditorQuickReplyActivity;
import com.ixnoria.live.ui.me.activity.LanguageClickActivity;
import com.ixnoria.live.ui.me.activity.MessageOFFNSoundActivity;
import com.ixnoria.live.ui.me.activity.SettingActivity;
import com.ixnoria.live.util.LanguageSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** Settings: logout, quick replies, notification switches and the app language. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private MeSupport me;

    @Before
    public void signIn() throws Exception {
        me = new MeSupport(new Record().with("type", 5));
    }

    @After
    public void stop() {
        me.server.stop();
    }

    /** Confirmed logout forgets the user, signs the IM out and opens login on a new task. */
    @Test
    public void logoutReturnsToLogin() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_log_out_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PublicDialog dialog = (PublicDialog) settings.getSupportFragmentManager().findFragmentByTag("PublicDialog");
        dialog.getView().findViewById(R.id.tv_ok).performClick();

        Intent login = started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(0, UserManager.getInstance().getUserInfo().getUserId());
        assertNull(IMClient.getInstance().getUser());
    }

    /** An empty reply cannot be sent; a typed one is kept by the server and closes the editor. */
    @Test
    public void quickReply() throws Exception {
        EditorQuickReplyActivity editor = Robolectric.buildActivity(EditorQuickReplyActivity.class).setup().get();
        editor.findViewById(R.id.tv_submit).performClick();
        assertTrue(me.server.store.list("quickReplies").isEmpty());

        ((EditText) editor.findViewById(R.id.edit)).setText("See you soon");
        editor.findViewById(R.id.tv_submit).performClick();
        await(editor::isFinishing);
        assertEquals("See you soon", me.server.store.list("quickReplies").get(0).getString("content"));
    }

    /** The notification switch is kept on the device; a host's auto-message switch goes to the server (1 = off). */
    @Test
    public void notificationSwitches() throws Exception {
        MessageOFFNSoundActivity screen = Robolectric.buildActivity(MessageOFFNSoundActivity.class).setup().get();
        ((CompoundButton) screen.findViewById(R.id.switch_btn)).setChecked(false);
        assertFalse(UserManager.getInstance().isNotifyEnabled());
        ((CompoundButton) screen.findViewById(R.id.switch_btn_auto)).setChecked(false);
        await(() -> me.user.getInt("autoMessage") == 1);
    }

    /** Picking a language in the app-language list saves it, switches the locale and restarts home. */
    @Test
    public void appLanguage() throws Exception {
        LanguageClickActivity picker = Robolectric.buildActivity(LanguageClickActivity.class).setup().get();
        ((EditText) picker.findViewById(R.id.et_search)).setText("Espa");
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) picker.getSupportFragmentManager().findFragmentByTag("PublicLanguageDialog");
        confirm.getView().findViewById(R.id.tv_ok).performClick();

        assertEquals(HomeActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(new Locale("es", "ES"), Locale.getDefault());
        assertEquals(9, LanguageSettings.getInstance(picker).getLanguageSelect());
    }
}
