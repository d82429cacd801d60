package com.ixnoria.live.ui.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.IMClient;
import com.cloud.im.ui.R;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.home.FeedTestSupport;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.server.im.ImPeer;
import com.ixnoria.server.im.ImServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message tab: another user's message shows as a row with its unread count, which opening the chat clears. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {
    @Rule
    public final FeedTestSupport support = new FeedTestSupport();
    private ImServer im;
    private ImPeer peer;

    @After
    public void tearDown() {
        IMClient.getInstance().logout();
        peer.close();
        im.stop();
    }

    /** The first conversation row. */
    private static View row(ViewGroup convList) {
        RecyclerView list = (RecyclerView) convList.getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(2).itemView;   // after the two ad rows
    }

    @Test
    public void messageShowsUnreadUntilTheChatIsOpened() throws Exception {
        im = ImServer.start();
        UserManager.getInstance().setImUrl(im.apiBaseUrl());
        Record anna = support.signIn(support.user("Anna", 1, 0));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FeedTestSupport.await(() -> IMClient.getInstance().isSocketConnected());
        home.findViewById(com.ixnoria.live.R.id.nav_message).performClick();
        ViewGroup convList = home.findViewById(R.id.conv_list);

        peer = ImPeer.login(im.socketPort(), 9002, "token-9002");
        peer.sendText(anna.getLong("userId"), "hi there", "bob");
        FeedTestSupport.await(() -> ((RecyclerView) convList.getChildAt(0)).getAdapter().getItemCount() == 3);
        View row = row(convList);
        assertEquals("hi there", FeedTestSupport.text(row, R.id.conv_content));
        assertEquals("1", FeedTestSupport.text(row, R.id.conv_unread));

        row.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        IMChatActivity chat = Robolectric.buildActivity(IMChatActivity.class, open).setup().get();
        chat.finish();
        FeedTestSupport.await(() -> row(convList).findViewById(R.id.conv_unread).getVisibility() == View.GONE);
    }
}
