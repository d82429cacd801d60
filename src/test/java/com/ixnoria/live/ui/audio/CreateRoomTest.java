/*
 * Walks room creation and editing through real screens on Robolectric against the support rule's
 * in-memory server. The first case goes from the list's create button through topic, a paid time
 * and a name to a stored room, a 100-gem charge and an opened room screen. The second opens an
 * owner's existing room from the createroom link and edits its name and time from the room's edit
 * screen. It checks that the charge comes from the confirm dialog, not the create button, then
 * adds a day from the room itself. The third sends a name with form-special characters straight
 * through the API client.
 */
package com.ixnoria.live.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnoria.live.R;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.audio.dialog.AddRoomTimeConfirmDialog;
import com.ixnoria.live.ui.audio.dialog.AddRoomTimeDialog;
import com.ixnoria.live.ui.audio.dialog.RoomTimeDialog;
import com.ixnoria.live.ui.home.FeedTestSupport;
import com.ixnoria.live.widget.DeepLinkRouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Creating a room from the list's create button: topic, name and a paid time, then the room opens; the owner edits it from the room. */
@RunWith(RobolectricTestRunner.class)
public class CreateRoomTest {
    @Rule
    public final FeedTestSupport support = new FeedTestSupport();

    /**
     * Measures at exactly 1080 wide and up to 1920 high, then lays out to that box. Without a
     * layout pass the RecyclerView holds no child views and getChildAt returns null.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void createdRoomIsPaidForAndEntered() throws Exception {
        Record me = support.signIn(support.user("Tom", 1, 1));
        AudioListActivity list = Robolectric.buildActivity(AudioListActivity.class).setup().get();
        list.findViewById(R.id.img_creat_home).performClick();
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the first intent it finds.
        // getNextStartedActivity removes the intent it returns, so polling must stop once one is
        // caught.
        FeedTestSupport.await(() -> next[0] != null || (next[0] = shadowOf(list).getNextStartedActivity()) != null);
        assertEquals(CreateRoomActivity.class.getName(), next[0].getComponent().getClassName());

        CreateRoomActivity create = Robolectric.buildActivity(CreateRoomActivity.class, next[0]).setup().get();
        assertFalse(create.findViewById(R.id.btn_create).isEnabled());   // nothing chosen yet
        RecyclerView topics = create.findViewById(R.id.topic_recycler);
        layout(topics);
        topics.getChildAt(1).performClick();   // "Chat"
        create.findViewById(R.id.cl_price).performClick();
        FeedTestSupport.await(() -> FeedTestSupport.fragment(create, RoomTimeDialog.class) != null);
        RoomTimeDialog prices = FeedTestSupport.fragment(create, RoomTimeDialog.class);
        RecyclerView priceList = FeedTestSupport.filledList(prices, R.id.recycler);
        priceList.getChildAt(1).performClick();   // 24 hours for 100 gems
        // Dismissing the price dialog after the pick keeps the chosen price, and the create click
        // that follows charges it.
        prices.dismiss();
        ((android.widget.EditText) create.findViewById(R.id.edit_room_name)).setText("Tom's talk");
        create.findViewById(R.id.btn_create).performClick();

        // Creation finishes the create screen after the server round trip, so its finishing state
        // marks that the room is stored.
        FeedTestSupport.await(() -> create.isFinishing());
        Record room = support.server.store.list("voiceRoom").get(0);
        assertEquals("Tom's talk", room.getString("name"));
        // The second topic row, at index 1, is saved as topicType 2.
        assertEquals(2, room.getInt("topicType"));
        // The balance is read from the server's record of the user, which the 100-gem day lowered
        // to 400.
        assertEquals(400, me.getInt("diamond"));
        Intent enter = shadowOf(create).getNextStartedActivity();
        assertEquals(AudioRoomActivity.class.getName(), enter.getComponent().getClassName());
        assertEquals(room.getLong("id"), enter.getLongExtra("room_id", 0));
    }

    /** The createroom link takes an owner to the own room; its edit button opens the edit screen: new name, a day more. */
    @Test
    public void ownerRenamesAndAddsTimeFromTheRoom() throws Exception {
        Record me = support.signIn(support.user("Tom", 1, 1));
        // The seeded room belongs to the signed-in user and expires one hour from now (3600_000
        // ms). Once a moment has passed, its countdown shows 00:59 and some seconds.
        support.server.store.list("voiceRoom").add(new Record().with("id", 601L).with("userId", me.getLong("userId"))
                .with("name", "Tom's talk").with("topicType", 2).with("roomType", 1).with("expire", System.currentTimeMillis() + 3600_000L));
        AudioListActivity list = Robolectric.buildActivity(AudioListActivity.class).setup().get();
        assertTrue(DeepLinkRouter.openDeepLink(list, "gaga://gaga.live/createroom"));
        Intent[] next = new Intent[1];
        // The link starts the room through the application context, so the intent is read from the
        // application's shadow rather than from the list activity.
        FeedTestSupport.await(() -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        AudioRoomActivity room = Robolectric.buildActivity(AudioRoomActivity.class, next[0]).setup().get();
        // The room loads its details asynchronously, and reading the header before roomInfo is set
        // would race.
        FeedTestSupport.await(() -> room.roomInfo != null);
        TextView timeLeft = room.findViewById(R.id.tv_time);
        assertTrue(timeLeft.getText().toString().startsWith("00:59:"));

        // Clearing the slot makes the next await catch the edit screen's intent instead of reusing
        // the room's.
        next[0] = null;
        room.findViewById(R.id.img_edit).performClick();
        FeedTestSupport.await(() -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        CreateRoomActivity edit = Robolectric.buildActivity(CreateRoomActivity.class, next[0]).setup().get();
        FeedTestSupport.await(() -> edit.findViewById(R.id.btn_create).isEnabled());   // the room's topic came selected
        assertEquals("Tom's talk", ((EditText) edit.findViewById(R.id.edit_room_name)).getText().toString());
        assertTrue(((TextView) edit.findViewById(R.id.tv_time)).getText().toString().startsWith("00:59:"));

        ((EditText) edit.findViewById(R.id.edit_room_name)).setText("Tom's late talk");
        edit.findViewById(R.id.cl_renew).performClick();
        FeedTestSupport.await(() -> FeedTestSupport.fragment(edit, AddRoomTimeDialog.class) != null);
        RecyclerView prices = FeedTestSupport.filledList(FeedTestSupport.fragment(edit, AddRoomTimeDialog.class), R.id.recycler);
        prices.getChildAt(1).performClick();   // 24 hours for 100 gems
        FeedTestSupport.await(() -> FeedTestSupport.fragment(edit, AddRoomTimeConfirmDialog.class) != null);
        FeedTestSupport.fragment(edit, AddRoomTimeConfirmDialog.class).getView().findViewById(R.id.tv_confirm).performClick();

        // A confirmed extra day adds 24 hours to the hour left, so the edit screen's time turns
        // from 00:59 to 1 days 00:59.
        FeedTestSupport.await(() -> ((TextView) edit.findViewById(R.id.tv_time)).getText().toString().startsWith("1 days 00:59:"));
        Record saved = support.server.store.list("voiceRoom").get(0);
        assertEquals("Tom's late talk", saved.getString("name"));
        assertEquals(400, me.getInt("diamond"));
        // Paying for time keeps the edit screen open, and the create button closes it afterwards.
        assertFalse(edit.isFinishing());
        // timeLeft is the room screen's view captured earlier, so the same extension must reach
        // the still-open room too.
        FeedTestSupport.await(() -> timeLeft.getText().toString().startsWith("1 days 00:59:"));   // the room's header too
        edit.findViewById(R.id.btn_create).performClick();
        FeedTestSupport.await(() -> edit.isFinishing());
        FeedTestSupport.await(() -> "Tom's late talk".equals(((TextView) room.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals(400, me.getInt("diamond"));   // Confirm keeps the name; the day was paid once

        room.findViewById(R.id.img_add_time).performClick();   // the room's own add time: another day through room/renew
        FeedTestSupport.await(() -> FeedTestSupport.fragment(room, AddRoomTimeDialog.class) != null);
        FeedTestSupport.filledList(FeedTestSupport.fragment(room, AddRoomTimeDialog.class), R.id.recycler).getChildAt(1).performClick();
        FeedTestSupport.await(() -> FeedTestSupport.fragment(room, AddRoomTimeConfirmDialog.class) != null);
        FeedTestSupport.fragment(room, AddRoomTimeConfirmDialog.class).getView().findViewById(R.id.tv_confirm).performClick();
        // The room's own renewal charges another 100, giving 300, and moves the countdown to 2
        // days 00:59.
        FeedTestSupport.await(() -> me.getInt("diamond") == 300 && timeLeft.getText().toString().startsWith("2 days 00:59:"));
    }

    /** A name with '&' and '=' in it is saved whole: the signing interceptor rebuilds the form body it sends. */
    @Test
    public void roomNameWithAmpersandAndEqualsIsSavedWhole() throws Exception {
        Record me = support.signIn(support.user("Tom", 1, 1));
        support.server.store.list("voiceRoom").add(new Record().with("id", 601L).with("userId", me.getLong("userId"))
                .with("name", "Tom's talk").with("topicType", 2).with("roomType", 1).with("expire", System.currentTimeMillis() + 3600_000L));
        // The call bypasses the screens, and blockingFirst waits for the server's answer before
        // the stored name is read back.
        ApiClient.getInstance().updateRoom("n", System.currentTimeMillis(), 0, 2, 0, "Tom & Ann = friends", 601L).blockingFirst();
        assertEquals("Tom & Ann = friends", support.server.store.list("voiceRoom").get(0).getString("name"));
    }
}
