package com.ixnoria.live.ui.home;

import com.ixnoria.live.R;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.rank.RankActivity;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rank screen: a VIP member sees the charmers first, and a gift sent puts its receiver on the podium. */
@RunWith(RobolectricTestRunner.class)
public class RankTest {
    private FeedTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new FeedTestSupport();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void giftPutsReceiverOnTheCharmersPodium() throws Exception {
        Record mia = support.user("Mia", 5, 0);
        Record tom = support.signIn(support.user("Tom", 1, 1));
        ApiClient.getApi().sendGift("n", System.currentTimeMillis(), tom.getLong("userId"), mia.getLong("userId"), "2", 1, 0)
                .blockingFirst();

        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        FeedTestSupport.await(() -> {
            TextView first = rank.findViewById(R.id.jin_name);
            return first != null && "Mia".contentEquals(first.getText());
        });
    }
}
