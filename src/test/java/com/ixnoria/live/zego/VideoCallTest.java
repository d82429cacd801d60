/*
 * Drives the app's call screens end to end under Robolectric against a local API server and a
 * local IM server, with B logged in as a scripted IM peer. Each test signs A in, which starts the
 * home screen and its IM socket. It then has A call B (callB, voiceCallB) or has B call A
 * (bCalls), and plays B's side by sending protobuf frames and awaiting the frames A sends.
 * Progress is watched by polling: waitFor advances the main looper while real threads carry the
 * network traffic. setUp and tearDown reset shared static state the screens read, such as IMConfig
 * timeouts and LiveActivity.isRunning.
 */
package com.ixnoria.live.zego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.cloud.im.IMClient;
import com.cloud.im.IMConfig;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.mediacall.IMMediaCallType;
import com.cloud.im.model.message.ChatType;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.proto.PbMediaCall;
import com.cloud.im.proto.PbMessage;
import com.google.gson.Gson;
import com.ixnoria.live.R;
import com.ixnoria.live.network.bean.FeedUserInfo;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.server.ApiServer;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.home.HomeCallEvent;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.me.bean.UserDetail;
import com.ixnoria.live.ui.pay.PayActivity;
import com.ixnoria.live.ui.message.MessageManager;
import com.ixnoria.live.ui.message.SeeMeActivity;
import com.ixnoria.live.ui.message.gift.GiftSendDialog;
import com.ixnoria.live.zego.ui.LiveActivity;
import com.ixnoria.live.zego.ui.VoiceCallActivity;
import com.ixnoria.live.zego.ui.dialog.AuthEstimateDialog;
import com.ixnoria.live.zego.ui.dialog.GiftUnRechargeDialog;
import com.ixnoria.server.im.ImPeer;
import com.ixnoria.server.im.ImServer;
import com.zego.zegoliveroom.ZegoLiveRoom;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/** The 1:1 video call, user A (the app) with user B (an IM peer): the account, the end by B with the rating, a decline. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {
    /**
     * Local HTTP backend whose store the tests seed and read directly, for example B's robotUrl
     * and the saved evaluations.
     */
    private ApiServer api;
    private ImServer im;
    /**
     * B's IM connection, logged in during setUp; it both sends B's frames and awaits the frames A
     * addresses to B.
     */
    private ImPeer peer;
    /**
     * User ids: a is set by signIn and b by setUp; every frame the peer sends goes from b to a.
     */
    private long a;
    private long b;
    /**
     * Kept so voiceCallB can take the intent home starts when it gets the call event.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // The server is started and its URL set before any user is created, since createUser and
        // the screens both use it.
        api = new ApiServer().start();
        UserManager.getInstance().setApiUrl(api.baseUrl());
        // B must exist before the IM login below, which needs B's id.
        Record host = api.store.createUser(3, "device-b", new Record().with("userName", "Bob").with("type", 5));
        b = host.getLong("userId");
        im = ImServer.start();
        UserManager.getInstance().setImUrl(im.apiBaseUrl());
        // Points the IM client at the test server and at MessageManager for sockets before signIn
        // builds the home screen.
        IMConfig.builder().socketFactory(MessageManager.getInstance()).apiBaseUrl(im.apiBaseUrl());
        peer = ImPeer.login(im.socketPort(), b, "token-b");
        IMConfig.sendTimeout = 500;   // A asks the server every half second whether B has answered
        LiveActivity.isRunning = false;   // no call screen left running by another test
        Thread.sleep(500);   // the call screen's buttons drop a tap within 500 ms (wall clock) of the last test's tap
    }

    @After
    public void tearDown() {
        // Restores the two static timeouts that setUp and unansweredCallTimesOut lower, so later
        // tests in the same JVM see 10 s and 40 s again.
        IMConfig.sendTimeout = 10000;
        IMConfig.uploadTimeout = 40000;
        IMClient.getInstance().logout();
        peer.close();
        im.stop();
        api.stop();
    }

    /**
     * Creates A on the server with the given coin balance, opens a session for its token and sets
     * a matching local profile; tests pass 1000 where the call should go ahead and 10 where A is
     * sent to the pay screen.
     */
    private void signIn(long coins) throws Exception {
        Record me = api.store.createUser(3, "device-a", new Record().with("userName", "Anna").with("coin", coins));
        a = me.getLong("userId");
        UserManager.getInstance().setToken(api.store.openSession(a));
        // A's fresh id is spliced into the JSON; the diamond field stays 500 whatever coins is.
        UserDetail user = new Gson().fromJson("{\"userId\":" + a + ",\"userName\":\"Anna\",\"type\":1,\"membership\":1,\"diamond\":500}",
                UserDetail.class);
        UserManager.getInstance().setUserInfo(user);
        // setup() runs create, start and resume, so the IM login begins here and waitFor blocks
        // until the socket is connected.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();   // home logs in to IM
        waitFor(() -> IMClient.getInstance().isSocketConnected());
    }

    /**
     * Opens A's outgoing video call to B and returns it once the price has loaded; every test
     * built on it also checks that the price begins with "60 " and that the incoming layout is not
     * shown.
     */
    private ActivityController<LiveActivity> callB() throws Exception {
        FeedUserInfo bob = new FeedUserInfo();
        bob.setUserId(b);
        bob.setUserName("Bob");
        bob.setRealPic("");
        bob.setCountry("DE");
        Intent intent = LiveActivity.getStartIntent(RuntimeEnvironment.getApplication(), bob, false, false, 0);
        ActivityController<LiveActivity> call = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        // tv_price is looked up inside include_calling, since the incoming layout holds its own
        // tv_price (see bCalls).
        TextView price = call.get().findViewById(R.id.include_calling).findViewById(R.id.tv_price);
        waitFor(() -> price.getText().length() > 0);   // the account came from the server
        assertTrue(price.getText().toString().startsWith("60 "));
        assertNotEquals(View.VISIBLE, call.get().findViewById(R.id.include_passive_calling).getVisibility());   // only the calling part
        return call;
    }

    /**
     * Polls until the condition holds, failing with "timed out" after 10 s of wall-clock time.
     * Each pass moves the looper's virtual clock 20 ms, so the screen's posted delays fire, and
     * sleeps 20 ms of real time for network threads. The condition is tested first, so if it
     * already holds only the final idle runs.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));   // the screen's delays run too
            Thread.sleep(20);
        }
        // Runs whatever the observed change posted, so callers can assert on its effects at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** B sends a call record of this type, as its app does on decline or hang-up. */
    private void peerSends(ChatType type) {
        // Uses command 1281; the content is a serialized MediaCallInfo, always of video type with
        // a 30 s duration, and only its content type varies. Each call gets a fresh msgId and the
        // current time.
        peer.send(1281, a, PbMessage.Msg.newBuilder().setFromUin(b).setToUin(a).setRelation(1)
                .setMsgId(UUID.randomUUID().toString()).setTimestamp(System.currentTimeMillis()).setTalkType(1)
                .setFromNickname("Bob").setContentType(type.value()).setContent(PbMessage.MediaCallInfo.newBuilder()
                        .setType(IMMediaCallType.VIDEO.value()).setDuration(30).build().toByteString()).build());
    }

    @Test
    public void callEndedByTheHostEndsInTheRating() throws Exception {
        signIn(1000);
        // Started before the call so it is the activity left underneath; the rating dialog is
        // looked for among its fragments, not the call's.
        FragmentActivity below = Robolectric.buildActivity(SeeMeActivity.class).setup().get();
        ActivityController<LiveActivity> call = callB();
        assertTrue(LiveActivity.isRunning);
        peerSends(ChatType.MEDIA_CALL_END);
        waitFor(() -> call.get().isFinishing());
        // Robolectric only marks a finished activity as finishing; destroy runs onDestroy, and the
        // idle lets what it posts run before the check.
        call.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(below.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AuthEstimateDialog));
    }

    /** Waits (the screen running) for the next frame of this command that B receives. */
    private PbFrame.Frame peerGets(int cmd) throws InterruptedException {
        // A one-element array carries the frame out of the lambda, which may only return a
        // boolean.
        PbFrame.Frame[] got = new PbFrame.Frame[1];
        waitFor(() -> {
            try {
                // Each poll waits only 1 ms on the peer, so waitFor keeps idling A's looper
                // between polls; the screen that must send the frame runs on that looper.
                return (got[0] = peer.await(cmd, 1)) != null;
            } catch (InterruptedException e) {
                // BooleanSupplier cannot throw checked exceptions, so the interrupt is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        });
        return got[0];
    }

    /** B gets the invite and accepts it as its app does; A's screen turns to the connected call. Answers the media type. */
    private int bAccepts(Activity screen) throws Exception {
        // B's ack on command 1795 copies the room id and media type from the invite A sent; the
        // media type is returned so tests can check what A asked for.
        PbMediaCall.S2CMediaCallNotify invite = PbMediaCall.S2CMediaCallNotify.parseFrom(peerGets(1794).getBody());
        peer.send(1795, a, PbMediaCall.C2SMediaCallNtyAck.newBuilder().setFromUin(b).setToUin(a)
                .setCommandId(UUID.randomUUID().toString()).setRoomId(invite.getRoomId()).setMediaType(invite.getMediaType()).build());
        View connected = screen.findViewById(R.id.include_connected);
        // Both the connected layout and the static isLiving flag must be set.
        waitFor(() -> connected.getVisibility() == View.VISIBLE && LiveActivity.isLiving);
        return invite.getMediaType();
    }

    private static void click(View root, int id) {
        View view = root.findViewById(id);
        // performClick returns false when the view has no click listener, so an unwired button
        // fails here; the idle then runs what the click posted.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void acceptedCallConnectsTakesAGiftAndEndsInTheRating() throws Exception {
        signIn(1000);
        FragmentActivity below = Robolectric.buildActivity(SeeMeActivity.class).setup().get();
        ActivityController<LiveActivity> call = callB();
        assertEquals(IMMediaCallType.VIDEO.value(), bAccepts(call.get()));
        View connected = call.get().findViewById(R.id.include_connected);

        click(connected, R.id.btn_gift);
        // get() fails the test if the gift dialog did not open.
        GiftUnRechargeDialog gifts = (GiftUnRechargeDialog) call.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GiftUnRechargeDialog).findFirst().get();
        ViewPager pages = gifts.getView().findViewById(R.id.gift_viewpager);
        waitFor(() -> pages.getAdapter() != null);   // the gift list came, its first gift chosen
        click(gifts.getView(), R.id.gift_bottom_send);
        GiftSendDialog confirm = (GiftSendDialog) call.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GiftSendDialog).findFirst().get();
        click(confirm.getView(), R.id.tv_ok);
        // The gift reaches B on command 1286 with content type GIFT.
        PbMessage.Msg gift = PbMessage.Msg.parseFrom(peerGets(1286).getBody());
        assertEquals(ChatType.GIFT.value(), gift.getContentType());

        click(connected, R.id.img_decline);
        waitFor(() -> call.get().isFinishing());
        call.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        View rating = below.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AuthEstimateDialog)
                .findFirst().get().getView();
        // The call length reads as "Duration " with two-digit minutes and seconds, for example
        // "Duration 00:03".
        assertTrue(((TextView) rating.findViewById(R.id.tv_time)).getText().toString().matches("Duration \\d\\d:\\d\\d"));
        click(rating, R.id.rate_4);
        click(rating, R.id.tv_ok);
        waitFor(() -> !api.store.list("evaluations").isEmpty());   // five stars for B
        // The saved evaluation names B, the rated user, not A.
        assertEquals(b, api.store.list("evaluations").get(0).getLong("userId"));
        assertEquals(5, api.store.list("evaluations").get(0).getInt("star"));
    }

    /** A calls B from home with the lists' voice button: the voice call screen. */
    private VoiceCallActivity voiceCallB() {
        // Only the id and nickname are set on the conversation the event carries.
        IMConversation bob = new IMConversation();
        bob.setUserId(b);
        bob.setNickname("Bob");
        EventBus.getDefault().post(new HomeCallEvent(b, IMMediaCallType.VOICE.value(), bob));   // as the lists' voice buttons do
        // Home answers the event by starting the voice screen; its shadow's next started intent
        // must be that screen.
        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals(VoiceCallActivity.class.getName(), start.getComponent().getClassName());
        // Cleared just before the screen is built so later checks on CALLS see only this screen's
        // calls.
        ZegoLiveRoom.CALLS.clear();
        return Robolectric.buildActivity(VoiceCallActivity.class, start).setup().get();
    }

    @Test
    public void voiceCallFromHomeConnectsAsVoice() throws Exception {
        signIn(1000);
        VoiceCallActivity call = voiceCallB();
        assertEquals(IMMediaCallType.VOICE.value(), bAccepts(call));
        assertNotNull(call.findViewById(R.id.img_full));   // the voice layout, without a camera
        assertNull(call.findViewById(R.id.texture_small));
        // No camera preview was started for a voice call.
        assertFalse(ZegoLiveRoom.CALLS.contains("startPreview"));
        click(call.findViewById(R.id.include_connected), R.id.img_decline);
        // Declining the connected voice call sends B a MEDIA_CALL_END record on command 1286.
        assertEquals(ChatType.MEDIA_CALL_END.value(), PbMessage.Msg.parseFrom(peerGets(1286).getBody()).getContentType());
    }

    @Test
    public void voiceCallToAUserWithARobotVideoRings() throws Exception {
        // Set on B's server record before A signs in, so it is present for everything A loads
        // afterwards.
        api.store.user(b).put("robotUrl", api.baseUrl() + "files/robot.mp4");
        signIn(1000);
        VoiceCallActivity call = voiceCallB();
        // With B's robot video set, the invite is still of voice type.
        assertEquals(IMMediaCallType.VOICE.value(), PbMediaCall.S2CMediaCallNotify.parseFrom(peerGets(1794).getBody()).getMediaType());
        assertFalse(call.isFinishing());   // B rings
        click(call.findViewById(R.id.include_calling), R.id.img_decline);   // A gives up: no call left for the next test
        waitFor(call::isFinishing);
    }

    @Test
    public void tooLowABalanceGoesToTheGemStore() throws Exception {
        signIn(10);
        ShadowChoreographer.setPaused(true);   // no frames: the "connecting" screen's endless ripples would run one by one
        ActivityController<LiveActivity> call = callB();
        Intent[] next = new Intent[1];
        // The pay screen is started by the call screen, so that activity's shadow is polled.
        waitFor(() -> (next[0] = shadowOf(call.get()).getNextStartedActivity()) != null);
        assertEquals(PayActivity.class.getName(), next[0].getComponent().getClassName());
        // Waits 300 ms for an invite; null means none reached B.
        assertNull(peer.await(1794, 300));   // B was never called
    }

    /** B calls A as its app does; A's app, in front, opens the incoming screen showing only the incoming part. */
    private ActivityController<LiveActivity> bCalls() throws Exception {
        ShadowChoreographer.setPaused(true);   // no frames: the ringing screen's endless ripples would run one by one
        // A fresh room id is generated on each call, so the second bCalls in a test is a separate
        // call.
        peer.send(1792, a, PbMediaCall.C2SMediaCallReq.newBuilder().setFromUin(b).setToUin(a).setCommandId(UUID.randomUUID().toString())
                .setFromNickname("Bob").setBirthday("30").setCountry("DE").setRoomId("room-" + UUID.randomUUID())
                .setMediaType(IMMediaCallType.VIDEO.value()).setUserType(5).build());
        Intent[] start = new Intent[1];
        // The incoming screen is started from the application context, so the application's shadow
        // is polled; each poll takes one intent off the queue, dropping intents for other
        // activities until LiveActivity's appears.
        waitFor(() -> (start[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && start[0].getComponent().getClassName().equals(LiveActivity.class.getName()));
        ActivityController<LiveActivity> call = Robolectric.buildActivity(LiveActivity.class, start[0]).setup();
        TextView price = call.get().findViewById(R.id.include_passive_calling).findViewById(R.id.tv_price);
        waitFor(() -> price.getText().length() > 0);   // the account came from the server
        assertEquals(View.VISIBLE, call.get().findViewById(R.id.include_passive_calling).getVisibility());
        assertNotEquals(View.VISIBLE, call.get().findViewById(R.id.include_calling).getVisibility());
        return call;
    }

    @Test
    public void incomingCallIsAnsweredOnlyOnAccept() throws Exception {
        signIn(1000);
        ActivityController<LiveActivity> call = bCalls();
        for (int i = 0; i < 50; i++) {   // a second rings: nothing answers B on the wire
            assertNull(peer.await(1796, 20));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        click(call.get().findViewById(R.id.include_passive_calling), R.id.img_accept);
        // After accept, B gets a 1796 frame whose fromUin is A.
        assertEquals(a, PbMediaCall.S2CMediaCallNtyAckRsp.parseFrom(peerGets(1796).getBody()).getFromUin());   // A accepted
        View connected = call.get().findViewById(R.id.include_connected);
        waitFor(() -> connected.getVisibility() == View.VISIBLE);
    }

    /** B, with a robot video, calls A, who is short of gems: A's accept plays the video, its 10 s counted down in mm:ss. */
    @Test
    public void robotVideoCountdownShowsItsOwnLength() throws Exception {
        // Saved and restored in finally, because setDefault changes the zone for every later test
        // in the JVM.
        TimeZone zone = TimeZone.getDefault();
        // A 10 s length formatted as a clock time here would read 05:30:10, or "30:10" as mm:ss,
        // failing the "00:" check; only a count from the length alone gives "00:10".
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));   // +05:30, not a whole hour
        try {
            api.store.user(b).put("robotUrl", api.baseUrl() + "files/robot.mp4");
            // Every source Robolectric's media player opens reports a 10000 ms length and no
            // preparation delay.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
            signIn(10);
            ActivityController<LiveActivity> call = bCalls();
            click(call.get().findViewById(R.id.include_passive_calling), R.id.img_accept);
            TextView time = call.get().findViewById(R.id.include_connected).findViewById(R.id.tv_time);
            waitFor(() -> time.getVisibility() == View.VISIBLE && time.getText().length() > 0);
            assertTrue(time.getText().toString(), time.getText().toString().startsWith("00:"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void incomingCallDeclinedOrGivenUpCloses() throws Exception {
        signIn(1000);
        ActivityController<LiveActivity> call = bCalls();
        // img_hang declines the incoming call; B must get a MEDIA_CALL_DECLINE record on 1286.
        click(call.get().findViewById(R.id.include_passive_calling), R.id.img_hang);
        assertEquals(ChatType.MEDIA_CALL_DECLINE.value(), PbMessage.Msg.parseFrom(peerGets(1286).getBody()).getContentType());
        waitFor(() -> call.get().isFinishing());
        // Destroyed before B calls again, so the second incoming screen is a new activity.
        call.destroy();
        ActivityController<LiveActivity> again = bCalls();
        peerSends(ChatType.MEDIA_CALL_CANCEL);   // B's app gave up: its no-answer record
        waitFor(() -> again.get().isFinishing());
        // The cancelled call was never accepted: no 1796 frame reached B.
        assertNull(peer.await(1796, 1));
    }

    @Test
    public void unansweredCallTimesOut() throws Exception {
        signIn(1000);
        IMConfig.uploadTimeout = 2000;   // the calling timer's no-answer time
        ActivityController<LiveActivity> call = callB();
        peerGets(1794);   // B rings and does not answer
        // After the no-answer time A sends B a MEDIA_CALL_CANCEL record on command 1286.
        assertEquals(ChatType.MEDIA_CALL_CANCEL.value(), PbMessage.Msg.parseFrom(peerGets(1286).getBody()).getContentType());
        waitFor(() -> call.get().isFinishing());
    }

    @Test
    public void declinedCallCloses() throws Exception {
        signIn(1000);
        ActivityController<LiveActivity> call = callB();
        // B's decline alone closes A's outgoing screen; nothing is clicked on A's side.
        peerSends(ChatType.MEDIA_CALL_DECLINE);
        waitFor(() -> call.get().isFinishing());
    }
}
