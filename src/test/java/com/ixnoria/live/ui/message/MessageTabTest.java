/*
 * Tests for the message tab, each run against the API server that the rule sets up and an IM
 * server started before each test. A test creates users in the server's store and signs one in. It
 * builds the home screen with Robolectric and switches to the messages tab. IM peers logged into
 * the socket port then send texts, or follow and view records are put in the store, and the test
 * checks the conversation rows, unread badges, the like and view pages with their strips, and the
 * client's block list. After each test, tearDown logs out the shared IM client, closes any peer
 * and stops the IM server.
 */
package com.ixnoria.live.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.IMClient;
import com.cloud.im.db.cache.NewMessageCache;
import com.cloud.im.ui.R;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.FollowMeResponse;
import com.ixnoria.live.network.bean.FollowResponse;
import com.ixnoria.live.network.bean.SeeMeResponse;
import com.ixnoria.live.server.FeedApi;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.home.FeedTestSupport;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.subscription.SubscriptionActivity;
import com.ixnoria.live.widget.flyco.FlycoTabLayout;
import com.ixnoria.server.im.ImPeer;
import com.ixnoria.server.im.ImServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The message tab: another user's message shows as a row with its unread count, which opening the chat or "clear"
 * clears (also on a new home screen); the pages of who liked me and whom I like with their strips, whose tap without a
 * first purchase opens the VIP screen; the block list pulled at sign-in, and a blocked user's texts that don't arrive.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {
    /**
     * Gives every test the API server and its store, user creation, sign-in, polling with await
     * and the view lookups.
     */
    @Rule
    public final FeedTestSupport support = new FeedTestSupport();
    /**
     * Started fresh for each test in startIm and stopped in tearDown.
     */
    private ImServer im;
    /**
     * Set only by the tests that send a text. It stays null in the others, which is why tearDown
     * checks it before closing.
     */
    private ImPeer peer;

    @Before
    public void startIm() throws Exception {
        im = ImServer.start();
        // The IM server asks the API store whether a sender is blocked. A block pulled through
        // ApiClient therefore also stops texts on the socket, which blockedUsersTextsDoNotArrive
        // relies on.
        im.setBlockCheck(new FeedApi(support.server.store)::blocked);   // joined as the start joins the two servers
        // Set before any home screen is built, so the client connects to this test's IM server.
        UserManager.getInstance().setImUrl(im.apiBaseUrl());
    }

    @After
    public void tearDown() {
        // The IM client is a shared instance, so logging it out keeps one test's session from
        // carrying into the next.
        IMClient.getInstance().logout();
        if (peer != null) {
            peer.close();
        }
        im.stop();
    }

    /** The home screen of {@code user} on its messages tab, once signed in to IM. */
    private HomeActivity messagesOf(Record user) throws Exception {
        support.signIn(user);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits for the socket before the tab opens, so a text a peer sends right after cannot
        // come before the client listens.
        FeedTestSupport.await(() -> IMClient.getInstance().isSocketConnected());
        home.findViewById(com.ixnoria.live.R.id.nav_message).performClick();
        return home;
    }

    /** The rows of {@code fragment}'s list once they came, and of the strip in its header. */
    private static List<?>[] listAndStrip(Fragment fragment) throws InterruptedException {
        RecyclerView list = fragment.getView().findViewById(com.ixnoria.live.R.id.recycle_view);
        // The strip is the list's header, so it is found inside the list view rather than the
        // fragment.
        RecyclerView strip = list.findViewById(com.ixnoria.live.R.id.header_recycler);
        // Both adapters fill asynchronously. The method waits until each holds at least one row
        // and returns the list's data first and the strip's second.
        FeedTestSupport.await(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty()
                && !((BaseQuickAdapter<?, ?>) strip.getAdapter()).getData().isEmpty());
        return new List<?>[]{((BaseQuickAdapter<?, ?>) list.getAdapter()).getData(),
                ((BaseQuickAdapter<?, ?>) strip.getAdapter()).getData()};
    }

    /** The first conversation row. */
    private static View row(ViewGroup convList) {
        // The conversation RecyclerView is the first child of the conv_list container.
        RecyclerView list = (RecyclerView) convList.getChildAt(0);
        // The list is measured and laid out at 1080 by 1920 so that its view holders are bound.
        // Without this, findViewHolderForAdapterPosition would find no holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(2).itemView;   // after the two ad rows
    }

    @Test
    public void messageShowsUnreadUntilTheChatIsOpened() throws Exception {
        Record anna = support.user("Anna", 1, 0);
        HomeActivity home = messagesOf(anna);
        ViewGroup convList = home.findViewById(R.id.conv_list);

        // The peer logs in as user 9002 and sends one text to Anna's user id.
        peer = ImPeer.login(im.socketPort(), 9002, "token-9002");
        peer.sendText(anna.getLong("userId"), "hi there", "bob");
        // Three items means the two ad rows plus the one new conversation.
        FeedTestSupport.await(() -> ((RecyclerView) convList.getChildAt(0)).getAdapter().getItemCount() == 3);
        View row = row(convList);
        assertEquals("hi there", FeedTestSupport.text(row, R.id.conv_content));
        assertEquals("1", FeedTestSupport.text(row, R.id.conv_unread));

        // The click starts the chat screen. Building that activity from the recorded intent and
        // finishing it counts as opening the chat, after which the badge must hide.
        row.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        IMChatActivity chat = Robolectric.buildActivity(IMChatActivity.class, open).setup().get();
        chat.finish();
        FeedTestSupport.await(() -> row(convList).findViewById(R.id.conv_unread).getVisibility() == View.GONE);
    }

    @Test
    public void clearMarksEveryConversationRead() throws Exception {
        Record anna = support.user("Anna", 1, 0);
        HomeActivity home = messagesOf(anna);
        ViewGroup convList = home.findViewById(R.id.conv_list);
        peer = ImPeer.login(im.socketPort(), 9003, "token-9003");
        peer.sendText(anna.getLong("userId"), "hi there", "bob");
        // The test waits for both the row and its unread "1" before clearing, so "clear" acts on a
        // conversation that really is unread.
        FeedTestSupport.await(() -> ((RecyclerView) convList.getChildAt(0)).getAdapter().getItemCount() >= 3
                && "1".equals(FeedTestSupport.text(row(convList), R.id.conv_unread)));

        home.findViewById(com.ixnoria.live.R.id.clear).performClick();
        FeedTestSupport.await(() -> row(convList).findViewById(R.id.conv_unread).getVisibility() == View.GONE);
        // The cache's total is checked as well as the badge, so the clear must reach the stored
        // count and not only the view.
        assertEquals(0, NewMessageCache.getInstance().getUnreadCount());

        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();   // a new home screen
        again.findViewById(com.ixnoria.live.R.id.nav_message).performClick();
        // Same signed-in user, but a new activity, so the row must read the read state from
        // storage.
        ViewGroup listAgain = again.findViewById(R.id.conv_list);
        FeedTestSupport.await(() -> ((RecyclerView) listAgain.getChildAt(0)).getAdapter().getItemCount() >= 3);
        assertEquals(View.GONE, row(listAgain).findViewById(R.id.conv_unread).getVisibility());   // still cleared
    }

    /** Anna, whom Bob likes and Carl viewed, who likes Carl. */
    private Record annaLikedAndViewed() {
        Record anna = support.user("Anna", 1, 0);
        Record bob = support.user("Bob", 1, 0);
        Record carl = support.user("Carl", 1, 0);
        support.server.store.list("follow").add(new Record().with("userId", bob.getLong("userId"))
                .with("concernUserId", anna.getLong("userId")));
        support.server.store.list("follow").add(new Record().with("userId", anna.getLong("userId"))
                .with("concernUserId", carl.getLong("userId")));
        // Carl viewed Anna, which fills the viewed-me strip.
        support.server.store.list("profileViews").add(new Record().with("userId", carl.getLong("userId"))
                .with("viewedId", anna.getLong("userId")).with("time", 1L));
        return anna;
    }

    @Test
    public void pagesListWhoLikedAndViewedMeAndWhomILike() throws Exception {
        HomeActivity home = messagesOf(annaLikedAndViewed());
        FlycoTabLayout tabs = home.findViewById(com.ixnoria.live.R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());   // no close chats for a user who is not a host
        assertEquals("Chats", tabs.getTitleView(0).getText().toString());

        ((View) tabs.getTitleView(1).getParent()).performClick();
        assertEquals("Like me", tabs.getTitleView(1).getText().toString());
        // On "Like me", the list holds who liked Anna (Bob) and the strip holds who viewed her
        // (Carl).
        List<?>[] likeMe = listAndStrip(FeedTestSupport.fragment(home, IMLikeMeFragment.class));
        assertEquals("Bob", ((FollowMeResponse.FollowMe) likeMe[0].get(0)).getUserName());
        assertEquals("Carl", ((SeeMeResponse.ViewMeUser) likeMe[1].get(0)).getUserName());   // viewed me

        ((View) tabs.getTitleView(2).getParent()).performClick();
        assertEquals("I like", tabs.getTitleView(2).getText().toString());
        List<?>[] iLike = listAndStrip(FeedTestSupport.fragment(home, IMLikeListFragment.class));
        assertEquals("Carl", ((FollowResponse) iLike[0].get(0)).getUserName());
        assertEquals("Bob", ((FollowMeResponse.FollowMe) iLike[1].get(0)).getUserName());   // liked me
    }

    /** A user without a first purchase who taps the viewed-me or liked-me strip gets the VIP screen. */
    @Test
    public void stripTapWithoutAFirstPurchaseOpensTheVipScreen() throws Exception {
        HomeActivity home = messagesOf(annaLikedAndViewed());
        FlycoTabLayout tabs = home.findViewById(com.ixnoria.live.R.id.tabLayout);
        List<Class<? extends Fragment>> pages = List.of(IMLikeMeFragment.class, IMLikeListFragment.class);
        // Tab 1 pairs with the first fragment class in pages and tab 2 with the second, hence the
        // index tab - 1.
        for (int tab = 1; tab <= 2; tab++) {
            ((View) tabs.getTitleView(tab).getParent()).performClick();
            Fragment page = FeedTestSupport.fragment(home, pages.get(tab - 1));
            RecyclerView strip = page.getView().findViewById(com.ixnoria.live.R.id.header_recycler);
            // Taps the avatar in the first row of that page's strip.
            FeedTestSupport.row(strip, com.ixnoria.live.R.id.img_icon).performClick();
            // Running the main looper lets the click's handling record the activity start that is
            // read next.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(SubscriptionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void blockListFromTheServerAppliesAtSignIn() throws Exception {
        // Anna is signed in before pullBlack, so the block is recorded under her session.
        Record anna = support.signIn(support.user("Anna", 1, 0));
        Record bob = support.user("Bob", 1, 0);
        Record carl = support.user("Carl", 1, 0);
        // blocked on another device: the server keeps it
        ApiClient.getApi().pullBlack("n", System.currentTimeMillis(), bob.getLong("userId"), 0).blockingFirst();
        // The home screen is built only after the block is on the server, so the list can arrive
        // only through sign-in.
        messagesOf(anna);
        // The block list reaches the client asynchronously after sign-in, hence the wait. Carl was
        // never blocked and must stay unblocked.
        FeedTestSupport.await(() -> IMClient.getInstance().isBlocked(bob.getLong("userId")));
        assertFalse(IMClient.getInstance().isBlocked(carl.getLong("userId")));
    }

    /** Bob, blocked on the server before the start: his text never reaches the list, Carl's does. */
    @Test
    public void blockedUsersTextsDoNotArrive() throws Exception {
        Record anna = support.signIn(support.user("Anna", 1, 0));
        Record bob = support.user("Bob", 1, 0);
        ApiClient.getApi().pullBlack("n", System.currentTimeMillis(), bob.getLong("userId"), 0).blockingFirst();
        HomeActivity home = messagesOf(anna);
        ViewGroup convList = home.findViewById(R.id.conv_list);
        // Bob logs in with his real user id so that the server's block check matches him.
        peer = ImPeer.login(im.socketPort(), bob.getLong("userId"), "token-bob");
        peer.sendText(anna.getLong("userId"), "from bob", "Bob");
        // Waiting here means Bob's text was handled before Carl's is sent. Its absence below
        // therefore can't be put down to lateness.
        peer.await(1282, 5000);   // acked: the server is done with it
        try (ImPeer carl = ImPeer.login(im.socketPort(), support.user("Carl", 1, 0).getLong("userId"), "token-carl")) {
            carl.sendText(anna.getLong("userId"), "from carl", "Carl");
            // The try closes Carl's peer once his conversation has shown up.
            FeedTestSupport.await(() -> ((RecyclerView) convList.getChildAt(0)).getAdapter().getItemCount() >= 3);
        }
        // Exactly three, where Bob's text would have made four.
        assertEquals(3, ((RecyclerView) convList.getChildAt(0)).getAdapter().getItemCount());   // the two ad rows and carl's
        assertEquals("from carl", FeedTestSupport.text(row(convList), R.id.conv_content));
    }
}
