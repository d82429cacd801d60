package com.ixnoria.live.ui.me;

import static com.ixnoria.live.ui.me.MeSupport.await;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.ixnoria.live.R;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.me.activity.MeEditextActivity;
import com.ixnoria.live.ui.me.activity.MeEditorActivity;
import com.ixnoria.live.ui.me.bean.MeInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The profile editor saves what the sub-screens change (updateInfo) and the about text (profile). */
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
        Robolectric.buildActivity(MeEditorActivity.class).setup();
        MeInfo.getInstance().setUserName("Bella");
        MeInfo.getInstance().setBirthday("31");
        EventBus.getDefault().post("EVENT_ME_USERNAME");
        await(() -> "Bella".equals(me.user.getString("userName")));
        assertEquals(31, me.user.getInt("age"));

        MeEditextActivity about = Robolectric.buildActivity(MeEditextActivity.class).setup().get();
        ((EditText) about.findViewById(R.id.edit)).setText("Likes tea");
        about.findViewById(R.id.tv_submit).performClick();
        await(about::isFinishing);
        assertEquals("Likes tea", me.user.getString("description"));
    }
}
