/*
 * Tests the Me tab against a local server holding a signed-in user with age 27, 345 coins and 12
 * diamonds. The server is started before each test and stopped after. Each test changes the user's
 * record on the server, opens home on the Me tab through openTab, and waits until the coin count
 * shows the new value. That proves the tab's load from the server has landed before the other
 * checks run. Payment entries are then clicked, and the activities they start are read in order
 * through MeSupport.started.
 */
package com.ixnoria.live.ui.me;

import static com.ixnoria.live.ui.me.MeSupport.await;
import static com.ixnoria.live.ui.me.MeSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixnoria.live.R;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.adsgetcoin.ADGetCoinActivity;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.home.fragment.MeFragment;
import com.ixnoria.live.ui.pay.PayActivity;
import com.ixnoria.live.ui.wallets.WalletsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Me tab shows the user of the server (name, age and balances) and opens the payment screens. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private MeSupport me;

    @Before
    public void signIn() throws Exception {
        me = new MeSupport(new Record().with("age", 27).with("coin", 345).with("diamond", 12));
    }

    @After
    public void stop() {
        me.server.stop();
    }

    /**
     * Home is built from its Me-tab start intent, and the tab's view is taken from the MeFragment
     * among home's fragments, so callers read and click views inside it.
     */
    private View openTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.getStartIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_ME)).setup().get();
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeFragment).findFirst().get().getView();
    }

    @Test
    public void showsTheUser() throws Exception {
        // The saved session still says 345, so a shown 346 can only come from the tab's own load
        // from the server.
        me.user.put("coin", 346);
        View tab = openTab();
        await(() -> "346".equals(((TextView) tab.findViewById(R.id.tv_coin_cont)).getText().toString()));
        assertEquals("Anna", ((TextView) tab.findViewById(R.id.tv_name)).getText().toString());
        // The age is expected with a leading comma, ",27".
        assertEquals(",27", ((TextView) tab.findViewById(R.id.tv_age)).getText().toString());
        assertEquals("12", ((TextView) tab.findViewById(R.id.tv_diamond_cont)).getText().toString());
    }

    /** A host member has no VIP line; the gem entry opens the wallet; free gems lead on to the gem store. */
    @Test
    public void memberOpensWalletAndGemStore() throws Exception {
        // membership 1 together with type 5 makes the user a host member.
        me.user.put("membership", 1);
        me.user.put("type", 5);
        me.user.put("coin", 347);
        View tab = openTab();
        await(() -> "347".equals(((TextView) tab.findViewById(R.id.tv_coin_cont)).getText().toString()));
        assertFalse(tab.findViewById(R.id.img_vip_go).isShown()); // a host has no VIP line
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // what home opened by itself
        tab.findViewById(R.id.rl_diamond).performClick();
        Intent wallet = started();
        assertEquals(WalletsActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals(0, wallet.getIntExtra(WalletsActivity.INTENT_WALLET, -1)); // the wallet's pages, gems first

        tab.findViewById(R.id.rl_free).performClick();
        // The free-gems screen is built from the intent the tab started, so it gets the tab's
        // extras.
        ADGetCoinActivity free = Robolectric.buildActivity(ADGetCoinActivity.class, started()).setup().get();
        free.findViewById(R.id.rl_go_btn).performClick();
        assertEquals(PayActivity.class.getName(), started().getComponent().getClassName());
    }

    /** A plain member who turned VIP since the tab last loaded opens the wallet from the gem entry. */
    @Test
    public void plainMemberOpensWallet() throws Exception {
        // The first opening loads the user while still not a member; the second opening must then
        // pick up the membership change.
        View before = openTab();
        await(() -> "345".equals(((TextView) before.findViewById(R.id.tv_coin_cont)).getText().toString()));
        me.user.put("membership", 1);
        me.user.put("coin", 348);
        View tab = openTab();
        await(() -> "348".equals(((TextView) tab.findViewById(R.id.tv_coin_cont)).getText().toString()));
        // Clears what the two home openings started by themselves, so started() returns the
        // wallet.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tab.findViewById(R.id.rl_diamond).performClick();
        assertEquals(WalletsActivity.class.getName(), started().getComponent().getClassName());
    }
}
