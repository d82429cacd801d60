/*
 * Checks that profile edits reach the local server: a name changed through the name step opened
 * from the editor, and an about text sent from its own screen. A user named Anna is signed in
 * before each test, and the server is stopped after. Each change is awaited on the server's user
 * record; the new name is also checked on the editor's view.
 */
package com.ixnoria.live.ui.me;

import static com.ixnoria.live.ui.me.MeSupport.await;
import static com.ixnoria.live.ui.me.MeSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnoria.live.R;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.home.fragment.MeFragment;
import com.ixnoria.live.ui.me.activity.MeEditextActivity;
import com.ixnoria.live.ui.me.activity.MeEditorActivity;
import com.ixnoria.live.ui.register.activity.RegisterFirstNameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile editor saves what its sub-screens (the name step in edit mode) change (updateInfo), and the about text (profile). */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    private MeSupport me;

    @Before
    public void signIn() throws Exception {
        me = new MeSupport(new Record());
    }

    @After
    public void stop() {
        me.server.stop();
    }

    @Test
    public void changesReachTheServer() throws Exception {
        // the editor is opened from the Me tab, whose load of the user fills the profile the editor sends
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.getStartIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_ME)).setup().get();
        View tab = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeFragment).findFirst().get().getView();
        // Seeing Anna shows the tab's load of the user is done before the editor opens.
        await(() -> "Anna".equals(((TextView) tab.findViewById(R.id.tv_name)).getText().toString()));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // what home opened by itself
        tab.findViewById(R.id.img_edt).performClick();
        // The editor is built from the intent the tab started.
        MeEditorActivity editor = Robolectric.buildActivity(MeEditorActivity.class, started()).setup().get();
        editor.findViewById(R.id.cost_name).performClick();
        // Built from the intent the editor started, so the step runs as the editor opened it.
        RegisterFirstNameActivity name = Robolectric.buildActivity(RegisterFirstNameActivity.class, started()).setup().get();
        ((EditText) name.findViewById(R.id.edt_name)).setText("Bella");
        Thread.sleep(2100); // the continue buttons' shared 2 s guard against double taps
        name.findViewById(R.id.tv_continue_btn).performClick();
        // The step finishes on the tap itself, and the save to the server is awaited afterwards.
        assertTrue(name.isFinishing());
        await(() -> "Bella".equals(me.user.getString("userName")));
        // The editor shows the new name once the save is done.
        assertEquals("Bella", ((TextView) editor.findViewById(R.id.tv_name)).getText().toString());

        MeEditextActivity about = Robolectric.buildActivity(MeEditextActivity.class).setup().get();
        ((EditText) about.findViewById(R.id.edit)).setText("Likes tea");
        about.findViewById(R.id.tv_submit).performClick();
        await(about::isFinishing);
        // The about text is stored on the server's user under description.
        assertEquals("Likes tea", me.user.getString("description"));
    }
}
