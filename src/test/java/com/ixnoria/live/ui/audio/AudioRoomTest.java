/*
 * Drives the audio room screen against two local servers: the API server from FeedTestSupport and
 * an IM socket server, to which the API store hands its room pushes. The app's user connects
 * through IMClient. The other user acts as a raw IM peer sending and reading protobuf frames, or
 * through plain HTTP calls made with that user's own session token. enterRoom or openRoomWithBob
 * must open the room first; peerEnters sets the peer that peerGets and bobSays read. Waits use
 * FeedTestSupport.await because seats, messages and balances arrive asynchronously.
 */
package com.ixnoria.live.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.IMClient;
import com.cloud.im.IMConfig;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.live.IMLiveMsgType;
import com.cloud.im.model.live.IMLiveRoomSeatAction;
import com.cloud.im.proto.PbAudioRoom;
import com.cloud.im.proto.PbAudioRoomCommon;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.proto.PbLiveMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.ixnoria.live.R;
import com.ixnoria.live.network.bean.SeatInfo;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.audio.dialog.OnlineUserDialog;
import com.ixnoria.live.ui.audio.dialog.UserDetailsDialog;
import com.ixnoria.live.ui.audio.dialog.InviteEnterSeatDialog;
import com.ixnoria.live.ui.audio.fragment.AudioDailyFragment;
import com.ixnoria.live.ui.home.FeedTestSupport;
import com.ixnoria.live.ui.message.MessageConverter;
import com.ixnoria.live.ui.message.MessageManager;
import com.ixnoria.server.im.ImPeer;
import com.ixnoria.server.im.ImServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The room screen: Bob (an IM peer) enters Tom's room, takes a seat and writes; his message and
 * seat show, Tom's message reaches him, and Tom's gift to the seat counts in the room's rank.
 * The seats from both ends: a member's own seat and the owner's invite; the owner's seat menu.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioRoomTest {
    /**
     * Supplies the API server and its store, user creation and sign-in, and the wait and lookup
     * helpers used throughout.
     */
    @Rule
    public final FeedTestSupport support = new FeedTestSupport();
    /**
     * Started fresh for every test and stopped in tearDown.
     */
    private ImServer im;
    /**
     * Null until peerEnters runs; tests that reach the other user only over HTTP leave it null,
     * which tearDown allows for.
     */
    private ImPeer peer;
    private ActivityController<AudioRoomActivity> screen;   // the last room opened

    @Before
    public void setUp() throws Exception {
        im = ImServer.start();
        // Room changes made through the API store are pushed out through the IM server, which is
        // how seat updates reach both the screen and the peer.
        support.server.store.roomPush = im::pushRoom;
        // Points the IM client setup at the message manager as socket factory and at the IM
        // server's API base URL.
        IMConfig.builder().socketFactory(MessageManager.getInstance()).apiBaseUrl(im.apiBaseUrl());
    }

    @After
    public void tearDown() {
        // Logs the app's IM client out before stopping the server it is connected to.
        IMClient.getInstance().logout();
        if (peer != null) {
            peer.close();
        }
        im.stop();
    }

    /** Bob's own app calling the API. */
    private void bobCalls(String token, String path, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        // form holds alternating names and values, e.g. roomId, 601 adds roomId=601; an odd count
        // would index past the end of the array.
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        // Sends the request with the token header and closes the response unread, so tests check
        // the effect through the screen or the store.
        new OkHttpClient().newCall(new Request.Builder().url(support.server.baseUrl() + path).header("token", token)
                .post(body.build()).build()).execute().close();
    }

    private void bobSays(long roomId, IMLiveMsgType type, MessageLite content) {
        // The message id joins the type and System.nanoTime(), so repeated sends of one type get
        // distinct ids; the content is the given protobuf serialised to bytes.
        peer.send(1025, roomId, PbLiveMessage.LiveMsg.newBuilder().setMsgId(type + "-" + System.nanoTime()).setRoomId(roomId)
                .setFromNickname("Bob").setContentType(type.value()).setContent(content.toByteString()).build());
    }

    /** The signed-in user opens room 601 of {@code owner} (an hour left), connected to the IM server. */
    private AudioRoomActivity enterRoom(Record owner) throws Exception {
        // Room 601 owned by owner and expiring an hour from now, so the screen's time left starts
        // at 00:59.
        support.server.store.list("voiceRoom").add(new Record().with("id", 601L).with("userId", owner.getLong("userId"))
                .with("name", "Tom's talk").with("topicType", 2).with("roomType", 1).with("countryCode", "IN")
                .with("expire", System.currentTimeMillis() + 3600_000L));
        IMConversation self = MessageConverter.toImModel(UserManager.getInstance().getUserInfo());
        // The app's IM login uses a token of the form token-<uid>, the same form peerEnters gives
        // the peer.
        self.setToken("token-" + self.getUid());
        IMClient.getInstance().connect(self, null, null);
        // The screen is only built once the socket reports connected.
        FeedTestSupport.await(() -> IMClient.getInstance().isSocketConnected());
        // Starts the room screen for room 601 and keeps its controller in screen so a test can
        // recreate it.
        screen = Robolectric.buildActivity(AudioRoomActivity.class,
                AudioRoomActivity.getStartIntent(RuntimeEnvironment.getApplication(), 601, 1)).setup();
        AudioRoomActivity room = screen.get();
        // Waits until the room name has loaded and all eight seat views exist, since tapSeat
        // reaches into them by index.
        FeedTestSupport.await(() -> "Tom's talk".equals(room.mBinding.tvName.getText().toString())
                && room.mBinding.rvSeat.getChildCount() == 8);   // laid out
        return room;
    }

    /** The other user, an IM peer in room 601. */
    private void peerEnters(long uid) throws Exception {
        // Logs the peer in to the IM socket with a token-<uid> token and keeps it in peer for the
        // other helpers.
        peer = ImPeer.login(im.socketPort(), uid, "token-" + uid);
        // Sends a room request for 601 and fails the test unless the answering frame arrives
        // within five seconds.
        peer.send(2048, 601, PbAudioRoom.C2SAudioRoomReq.newBuilder().setFromUin(uid).setRoomId(601).build());
        assertNotNull(peer.await(2049, 5000));
    }

    /** The next room message of this type that the peer gets. */
    private PbLiveMessage.LiveMsg peerGets(IMLiveMsgType type) throws Exception {
        // Reads frames of the awaited kind one at a time, each wait up to five seconds; messages
        // of other content types are read and dropped, and a null frame ends the loop in an
        // AssertionError.
        for (PbFrame.Frame frame = peer.await(1030, 5000); frame != null; frame = peer.await(1030, 5000)) {
            PbLiveMessage.LiveMsg msg = PbLiveMessage.LiveMsg.parseFrom(frame.getBody());
            if (msg.getContentType() == type.value()) {
                return msg;
            }
        }
        throw new AssertionError("no " + type);
    }

    private static SeatInfo seat(AudioRoomActivity room, int index) {
        // Index is zero-based while seat numbers in messages start at 1: index 0 is seatId 1 and
        // index 2 is seatNo 3.
        return (SeatInfo) ((BaseQuickAdapter<?, ?>) room.mBinding.rvSeat.getAdapter()).getData().get(index);
    }

    /** Taps a seat of the laid-out grid; the owner gets the seat menu, whose choice {@code item} (tv1..tv3) is tapped. */
    private static void tapSeat(AudioRoomActivity room, int index, int item) {
        room.mBinding.rvSeat.getChildAt(index).performClick();
        // item 0 means a plain tap with no menu, as for a member; otherwise the latest popup
        // window is taken as the seat menu and the given item in it is tapped.
        if (item != 0) {
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            menu.getContentView().findViewById(item).performClick();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")   // a common phone screen
    public void secondUserSitsAndTalksAndGiftCountsInRank() throws Exception {
        Record bob = support.user("Bob", 1, 1);
        Record tom = support.signIn(support.user("Tom", 1, 1));
        long roomId = 601;
        AudioRoomActivity room = enterRoom(tom);
        // The qualifiers give the screen a fixed phone size, so a zero height means that part was
        // not laid out.
        for (View part : new View[]{room.mBinding.tvName, room.mBinding.tvTime, room.mBinding.rvSeat, room.mBinding.msgList}) {
            assertTrue(part.getHeight() > 0);   // each part of the screen shows
        }
        // One hour left, less the seconds since the room was stored, reads 00:59:xx.
        assertTrue(room.mBinding.tvTime.getText().toString().startsWith("00:59:"));   // the time left

        long bobId = bob.getLong("userId");
        // Opens a server session for Bob so that his HTTP calls are made as him.
        String bobToken = support.server.store.openSession(bobId);
        peerEnters(bobId);
        // room/info comes before the seat call, as in every test that seats the other user over
        // HTTP; the seat/operation call with seatId 1 and actionType 6 is then expected to put Bob
        // on seat 1, as the wait below checks.
        bobCalls(bobToken, "api/v1/voiceroom/room/info", "roomId", String.valueOf(roomId));
        bobCalls(bobToken, "api/v1/voiceroom/seat/operation", "roomId", String.valueOf(roomId), "seatId", "1", "actionType", "6");
        // A text @mentioning Tom, whose at-user entry carries Tom's id and the nickname @Tom with
        // a trailing space.
        bobSays(roomId, IMLiveMsgType.TEXT, PbLiveMessage.Text.newBuilder().setContent(ByteString.copyFromUtf8("@Tom hi room"))
                .addAtUserList(PbLiveMessage.AtUserInfo.newBuilder().setUid(tom.getLong("userId")).setNickname("@Tom ")).build());
        // Waits for index 0 (seat 1) to hold Bob with status 2 and for two chat rows: the seat
        // notice pushed by the server and Bob's text.
        FeedTestSupport.await(() -> seat(room, 0).getUserId() == bobId && seat(room, 0).getStatus() == 2
                && room.mBinding.msgList.getRecyclerView().getAdapter().getItemCount() == 2);   // the seat (pushed) and the text
        RecyclerView chat = room.mBinding.msgList.getRecyclerView();
        FeedTestSupport.row(chat, com.cloud.im.ui.R.id.im_msg_text);   // laid out
        TextView said = chat.getChildAt(0).findViewById(com.cloud.im.ui.R.id.im_msg_text);
        // The two rows may arrive in either order, so the text row is picked by its content.
        said = said.getText().toString().contains("hi room") ? said : chat.getChildAt(1).findViewById(com.cloud.im.ui.R.id.im_msg_text);
        assertEquals("Bob: @Tom hi room", said.getText().toString());   // once, the @ name highlighted
        android.text.Spanned line = (android.text.Spanned) said.getText();
        // In Bob: @Tom hi room, characters 5 to 10 are @Tom plus its trailing space, matching the
        // at-user nickname; the last colour span there must start at 5, end at 10 and carry
        // 0xFFB9A1FF.
        android.text.style.ForegroundColorSpan[] at = line.getSpans(5, 10, android.text.style.ForegroundColorSpan.class);
        assertEquals(0xFFB9A1FF, at[at.length - 1].getForegroundColor());
        assertEquals(5, line.getSpanStart(at[at.length - 1]));
        assertEquals(10, line.getSpanEnd(at[at.length - 1]));

        EditText input = room.mBinding.inputView.findViewById(com.cloud.im.ui.R.id.input);
        input.setText("hello bob");
        // Sending through the editor action must deliver the text to the peer as a TEXT room
        // message.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("hello bob", PbLiveMessage.Text.parseFrom(peerGets(IMLiveMsgType.TEXT).getContent()).getContent().toStringUtf8());

        room.mBinding.inputView.findViewById(com.cloud.im.ui.R.id.menu_gift).performClick();
        // Ticks the title check so the gift goes to every seated user; only Bob is seated.
        room.mBinding.giftPanel.findViewById(com.cloud.im.ui.R.id.gift_title_check).performClick();   // all seated users
        room.mBinding.giftPanel.findViewById(com.cloud.im.ui.R.id.gift_bottom_send).performClick();
        FeedTestSupport.await(() -> !support.server.store.list("voiceGift").isEmpty());
        // Tom starts with 500 diamonds and one rose costs 19, leaving 481.
        assertEquals(500 - 19, tom.getInt("diamond"));   // one rose

        // Opens the contributions view; its daily fragment must list Tom first with 19.0 for the
        // rose.
        room.mBinding.tvContributions.performClick();
        FeedTestSupport.await(() -> FeedTestSupport.fragment(room, AudioDailyFragment.class) != null);
        RecyclerView rank = FeedTestSupport.filledList(FeedTestSupport.fragment(room, AudioDailyFragment.class), R.id.recycler);
        View first = FeedTestSupport.row(rank, R.id.tv_contribute);
        assertEquals("Tom", FeedTestSupport.text(first, R.id.tv_content));
        assertEquals("19.0", FeedTestSupport.text(first, R.id.tv_contribute));
    }

    /** Tom's room with Bob on seat 1 (seated before Tom opens it); Tom's room screen, loaded. */
    private AudioRoomActivity openRoomWithBob(Record tom, Record bob, long roomId) throws Exception {
        // Unlike enterRoom, no IM connection is made and Bob is seated over HTTP before the screen
        // opens, so the first seat load already has him on index 0.
        support.server.store.list("voiceRoom").add(new Record().with("id", roomId).with("userId", tom.getLong("userId"))
                .with("name", "Tom's talk").with("topicType", 2).with("roomType", 1)
                .with("expire", System.currentTimeMillis() + 3600_000L));
        String bobToken = support.server.store.openSession(bob.getLong("userId"));
        bobCalls(bobToken, "api/v1/voiceroom/room/info", "roomId", String.valueOf(roomId));
        bobCalls(bobToken, "api/v1/voiceroom/seat/operation", "roomId", String.valueOf(roomId), "seatId", "1", "actionType", "6");
        AudioRoomActivity room = Robolectric.buildActivity(AudioRoomActivity.class,
                AudioRoomActivity.getStartIntent(RuntimeEnvironment.getApplication(), roomId, 1)).setup().get();
        FeedTestSupport.await(() -> room.mBinding.rvSeat.getAdapter().getItemCount() == 8
                && ((SeatInfo) ((BaseQuickAdapter<?, ?>) room.mBinding.rvSeat.getAdapter()).getData().get(0)).getUserId() == bob.getLong("userId"));
        return room;
    }

    /** Lays the dialog's content out as its window would (screen wide, as high as it wraps) and returns it. */
    private static View laidOut(androidx.fragment.app.DialogFragment dialog) {
        // Measures at exactly 1080 pixels wide and at most 1920 high, then lays out at the
        // measured size, so the heights and child counts checked afterwards come from a real pass.
        View root = dialog.getView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return root;
    }

    private UserDetailsDialog bobsCard(AudioRoomActivity room) throws Exception {
        // The three conditions are joined with && in this order, so a missing dialog or view never
        // reaches the name lookup.
        FeedTestSupport.await(() -> FeedTestSupport.fragment(room, UserDetailsDialog.class) != null
                && FeedTestSupport.fragment(room, UserDetailsDialog.class).getView() != null
                && "Bob".equals(FeedTestSupport.text(FeedTestSupport.fragment(room, UserDetailsDialog.class).getView(), R.id.tv_name)));
        return FeedTestSupport.fragment(room, UserDetailsDialog.class);
    }

    /** The online list shows Bob; his card (name, Report, @, Gift) writes to him, gifts him alone and reports him. */
    @Test
    public void onlineUserCardAtsGiftsAndReports() throws Exception {
        Record bob = support.user("Bob", 1, 1);
        Record tom = support.signIn(support.user("Tom", 1, 1));
        AudioRoomActivity room = openRoomWithBob(tom, bob, 602);
        // Waits for the gift panel's pager and a non-empty gift catalog before reading the
        // balance, which shows Tom's 500 diamonds.
        FeedTestSupport.await(() -> room.mBinding.giftPanel.findViewById(com.cloud.im.ui.R.id.gift_viewpager) != null
                && support.server.store.list("giftCatalog").size() > 0);
        assertEquals("500", ((android.widget.TextView) room.mBinding.giftPanel.findViewById(com.cloud.im.ui.R.id.gift_bottom_balance)).getText().toString());

        room.mBinding.rvOnline.performClick();
        FeedTestSupport.await(() -> FeedTestSupport.fragment(room, OnlineUserDialog.class) != null);
        OnlineUserDialog online = FeedTestSupport.fragment(room, OnlineUserDialog.class);
        // Two users are online: Tom and Bob.
        FeedTestSupport.await(() -> ((RecyclerView) online.getView().findViewById(R.id.recycler)).getAdapter().getItemCount() == 2);
        RecyclerView list = laidOut(online).findViewById(R.id.recycler);
        assertTrue(list.getHeight() > 0 && list.getChildCount() == 2);
        // The list order is not fixed, so Bob's row is the one whose name starts with Bob.
        View bobRow = FeedTestSupport.text(list.getChildAt(0), R.id.tv_content).startsWith("Bob") ? list.getChildAt(0) : list.getChildAt(1);
        bobRow.performClick();

        UserDetailsDialog card = bobsCard(room);
        View cardView = laidOut(card);
        assertTrue(cardView.findViewById(R.id.tv_name).getHeight() > 0 && cardView.findViewById(R.id.tv_report).getHeight() > 0);
        // Tapping @ must cache @Bob plus a trailing space as the live input's draft.
        cardView.findViewById(R.id.img_a).performClick();
        assertEquals("@Bob ", com.cloud.im.ui.widget.liveinput.IMLiveEditDialog.getCachedContent());

        // showUserCard reopens Bob's card before each following action.
        room.showUserCard(bob.getLong("userId"));
        bobsCard(room).getView().findViewById(R.id.img_gift).performClick();
        room.mBinding.giftPanel.findViewById(com.cloud.im.ui.R.id.gift_bottom_send).performClick();
        // 500 less one rose of 19 is 481, and the single gift record names Bob as receiver, so the
        // gift from his card went to him alone.
        FeedTestSupport.await(() -> "481".equals(((android.widget.TextView) room.mBinding.giftPanel
                .findViewById(com.cloud.im.ui.R.id.gift_bottom_balance)).getText().toString()));   // one rose, to Bob alone
        assertEquals(bob.getLong("userId"), support.server.store.list("voiceGift").get(0).getLong("to"));
        assertEquals(View.VISIBLE, room.mBinding.inputView.findViewById(com.cloud.im.ui.R.id.common_layout).getVisibility());   // the bar is back
        // The saved user's diamond count must match the panel balance.
        assertEquals(481, UserManager.getInstance().getUserInfo().getDiamond());

        room.showUserCard(bob.getLong("userId"));
        bobsCard(room).getView().findViewById(R.id.tv_report).performClick();
        FeedTestSupport.await(() -> FeedTestSupport.fragment(room, com.ixnoria.live.ui.details.dialog.ReportSelectDialog.class) != null);
        FeedTestSupport.fragment(room, com.ixnoria.live.ui.details.dialog.ReportSelectDialog.class).getView()
                .findViewById(R.id.tv_pornography).performClick();
        FeedTestSupport.await(() -> !support.server.store.list("userReport").isEmpty());
        assertEquals(bob.getLong("userId"), support.server.store.list("userReport").get(0).getLong("reportUserId"));
    }

    /**
     * Tom in Bob's room: emojis are refused until he takes a seat; the music button (empty play list) adds a found
     * song, which then plays through the media player with its name on the room's music panel; share opens.
     */
    @Test
    public void seatAllowsEmojisMusicPlaysAPickedSongShareOpens() throws Exception {
        // A song on the device (its media store), which the add-music screen's scan finds; storage reading is allowed.
        Robolectric.setupContentProvider(DeviceSongs.class, MediaStore.AUTHORITY);
        // Lets the add-music screen read storage so its scan runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Record bob = support.user("Bob", 1, 1);
        Record tom = support.signIn(support.user("Tom", 1, 1));
        // Bob owns room 603 here, and Tom, the signed-in user, is a visitor with no seat.
        AudioRoomActivity room = openRoomWithBob(bob, bob, 603);

        room.mBinding.inputView.findViewById(com.cloud.im.ui.R.id.menu_emoji).performClick();
        // Without a seat, the emoji button leaves the panel hidden.
        assertEquals(View.GONE, room.mBinding.emojiPanel.getVisibility());
        BaseQuickAdapter<?, ?> seats = (BaseQuickAdapter<?, ?>) room.mBinding.rvSeat.getAdapter();
        // Calls the seat adapter's click listener directly with position 1, which is seat 2 and
        // empty.
        seats.getOnItemClickListener().onItemClick(seats, room.mBinding.rvSeat, 1);   // a tap on seat 2, empty
        FeedTestSupport.await(() -> ((SeatInfo) seats.getData().get(1)).getUserId() == tom.getLong("userId"));
        room.mBinding.inputView.findViewById(com.cloud.im.ui.R.id.menu_emoji).performClick();
        assertEquals(View.VISIBLE, room.mBinding.emojiPanel.getVisibility());

        room.mBinding.inputView.findViewById(com.cloud.im.ui.R.id.menu_music).performClick();
        // With an empty play list the music button starts the add-music screen, which is then
        // built here from that same intent.
        android.content.Intent addMusic = org.robolectric.Shadows.shadowOf(room).getNextStartedActivity();
        assertEquals(AddMusicActivity.class.getName(), addMusic.getComponent().getClassName());
        AddMusicActivity add = Robolectric.buildActivity(AddMusicActivity.class, addMusic).setup().get();
        RecyclerView songs = add.findViewById(R.id.recycler);
        // One song: the single row served by DeviceSongs.
        FeedTestSupport.await(() -> ((BaseQuickAdapter<?, ?>) songs.getAdapter()).getData().size() == 1);
        FeedTestSupport.row(songs, R.id.img_selected).findViewById(R.id.img_selected).performClick();
        add.findViewById(R.id.tv_continue).performClick();
        // Evening, the title from DeviceSongs, must appear on the room's music panel once the
        // picked song is playing.
        FeedTestSupport.await(() -> "Evening".equals(room.mBinding.includeMusic.tvMusicName.getText().toString()));
        assertTrue(com.ixnoria.live.ui.audio.playback.MusicPlayer.getInstance().isPlaying());
        assertEquals(View.VISIBLE, room.mBinding.includeMusic.getRoot().getVisibility());

        room.mBinding.inputView.findViewById(com.cloud.im.ui.R.id.menu_share).performClick();
        // The share button must open the dialog for choosing users to share with.
        FeedTestSupport.await(() -> FeedTestSupport.fragment(room, com.ixnoria.live.ui.audio.dialog.ShareSelectUsersDialog.class) != null);
    }

    /** The device's media store, holding one song. */
    public static class DeviceSongs extends ContentProvider {
        /**
         * Returning true reports the provider as loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor songs = new MatrixCursor(columns);   // _ID, TITLE, DATA, DURATION, as the scan asks
            // addRow throws unless the requested columns number exactly four; selection, args and
            // order are ignored, so every query returns this one song.
            songs.addRow(new Object[]{7L, "Evening", "/sdcard/Music/evening.mp3", 185000L});
            return songs;
        }

        @Override
        public String getType(Uri uri) {
            // Type lookup and the write calls change nothing and return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The seat's emoji plays (a seat reload hides it while it plays, so the tracker tells). */
    private static boolean emojiPlays(AudioRoomActivity room, int index) {
        // The tracker is keyed by seat number, so index 0 checks seat 1; both the seat's SVGA url
        // and the tracker must agree.
        return seat(room, index).getSvgUrl() != null && com.cloud.im.call.EmojiPlayTracker.getInstance().hasPlayed(index + 1);
    }

    /** Bob (the app, on seat 1) taps an emoji: it plays on his seat and reaches Tom; Tom's emoji plays on Tom's seat 2. */
    @Test
    public void emojiPlaysOnTheSeatAndReachesTheOtherUser() throws Exception {
        Record tom = support.user("Tom", 1, 1);
        long bobId = support.signIn(support.user("Bob", 1, 1)).getLong("userId");
        AudioRoomActivity room = enterRoom(tom);
        // Tom, the owner, is seated on seat 2 over HTTP and then joins as the IM peer; Bob, in the
        // app, takes seat 1 with a plain tap.
        String tomToken = support.server.store.openSession(tom.getLong("userId"));
        bobCalls(tomToken, "api/v1/voiceroom/room/info", "roomId", "601");
        bobCalls(tomToken, "api/v1/voiceroom/seat/operation", "roomId", "601", "seatId", "2", "actionType", "6");
        peerEnters(tom.getLong("userId"));
        tapSeat(room, 0, 0);
        // Both seats must be filled before the emoji is sent.
        FeedTestSupport.await(() -> seat(room, 0).getUserId() == bobId && seat(room, 1).getUserId() == tom.getLong("userId"));

        PbLiveMessage.Emoji sent = tapFourthEmoji(room);
        // The emoji must go out with Bob's seat, 1, and the fourth cell's file.
        assertEquals(1, sent.getSeatId());
        assertEquals("emoji/svga/live_emoji_3.svga", sent.getContent());
        FeedTestSupport.await(() -> emojiPlays(room, 0));

        // Tom's emoji for seat 2 must play on index 1 of the app's seat list.
        peer.send(1025, 601, PbLiveMessage.LiveMsg.newBuilder().setMsgId("emoji-1").setRoomId(601).setFromNickname("Tom")
                .setContentType(IMLiveMsgType.LIVE_EMOJI.value()).setContent(PbLiveMessage.Emoji.newBuilder().setEmojiType(1)
                        .setSeatId(2).setContent("emoji/svga/live_emoji_5.svga").build().toByteString()).build());
        FeedTestSupport.await(() -> emojiPlays(room, 1));
    }

    /** Opens the emoji panel, taps its fourth emoji and returns the emoji that the peer gets. */
    private PbLiveMessage.Emoji tapFourthEmoji(AudioRoomActivity room) throws Exception {
        room.mBinding.inputView.findViewById(com.cloud.im.ui.R.id.menu_emoji).performClick();
        // Waits for at least four emoji cells so that child 3 exists.
        FeedTestSupport.await(() -> room.mBinding.emojiPanel.findViewById(com.cloud.im.ui.R.id.recycleView) != null
                && ((RecyclerView) room.mBinding.emojiPanel.findViewById(com.cloud.im.ui.R.id.recycleView)).getChildCount() > 3);
        ((RecyclerView) room.mBinding.emojiPanel.findViewById(com.cloud.im.ui.R.id.recycleView)).getChildAt(3).performClick();
        // peerGets skips other room messages and returns the first LIVE_EMOJI.
        return PbLiveMessage.Emoji.parseFrom(peerGets(IMLiveMsgType.LIVE_EMOJI).getContent());
    }

    /** Opens the gift panel and waits for its first page to show gifts. */
    private static void showGifts(AudioRoomActivity room) throws Exception {
        room.mBinding.inputView.findViewById(com.cloud.im.ui.R.id.menu_gift).performClick();
        // Waits for the panel's grid to hold at least one gift view.
        FeedTestSupport.await(() -> room.mBinding.giftPanel.findViewById(com.cloud.im.ui.R.id.recycleView) != null
                && ((RecyclerView) room.mBinding.giftPanel.findViewById(com.cloud.im.ui.R.id.recycleView)).getChildCount() > 0);
    }

    /** The room screen recreated (as after a rotation): its emoji panel still sends the emoji tapped; its gifts show. */
    @Test
    public void emojiAndGiftPanelsWorkAfterTheScreenIsRecreated() throws Exception {
        Record tom = support.user("Tom", 1, 1);
        long bobId = support.signIn(support.user("Bob", 1, 1)).getLong("userId");
        AudioRoomActivity first = enterRoom(tom);
        peerEnters(tom.getLong("userId"));
        tapSeat(first, 0, 0);
        FeedTestSupport.await(() -> seat(first, 0).getUserId() == bobId);
        // Both panels are used first so their pages exist before the screen is recreated.
        tapFourthEmoji(first);   // the panels' pages are made
        showGifts(first);

        // Recreates the activity through the controller kept by enterRoom; first now refers to the
        // old screen and is not used again.
        AudioRoomActivity room = screen.recreate().get();
        // The new screen must reload its seats with Bob still on index 0.
        FeedTestSupport.await(() -> room.mBinding.rvSeat.getChildCount() == 8 && seat(room, 0).getUserId() == bobId);
        // The new panel's fourth emoji must still send the same file and still reach the peer.
        assertEquals("emoji/svga/live_emoji_3.svga", tapFourthEmoji(room).getContent());
        showGifts(room);
    }

    /** Bob (the app) takes a seat: it shows him, and Tom (the owner, an IM peer) gets the change; Tom's seat invite moves him. */
    @Test
    public void memberTakesSeatAndAcceptsSeatInvite() throws Exception {
        Record tom = support.user("Tom", 1, 1);
        long bobId = support.signIn(support.user("Bob", 1, 1)).getLong("userId");
        AudioRoomActivity room = enterRoom(tom);
        peerEnters(tom.getLong("userId"));

        // A member's tap on empty seat 1 takes it directly, without a menu.
        tapSeat(room, 0, 0);
        FeedTestSupport.await(() -> seat(room, 0).getUserId() == bobId
                && "Bob".equals(((TextView) room.mBinding.rvSeat.getChildAt(0).findViewById(R.id.tv_name)).getText().toString()));
        // The server's push must reach Tom as a seat action carrying Bob's uid and status 2.
        PbAudioRoomCommon.AudioSeatInfo pushed = PbLiveMessage.AudioRoomSeatAction.parseFrom(
                peerGets(IMLiveMsgType.LIVE_AUDIO_ROOM_SEAT_ACTION).getContent()).getSeatInfo();
        assertEquals(bobId, pushed.getUserInfo().getUid());
        assertEquals(2, pushed.getStatus());

        // Tom invites Bob to seat number 3.
        peer.send(1025, 601, PbLiveMessage.LiveMsg.newBuilder().setMsgId("invite-1").setRoomId(601).setFromNickname("Tom")
                .setContentType(IMLiveMsgType.LIVE_INVITE_ENTER_SEAT.value()).setContent(PbLiveMessage.LiveInviteEnterSeat.newBuilder()
                        .addToUin(bobId).setSeatNo(3).build().toByteString()).build());
        FeedTestSupport.await(() -> FeedTestSupport.fragment(room, InviteEnterSeatDialog.class) != null);
        FeedTestSupport.fragment(room, InviteEnterSeatDialog.class).getView().findViewById(R.id.tv_ok).performClick();
        // Accepting moves Bob: index 2 (seat 3) holds him and index 0 is empty again, with userId
        // 0.
        FeedTestSupport.await(() -> seat(room, 2).getUserId() == bobId && seat(room, 0).getUserId() == 0);
    }

    /** Tom (the app, owner) invites Bob to an empty seat from its menu; Bob takes it; Tom removes him from its menu. */
    @Test
    public void ownerInvitesToSeatAndRemovesUser() throws Exception {
        long bobId = support.user("Bob", 1, 1).getLong("userId");
        AudioRoomActivity room = enterRoom(support.signIn(support.user("Tom", 1, 1)));
        peerEnters(bobId);
        String bobToken = support.server.store.openSession(bobId);
        // Bob's room/info call is made before the seat menu is used, so the online list can offer
        // him.
        bobCalls(bobToken, "api/v1/voiceroom/room/info", "roomId", "601");

        // Index 1, seat 2, is empty; tv1 in its menu is the invite choice.
        tapSeat(room, 1, R.id.tv1);   // "Invite friends"
        FeedTestSupport.await(() -> FeedTestSupport.fragment(room, OnlineUserDialog.class) != null);
        RecyclerView users = FeedTestSupport.filledList(FeedTestSupport.fragment(room, OnlineUserDialog.class), R.id.recycler);
        users.getChildAt(1).performClick();   // Bob, who came after Tom
        PbLiveMessage.LiveInviteEnterSeat invite = PbLiveMessage.LiveInviteEnterSeat.parseFrom(
                peerGets(IMLiveMsgType.LIVE_INVITE_ENTER_SEAT).getContent());
        assertEquals(bobId, (long) invite.getToUin(0));
        // Seat index 1 goes out as seat number 2.
        assertEquals(2, invite.getSeatNo());

        // Bob takes the offered seat 2 himself over HTTP.
        bobCalls(bobToken, "api/v1/voiceroom/seat/operation", "roomId", "601", "seatId", "2", "actionType", "6");
        FeedTestSupport.await(() -> seat(room, 1).getUserId() == bobId);
        // The push for his own sit-down is read first, so the next seat action read is the
        // removal.
        peerGets(IMLiveMsgType.LIVE_AUDIO_ROOM_SEAT_ACTION);   // his own seat, pushed to him too
        tapSeat(room, 1, R.id.tv3);   // "Remove user"
        // After tv3 in the menu, the seat is empty and the peer must get a REMOVE seat action.
        FeedTestSupport.await(() -> seat(room, 1).getUserId() == 0);
        assertEquals(IMLiveRoomSeatAction.REMOVE.value(), PbLiveMessage.AudioRoomSeatAction.parseFrom(
                peerGets(IMLiveMsgType.LIVE_AUDIO_ROOM_SEAT_ACTION).getContent()).getSeatActionType());
    }
}
