/*
 * Checks boost against a local server with a signed-in user whose membership flag decides the
 * path. A member's tap on the boost screen sets supportBoost to 1 on the server, and the cancel
 * screen sets it back to 0; each screen finishes once its request is done. For anyone else the
 * same tap opens the subscription screen and leaves supportBoost at 0.
 */
package com.ixnoria.live.ui.me;

import static com.ixnoria.live.ui.me.MeSupport.await;
import static com.ixnoria.live.ui.me.MeSupport.started;
import static org.junit.Assert.assertEquals;

import com.ixnoria.live.R;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.boost.BoostActivity;
import com.ixnoria.live.ui.boost.BoostCancelActivity;
import com.ixnoria.live.ui.subscription.SubscriptionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Boost: a member turns it on and off; anyone else is sent to the VIP screen. */
@RunWith(RobolectricTestRunner.class)
public class BoostTest {
    private MeSupport me;

    @After
    public void stop() {
        // me is assigned in each test, so this stops the server that test started.
        me.server.stop();
    }

    @Test
    public void memberBoosts() throws Exception {
        me = new MeSupport(new Record().with("membership", 1));
        BoostActivity boost = Robolectric.buildActivity(BoostActivity.class).setup().get();
        boost.findViewById(R.id.tv_boost).performClick();
        // Finishing is the sign the server has answered, so the user record is read only after it.
        await(boost::isFinishing);
        assertEquals(1, me.user.getInt("supportBoost"));

        BoostCancelActivity cancel = Robolectric.buildActivity(BoostCancelActivity.class).setup().get();
        cancel.findViewById(R.id.tv_boost).performClick();
        await(cancel::isFinishing);
        assertEquals(0, me.user.getInt("supportBoost"));
    }

    @Test
    public void othersGoToVip() throws Exception {
        me = new MeSupport(new Record().with("membership", 0));
        BoostActivity boost = Robolectric.buildActivity(BoostActivity.class).setup().get();
        boost.findViewById(R.id.tv_boost).performClick();
        // started() waits for the activity the tap opened; no wait on the server is needed, since
        // no request is made.
        assertEquals(SubscriptionActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(0, me.user.getInt("supportBoost"));
    }
}
