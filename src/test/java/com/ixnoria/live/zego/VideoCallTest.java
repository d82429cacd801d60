package com.ixnoria.live.zego;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cloud.im.IMClient;
import com.cloud.im.IMConfig;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.mediacall.IMMediaCallType;
import com.cloud.im.model.message.ChatType;
import com.cloud.im.proto.PbMessage;
import com.google.gson.Gson;
import com.ixnoria.live.R;
import com.ixnoria.live.network.bean.FeedUserInfo;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.server.ApiServer;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.me.bean.UserDetail;
import com.ixnoria.live.ui.message.MessageConverter;
import com.ixnoria.live.ui.message.MessageManager;
import com.ixnoria.live.ui.message.SeeMeActivity;
import com.ixnoria.live.zego.ui.LiveActivity;
import com.ixnoria.live.zego.ui.dialog.AuthEstimateDialog;
import com.ixnoria.server.im.ImPeer;
import com.ixnoria.server.im.ImServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/** The 1:1 video call, user A (the app) with user B (an IM peer): the account, the end by B with the rating, a decline. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {
    private ApiServer api;
    private ImServer im;
    private ImPeer peer;
    private long a;
    private long b;

    @Before
    public void setUp() throws Exception {
        api = new ApiServer().start();
        UserManager.getInstance().setApiUrl(api.baseUrl());
        Record host = api.store.createUser(3, "device-b", new Record().with("userName", "Bob").with("type", 5));
        b = host.getLong("userId");
        im = ImServer.start();
        IMConfig.builder().socketFactory(MessageManager.getInstance()).apiBaseUrl(im.apiBaseUrl());
        peer = ImPeer.login(im.socketPort(), b, "token-b");
    }

    @After
    public void tearDown() {
        IMClient.getInstance().logout();
        peer.close();
        im.stop();
        api.stop();
    }

    private void signIn(long coins) throws Exception {
        Record me = api.store.createUser(3, "device-a", new Record().with("userName", "Anna").with("coin", coins));
        a = me.getLong("userId");
        UserManager.getInstance().setToken(api.store.openSession(a));
        UserDetail user = new Gson().fromJson("{\"userId\":" + a + ",\"userName\":\"Anna\",\"type\":1,\"membership\":1}",
                UserDetail.class);
        UserManager.getInstance().setUserInfo(user);
        IMConversation self = MessageConverter.toImModel(user);
        self.setToken("token-a");
        IMClient.getInstance().connect(self, null, null);
        waitFor(() -> IMClient.getInstance().isSocketConnected());
    }

    private ActivityController<LiveActivity> callB() throws Exception {
        FeedUserInfo bob = new FeedUserInfo();
        bob.setUserId(b);
        bob.setUserName("Bob");
        Intent intent = LiveActivity.getStartIntent(RuntimeEnvironment.getApplication(), bob, false, false, 0);
        ActivityController<LiveActivity> call = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        TextView price = call.get().findViewById(R.id.include_calling).findViewById(R.id.tv_price);
        waitFor(() -> price.getVisibility() == View.VISIBLE);   // the account came from the server
        assertTrue(price.getText().toString().startsWith("60 "));
        return call;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));   // the screen's delays run too
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** B sends a call record of this type, as its app does on decline or hang-up. */
    private void peerSends(ChatType type) {
        peer.send(1281, a, PbMessage.Msg.newBuilder().setFromUin(b).setToUin(a).setRelation(1)
                .setMsgId(UUID.randomUUID().toString()).setTimestamp(System.currentTimeMillis()).setTalkType(1)
                .setFromNickname("Bob").setContentType(type.value()).setContent(PbMessage.MediaCallInfo.newBuilder()
                        .setType(IMMediaCallType.VIDEO.value()).setDuration(30).build().toByteString()).build());
    }

    @Test
    public void callEndedByTheHostEndsInTheRating() throws Exception {
        signIn(1000);
        FragmentActivity below = Robolectric.buildActivity(SeeMeActivity.class).setup().get();
        ActivityController<LiveActivity> call = callB();
        assertTrue(LiveActivity.isRunning);
        peerSends(ChatType.MEDIA_CALL_END);
        waitFor(() -> call.get().isFinishing());
        call.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(below.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AuthEstimateDialog));
    }

    @Test
    public void declinedCallCloses() throws Exception {
        signIn(1000);
        ActivityController<LiveActivity> call = callB();
        peerSends(ChatType.MEDIA_CALL_DECLINE);
        waitFor(() -> call.get().isFinishing());
    }
}
