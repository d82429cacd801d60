package com.ixnoria.live.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.IMClient;
import com.cloud.im.IMConfig;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.live.IMLiveMsgType;
import com.cloud.im.model.live.IMLiveRoomSeatAction;
import com.cloud.im.proto.PbAudioRoom;
import com.cloud.im.proto.PbAudioRoomCommon;
import com.cloud.im.proto.PbCommon;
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

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The room screen: Bob (an IM peer) enters Tom's room, takes a seat and writes; his message and
 * seat show, Tom's message reaches him, and Tom's gift to the seat counts in the room's rank.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioRoomTest {
    @Rule
    public final FeedTestSupport support = new FeedTestSupport();
    private ImServer im;
    private ImPeer peer;

    @Before
    public void setUp() throws Exception {
        im = ImServer.start();
        IMConfig.builder().socketFactory(MessageManager.getInstance()).apiBaseUrl(im.apiBaseUrl());
    }

    @After
    public void tearDown() {
        IMClient.getInstance().logout();
        if (peer != null) {
            peer.close();
        }
        im.stop();
    }

    /** Bob's own app calling the API. */
    private void bobCalls(String token, String path, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        new OkHttpClient().newCall(new Request.Builder().url(support.server.baseUrl() + path).header("token", token)
                .post(body.build()).build()).execute().close();
    }

    private void bobSays(long roomId, IMLiveMsgType type, MessageLite content) {
        peer.send(1025, roomId, PbLiveMessage.LiveMsg.newBuilder().setMsgId(type + "-" + System.nanoTime()).setRoomId(roomId)
                .setFromNickname("Bob").setContentType(type.value()).setContent(content.toByteString()).build());
    }

    @Test
    public void secondUserSitsAndTalksAndGiftCountsInRank() throws Exception {
        Record bob = support.user("Bob", 1, 1);
        Record tom = support.signIn(support.user("Tom", 1, 1));
        long roomId = 601;
        support.server.store.list("voiceRoom").add(new Record().with("id", roomId).with("userId", tom.getLong("userId"))
                .with("name", "Tom's talk").with("topicType", 2).with("roomType", 1)
                .with("expire", System.currentTimeMillis() + 3600_000L));
        IMConversation self = MessageConverter.toImModel(UserManager.getInstance().getUserInfo());
        self.setToken("token-tom");
        IMClient.getInstance().connect(self, null, null);
        FeedTestSupport.await(() -> IMClient.getInstance().isSocketConnected());

        AudioRoomActivity room = Robolectric.buildActivity(AudioRoomActivity.class,
                AudioRoomActivity.getStartIntent(RuntimeEnvironment.getApplication(), roomId, 1)).setup().get();
        FeedTestSupport.await(() -> "Tom's talk".equals(room.mBinding.tvName.getText().toString())
                && room.mBinding.rvSeat.getAdapter().getItemCount() == 8);

        long bobId = bob.getLong("userId");
        String bobToken = support.server.store.openSession(bobId);
        peer = ImPeer.login(im.socketPort(), bobId, "token-bob");
        peer.send(2048, roomId, PbAudioRoom.C2SAudioRoomReq.newBuilder().setFromUin(bobId).setRoomId(roomId).build());
        assertNotNull(peer.await(2049, 5000));
        bobCalls(bobToken, "api/v1/voiceroom/room/info", "roomId", String.valueOf(roomId));
        bobCalls(bobToken, "api/v1/voiceroom/seat/operation", "roomId", String.valueOf(roomId), "seatId", "1", "actionType", "1");
        bobSays(roomId, IMLiveMsgType.LIVE_AUDIO_ROOM_SEAT_ACTION, PbLiveMessage.AudioRoomSeatAction.newBuilder()
                .setSeatActionType(IMLiveRoomSeatAction.SIT_DOWN.value()).setSeatInfo(PbAudioRoomCommon.AudioSeatInfo.newBuilder()
                        .setRoomId(roomId).setSeatId(1).setUserInfo(PbCommon.UserInfo.newBuilder().setUid(bobId).setNickname("Bob"))).build());
        bobSays(roomId, IMLiveMsgType.TEXT, PbLiveMessage.Text.newBuilder().setContent(ByteString.copyFromUtf8("hi room")).build());
        BaseQuickAdapter<?, ?> seats = (BaseQuickAdapter<?, ?>) room.mBinding.rvSeat.getAdapter();
        FeedTestSupport.await(() -> ((SeatInfo) seats.getData().get(0)).getUserId() == bobId
                && room.mBinding.msgList.getRecyclerView().getAdapter().getItemCount() == 2);   // the seat and the text

        EditText input = room.mBinding.inputView.findViewById(com.cloud.im.ui.R.id.input);
        input.setText("hello bob");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        PbFrame.Frame frame = peer.await(1030, 5000);
        assertNotNull(frame);
        assertEquals("hello bob", PbLiveMessage.Text.parseFrom(PbLiveMessage.LiveMsg.parseFrom(frame.getBody()).getContent())
                .getContent().toStringUtf8());

        room.mBinding.inputView.findViewById(com.cloud.im.ui.R.id.menu_gift).performClick();
        room.mBinding.giftPanel.findViewById(com.cloud.im.ui.R.id.gift_title_check).performClick();   // all seated users
        room.mBinding.giftPanel.findViewById(com.cloud.im.ui.R.id.gift_bottom_send).performClick();
        FeedTestSupport.await(() -> !support.server.store.list("voiceGift").isEmpty());
        assertEquals(500 - 19, tom.getInt("diamond"));   // one rose

        room.mBinding.tvContributions.performClick();
        FeedTestSupport.await(() -> FeedTestSupport.fragment(room, AudioDailyFragment.class) != null);
        RecyclerView rank = FeedTestSupport.filledList(FeedTestSupport.fragment(room, AudioDailyFragment.class), R.id.recycler);
        View first = FeedTestSupport.row(rank, R.id.tv_contribute);
        assertEquals("Tom", FeedTestSupport.text(first, R.id.tv_content));
        assertEquals("19.0", FeedTestSupport.text(first, R.id.tv_contribute));
    }

    /** Tom's room with Bob on seat 1 (seated before Tom opens it); Tom's room screen, loaded. */
    private AudioRoomActivity openRoomWithBob(Record tom, Record bob, long roomId) throws Exception {
        support.server.store.list("voiceRoom").add(new Record().with("id", roomId).with("userId", tom.getLong("userId"))
                .with("name", "Tom's talk").with("topicType", 2).with("roomType", 1)
                .with("expire", System.currentTimeMillis() + 3600_000L));
        String bobToken = support.server.store.openSession(bob.getLong("userId"));
        bobCalls(bobToken, "api/v1/voiceroom/room/info", "roomId", String.valueOf(roomId));
        bobCalls(bobToken, "api/v1/voiceroom/seat/operation", "roomId", String.valueOf(roomId), "seatId", "1", "actionType", "1");
        AudioRoomActivity room = Robolectric.buildActivity(AudioRoomActivity.class,
                AudioRoomActivity.getStartIntent(RuntimeEnvironment.getApplication(), roomId, 1)).setup().get();
        FeedTestSupport.await(() -> room.mBinding.rvSeat.getAdapter().getItemCount() == 8
                && ((SeatInfo) ((BaseQuickAdapter<?, ?>) room.mBinding.rvSeat.getAdapter()).getData().get(0)).getUserId() == bob.getLong("userId"));
        return room;
    }

    /** Lays the dialog's content out as its window would (screen wide, as high as it wraps) and returns it. */
    private static View laidOut(androidx.fragment.app.DialogFragment dialog) {
        View root = dialog.getView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return root;
    }

    private UserDetailsDialog bobsCard(AudioRoomActivity room) throws Exception {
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
        FeedTestSupport.await(() -> room.mBinding.giftPanel.findViewById(com.cloud.im.ui.R.id.gift_viewpager) != null
                && support.server.store.list("giftCatalog").size() > 0);
        assertEquals("500", ((android.widget.TextView) room.mBinding.giftPanel.findViewById(com.cloud.im.ui.R.id.gift_bottom_balance)).getText().toString());

        room.mBinding.rvOnline.performClick();
        FeedTestSupport.await(() -> FeedTestSupport.fragment(room, OnlineUserDialog.class) != null);
        OnlineUserDialog online = FeedTestSupport.fragment(room, OnlineUserDialog.class);
        FeedTestSupport.await(() -> ((RecyclerView) online.getView().findViewById(R.id.recycler)).getAdapter().getItemCount() == 2);
        RecyclerView list = laidOut(online).findViewById(R.id.recycler);
        assertTrue(list.getHeight() > 0 && list.getChildCount() == 2);
        View bobRow = FeedTestSupport.text(list.getChildAt(0), R.id.tv_content).startsWith("Bob") ? list.getChildAt(0) : list.getChildAt(1);
        bobRow.performClick();

        UserDetailsDialog card = bobsCard(room);
        View cardView = laidOut(card);
        assertTrue(cardView.findViewById(R.id.tv_name).getHeight() > 0 && cardView.findViewById(R.id.tv_report).getHeight() > 0);
        cardView.findViewById(R.id.img_a).performClick();
        assertEquals("@Bob ", com.cloud.im.ui.widget.liveinput.IMLiveEditDialog.getCachedContent());

        room.showUserCard(bob.getLong("userId"));
        bobsCard(room).getView().findViewById(R.id.img_gift).performClick();
        room.mBinding.giftPanel.findViewById(com.cloud.im.ui.R.id.gift_bottom_send).performClick();
        FeedTestSupport.await(() -> "481".equals(((android.widget.TextView) room.mBinding.giftPanel
                .findViewById(com.cloud.im.ui.R.id.gift_bottom_balance)).getText().toString()));   // one rose, to Bob alone
        assertEquals(bob.getLong("userId"), support.server.store.list("voiceGift").get(0).getLong("to"));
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
        // A song a past scan of the device found, not in the room's play list.
        com.ixnoria.live.ui.anchor.media.MusicDatabaseManager.getInstance().addMusic(
                new com.ixnoria.live.ui.anchor.media.MusicInfo(7L, "Evening", "/sdcard/Music/evening.mp3", 185000L));
        Record bob = support.user("Bob", 1, 1);
        Record tom = support.signIn(support.user("Tom", 1, 1));
        AudioRoomActivity room = openRoomWithBob(bob, bob, 603);

        room.mBinding.inputView.findViewById(com.cloud.im.ui.R.id.menu_emoji).performClick();
        assertEquals(View.GONE, room.mBinding.emojiPanel.getVisibility());
        BaseQuickAdapter<?, ?> seats = (BaseQuickAdapter<?, ?>) room.mBinding.rvSeat.getAdapter();
        seats.getOnItemClickListener().onItemClick(seats, room.mBinding.rvSeat, 1);   // a tap on seat 2, empty
        FeedTestSupport.await(() -> ((SeatInfo) seats.getData().get(1)).getUserId() == tom.getLong("userId"));
        room.mBinding.inputView.findViewById(com.cloud.im.ui.R.id.menu_emoji).performClick();
        assertEquals(View.VISIBLE, room.mBinding.emojiPanel.getVisibility());

        room.mBinding.inputView.findViewById(com.cloud.im.ui.R.id.menu_music).performClick();
        android.content.Intent addMusic = org.robolectric.Shadows.shadowOf(room).getNextStartedActivity();
        assertEquals(AddMusicActivity.class.getName(), addMusic.getComponent().getClassName());
        AddMusicActivity add = Robolectric.buildActivity(AddMusicActivity.class, addMusic).setup().get();
        RecyclerView songs = add.findViewById(R.id.recycler);
        FeedTestSupport.await(() -> ((BaseQuickAdapter<?, ?>) songs.getAdapter()).getData().size() == 1);
        FeedTestSupport.row(songs, R.id.img_selected).findViewById(R.id.img_selected).performClick();
        add.findViewById(R.id.tv_continue).performClick();
        FeedTestSupport.await(() -> "Evening".equals(room.mBinding.includeMusic.tvMusicName.getText().toString()));
        assertTrue(com.ixnoria.live.ui.audio.playback.MusicPlayer.getInstance().isPlaying());
        assertEquals(View.VISIBLE, room.mBinding.includeMusic.getRoot().getVisibility());

        room.mBinding.inputView.findViewById(com.cloud.im.ui.R.id.menu_share).performClick();
        FeedTestSupport.await(() -> FeedTestSupport.fragment(room, com.ixnoria.live.ui.audio.dialog.ShareSelectUsersDialog.class) != null);
    }
}
