package com.ixnoria.live.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnoria.live.R;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.audio.dialog.RoomTimeDialog;
import com.ixnoria.live.ui.home.FeedTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Creating a room from the list's create button: topic, name and a paid time, then the room opens. */
@RunWith(RobolectricTestRunner.class)
public class CreateRoomTest {
    @Rule
    public final FeedTestSupport support = new FeedTestSupport();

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
        FeedTestSupport.await(() -> next[0] != null || (next[0] = shadowOf(list).getNextStartedActivity()) != null);
        assertEquals(CreateRoomActivity.class.getName(), next[0].getComponent().getClassName());

        CreateRoomActivity create = Robolectric.buildActivity(CreateRoomActivity.class, next[0]).setup().get();
        RecyclerView topics = create.findViewById(R.id.topic_recycler);
        layout(topics);
        topics.getChildAt(1).performClick();   // "Chat"
        create.findViewById(R.id.cl_price).performClick();
        FeedTestSupport.await(() -> FeedTestSupport.fragment(create, RoomTimeDialog.class) != null);
        RoomTimeDialog prices = FeedTestSupport.fragment(create, RoomTimeDialog.class);
        RecyclerView priceList = FeedTestSupport.filledList(prices, R.id.recycler);
        priceList.getChildAt(1).performClick();   // 24 hours for 100 gems
        prices.dismiss();
        ((android.widget.EditText) create.findViewById(R.id.edit_room_name)).setText("Tom's talk");
        create.findViewById(R.id.btn_create).performClick();

        FeedTestSupport.await(() -> create.isFinishing());
        Record room = support.server.store.list("voiceRoom").get(0);
        assertEquals("Tom's talk", room.getString("name"));
        assertEquals(2, room.getInt("topicType"));
        assertEquals(400, me.getInt("diamond"));
        Intent enter = shadowOf(create).getNextStartedActivity();
        assertEquals(AudioRoomActivity.class.getName(), enter.getComponent().getClassName());
        assertEquals(room.getLong("id"), enter.getLongExtra("room_id", 0));
    }
}
