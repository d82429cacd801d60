package com.ixnoria.live.ui.subscription;

import static com.ixnoria.live.ui.me.MeSupport.await;
import static com.ixnoria.live.ui.me.MeSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixnoria.live.R;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.dialog.PublicDialog;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.home.fragment.MeFragment;
import com.ixnoria.live.ui.me.MeSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** VIP from the Me tab: the gems channel exchanges gems for VIP, or offers free gems when there are too few. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    private MeSupport me;

    @After
    public void stop() {
        me.server.stop();
    }

    @Test
    public void exchangeGemsForVip() throws Exception {
        me = new MeSupport(new Record().with("coin", 100).with("membership", 0));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.getStartIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_ME)).setup().get();
        View tab = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeFragment).findFirst().get().getView();
        tab.findViewById(R.id.rl_vip).performClick();
        Intent intent = started();
        assertEquals(SubscriptionActivity.class.getName(), intent.getComponent().getClassName());

        SubscriptionActivity vip = Robolectric.buildActivity(SubscriptionActivity.class, intent).setup().get();
        ViewPager pager = vip.findViewById(R.id.pay_view_pager);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        pager.setCurrentItem(2);
        Fragment gems = vip.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && f.getArguments().getInt("from_type") == 10).findFirst().get();
        await(() -> ((com.ixnoria.live.ui.subscription.fragment.SubscriptionFragment) gems).getSubscriptionData() != null);

        vip.findViewById(R.id.cl_continue).performClick();
        await(() -> vip.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PublicDialog));
        assertEquals(0, me.user.getInt("membership"));
        assertFalse(vip.isFinishing());

        me.user.put("coin", 2000);
        vip.findViewById(R.id.cl_continue).performClick();
        await(vip::isFinishing);
        assertEquals(1, me.user.getInt("membership"));
        assertTrue(me.user.getLong("coin") < 2000);
    }
}
