/*
 * Tests the host screens against a local server seeded before each test: a host user (type 5, no
 * coins), one task (id 7, three of three done, worth 30 coins) and that user's progress on it.
 * Each test opens a screen with Robolectric, waits through MeSupport.await until the server's
 * answers reach the views, and then checks what was written to the server's records. Lists are
 * measured and laid out by hand because no window lays them out, and view holders exist only after
 * that.
 */
package com.ixnoria.live.ui.me;

import static com.ixnoria.live.ui.me.MeSupport.await;
import static com.ixnoria.live.ui.me.MeSupport.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnoria.live.R;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.anchortask.AnchorTaskActivity;
import com.ixnoria.live.ui.me.activity.CoinDateActivity;
import com.ixnoria.live.ui.me.activity.LivePricingActivity;
import com.ixnoria.live.ui.me.activity.RecordsActivity;
import com.ixnoria.live.ui.me.fragment.CoinDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Host screens: task rewards, the chat price and the live report. */
@RunWith(RobolectricTestRunner.class)
public class HostTest {
    private MeSupport me;

    @Before
    public void signIn() throws Exception {
        me = new MeSupport(new Record().with("type", 5).with("coin", 0));
        // Task 7 asks for quantity 3, and the progress row below has finished 3, so the task
        // counts as done and its reward can be claimed.
        me.server.store.list("anchorTasks").add(new Record().with("id", 7).with("type", 2).with("title", "Answer 3 calls")
                .with("quantity", 3).with("coin", 30));
        // The progress is tied to the host by userId and to the task by taskId 7. rewarded is left
        // unset here, so the test can see it become 1.
        me.server.store.list("anchorTaskProgress").add(new Record().with("userId", me.user.getLong("userId"))
                .with("taskId", 7).with("finished", 3));
    }

    @After
    public void stop() {
        me.server.stop();
    }

    /** The reward of a done task is claimed and goes to the balance. */
    @Test
    public void claimHostTask() throws Exception {
        AnchorTaskActivity screen = Robolectric.buildActivity(AnchorTaskActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Measure and layout are redone on every poll, since the items arrive later from the
        // server and holders exist only for rows that have been laid out.
        await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(1) != null;
        });
        // The one seeded task is expected at adapter position 1.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_reward).performClick();
        // Claiming 30 on a zero balance gives exactly 30.
        await(() -> me.user.getInt("coin") == 30);
        assertEquals(1, me.server.store.list("anchorTaskProgress").get(0).getInt("rewarded"));
    }

    /** The price picker opens on the host's price; the wheel's pick (that price unless scrolled) is saved. */
    @Test
    public void setChatPrice() throws Exception {
        // Set on the server record before the screen opens, so the screen's load shows 60.
        me.user.put("chatPrice", 60);
        LivePricingActivity pricing = Robolectric.buildActivity(LivePricingActivity.class).setup().get();
        TextView price = pricing.findViewById(R.id.live_price_tv);
        await(() -> "60".equals(price.getText().toString()));
        // Cleared on the server only, so the save of the pick shows.
        me.user.put("chatPrice", 0);
        // Opening the picker and confirming without scrolling saves the wheel's starting pick.
        pricing.findViewById(R.id.edit_price_iv).performClick();
        pricing.findViewById(R.id.tv_confirm).performClick();
        await(() -> me.user.getInt("chatPrice") != 0);
        assertEquals(60, me.user.getInt("chatPrice"));
    }

    /** The live report shows a criteria's earnings from the host's bills and opens those bills, each with its sender. */
    @Test
    public void liveReport() throws Exception {
        // Bob is the sender whose name and age the bill row must show, as "Bob,31".
        Record bob = me.server.store.createUser(3, "device-bob", new Record().with("userName", "Bob").with("age", 31));
        // One bill of 70 diamonds from Bob to the host, timestamped now. The row for it is later
        // expected to carry the coin_2 type text.
        me.server.store.list("anchorBills").add(new Record().with("userId", me.user.getLong("userId")).with("fromUid", bob.getLong("userId"))
                .with("diamond", 70).with("bizType", 2).with("intoutType", 1).with("ctime", System.currentTimeMillis()));
        CoinDateActivity report = Robolectric.buildActivity(CoinDateActivity.class).setup().get();
        // The report may hold several fragments, so the wait passes once any CoinDetailFragment's
        // view shows 70.
        await(() -> report.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CoinDetailFragment
                && f.getView() != null && "70".equals(((TextView) f.getView().findViewById(R.id.tv_coin)).getText().toString())));
        // The bills are opened from the first fragment's record button.
        report.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.coin_record_btn).performClick();
        Intent bills = started();
        assertEquals(RecordsActivity.class.getName(), bills.getComponent().getClassName());
        // The bills screen is built from the intent the report started, so it gets the report's
        // extras.
        RecordsActivity day = Robolectric.buildActivity(RecordsActivity.class, bills).setup().get();
        RecyclerView list = day.findViewById(R.id.recycleView);
        await(() -> list.getAdapter().getItemCount() > 0);
        await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(0) != null;
        });
        assertEquals(day.getString(R.string.coin_2),
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("Bob,31", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
    }
}
