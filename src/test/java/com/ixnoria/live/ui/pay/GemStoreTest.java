/*
 * Tests for the gem store, PayActivity. Before each test, a MeSupport with a zero-coin user is
 * created and the store is built, and the test waits until its pager holds two pages. Tests find a
 * page by its type and tap its first item. The Play page gets a simulated billing callback. The
 * web page has its order paid by a POST to its link. Closing the store with the keep-buying switch
 * set shows PayKeepDialog, and its cancel button finishes the store.
 */
package com.ixnoria.live.ui.pay;

import static com.ixnoria.live.ui.me.MeSupport.await;
import static com.ixnoria.live.ui.me.MeSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.ixnoria.live.R;
import com.ixnoria.live.base.common.web.H5GameActivity;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.me.MeSupport;
import com.ixnoria.live.ui.pay.fragment.PayFragment2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

/** The gem store: one page per channel; a Play purchase ends unpaid, a web order opens its pay link. */
@RunWith(RobolectricTestRunner.class)
public class GemStoreTest {
    /**
     * Holds the server and the user record whose coin balance the tests check. The server is
     * stopped after each test.
     */
    private MeSupport me;
    private PayActivity store;

    @Before
    public void open() throws Exception {
        me = new MeSupport(new Record().with("coin", 0));
        store = Robolectric.buildActivity(PayActivity.class, PayActivity.getStartIntent(RuntimeEnvironment.getApplication()))
                .setup().get();
        ViewPager pager = store.findViewById(R.id.pay_view_pager);
        // The pager's adapter is set asynchronously. Two pages means one per channel.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
    }

    @After
    public void stop() {
        me.server.stop();
    }

    /**
     * Returns the first fragment of that type. If none exists it throws an AssertionError instead
     * of returning null.
     */
    private PayFragment2 page(int type) {
        for (Fragment f : store.getSupportFragmentManager().getFragments()) {
            if (f instanceof PayFragment2 && ((PayFragment2) f).getType() == type) {
                return (PayFragment2) f;
            }
        }
        throw new AssertionError("no page " + type);
    }

    @Test
    public void playPurchaseEndsUnpaid() throws Exception {
        PayFragment2 play = page(1);
        await(() -> play.getView().<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.recycler).getAdapter().getItemCount() > 0);
        // Taps the first product of the Play page.
        play.onItemClick(null, null, 0);
        // Simulates the billing callback with response code 0 and an unacknowledged purchase. The
        // assertions then expect no coins, no order and a store that stays open.
        BillingManager.getInstance(store).onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(),
                Collections.singletonList(new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"gems_100\","
                        + "\"purchaseState\":0,\"acknowledged\":false,\"purchaseToken\":\"t\"}", "sig")));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(store.isFinishing());
        assertEquals(0, me.user.getLong("coin"));
        assertTrue(me.server.store.list("orders").isEmpty());
    }

    @Test
    public void webOrderOpensItsPayLink() throws Exception {
        PayFragment2 web = page(2);
        await(() -> web.getView().<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.recycler).getAdapter().getItemCount() > 0);
        // Tapping the first web product creates an order and opens H5GameActivity with the pay
        // link in the "url" extra.
        web.onItemClick(null, null, 0);
        Intent browser = started();
        assertEquals(H5GameActivity.class.getName(), browser.getComponent().getClassName());
        String link = browser.getStringExtra("url");
        Record order = me.server.store.list("orders").get(0);
        assertTrue(link, link.endsWith("/pay/order?id=" + order.getLong("id")));
        // The order starts at status 1 and the user has no coins yet.
        assertEquals(1, order.getInt("orderStatus"));
        assertEquals(0, me.user.getLong("coin"));

        // A POST to the link pays the order. The order then moves to status 2 and coins are
        // credited.
        HttpURLConnection pay = (HttpURLConnection) new URL(link).openConnection();
        pay.setRequestMethod("POST");
        assertEquals(200, pay.getResponseCode());
        assertEquals(2, order.getInt("orderStatus"));
        assertTrue(me.user.getLong("coin") > 0);
    }

    @Test
    public void closingAsksToKeepBuying() throws Exception {
        // With this switch at 1, closing shows PayKeepDialog instead of finishing.
        UserManager.getInstance().setBuyGemsCloseWindowsSwitch(1);
        store.findViewById(R.id.img_close).performClick();
        await(() -> store.getSupportFragmentManager().findFragmentByTag("PayKeepDialog") != null);
        assertFalse(store.isFinishing());
        // Cancelling the dialog is what finishes the store.
        store.getSupportFragmentManager().findFragmentByTag("PayKeepDialog").getView().findViewById(R.id.tv_cancel).performClick();
        assertTrue(store.isFinishing());
    }
}
