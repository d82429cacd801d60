package com.ixnoria.live.zego;

import static com.ixnoria.live.ui.me.MeSupport.await;
import static com.ixnoria.live.ui.me.MeSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.IMClient;
import com.cloud.im.proto.PbLiveConnect;
import com.cloud.im.proto.PbMediaCall;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.ui.widget.livevideo.IMLiveVideoAdapter;
import com.cloud.im.ui.widget.livevideo.IMLiveVideoList;
import com.ixnoria.live.R;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.me.MeSupport;
import com.ixnoria.live.zego.floating.FloatWindow;
import com.ixnoria.live.zego.helper.LiveRecordHelper;
import com.ixnoria.live.zego.ui.LiveRoomActivity;
import com.ixnoria.server.im.ImPeer;
import com.ixnoria.server.im.ImServer;
import com.zego.zegoliveroom.ZegoLiveRoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;
import java.util.UUID;

/** A host goes live from the plaza, floats the live, comes back with its time and ends it; a user connects to the live; a call does not open over it. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    /** The host goes live from the plaza, as the app does: the room publishes its stream. */
    static ActivityController<LiveRoomActivity> goLive(MeSupport me) throws Exception {
        ZegoLiveRoom.CALLS.clear();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rl_quick_live).performClick();
        Intent start = started();
        assertEquals(LiveRoomActivity.class.getName(), start.getComponent().getClassName());
        ActivityController<LiveRoomActivity> room = Robolectric.buildActivity(LiveRoomActivity.class, start).setup();
        await(() -> ZegoLiveRoom.CALLS.stream().anyMatch(c -> c.startsWith("startPublishing ")));
        assertEquals(Boolean.TRUE, me.user.get("live"));   // streaming/start
        return room;
    }

    @Test
    public void hostGoesLiveFloatsReturnsAndEnds() throws Exception {
        MeSupport me = new MeSupport(new Record().with("type", 5));
        try {
            ActivityController<LiveRoomActivity> room = goLive(me);
            Thread.sleep(1000);

            room.get().findViewById(R.id.btn_live_float).performClick();
            assertTrue(room.get().isFinishing());
            assertTrue(FloatWindow.getInstance().isAttached());
            ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
            List<View> views = windows.getViews();
            views.get(views.size() - 1).findViewById(R.id.img_resume).performClick();
            assertFalse(FloatWindow.getInstance().isAttached());

            Intent back = started();
            assertEquals(LiveRoomActivity.class.getName(), back.getComponent().getClassName());
            ActivityController<LiveRoomActivity> again = Robolectric.buildActivity(LiveRoomActivity.class, back).setup();
            TextView time = again.get().findViewById(R.id.tv_live_time);
            assertNotEquals("00:00", time.getText().toString());   // the live time went on

            again.get().findViewById(R.id.img_decline).performClick();
            await(() -> again.get().isFinishing());
            assertEquals(Boolean.FALSE, me.user.get("live"));
        } finally {
            me.server.stop();
        }
    }

    @Test
    public void liveIsRecordedAndReported() throws Exception {
        MeSupport me = new MeSupport(new Record().with("type", 5).with("recordingDuration", 1));
        String files = me.server.baseUrl() + "files/";   // the object storage's bucket "files" on the local server (file/info)
        try {
            goLive(me);
            await(() -> LiveRecordHelper.getInstance().isRecording());   // the config said: record a second
            await(() -> !me.server.store.list("recordings").isEmpty());   // stopped, uploaded, reported
            Record report = me.server.store.list("recordings").get(0);
            assertEquals(me.user.getLong("userId"), report.getLong("userId"));
            assertTrue(report.getString("videoUrl").startsWith(files));
        } finally {
            me.server.stop();
        }
    }

    /** The host records again before the last recording is uploaded: each file is uploaded under its own name. */
    @Test
    public void recordingAgainUploadsBothFiles() throws Exception {
        MeSupport me = new MeSupport(new Record().with("type", 5).with("recordingDuration", 1));
        try {
            goLive(me);
            await(() -> LiveRecordHelper.getInstance().isRecording());
            LiveRecordHelper.getInstance().startRecord(1L, 60000, 0);   // ends the current file, starts a new one
            await(() -> me.server.store.list("recordings").size() == 2);
            assertNotEquals(me.server.store.list("recordings").get(0).getString("videoUrl"),
                    me.server.store.list("recordings").get(1).getString("videoUrl"));
        } finally {
            me.server.stop();
        }
    }

    /** What the user (42, an IM peer) does to the host's live, {@code host} the host's id. */
    private interface UserOfTheLive {
        void play(ActivityController<LiveRoomActivity> room, ImPeer user, long host) throws Exception;
    }

    /** The host goes live, signed in to the IM server, where the user is too. */
    private static void liveWithUser(UserOfTheLive body) throws Exception {
        MeSupport me = new MeSupport(new Record().with("type", 5));
        ImServer im = ImServer.start();
        UserManager.getInstance().setImUrl(im.apiBaseUrl());
        ImPeer user = ImPeer.login(im.socketPort(), 42, "token-u");
        try {
            ActivityController<LiveRoomActivity> room = goLive(me);
            await(() -> IMClient.getInstance().isSocketConnected());
            body.play(room, user, me.user.getLong("userId"));
        } finally {
            IMClient.getInstance().logout();
            user.close();
            im.stop();
            me.server.stop();
        }
    }

    @Test
    public void callToTheLiveHostDoesNotOpenOverTheLive() throws Exception {
        liveWithUser((room, user, host) -> {
            user.send(1792, host, PbMediaCall.C2SMediaCallReq.newBuilder().setFromUin(42).setToUin(host).setCommandId(UUID.randomUUID().toString())
                    .setRoomId("r42").setMediaType(2).setFromNickname("Ben").build());
            assertNotNull(user.await(1793, 5000));   // the host's app was told of the call
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());   // no incoming screen
        });
    }

    /** The list's one row shows a translation as wide as the message text. */
    private static boolean translationAsWideAsText(RecyclerView list) {
        View translated = list.getChildCount() == 1 ? list.getChildAt(0).findViewById(com.cloud.im.ui.R.id.im_msg_text_translate) : null;
        return translated != null && translated.getWidth() > 0
                && translated.getWidth() == list.getChildAt(0).findViewById(com.cloud.im.ui.R.id.im_msg_text).getWidth();
    }

    /** The user's message shows in the room's list; translated, it shows its translation as wide as the text. */
    @Test
    public void userConnectsToTheLiveAndIsShown() throws Exception {
        liveWithUser((room, user, host) -> {
            user.send(2304, host, PbLiveConnect.C2SLiveConnectReq.newBuilder().setFromUin(42).setToUin(host)
                    .setCommandId(UUID.randomUUID().toString()).setRoomId("r42").setStreamId(7).setFromNickname("Ben").build());
            View waiting = room.get().findViewById(R.id.tv_live_waiting_user);
            await(() -> waiting.getVisibility() == View.GONE);   // the room accepted
            PbLiveConnect.S2CLiveConnectAcceptNotify accept = PbLiveConnect.S2CLiveConnectAcceptNotify.parseFrom(user.await(2326, 5000).getBody());
            assertEquals("r42", accept.getRoomId());

            user.sendText(host, "hello", "Ben");
            RecyclerView list = ((IMLiveVideoList) room.get().findViewById(R.id.msgList)).getRecyclerView();
            await(() -> list.getAdapter().getItemCount() == 1);   // the user's message in the room's list

            ChatMessage hello = ((IMLiveVideoAdapter) list.getAdapter()).getItem(0);
            hello.tranlatedContent = "hola";   // translated, and its row bound again
            hello.tranlateState = 2;
            ((IMLiveVideoList) room.get().findViewById(R.id.msgList)).updateItem(0);
            await(() -> translationAsWideAsText(list));
        });
    }
}
