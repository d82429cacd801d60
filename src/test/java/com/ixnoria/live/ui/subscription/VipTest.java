/*
 * Opens VIP from the Me tab, or directly, with MeSupport supplying a signed-in user whose server
 * record the tests read and change. The purchase page holds three channel pages in a ViewPager,
 * filled once their data loads, so each step waits with await before clicking. The first test
 * first presses continue with too few coins, then raises the balance on the server record and
 * presses it again. The second test presses continue on the type 1 page, then feeds the
 * BillingManager a purchase by hand and checks that nothing is paid.
 */
package com.ixnoria.live.ui.subscription;

import static com.ixnoria.live.ui.me.MeSupport.await;
import static com.ixnoria.live.ui.me.MeSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.ixnoria.live.R;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.dialog.PublicDialog;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.home.fragment.MeFragment;
import com.ixnoria.live.ui.me.MeSupport;
import com.ixnoria.live.ui.subscription.fragment.SubscriptionFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** VIP from the Me tab: the gems channel exchanges gems for VIP, or offers free gems when there are too few; Play ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    /**
     * Each test creates this, and the method below stops its server.
     */
    private MeSupport me;

    @After
    public void stop() {
        me.server.stop();
    }

    @Test
    public void exchangeGemsForVip() throws Exception {
        // The user begins with 100 coins and no membership.
        me = new MeSupport(new Record().with("coin", 100).with("membership", 0));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.getStartIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_ME)).setup().get();
        // The Me tab's view, found among the home screen's fragments, holds the VIP entry.
        View tab = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeFragment).findFirst().get().getView();
        tab.findViewById(R.id.rl_vip).performClick();
        // MeSupport's started returns the intent the click started.
        Intent intent = started();
        assertEquals(SubscriptionActivity.class.getName(), intent.getComponent().getClassName());

        SubscriptionActivity vip = Robolectric.buildActivity(SubscriptionActivity.class, intent).setup().get();
        ViewPager pager = vip.findViewById(R.id.pay_view_pager);
        // The pager's adapter is set only after its data loads, so the test waits for all three
        // pages.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        pager.setCurrentItem(2);
        Fragment gems = vip.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && f.getArguments().getInt("from_type") == 10).findFirst().get();
        // The page's plan data must be loaded before continue is pressed.
        await(() -> ((SubscriptionFragment) gems).getSubscriptionData() != null);

        vip.findViewById(R.id.cl_continue).performClick();
        // With 100 coins, continue opens a PublicDialog instead of exchanging, and the membership
        // stays at 0.
        await(() -> vip.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PublicDialog));
        assertEquals(0, me.user.getInt("membership"));
        assertFalse(vip.isFinishing());

        // Raises the balance on the server record itself, so the next continue reads 2000 coins.
        me.user.put("coin", 2000);
        vip.findViewById(R.id.cl_continue).performClick();
        await(vip::isFinishing);
        assertEquals(1, me.user.getInt("membership"));
        // The exchange took coins: the membership is now 1 and the balance is below 2000.
        assertTrue(me.user.getLong("coin") < 2000);
    }

    /** Play has no plan to sell (no Play Store on the device): continue fails, and a purchase reported afterwards pays nothing. */
    @Test
    public void playSubscriptionEndsUnpaid() throws Exception {
        // No coin field is set here; the Play page is reached without the Me tab.
        me = new MeSupport(new Record().with("membership", 0));
        SubscriptionActivity vip = Robolectric.buildActivity(SubscriptionActivity.class,
                SubscriptionActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        ViewPager pager = vip.findViewById(R.id.pay_view_pager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // Waits for the type 1 page, not only the adapter, to have its plan data.
        await(() -> vip.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SubscriptionFragment
                && ((SubscriptionFragment) f).getType() == 1 && ((SubscriptionFragment) f).getSubscriptionData() != null));

        vip.findViewById(R.id.cl_continue).performClick();
        // With no plan to sell, continue shows the service-error toast.
        assertEquals(vip.getString(R.string.toast_service_error),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // Reports a purchase with response code 0, which is the billing library's OK, as if Play
        // had returned it.
        BillingManager.getInstance(vip).onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(),
                Collections.singletonList(new Purchase("{\"orderId\":\"GPA.2\",\"productId\":\"vip_1m\","
                        + "\"purchaseState\":0,\"acknowledged\":true,\"purchaseToken\":\"t\"}", "sig")));
        // Runs whatever the billing callback posted to the main thread before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(vip.isFinishing());
        assertEquals(0, me.user.getInt("membership"));
        // No order was recorded on the server and the membership is unchanged.
        assertTrue(me.server.store.list("orders").isEmpty());
    }
}
