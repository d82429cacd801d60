/*
 * Checks the wallet screens against a MeSupport user seeded with 345 coins, 100 diamonds and no
 * silver. The first test reads the coin balance and the channel pages, then changes the server's
 * balance and posts an EventBus event so the screen shows the new value. The other tests use the
 * exchange page, which sits at index 1 of the wallet's view_pager. There, each exchange is a row
 * click followed by the OK of a PublicDialog found by its tag, and the test waits for the server
 * record to change.
 */
package com.ixnoria.live.ui.wallets;

import static com.ixnoria.live.ui.me.MeSupport.await;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixnoria.live.R;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.me.MeSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The gem purchase: the gem balance and a page per channel; the wallet's exchange page trades gems and silver at the server's rates. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Created before each test, so each one starts from the same balances.
     */
    private MeSupport me;

    @Before
    public void signIn() throws Exception {
        // Every test starts from this user record, and the tests read and change it on the server
        // directly.
        me = new MeSupport(new Record().with("coin", 345).with("diamond", 100).with("silverCoin", 0));
    }

    @After
    public void stop() {
        // Stops the server that MeSupport started, after each test.
        me.server.stop();
    }

    @Test
    public void balanceAndChannels() throws Exception {
        WalletsActivity wallet = Robolectric.buildActivity(WalletsActivity.class,
                WalletsActivity.getStartIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        TextView coin = wallet.findViewById(R.id.tv_coin);
        // The displayed coin balance comes from the server record: 345.
        assertEquals("345", coin.getText().toString());
        ViewPager pager = wallet.findViewById(R.id.pay_view_pager);
        // There are two channel pages, shown once their data has loaded.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);

        me.user.put("coin", 400);
        // The test changes no screen here: this event alone makes the wallet show the server's new
        // 400.
        EventBus.getDefault().post("EVENT_PAYPAL_SUCCESS");
        await(() -> "400".equals(coin.getText().toString()));
    }

    /** The Me tab's wallet entry, on its exchange page. */
    private static WalletsDiamondsFragment exchangePage(WalletsActivity host) {
        ((ViewPager) host.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Selecting page 1 first makes the pager create the exchange fragment, which is then found
        // among the host's fragments.
        return (WalletsDiamondsFragment) host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WalletsDiamondsFragment).findFirst().get();
    }

    @Test
    public void exchangeGemsForSilver() throws Exception {
        WalletsActivity host = Robolectric.buildActivity(WalletsActivity.class,
                WalletsActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        WalletsDiamondsFragment exchange = exchangePage(host);
        TextView diamond = exchange.getView().findViewById(R.id.tv_diamond);
        assertEquals("100", diamond.getText().toString());
        // The first round exchanges all 100 diamonds for 1000 silver; the second, with no diamonds
        // left, fails.
        for (int round = 0; round < 2; round++) {
            await(() -> exchange.getView().<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.recycler)
                    .getAdapter().getItemCount() > 0);
            // Called directly with position 0, the first row; the null view arguments are enough
            // for this handler.
            exchange.onItemClick(null, null, 0);
            await(() -> exchange.getChildFragmentManager().findFragmentByTag("PublicDialog") != null);
            Fragment dialog = exchange.getChildFragmentManager().findFragmentByTag("PublicDialog");
            dialog.getView().findViewById(R.id.tv_ok).performClick();
            // The dialog must be gone before the next round, or its lookup by tag would find the
            // old one.
            await(() -> exchange.getChildFragmentManager().findFragmentByTag("PublicDialog") == null);
            if (round == 0) {
                await(() -> me.user.getLong("silverCoin") == 1000);
                assertEquals(0, me.user.getLong("diamond"));
                // The shown diamond count follows the server's 0.
                await(() -> "0".equals(diamond.getText().toString()));
            }
        }
        // The failed second round shows the toast_error_1011 text, and the silver stays at 1000.
        await(() -> ShadowToast.getLatestToast() != null && ((TextView) ShadowToast.getLatestToast().getView())
                .getText().toString().equals(host.getString(R.string.toast_error_1011)));
        assertEquals(1000, me.user.getLong("silverCoin"));
    }

    @Test
    public void switchTurnsSilverIntoDiamonds() throws Exception {
        // Gives 1200 silver before the screen is built, so the page loads that balance.
        me.user.put("silverCoin", 1200);
        WalletsDiamondsFragment exchange = exchangePage(Robolectric.buildActivity(WalletsActivity.class,
                WalletsActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get());
        await(() -> exchange.getView().<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.recycler)
                .getAdapter().getItemCount() > 0);
        exchange.getView().findViewById(R.id.cl_exchange).performClick();   // the direction switch: silver to diamonds
        exchange.onItemClick(null, null, 0);
        await(() -> exchange.getChildFragmentManager().findFragmentByTag("PublicDialog") != null);
        exchange.getChildFragmentManager().findFragmentByTag("PublicDialog").getView().findViewById(R.id.tv_ok).performClick();
        // The first row turns all 1200 silver into 200 diamonds at the local server's rate,
        // leaving no silver.
        await(() -> me.user.getLong("diamond") == 200);
        assertEquals(0, me.user.getLong("silverCoin"));
    }
}
